/*
 * Declares three filter item kinds: card, type and state.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter

enum class MBNETFilterItemType {
    CARD,
    TYPE,
    STATE;
}
