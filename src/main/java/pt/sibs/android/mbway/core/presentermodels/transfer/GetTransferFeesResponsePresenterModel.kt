/*
 * Response for a transfer-fee query, adding the fee, an operation code and a verified flag to
 * BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import pt.sibs.android.mbway.core.entities.TransferFee
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class GetTransferFeesResponsePresenterModel : BaseSDKResponse() {
    var transferFee: TransferFee? = null
    var operationCode: String? = null
    /**
     * This stays false unless it is set, so an unfilled response reads as unverified.
     */
    var isVerified: Boolean = false
}
