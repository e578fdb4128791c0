/*
 * Single operation that requests an account balance in a given context and passes the response
 * model to a callback instead of returning it.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.balance.BalanceInContextRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.balance.BalanceInContextResponseGatewayModel

interface BalanceInContextGatewayContract {
    fun getAccountBalance(
        request: BalanceInContextRequestGatewayModel,
        callback: (BalanceInContextResponseGatewayModel) -> Unit
    )
}
