/*
 * Declares five filter item kinds: card, operation, wallet, date, amount.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter

enum class MBWAYFilterItemType {
    CARD,
    OPERATION,
    WALLET,
    DATE,
    AMOUNT;
}
