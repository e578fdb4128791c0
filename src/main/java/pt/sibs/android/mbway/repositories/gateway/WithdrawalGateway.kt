/*
 * Serves the withdrawal contract over MBWayAppSDK: card lookup reads the SDK's offline cards. Code
 * generation and cancellation forward request fields and wrap the SDK status with withSDKStatus.
 * Generation copies the SDK's pending operation into a WithDrawalInfo entity for the caller, and
 * generateCodeWithDestination takes the same path.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.WithDrawalInfo
import pt.sibs.android.mbway.core.gatewaycontracts.WithdrawalGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.withdrawal.WithdrawalCancelRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.withdrawal.WithdrawalCancelResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.withdrawal.WithdrawalGenerateCodeRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.withdrawal.WithdrawalGenerateCodeResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The withdrawal codes of the backend SDK: a code is issued for an amount of a card, for the holder
 * or shared with a contact, and can be cancelled while it is pending.
 */
class WithdrawalGateway : WithdrawalGatewayContract {

    override fun getCardByIdc(idc: String, callback: (Card) -> Unit) {
        // The first offline card whose idc matches is converted and passed on; with no match, the
        // callback is never called.
        MBWayAppSDK.getOfflineCards().firstOrNull { it.idc == idc }?.let { callback(Card().toCardFromCardObject(it)) }
    }

    override fun generateCode(request: WithdrawalGenerateCodeRequestGatewayModel, callback: (WithdrawalGenerateCodeResponseGatewayModel) -> Unit) {
        // amount is narrowed with toInt before the call, and a null contact sends a null alias
        // name.
        MBWayAppSDK.generateWithdrawalCode(request.idc, request.amount.toInt(), request.currencyCode, request.contact?.aliasName, request.pin) { statusCode, pendingOperation ->
            callback(WithdrawalGenerateCodeResponseGatewayModel().withSDKStatus(statusCode).apply {
                // info stays null when either the pending operation or its withdrawal info is
                // null.
                info = pendingOperation?.withDrawalInfo?.let { sdkInfo ->
                    WithDrawalInfo().apply {
                        code = sdkInfo.code
                        // A missing amount becomes 0.
                        amount = sdkInfo.amount ?: 0
                        currencyCode = sdkInfo.currencyCode
                        timeToLive = sdkInfo.timeToLive
                        participantAliasName = sdkInfo.participantAliasName
                        isWithdrawalMBWayOperationOwner = sdkInfo.isWithdrawalMBWayOperationOwner
                        idc = sdkInfo.idc
                        // operationPlayerCode comes from the pending operation itself, not from
                        // its withdrawal info.
                        operationPlayerCode = pendingOperation.operationPlayerCode
                    }
                }
            })
        }
    }

    override fun cancelCode(request: WithdrawalCancelRequestGatewayModel, callback: (WithdrawalCancelResponseGatewayModel) -> Unit) {
        MBWayAppSDK.cancelWithdrawalCode(request.operationCode) { callback(WithdrawalCancelResponseGatewayModel().withSDKStatus(it)) }
    }

    override fun generateCodeWithDestination(request: WithdrawalGenerateCodeRequestGatewayModel, callback: (WithdrawalGenerateCodeResponseGatewayModel) -> Unit) {
        // The request already carries the optional contact, so this case reuses generateCode
        // unchanged.
        generateCode(request, callback)
    }
}
