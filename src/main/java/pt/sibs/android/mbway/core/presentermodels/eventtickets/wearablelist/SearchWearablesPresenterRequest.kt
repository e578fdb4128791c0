/*
 * Data class holding a PIN string plus touchId and silentPin flags.
 */
package pt.sibs.android.mbway.core.presentermodels.eventtickets.wearablelist

data class SearchWearablesPresenterRequest(val pin: String, val touchId: Boolean, val silentPin: Boolean)
