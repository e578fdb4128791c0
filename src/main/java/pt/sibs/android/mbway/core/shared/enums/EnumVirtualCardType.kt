/*
 * Maps an Int card type to a constant: getTypeByCode returns null for a code no constant carries,
 * e.g. 5, while -1 yields EMPTY.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumVirtualCardType(var cardType: Int) {
    TRADITIONAL(0),
    MERCHANT_MULTIPLE(1),
    MERCHANT_RECURRENT(2),
    EMPTY(-1);

    companion object {
        fun getTypeByCode(cardType: Int): EnumVirtualCardType? =
            values().find { it.cardType == cardType }
    }
}
