/*
 * Lists the three origins that a shortcut launch can be tagged with.
 */
package pt.sibs.android.mbway.presentation.splash

enum class EnumShortcutOrigin {
    APPSFLYER,
    EGOI_NOTIFICATION,
    OTHER
}
