package pt.sibs.android.mbway.core.presentermodels.onboardingsca

/**
 * Request data for creating a bank instrument.
 *
 * @param token The token for the request.
 * @param pin The pin inserted by the user.
 * @param touchId Stores the value if a user wants to use touch id auth
 * @param isSilent Whether the enrolment is silent
 */
data class CreateBankInstrumentPresenterRequest(
    val token: String,
    val pin: String,
    val touchId: Boolean,
    val isSilent: Boolean
)
