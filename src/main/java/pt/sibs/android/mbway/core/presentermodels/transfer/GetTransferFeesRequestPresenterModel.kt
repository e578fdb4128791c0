/*
 * Data class describing a transfer-fee query: the operation type, source idc, amount and currency
 * code, plus optional destination, alias, description and donation details.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumDonationFlowIndicator
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode

data class GetTransferFeesRequestPresenterModel(
    val alias: String? = null,
    val operationType: EnumOperationTypeCode,
    val idc: String,
    val description: String?,
    val amount: Int,
    val idcDestination: String?,
    val currencyCode: Int,
    val isP2PDonation: Boolean,
    val donationFlowIndicator: EnumDonationFlowIndicator? = null
)
