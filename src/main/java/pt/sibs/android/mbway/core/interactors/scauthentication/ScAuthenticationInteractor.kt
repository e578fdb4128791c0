/*
 * Sends a confirm or a reject of a strong-customer-authentication request through the gateway. The
 * gateway's answer returns, with its status, as a ScAuthenticationResponsePresenterModel typed as
 * BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.interactors.scauthentication

import pt.sibs.android.mbway.core.gatewaycontracts.ScAuthenticationGatewayContract
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.gatewaymodels.scauthentication.ScAuthenticationRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.scauthentication.ScAuthenticationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.scauthentication.ScAuthenticationResponsePresenterModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Confirms or rejects a strong-customer-authentication request (an online card purchase).
 */
class ScAuthenticationInteractor : ScAuthenticationInteractorContract {

    /**
     * Must be assigned before confirmSCA or rejectSCA runs, or the lateinit read throws.
     */
    lateinit var gateway: ScAuthenticationGatewayContract

    override fun confirmSCA(request: ScAuthenticationRequestPresenterModel, callback: (BaseSDKResponse) -> Unit) {
        gateway.confirmSCA(request.toGatewayModel()) { callback(ScAuthenticationResponsePresenterModel().withStatusOf(it)) }
    }

    override fun rejectSCA(request: ScAuthenticationRequestPresenterModel, callback: (BaseSDKResponse) -> Unit) {
        // Reject sends the same gateway model as confirm, PIN and touch-id flag included.
        gateway.rejectSCA(request.toGatewayModel()) { callback(ScAuthenticationResponsePresenterModel().withStatusOf(it)) }
    }

    /**
     * Argument order follows the gateway model's constructor: pin, touchID, then
     * operationPlayerCode.
     */
    private fun ScAuthenticationRequestPresenterModel.toGatewayModel() =
        ScAuthenticationRequestGatewayModel(pin, touchID, operationPlayerCode)
}
