/*
 * Turns withdrawal presenter requests into gateway models, calls the gateway and rebuilds each
 * answer as a new presenter model whose six base status fields are copied by from. The gateway has
 * to be set, as the field or through setGateway, before the first call, since it is lateinit. Card
 * lookup checks the cards held on the device before asking the gateway.
 */
package pt.sibs.android.mbway.core.interactors.withdrawal

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaycontracts.WithdrawalGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.withdrawal.WithdrawalCancelRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.withdrawal.WithdrawalGenerateCodeRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.withdrawal.WithdrawalCancelRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.withdrawal.WithdrawalCancelResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.withdrawal.WithdrawalGenerateCodeRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.withdrawal.WithdrawalGenerateCodeResponsePresenterModel
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.gateway.WithdrawalGateway
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Withdrawal codes: the presenter models go to the gateway as gateway models and its answers come
 * back as presenter models.
 */
class WithdrawalInteractor {

    lateinit var gateway: WithdrawalGatewayContract

    /**
     * Takes the concrete WithdrawalGateway, while the field accepts any WithdrawalGatewayContract.
     */
    fun setGateway(gateway: WithdrawalGateway) {
        this.gateway = gateway
    }

    /** Copies the base fields of a gateway answer into the presenter model. */
    private fun <T : BaseSDKResponse> T.from(response: BaseSDKResponse): T = apply {
        statusCode = response.statusCode
        statusMessage = response.statusMessage
        title = response.title
        icon = response.icon
        actionText = response.actionText
        succeed = response.succeed
    }

    fun generateCode(request: WithdrawalGenerateCodeRequestPresenterModel, callback: (WithdrawalGenerateCodeResponsePresenterModel) -> Unit) {
        // The gateway model's arguments are positional: pin, touchID, amount, currencyCode, idc,
        // contact.
        gateway.generateCode(WithdrawalGenerateCodeRequestGatewayModel(request.pin, request.touchID, request.amount, request.currencyCode, request.idc, request.contact)) {
            // Besides the base fields, only info is carried over from the generate answer.
            callback(WithdrawalGenerateCodeResponsePresenterModel().from(it).apply { info = it.info })
        }
    }

    fun cancelCode(request: WithdrawalCancelRequestPresenterModel, callback: (WithdrawalCancelResponsePresenterModel) -> Unit) {
        // Cancelling needs only the operation code.
        gateway.cancelCode(WithdrawalCancelRequestGatewayModel(request.operationCode)) {
            callback(WithdrawalCancelResponsePresenterModel().from(it))
        }
    }

    /** A card no longer held on the device answers null. */
    fun getCardByIdc(idc: String?, callback: (Card?) -> Unit) {
        // return callback(null) answers and ends the call in one step, so the gateway is asked
        // only for an idc the local card list knows.
        if (idc == null || CardsWrapperUtil.getCardByIdc(idc) == null) return callback(null)
        gateway.getCardByIdc(idc, callback)
    }
}
