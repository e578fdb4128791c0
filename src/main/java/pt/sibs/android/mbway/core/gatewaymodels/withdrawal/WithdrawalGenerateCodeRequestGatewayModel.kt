/*
 * Bundles the PIN, touchID flag, amount, currency code, identifier and an optional contact for
 * requesting a withdrawal code.
 */
package pt.sibs.android.mbway.core.gatewaymodels.withdrawal

import pt.sibs.android.mbway.core.entities.Contact

class WithdrawalGenerateCodeRequestGatewayModel(
  val pin: String,
  val touchID: Boolean,
  val amount: Long,
  val currencyCode: Int,
  val idc: String,
  val contact: Contact?
)
