/*
 * Immutable donation send request bundling PIN, touchID flag, funding card, organization, amount
 * with currency code, nullable NIF and flow indicator.
 */
package pt.sibs.android.mbway.core.presentermodels.donations

import pt.sibs.android.mbway.core.shared.enums.EnumDonationFlowIndicator

class DonationsSendRequestPresenterModel(
    val pin : String,
    val touchID : Boolean,
    val cardIdc : String,
    val organizationCode : String,
    val amount : Int,
    val nif : String?,
    val currencyCode: Int,
    val donationFlowIndicator : EnumDonationFlowIndicator
    )
