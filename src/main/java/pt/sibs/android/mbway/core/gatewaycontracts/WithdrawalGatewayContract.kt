/*
 * Declares callback-style withdrawal-code calls plus a card lookup by idc; generateCode and
 * generateCodeWithDestination share request and response types, so one request model serves both.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaymodels.withdrawal.WithdrawalCancelRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.withdrawal.WithdrawalCancelResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.withdrawal.WithdrawalGenerateCodeRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.withdrawal.WithdrawalGenerateCodeResponseGatewayModel

interface WithdrawalGatewayContract {
    /**
     * Hands the Card entity straight to the callback, with no gateway response wrapper.
     */
    fun getCardByIdc(idc: String, callback: (Card) -> Unit)
    fun generateCode(request: WithdrawalGenerateCodeRequestGatewayModel, callback: (WithdrawalGenerateCodeResponseGatewayModel) -> Unit)
    fun cancelCode(request: WithdrawalCancelRequestGatewayModel, callback: (WithdrawalCancelResponseGatewayModel) -> Unit)
    fun generateCodeWithDestination(request: WithdrawalGenerateCodeRequestGatewayModel, callback: (WithdrawalGenerateCodeResponseGatewayModel) -> Unit)
}
