/*
 * Declares the confirm and reject calls for a strong-customer-authentication request; both answer
 * through a callback typed as the shared BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.interactors.scauthentication

import pt.sibs.android.mbway.core.presentermodels.scauthentication.ScAuthenticationRequestPresenterModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface ScAuthenticationInteractorContract {
    fun confirmSCA(request: ScAuthenticationRequestPresenterModel, callback: (BaseSDKResponse) -> Unit)

    fun rejectSCA(request: ScAuthenticationRequestPresenterModel, callback: (BaseSDKResponse) -> Unit)
}
