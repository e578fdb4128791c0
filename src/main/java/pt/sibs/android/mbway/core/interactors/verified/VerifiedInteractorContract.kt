/*
 * Callback contract for the verified-identity features: list the documents, then create,
 * associate, unblock, configure or remove the biometric profile. Every call except the document
 * list and the settings save takes onCancelled next to onResult.
 */
package pt.sibs.android.mbway.core.interactors.verified

import pt.sibs.android.mbway.presentation.verified.documentslist.VerifiedDocument
import pt.sibs.android.mbway.repositories.sdk.models.verified.CreateVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.models.verified.ManageVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.models.verified.RemoveVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.models.verified.SearchVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.models.verified.UnblockVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface VerifiedInteractorContract {
    fun getVerifiedDocumentList(callback: (List<VerifiedDocument>) -> Unit)
    fun createVerifiedBiometrics(request: CreateVerifiedBiometricsProfileRequest, onResult: (BaseSDKResponse) -> Unit, onCancelled: () -> Unit)
    /**
     * In VerifiedInteractor this associates an existing profile with the chosen document.
     */
    fun searchVerifiedBiometrics(request: SearchVerifiedBiometricsProfileRequest, onResult: (BaseSDKResponse) -> Unit, onCancelled: () -> Unit)
    fun unblockVerifiedBiometrics(request: UnblockVerifiedBiometricsProfileRequest, onResult: (BaseSDKResponse) -> Unit, onCancelled: () -> Unit)
    /**
     * The one profile call without onCancelled.
     */
    fun saveBiometricsSettings(request: ManageVerifiedBiometricsProfileRequest, onResult: (BaseSDKResponse) -> Unit)
    fun removeVerifiedBiometrics(request: RemoveVerifiedBiometricsProfileRequest, onResult: (BaseSDKResponse) -> Unit, onCancelled: () -> Unit)
}
