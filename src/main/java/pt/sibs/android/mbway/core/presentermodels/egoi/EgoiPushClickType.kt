/*
 * Pairs each push click kind with the string tag it uses.
 */
package pt.sibs.android.mbway.core.presentermodels.egoi

enum class EgoiPushClickType(val tag: String) {
    OPEN_NOTIFICATION("EGOI_DIALOG"),
    BUTTON("EGOI_DEEPLINK")
}
