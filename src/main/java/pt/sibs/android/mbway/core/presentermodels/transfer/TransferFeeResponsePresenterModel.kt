/*
 * Adds fee lookup results to the base SDK response: the operation code and fee, plus two flags
 * that start false.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import pt.sibs.android.mbway.core.entities.TransferFee
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class TransferFeeResponsePresenterModel: BaseSDKResponse() {
    var operationCode:String? = null
    var transferFee: TransferFee? = null
    var showNoNameAlert: Boolean = false
    var isVerified: Boolean = false
}
