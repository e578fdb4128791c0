/*
 * Unlike in the cancel request, cardIdc may be null here, and so may contractId.
 */
package pt.sibs.android.mbway.repositories.sdk.models.oneclick

class OneClickContractDetailsRequestModel(
    val cardIdc: String?,
    val contractId: String?,
    val pin: String,
    val biometric: Boolean,
    val virtualCardTemporaryPanId: String?
)
