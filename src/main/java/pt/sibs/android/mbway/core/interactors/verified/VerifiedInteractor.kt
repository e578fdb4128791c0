/*
 * Forwards each verified-identity request to VerifiedGateway, unpacking the request model into the
 * plain arguments the gateway takes. The gateway expects onCancelled before onResult, the reverse
 * of this class's parameter order, so the two are swapped in each call that passes both. The
 * document list comes back as pairs and is mapped to VerifiedDocument.
 */
package pt.sibs.android.mbway.core.interactors.verified

import pt.sibs.android.mbway.presentation.verified.documentslist.VerifiedDocument
import pt.sibs.android.mbway.repositories.gateway.VerifiedGateway
import pt.sibs.android.mbway.repositories.sdk.models.verified.CreateVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.models.verified.ManageVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.models.verified.RemoveVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.models.verified.SearchVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.models.verified.UnblockVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * onCancelled is called when the user leaves the biometric capture (create, associate and unblock
 * hand it to the identity module); removing the profile has no capture.
 */
class VerifiedInteractor : VerifiedInteractorContract {

    /**
     * A var, so another gateway can be set before the first call.
     */
    var gateway = VerifiedGateway()

    /**
     * Each pair's first and second values become VerifiedDocument's first and second arguments;
     * list order is kept.
     */
    override fun getVerifiedDocumentList(callback: (List<VerifiedDocument>) -> Unit) =
        gateway.getDocuments { documents -> callback(documents.map { VerifiedDocument(it.first, it.second) }) }

    override fun createVerifiedBiometrics(request: CreateVerifiedBiometricsProfileRequest, onResult: (BaseSDKResponse) -> Unit, onCancelled: () -> Unit) =
        gateway.createProfile(request.activity, request.documentType, request.pin, onCancelled, onResult)

    /**
     * Associates an existing profile: sends the chosen document id with the PIN rather than a
     * document type.
     */
    override fun searchVerifiedBiometrics(request: SearchVerifiedBiometricsProfileRequest, onResult: (BaseSDKResponse) -> Unit, onCancelled: () -> Unit) =
        gateway.associateProfile(request.activity, request.documentId, request.pin, onCancelled, onResult)

    /**
     * Unblocking needs only the activity and the PIN.
     */
    override fun unblockVerifiedBiometrics(request: UnblockVerifiedBiometricsProfileRequest, onResult: (BaseSDKResponse) -> Unit, onCancelled: () -> Unit) =
        gateway.unblockProfile(request.activity, request.pin, onCancelled, onResult)

    /**
     * No activity and no cancel callback: only the transfers switch and the PIN go out.
     */
    override fun saveBiometricsSettings(request: ManageVerifiedBiometricsProfileRequest, onResult: (BaseSDKResponse) -> Unit) =
        gateway.manageProfile(request.transfersEnabled, request.pin, onResult)

    /**
     * Only the PIN reaches the gateway.
     */
    override fun removeVerifiedBiometrics(request: RemoveVerifiedBiometricsProfileRequest, onResult: (BaseSDKResponse) -> Unit, onCancelled: () -> Unit) =
        gateway.removeProfile(request.pin, onResult)
}
