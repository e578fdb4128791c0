package pt.sibs.android.mbway.mobileui.components

/**
 * Delay in milliseconds, three seconds.
 */
const val DELAYED_ANIMATION_TO_DISMISS = 3000L
