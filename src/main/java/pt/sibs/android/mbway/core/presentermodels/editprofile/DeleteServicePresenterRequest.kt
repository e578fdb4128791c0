/*
 * Immutable data class holding a PIN string with touchId and silent flags, all required.
 */
package pt.sibs.android.mbway.core.presentermodels.editprofile

data class DeleteServicePresenterRequest(
    val pin: String,
    val touchId: Boolean,
    val silent: Boolean
)
