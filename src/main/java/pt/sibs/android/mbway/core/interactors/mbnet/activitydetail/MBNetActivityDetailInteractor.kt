/*
 * All four calls share one path. toGatewayModel turns the presenter request into a gateway
 * request, the gateway's answer is turned back by toPresenterModel, and the result goes to the
 * callback. Only the operation called on the gateway differs.
 */
package pt.sibs.android.mbway.core.interactors.mbnet.activitydetail

import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.gatewaycontracts.MBNetActivityDetailGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.mbnet.activitydetail.MBNetActivityDetailRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.mbnet.activitydetail.MBNetActivityDetailResponseGatewayModel
import pt.sibs.android.mbway.core.presentermodels.mbnet.activitydetail.MBNetActivityDetailRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.mbnet.activitydetail.MBNetActivityDetailResponsePresenterModel
import pt.sibs.android.mbway.repositories.gateway.MBNetActivityDetailGateway
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * One virtual card: its secret data, its movements, the card it was made from and its
 * cancellation. The gateway is the SDK's unless another is set.
 */
class MBNetActivityDetailInteractor {

    /**
     * Typed by the contract, so any MBNetActivityDetailGatewayContract can be assigned before the
     * calls.
     */
    var gateway: MBNetActivityDetailGatewayContract = MBNetActivityDetailGateway()

    /** Copies the base fields of a gateway answer into the presenter model. */
    private fun <T : BaseSDKResponse> T.from(response: BaseSDKResponse): T = apply {
        // apply returns the receiver, so a new model's from(answer) is that same model, now
        // carrying status, message, title, icon, action text and succeed, ready for more fields.
        statusCode = response.statusCode
        statusMessage = response.statusMessage
        title = response.title
        icon = response.icon
        actionText = response.actionText
        succeed = response.succeed
    }

    /**
     * The six request fields go across in the constructor's order, and the same mapping serves
     * every call, so each gateway request carries all of them whichever operation runs.
     */
    private fun MBNetActivityDetailRequestPresenterModel.toGatewayModel() =
        MBNetActivityDetailRequestGatewayModel(idc, virtualCardId, virtualCardPan, pin, touchIdFlag, virtualCardTemporaryPanId)

    /**
     * A fresh model is built for every answer: base fields first, then idc, card and the financial
     * operations copied as they are.
     */
    private fun MBNetActivityDetailResponseGatewayModel.toPresenterModel() = MBNetActivityDetailResponsePresenterModel().from(this).also { model ->
        model.idc = idc
        model.card = card
        model.financialOpList = financialOpList
        // When the answer has no virtual card, the model's virtualCard is left as the model
        // starts; otherwise a new VirtualCard is built from five of the answer's fields.
        virtualCard?.let {
            model.virtualCard = VirtualCard(
                virtualCardPAN = it.virtualCardPAN,
                virtualCardExpirationDate = it.virtualCardExpirationDate,
                virtualCardSecurityCode = it.virtualCardSecurityCode,
                virtualCardSecurityCodeEmbossing = it.virtualCardSecurityCodeEmbossing,
                virtualCardBrandType = it.virtualCardBrandType
            )
        }
    }

    fun getVirtualCardDetail(request: MBNetActivityDetailRequestPresenterModel, callback: (MBNetActivityDetailResponsePresenterModel) -> Unit) {
        gateway.getVirtualCardDetail(request.toGatewayModel()) { callback(it.toPresenterModel()) }
    }

    fun getCardByIdc(request: MBNetActivityDetailRequestPresenterModel, callback: (MBNetActivityDetailResponsePresenterModel) -> Unit) {
        gateway.getCardByIdc(request.toGatewayModel()) { callback(it.toPresenterModel()) }
    }

    fun getFinancialOperations(request: MBNetActivityDetailRequestPresenterModel, callback: (MBNetActivityDetailResponsePresenterModel) -> Unit) {
        gateway.getFinancialOperations(request.toGatewayModel()) { callback(it.toPresenterModel()) }
    }

    fun cancelVirtualCard(request: MBNetActivityDetailRequestPresenterModel, callback: (MBNetActivityDetailResponsePresenterModel) -> Unit) {
        gateway.cancelVirtualCard(request.toGatewayModel()) { callback(it.toPresenterModel()) }
    }
}
