/*
 * Always returns false, so any tutorial using it reports as not yet shown.
 */
package pt.sibs.android.mbway.mobileui.tutorial

internal val TutorialNeverShown: () -> Boolean = { false }
