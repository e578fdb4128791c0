/*
 * Carries the inputs of a transfer fee query as an immutable data class, so instances compare by
 * value and can be copied with changes.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumDonationFlowIndicator

/**
 * The last three fields have defaults, so callers can leave out destination and donation details.
 */
data class TransferFeeRequestGatewayModel(
  val idc: String,
  val phoneNumber: String?,
  val description: String?,
  val aliasTypeCode: Int,
  val currencyCode: Int,
  val amount: Int,
  val idcDestination: String? = null,
  val isP2PDonation: Boolean = false,
  val donationFlowIndicator: EnumDonationFlowIndicator? = null
) {
}
