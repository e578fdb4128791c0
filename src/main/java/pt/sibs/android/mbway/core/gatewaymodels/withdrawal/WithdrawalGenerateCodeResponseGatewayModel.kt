/*
 * Result of a withdrawal code request, built on the shared SDK response base.
 */
package pt.sibs.android.mbway.core.gatewaymodels.withdrawal

import pt.sibs.android.mbway.core.entities.WithDrawalInfo
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class WithdrawalGenerateCodeResponseGatewayModel : BaseSDKResponse() {
  /**
   * Stays null until it is assigned after construction, so callers must check it before use.
   */
  var info: WithDrawalInfo? = null
}
