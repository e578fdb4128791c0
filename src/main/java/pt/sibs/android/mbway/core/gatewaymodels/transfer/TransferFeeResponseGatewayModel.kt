/*
 * Holds the result of a transfer fee query on top of the shared SDK response base type.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.implementation.services.model.AccountObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.TransferFeeObject

class TransferFeeResponseGatewayModel : BaseSDKResponse() {
  /**
   * Each field starts as null or false and is set after construction, so readers must handle the
   * unset state.
   */
  var operationCode: String? = null
  var originAccount: AccountObject? = null
  var destinationAccount: AccountObject? = null
  var transferFee: TransferFeeObject? = null
  var isVerified = false
  var showNoNameAlert = false
}
