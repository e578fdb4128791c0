/*
 * Sits between the card screens and the card gateway. Each operation copies the fields of a
 * presenter request into a gateway model. When the gateway answers, the from extension copies the
 * base status fields of the reply into a new presenter model, and the fields specific to that
 * operation are added after it. The plain IBAN and default card scheme calls pass SDK models
 * through unchanged, and the card list getters read CardsWrapperUtil directly without the gateway.
 * gateway must be set before any operation runs.
 */
package pt.sibs.android.mbway.core.interactors.card

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaycontracts.CardGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.addcard.AddCardGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.card.CardConfirmRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.card.CardEditSetRequestGatwayModel
import pt.sibs.android.mbway.core.gatewaymodels.card.RemoveCardActionRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.cardOptions.CardOptionSetOperationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.cardOptions.SearchNotificationOptionsRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.changelimits.cardlist.SearchLimitRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.changelimits.setlimit.LimitAppRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.changelimits.setlimit.LimitCardRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.changelimits.setlimit.LimitResponseGatewayModel
import pt.sibs.android.mbway.core.presentermodels.addcard.AddCardPresenterModel
import pt.sibs.android.mbway.core.presentermodels.addcard.AddCardResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.card.CardConfirmRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.card.CardConfirmResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.card.CardNameSetRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.card.CardNameSetResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.cardoptions.CardOptionSetOperationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.cardoptions.CardOptionSetOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.cardoptions.SearchNotificationOptionsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.cardoptions.SearchNotificationOptionsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.changelimits.cardlist.SearchLimitRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.changelimits.cardlist.SearchLimitResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.changelimits.setlimit.LimitAppRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.changelimits.setlimit.LimitCardRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.changelimits.setlimit.LimitResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.removecard.RemoveCardActionRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.removecard.RemoveCardActionResponsePresenterModel
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.gateway.CardGateway
import pt.sibs.android.mbway.repositories.sdk.models.card.CardPlainIbanRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.card.CardPlainIbanResponseModel
import pt.sibs.android.mbway.repositories.sdk.models.card.EditDefaultCardSchemeRequest
import pt.sibs.android.mbway.repositories.sdk.models.card.EditDefaultCardSchemeResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * The card operations: presenter models go to the gateway as gateway models and its answers come
 * back as presenter models. The card lists are read from the cards held in memory.
 */
class CardInteractor : CardInteractorContract {

    /**
     * Typed by the contract, so the public property accepts any implementation, while setGateway
     * accepts only the concrete CardGateway.
     */
    lateinit var gateway: CardGatewayContract

    fun setGateway(gateway: CardGateway) {
        this.gateway = gateway
    }

    /** Copies the base fields of a gateway answer into the presenter model. */
    private fun <T : BaseSDKResponse> T.from(response: BaseSDKResponse): T = apply {
        // Fills the receiver in place and returns it, so an apply can follow for the extra fields
        // of each response. Only these six base fields are copied, and any other field of the
        // reply is lost unless the caller copies it too.
        statusCode = response.statusCode
        statusMessage = response.statusMessage
        title = response.title
        icon = response.icon
        actionText = response.actionText
        succeed = response.succeed
    }

    //region Cards held in memory
    fun getActiveCards(orderCards: Boolean): List<Card> = CardsWrapperUtil.getActiveCards(orderCards)

    /**
     * These getters pass orderCards on to CardsWrapperUtil and return its list with no network
     * call.
     */
    fun getActiveCardsAllowedToReceive(orderCards: Boolean): List<Card> = CardsWrapperUtil.getCardsAllowedToReceive(orderCards)

    fun getActiveCardsThatAllowNFC(orderCards: Boolean): List<Card> = CardsWrapperUtil.getActiveCardsThatAllowNFC(orderCards)

    fun getCardsForPayments(orderCards: Boolean): List<Card> = CardsWrapperUtil.getCardsForPayments(orderCards)
    //endregion

    //region Card operations
    override fun getCardByIdc(idc: String?, callback: (Card?) -> Unit) {
        // A null idc is answered with null at once and no gateway call is made; the return
        // statement returns the Unit result of the callback.
        if (idc == null) return callback(null)
        gateway.getCardByIdc(idc, callback)
    }

    /**
     * The SDK request and reply models pass through without conversion.
     */
    override fun getPlainIban(request: CardPlainIbanRequestModel, callback: (CardPlainIbanResponseModel) -> Unit) {
        gateway.getPlainIban(request, callback)
    }

    override fun removeCard(request: RemoveCardActionRequestPresenterModel, callback: (RemoveCardActionResponsePresenterModel) -> Unit) {
        // Sends the card idc with the PIN and the touch ID flag, and the reply keeps only the base
        // status fields.
        gateway.removeCard(RemoveCardActionRequestGatewayModel(request.idc, request.pin, request.touchID)) {
            callback(RemoveCardActionResponsePresenterModel().from(it))
        }
    }

    override fun saveCardName(request: CardNameSetRequestPresenterModel, callback: (CardNameSetResponsePresenterModel) -> Unit) {
        gateway.saveCardName(CardEditSetRequestGatwayModel(request.cardIDC, request.newName, request.pin, request.touchID)) {
            callback(CardNameSetResponsePresenterModel().from(it))
        }
    }

    fun addCard(request: AddCardPresenterModel, callback: (AddCardResponsePresenterModel) -> Unit) {
        // The card number, the expiry date, the PIN and the biometric flag go into a mutable
        // gateway model. The idc of the reply is the only field added to the response beyond the
        // base status.
        gateway.addCard(AddCardGatewayModel().apply {
            cardNumber = request.cardNumber
            cardExpirationDate = request.cardExpirationDate
            pin = request.pin
            biometricFlag = request.biometricFlag
        }) { callback(AddCardResponsePresenterModel().from(it).apply { idc = it.idc }) }
    }

    fun confirmCard(request: CardConfirmRequestPresenterModel, callback: (CardConfirmResponsePresenterModel) -> Unit) {
        // No card idc is sent here, only the PIN, the touch ID flag and the auth code.
        gateway.confirmCard(CardConfirmRequestGatewayModel(request.pin, request.touchID, request.authCode)) {
            callback(CardConfirmResponsePresenterModel().from(it))
        }
    }

    /**
     * Uses the SDK request and reply models directly, with no conversion.
     */
    fun editDefaultCardScheme(request: EditDefaultCardSchemeRequest, callback: (EditDefaultCardSchemeResponseModel) -> Unit) {
        gateway.editDefaultCardScheme(request, callback)
    }

    fun searchNotificationOptions(request: SearchNotificationOptionsRequestPresenterModel, callback: (SearchNotificationOptionsResponsePresenterModel) -> Unit) {
        // Only the operation type code is sent, and the reply's operation definition list is
        // copied onto the response next to the status.
        gateway.searchNotificationOptions(SearchNotificationOptionsRequestGatewayModel(request.operationTypeCode)) {
            callback(SearchNotificationOptionsResponsePresenterModel().from(it).apply { operationDefinitionList = it.operationDefinitionList })
        }
    }

    fun setDefaultCards(request: CardOptionSetOperationRequestPresenterModel, callback: (CardOptionSetOperationResponsePresenterModel) -> Unit) {
        // The whole operation definition list goes in one request together with the PIN and the
        // touch ID flag, and the reply carries only status.
        gateway.setDefaultCards(CardOptionSetOperationRequestGatewayModel(request.operationDefinitionList, request.pin, request.touchID)) {
            callback(CardOptionSetOperationResponsePresenterModel().from(it))
        }
    }
    //endregion

    //region Limits
    fun searchMBNETAmounts(request: SearchLimitRequestPresenterModel, callback: (SearchLimitResponsePresenterModel) -> Unit) {
        gateway.searchMBNETAmounts(SearchLimitRequestGatewayModel(request.cardIDC)) {
            callback(SearchLimitResponsePresenterModel().from(it).apply {
                cardID = it.cardID
                currencyCode = it.currencyCode
                // limit and virtualCardGDayLimitKey both receive the reply's
                // virtualCardGDayLimitKey, so on return they hold the same value.
                limit = it.virtualCardGDayLimitKey
                virtualCardGDayLimitKey = it.virtualCardGDayLimitKey
                virtualCardGDayAmountLeft = it.virtualCardGDayAmountLeft
            })
        }
    }

    fun saveAppLimit(request: LimitAppRequestPresenterModel, callback: (LimitResponsePresenterModel) -> Unit) {
        // The app limit request carries no card idc, while saveCardLimit sends a value together
        // with an idc. Both replies are converted through toPresenterModel.
        gateway.saveAppLimit(LimitAppRequestGatewayModel(request.value, request.pin, request.touchID)) { callback(it.toPresenterModel()) }
    }

    fun saveCardLimit(request: LimitCardRequestPresenterModel, callback: (LimitResponsePresenterModel) -> Unit) {
        // This gateway model takes pin, touchID, idc and value in that order, unlike the app limit
        // model, which puts value first.
        gateway.saveCardLimit(LimitCardRequestGatewayModel(request.pin, request.touchID, request.idc, request.value)) { callback(it.toPresenterModel()) }
    }

    /**
     * Limit replies carry only status, so this is the from copy into a new
     * LimitResponsePresenterModel.
     */
    private fun LimitResponseGatewayModel.toPresenterModel() = LimitResponsePresenterModel().from(this)
    //endregion
}
