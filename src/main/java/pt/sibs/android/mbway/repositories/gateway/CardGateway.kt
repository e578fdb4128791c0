/*
 * Every method except getCardByIdc makes one SDK call and builds a fresh response model in its
 * callback through withStatus. withStatus is withSDKStatus kept generic, so apply still sees the
 * subclass fields. The calls that change data carry the PIN down; the lookups searchMBNETAmounts
 * and searchNotificationOptions take none. setDefaultCards and searchNotificationOptions convert
 * between the app's nested OperationDefinition, CardDefinition and NotificationDefinition entities
 * and the SDK's map-based shape, one in each direction. getCardByIdc answers synchronously from
 * the cards the SDK keeps offline, and the class holds no state.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.CardDefinition
import pt.sibs.android.mbway.core.entities.NotificationDefinition
import pt.sibs.android.mbway.core.entities.OperationDefinition
import pt.sibs.android.mbway.core.entities.ServiceProvider
import pt.sibs.android.mbway.core.gatewaycontracts.CardGatewayContract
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
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.repositories.sdk.models.card.CardPlainIbanRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.card.CardPlainIbanResponseModel
import pt.sibs.android.mbway.repositories.sdk.models.card.EditDefaultCardSchemeRequest
import pt.sibs.android.mbway.repositories.sdk.models.card.EditDefaultCardSchemeResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.services.model.NotificationDefinitionObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.ServiceProviderObject

/**
 * The card operations of the backend SDK, with the gateway models turned into the SDK's arguments
 * and its answers into gateway models.
 */
class CardGateway : CardGatewayContract {

    /** The status, with the texts the server sends along with it (the PIN keypad shows a refusal's message). */
    private fun <T : BaseSDKResponse> T.withStatus(statusCode: String): T = withSDKStatus(statusCode)

    override fun confirmCard(request: CardConfirmRequestGatewayModel, callback: (CardConfirmResponseGatewayModel) -> Unit) {
        // The authorization code and the PIN go to the SDK as given.
        MBWayAppSDK.confirmCard(request.authCode, request.pin) { callback(CardConfirmResponseGatewayModel().withStatus(it)) }
    }

    override fun addCard(request: AddCardGatewayModel, callback: (AddCardResponseGatewayModel) -> Unit) {
        // A null idc from the SDK becomes an empty string, so the field is never null.
        MBWayAppSDK.addCard(request.cardNumber, request.cardExpirationDate, request.pin) { statusCode, idc ->
            callback(AddCardResponseGatewayModel().withStatus(statusCode).apply { this.idc = idc ?: "" })
        }
    }

    override fun setDefaultCards(request: CardOptionSetOperationRequestGatewayModel, callback: (CardOptionSetOperationResponseGatewayModel) -> Unit) {
        // Operations with no card are dropped, and each remaining one keeps only its first card;
        // if two share an operationTypeCode, the later one wins. For [(A, [c1, c2]), (B, [])],
        // chosen is {A: c1}.
        val chosen = request.operationDefinitionList.filter { it.cardDefinitionList.isNotEmpty() }
            .associate { it.operationTypeCode to it.cardDefinitionList[0] }
        // The notification settings of each chosen card become SDK objects keyed by the same
        // operation code, so both maps sent below share their keys.
        val notifications = chosen.mapValues { (_, card) ->
            card.notificationDefinitionList.map { n ->
                NotificationDefinitionObject().apply {
                    // A null service provider stays null rather than becoming an empty object.
                    serviceProvider = n.serviceProvider?.let { ServiceProviderObject().apply { serviceType = it.serviceType; walletName = it.walletName } }
                    isNotificationIndicator = n.notificationIndicator
                }
            }
        }
        // The SDK gets the operation-to-idc map, the notifications map and the PIN in one call.
        MBWayAppSDK.setDefaultCards(chosen.mapValues { it.value.idc }, notifications, request.pin) { callback(CardOptionSetOperationResponseGatewayModel().withStatus(it)) }
    }

    override fun saveCardName(request: CardEditSetRequestGatwayModel, callback: (CardEditSetResponseGatewayModel) -> Unit) {
        MBWayAppSDK.setCardName(request.cardIDC, request.newName, request.pin) { callback(CardEditSetResponseGatewayModel().withStatus(it)) }
    }

    override fun searchMBNETAmounts(request: SearchLimitRequestGatewayModel, callback: (SearchLimitResponseGatewayModel) -> Unit) {
        MBWayAppSDK.searchVirtualCardLimit(request.cardIDC) { statusCode, limit, amountLeft ->
            callback(SearchLimitResponseGatewayModel().withStatus(statusCode).apply {
                // The card id is echoed from the request, not taken from the SDK answer.
                cardID = request.cardIDC
                // The currency is fixed to EUR whatever the card.
                currencyCode = EnumCurrencyCode.EUR.code
                virtualCardGDayLimitKey = limit
                virtualCardGDayAmountLeft = amountLeft
            })
        }
    }

    override fun saveAppLimit(request: LimitAppRequestGatewayModel, callback: (LimitResponseGatewayModel) -> Unit) {
        // A null value is sent as 0.
        MBWayAppSDK.setAppLimit(request.value ?: 0, request.pin) { callback(LimitResponseGatewayModel().withStatus(it)) }
    }

    override fun saveCardLimit(request: LimitCardRequestGatewayModel, callback: (LimitResponseGatewayModel) -> Unit) {
        // The same null-to-0 rule as in saveAppLimit applies here, for one card's limit.
        MBWayAppSDK.setVirtualCardLimit(request.idc, request.value ?: 0, request.pin) { callback(LimitResponseGatewayModel().withStatus(it)) }
    }

    override fun removeCard(modelRequest: RemoveCardActionRequestGatewayModel, callback: (RemoveCardActionResponseGatewayModel) -> Unit) {
        // Removal needs only the card's idc and the PIN.
        MBWayAppSDK.removeCard(modelRequest.idc, modelRequest.pin) { callback(RemoveCardActionResponseGatewayModel().withStatus(it)) }
    }

    override fun getPlainIban(request: CardPlainIbanRequestModel, callback: (CardPlainIbanResponseModel) -> Unit) {
        MBWayAppSDK.getPlainIban(request.cardIdc, request.pin) { statusCode, iban ->
            callback(CardPlainIbanResponseModel().withStatus(statusCode).apply { plainIban = iban })
        }
    }

    override fun searchNotificationOptions(request: SearchNotificationOptionsRequestGatewayModel, callback: (SearchNotificationOptionsResponseGatewayModel) -> Unit) {
        MBWayAppSDK.searchNotificationOptions(request.operationTypeCode) { statusCode, options ->
            callback(SearchNotificationOptionsResponseGatewayModel().withStatus(statusCode).apply {
                // options maps each operation type to a map from card idc to notification list.
                // Each type becomes one OperationDefinition appended to the model's list, with its
                // cards and notifications in the maps' iteration order. Each ServiceProvider gets
                // only the type and the wallet name, with its first two fields null.
                options.forEach { (type, byCard) ->
                    operationDefinitionList.add(OperationDefinition(type, ArrayList(byCard.map { (idc, notifications) ->
                        CardDefinition(idc, ArrayList(notifications.map { n ->
                            NotificationDefinition(n.serviceProvider?.let { ServiceProvider(null, null, it.serviceType, it.walletName) }, n.isNotificationIndicator)
                        }))
                    })))
                }
            })
        }
    }

    override fun editDefaultCardScheme(request: EditDefaultCardSchemeRequest, callback: (EditDefaultCardSchemeResponseModel) -> Unit) {
        // Sets the default scheme code for the card given by its idc, with the PIN.
        MBWayAppSDK.setDefaultCardScheme(request.idc, request.code, request.pin) { callback(EditDefaultCardSchemeResponseModel().withStatus(it)) }
    }

    override fun getCardByIdc(cardIdc: String, callback: (Card?) -> Unit) {
        // Reads only the SDK's offline cards, with no network call, and calls back synchronously;
        // an unknown idc gives null.
        callback(MBWayAppSDK.getOfflineCards().firstOrNull { it.idc == cardIdc }?.let { Card().toCardFromCardObject(it) })
    }
}
