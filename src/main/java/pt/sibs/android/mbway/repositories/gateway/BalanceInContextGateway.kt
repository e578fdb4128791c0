/*
 * Asks the SDK for a card's balance with its idc and PIN. The amount and its date are copied
 * unchanged into the response model, along with the status.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.BalanceInContextGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.balance.BalanceInContextRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.balance.BalanceInContextResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class BalanceInContextGateway : BalanceInContextGatewayContract {

    override fun getAccountBalance(request: BalanceInContextRequestGatewayModel, callback: (BalanceInContextResponseGatewayModel) -> Unit) {
        MBWayAppSDK.getBalance(request.idc, request.pin) { statusCode, balance, date ->
            callback(BalanceInContextResponseGatewayModel().withSDKStatus(statusCode).apply {
                accountBalance = balance
                balanceDate = date
            })
        }
    }
}
