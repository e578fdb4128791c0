/*
 * Carries what approving a cashout needs: its operationPlayerCode, cardIdc and PIN, all non-null.
 */
package pt.sibs.android.mbway.repositories.sdk.models.transfer

data class ApproveCashoutRequestModel(
    val operationPlayerCode: String,
    val cardIdc: String,
    val pin: String
)
