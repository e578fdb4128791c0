/*
 * Turns the request's validity in days into an epoch-seconds deadline and calls the SDK's
 * generateVirtualCard. When a card comes back, the card is copied into the response model field by
 * field.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaycontracts.MBNetReviewAndCreateGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.mbnet.reviewandcreate.MBNetReviewAndCreateRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.mbnet.reviewandcreate.MBNetReviewAndCreateResponseGatewayModel
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * Makes a virtual card of the backend SDK from a card: its limit, description, type and validity
 * (days from today).
 */
class MBNetReviewAndCreateGateway : MBNetReviewAndCreateGatewayContract {

    override fun generateMBNetCard(request: MBNetReviewAndCreateRequestGatewayModel, callback: (MBNetReviewAndCreateResponseGatewayModel) -> Unit) {
        // Example: validity 30 at current time 1,700,000,000 s gives 1,700,000,000 + 30 × 86,400 =
        // 1,702,592,000. A null validity sends null.
        val validUntil = request.validity?.let { System.currentTimeMillis() / 1000 + it * 86_400L }
        // A missing card type is sent as 0 and a missing currency as the EUR code.
        MBWayAppSDK.generateVirtualCard(request.cardIdc, request.cardType?.cardType ?: 0, request.amount, request.description, validUntil,
            request.currencyCode ?: EnumCurrencyCode.EUR.code, request.pin) { statusCode, virtualCard ->
            callback(MBNetReviewAndCreateResponseGatewayModel().withSDKStatus(statusCode).apply {
                // The currency is set before the null check, so it falls back to the request's
                // currency even when no card is returned.
                currencyCode = virtualCard?.currencyCode ?: request.currencyCode
                // Without a card, every field below keeps its default.
                virtualCard ?: return@apply
                virtualCardAmountLimit = virtualCard.limit
                virtualCardBankCode = virtualCard.idc.take(4)
                virtualCardBrandType = MBNetActivityDetailGateway.BRAND
                virtualCardDescription = virtualCard.description
                virtualCardIdc = virtualCard.id
                // The bank code above is the first four characters of the card's idc. The masked
                // PAN is twelve stars followed by the last four PAN digits.
                virtualCardMaskedPAN = "************" + virtualCard.pan.takeLast(4)
                virtualCardPAN = virtualCard.pan
                virtualCardRenewalPolicy = virtualCard.type.toString()
                virtualCardSecurityCode = virtualCard.securityCode
                virtualCardSecurityCodeEmbossing = virtualCard.securityCode
                virtualExpirationDate = virtualCard.expirationDate
            })
        }
    }

    /**
     * The idc must be among the offline cards, or first throws NoSuchElementException.
     */
    override fun getCardData(idc: String): Card =
        Card().toCardFromCardObject(MBWayAppSDK.getOfflineCards().first { it.idc == idc })
}
