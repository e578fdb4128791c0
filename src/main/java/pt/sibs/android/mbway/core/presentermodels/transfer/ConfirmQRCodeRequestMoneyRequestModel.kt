/*
 * Inputs to confirm a QR-code money request: the PIN, two flags and the operationPlayerCode.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

class ConfirmQRCodeRequestMoneyRequestModel(
    val pin: String,
    val touchIdFlag: Boolean,
    val silentPinFlag: Boolean,
    val operationPlayerCode: String
)
