/*
 * Carries only the operationPlayerCode of the cashout being rejected; it cannot be null.
 */
package pt.sibs.android.mbway.repositories.sdk.models.transfer

data class RejectCashoutRequestModel(
    val operationPlayerCode: String
)
