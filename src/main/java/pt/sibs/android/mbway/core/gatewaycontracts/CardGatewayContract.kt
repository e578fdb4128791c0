/*
 * Collects the card-management operations: confirming and adding cards, setting defaults,
 * renaming, reading and saving limits, removal, plain IBAN lookup, notification options, the
 * default card scheme and lookup by identifier. Every method returns Unit and hands its result to
 * a callback, so each caller's follow-up logic must live in that callback. Most request and
 * response types are gateway models. getPlainIban and editDefaultCardScheme use repository models
 * instead, so this contract also depends on that layer.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaymodels.addcard.AddCardGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.addcard.AddCardResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.card.CardConfirmRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.card.CardConfirmResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.card.CardEditSetRequestGatwayModel
import pt.sibs.android.mbway.core.gatewaymodels.card.CardEditSetResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.card.RemoveCardActionRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.card.RemoveCardActionResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.cardOptions.CardOptionSetOperationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.cardOptions.CardOptionSetOperationResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.cardOptions.SearchNotificationOptionsRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.cardOptions.SearchNotificationOptionsResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.changelimits.cardlist.SearchLimitRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.changelimits.cardlist.SearchLimitResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.changelimits.setlimit.LimitAppRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.changelimits.setlimit.LimitCardRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.changelimits.setlimit.LimitResponseGatewayModel
import pt.sibs.android.mbway.repositories.sdk.models.card.CardPlainIbanRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.card.CardPlainIbanResponseModel
import pt.sibs.android.mbway.repositories.sdk.models.card.EditDefaultCardSchemeRequest
import pt.sibs.android.mbway.repositories.sdk.models.card.EditDefaultCardSchemeResponseModel

interface CardGatewayContract {
    fun confirmCard(
        request: CardConfirmRequestGatewayModel,
        callback: (CardConfirmResponseGatewayModel) -> Unit
    )

    fun addCard(
        request: AddCardGatewayModel,
        callback: (AddCardResponseGatewayModel) -> Unit
    )

    /**
     * Uses models from the cardOptions package, the same package as searchNotificationOptions, so
     * both calls share one family of request and response types.
     */
    fun setDefaultCards(
        request: CardOptionSetOperationRequestGatewayModel,
        callback: (CardOptionSetOperationResponseGatewayModel) -> Unit
    )

    fun saveCardName(
        request: CardEditSetRequestGatwayModel,
        callback: (CardEditSetResponseGatewayModel) -> Unit
    )

    /**
     * Reads amounts through the limit search models. These come from the same changelimits package
     * whose set-limit models are used by saveAppLimit and saveCardLimit.
     */
    fun searchMBNETAmounts(
        request: SearchLimitRequestGatewayModel,
        callback: (SearchLimitResponseGatewayModel) -> Unit
    )

    /**
     * saveAppLimit and saveCardLimit take different request models but share
     * LimitResponseGatewayModel, so one handler can process the outcome of either call.
     */
    fun saveAppLimit(
        request: LimitAppRequestGatewayModel,
        callback: (LimitResponseGatewayModel) -> Unit
    )

    fun saveCardLimit(
        request: LimitCardRequestGatewayModel,
        callback: (LimitResponseGatewayModel) -> Unit
    )

    /**
     * The parameter is named modelRequest rather than request, so calls with named arguments must
     * use that name.
     */
    fun removeCard(
        modelRequest: RemoveCardActionRequestGatewayModel,
        callback: (RemoveCardActionResponseGatewayModel) -> Unit
    )

    fun getPlainIban(
        request: CardPlainIbanRequestModel,
        callback: (CardPlainIbanResponseModel) -> Unit
    )

    fun searchNotificationOptions(
        request: SearchNotificationOptionsRequestGatewayModel,
        callback: (SearchNotificationOptionsResponseGatewayModel) -> Unit
    )

    fun editDefaultCardScheme(
        request: EditDefaultCardSchemeRequest,
        callback: (EditDefaultCardSchemeResponseModel) -> Unit
    )

    /**
     * Unlike getCardByIdc in ActivitiesMBNetGatewayContract, which returns its card directly, this
     * one delivers the card through a callback. The card may be null, so the callback must handle
     * an absent card.
     */
    fun getCardByIdc(
        cardIdc: String,
        callback: (Card?) -> Unit
    )
}
