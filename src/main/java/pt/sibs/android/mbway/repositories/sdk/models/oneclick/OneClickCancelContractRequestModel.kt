/*
 * contractId and virtualCardTemporaryPanId may be null; password and cardIdc may not.
 */
package pt.sibs.android.mbway.repositories.sdk.models.oneclick

class OneClickCancelContractRequestModel(
    val contractId: String?,
    val password: String,
    val anchoredPassword: Boolean,
    val cardIdc: String,
    val virtualCardTemporaryPanId: String?
)
