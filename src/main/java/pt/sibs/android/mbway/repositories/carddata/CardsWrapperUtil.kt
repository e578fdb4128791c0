package pt.sibs.android.mbway.repositories.carddata

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.CardDefaultOperations
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCardAssociationState
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.repositories.sdk.models.card.CardSchemeModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The in-memory cache of the holder's cards, filled from the last card sync, and the choices the
 * screens make from it. With orderCards the lists follow the order the user saved (CARD_ORDER);
 * otherwise they keep the order the SDK gave.
 */
object CardsWrapperUtil {

    private const val ORDER_SEPARATOR = ","
    private val cards = mutableListOf<Card>()

    //region Cache
    fun addCards(newCards: List<Card>) {
        synchronized(cards) {
            cards.clear()
            cards.addAll(newCards)
        }
    }

    fun getAllCards(): List<Card> = synchronized(cards) { cards.toList() }

    /** Refills the cache from the cards the SDK keeps on the device, then calls onDone. */
    fun updateOfflineCards(onDone: () -> Unit) {
        addCards(MBWayAppSDK.getOfflineCards().map { Card().toCardFromCardObject(it) })
        onDone()
    }

    fun getCardByIdc(idc: String?): Card? = getAllCards().firstOrNull { it.idc == idc }

    fun getCardsOrder(orderedCards: List<Card>): String =
        orderedCards.mapNotNull { it.idc }.joinToString(ORDER_SEPARATOR)

    private fun List<Card>.ordered(orderCards: Boolean): List<Card> {
        if (!orderCards) return this
        val order = SDKUtils.getString(EnumSDKParameters.CARD_ORDER, "").split(ORDER_SEPARATOR)
        // Cards missing from the saved order (added since) go last, in the SDK's order.
        return sortedBy { card -> order.indexOf(card.idc).takeIf { it >= 0 } ?: Int.MAX_VALUE }
    }
    //endregion

    //region Home pager
    val cardsForHomePager: List<Card>
        get() = getAllCards().ordered(true)

    fun getCardsForHomePagerAsync(callback: (List<Card>) -> Unit) {
        updateOfflineCards { callback(cardsForHomePager) }
    }

    fun isCardForHomePager(card: Card?): Boolean = card != null && cardsForHomePager.contains(card)

    fun getCardIndex(card: Card): Int = cardsForHomePager.indexOfFirst { it.idc == card.idc }

    /** A renewed card names the card it replaces in oldIdc. */
    fun isNewRenewedCard(idc: String): Boolean = !getCardByIdc(idc)?.oldIdc.isNullOrEmpty()
    //endregion

    //region Lists by permission
    fun getActiveCards(orderCards: Boolean = false): List<Card> =
        getAllCards().filter { it.cardAssocState == EnumCardAssociationState.ACTIVATED.state }.ordered(orderCards)

    private fun activeCardsWhere(orderCards: Boolean, allowed: (Card) -> Boolean?): List<Card> =
        getActiveCards(orderCards).filter { allowed(it) == true }

    fun getActiveCardsThatAllowNFC(orderCards: Boolean = false) =
        activeCardsWhere(orderCards) { it.cardInhibitionParameters?.isAllowedToUseNFC }

    fun getActiveCardsThatAllowMBNET(orderCards: Boolean = false) =
        activeCardsWhere(orderCards) { it.cardInhibitionParameters?.isAllowedToCreateVirtualCards }

    fun getActiveCardsThatAllowDonations(orderCards: Boolean = false) =
        activeCardsWhere(orderCards) { it.cardInhibitionParameters?.isAllowedToMakeDonations }

    fun getActiveCardsThatAllowLoyaltyProgram() =
        activeCardsWhere(false) { it.cardInhibitionParameters?.isAllowedToLoyaltyProgrammeAdherence }

    fun getActiveCardsThatAllowOneClick() =
        activeCardsWhere(false) { it.cardInhibitionParameters?.isAllowedToUseOneClick }

    fun getActiveCardsThatAllowWearables() =
        activeCardsWhere(false) { it.cardInhibitionParameters?.isAllowedToHaveWearables }

    fun getCardsForPayments(orderCards: Boolean = false) =
        activeCardsWhere(orderCards) { it.cardInhibitionParameters?.isAllowedToHaveMBWAY }

    fun getCardsForPublicSectorPayments() =
        activeCardsWhere(false) { it.cardInhibitionParameters?.isAllowedToMakePublicSectorPayments }

    fun getCardsAllowedToWithdrawal() =
        activeCardsWhere(false) { it.cardInhibitionParameters?.isAllowedToWithdrawalMBWAY }

    fun getCardsAllowedToReceive(orderCards: Boolean = false) =
        activeCardsWhere(orderCards) { it.cardInhibitionParameters?.isAllowedToReceiveTransfers }

    fun getCardsAllowedForSend(orderCards: Boolean) =
        activeCardsWhere(orderCards) { it.cardInhibitionParameters?.isAllowedToMakeTransfers }

    /**
     * Cards that may send the amount; with includeCardsWithInsufficientBalance the cards whose
     * P2P limit is below the amount stay in the list.
     */
    fun getCardsAllowedForSend(amount: Int = 0, includeCardsWithInsufficientBalance: Boolean = false) =
        getCardsAllowedForSend(false).filter {
            includeCardsWithInsufficientBalance || (it.cardInhibitionParameters?.maxP2PLimit ?: Int.MAX_VALUE) >= amount
        }

    fun getSchemesForCard(simpleCardIdc: String): List<CardSchemeModel> =
        getCardByIdc(simpleCardIdc)?.schemes ?: listOf()
    //endregion

    //region Defaults
    private fun defaultCard(isDefault: (CardDefaultOperations) -> Boolean): Card? =
        getActiveCards().firstOrNull { card -> card.cardDefaultOperations?.let(isDefault) == true }

    fun getCardDefaultForTransfer(): Card? = defaultCard { it.isDefaultForTransfers }

    val cardDefaultForTransfer: Card?
        @JvmName("cardDefaultForTransfer") get() = getCardDefaultForTransfer()

    fun getCardDefaultForPayments(): Card? = defaultCard { it.isDefaultForQRCodePurchases }

    fun getCardDefaultForNFCPayments(): Card? = defaultCard { it.isDefaultForNFCPurchases }

    fun getCardDefaultForMBWayPayments(): Card? = defaultCard { it.isDefaultForMbWayPurchases }

    val cardDefaultForMBWayPayments: Card?
        @JvmName("cardDefaultForMBWayPayments") get() = getCardDefaultForMBWayPayments()

    fun getDeprecatedCardDefaultForPurchases(): Card? =
        getActiveCards().firstOrNull { it.deprecatedDefaultForPurchase == true }

    val deprecatedCardDefaultForPurchases: Card?
        @JvmName("deprecatedCardDefaultForPurchases") get() = getDeprecatedCardDefaultForPurchases()

    /** The NFC default when it may hold wearables, else the first card that may. */
    fun getCardDefaultForWearables(): Card? = getActiveCardsThatAllowWearables().let { allowed ->
        allowed.firstOrNull { it.cardDefaultOperations?.isDefaultForNFCPurchases == true } ?: allowed.firstOrNull()
    }

    /** For send (true) or receive (false): the idc of the transfer default when it may, else of the first card that may. */
    fun getAvailableCardForTransfers(forSend: Boolean): String? {
        val allowed = if (forSend) getCardsAllowedForSend(true) else getCardsAllowedToReceive(true)
        return (allowed.firstOrNull { it.cardDefaultOperations?.isDefaultForTransfers == true } ?: allowed.firstOrNull())?.idc
    }

    private fun setDefault(idc: String?, flag: CardDefaultOperations.(Boolean) -> Unit) {
        getAllCards().forEach { card ->
            (card.cardDefaultOperations ?: CardDefaultOperations().also { card.cardDefaultOperations = it })
                .flag(card.idc == idc)
        }
    }

    fun setCardAsTransferDefault(idc: String?) = setDefault(idc) { isDefaultForTransfers = it }

    fun setCardAsQRCOdePaymentDefault(idc: String?) = setDefault(idc) { isDefaultForQRCodePurchases = it }

    fun setCardAsNFCPaymentDefault(idc: String?) = setDefault(idc) { isDefaultForNFCPurchases = it }

    fun setCardAsMBWayPaymentDefault(idc: String?) = setDefault(idc) { isDefaultForMbWayPurchases = it }
    //endregion
}
