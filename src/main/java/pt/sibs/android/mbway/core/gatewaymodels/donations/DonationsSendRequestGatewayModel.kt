package pt.sibs.android.mbway.core.gatewaymodels.donations

import pt.sibs.android.mbway.core.shared.enums.EnumDonationFlowIndicator

/**
 * nif is the only nullable input, and amount and currencyCode are plain Ints.
 */
class DonationsSendRequestGatewayModel(
    val pin: String,
    val touchID: Boolean,
    val organizationCode: String,
    val amount: Int,
    val idc: String,
    val nif: String?,
    val currencyCode: Int,
    val donationFlowIndicator: EnumDonationFlowIndicator
)
