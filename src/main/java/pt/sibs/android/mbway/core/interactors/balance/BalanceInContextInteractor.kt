/*
 * Asks the balance gateway for an account's balance using the card idc, the PIN and the touch ID
 * flag. It then copies the reply, field by field, into a presenter model for the caller.
 */
package pt.sibs.android.mbway.core.interactors.balance

import pt.sibs.android.mbway.core.gatewaycontracts.BalanceInContextGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.balance.BalanceInContextRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.balance.BalanceInContextRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.balance.BalanceInContextResponsePresenterModel
import pt.sibs.android.mbway.repositories.gateway.BalanceInContextGateway

class BalanceInContextInteractor : BalanceInContextInteractorContract {

    /**
     * Defaults to BalanceInContextGateway, so no setup is needed, and because it is a var another
     * contract implementation can be assigned.
     */
    var gateway: BalanceInContextGatewayContract = BalanceInContextGateway()

    override fun getAccountBalance(request: BalanceInContextRequestPresenterModel, callback: (BalanceInContextResponsePresenterModel) -> Unit) {
        gateway.getAccountBalance(BalanceInContextRequestGatewayModel(request.idc, request.pin, request.touchIdFlag)) { response ->
            callback(BalanceInContextResponsePresenterModel().apply {
                // The base status fields are copied by hand here, followed by the balance, its
                // date, signalC and the currency code.
                statusCode = response.statusCode
                statusMessage = response.statusMessage
                title = response.title
                icon = response.icon
                actionText = response.actionText
                succeed = response.succeed
                accountBalance = response.accountBalance
                balanceDate = response.balanceDate
                signalC = response.signalC
                currencyCode = response.currencyCode
            })
        }
    }
}
