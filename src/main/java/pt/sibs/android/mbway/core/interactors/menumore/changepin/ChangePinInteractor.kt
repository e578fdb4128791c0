/*
 * Sends a PIN change, made of the current PIN, touchID and the new PIN, through the gateway and
 * answers with a presenter response passed through withStatusOf.
 */
package pt.sibs.android.mbway.core.interactors.menumore.changepin

import pt.sibs.android.mbway.core.gatewaycontracts.ChangePinGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.changepin.ChangePinRequestGatewayModel
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.changepin.ChangePinRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.changepin.ChangePinResponsePresenterModel
import pt.sibs.android.mbway.repositories.gateway.ChangePinGateway

class ChangePinInteractor {

    var gateway: ChangePinGatewayContract = ChangePinGateway()

    /**
     * Java callers see this as assignGateway; it takes only the concrete ChangePinGateway, while
     * the property itself accepts any ChangePinGatewayContract.
     */
    @JvmName("assignGateway")
    fun setGateway(gateway: ChangePinGateway) {
        this.gateway = gateway
    }

    /** The server checks the old PIN before taking the new one. */
    fun changePinMBway(request: ChangePinRequestPresenterModel, callback: (ChangePinResponsePresenterModel) -> Unit) {
        gateway.changePinMBWay(ChangePinRequestGatewayModel(request.pin, request.touchID, request.newPin)) {
            callback(ChangePinResponsePresenterModel().withStatusOf(it))
        }
    }
}
