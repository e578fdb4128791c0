/*
 * Single operation that changes the PIN from a request model and reports the response model
 * through a callback, not a return value.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.changepin.ChangePinRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.changepin.ChangePinResponseGatewayModel

interface ChangePinGatewayContract {
    fun changePinMBWay(
        request: ChangePinRequestGatewayModel,
        callback: (ChangePinResponseGatewayModel) -> Unit
    )
}
