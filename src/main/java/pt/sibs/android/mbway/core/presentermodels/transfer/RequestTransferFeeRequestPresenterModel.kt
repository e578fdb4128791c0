/*
 * Holds the inputs for a fee lookup, and only aliasName is a var that can change after
 * construction.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumDonationFlowIndicator

data class RequestTransferFeeRequestPresenterModel(val amount: Int?, var aliasName: String?, val description: String?, val isP2PDonation: Boolean = false, val donationFlowIndicator: EnumDonationFlowIndicator? = null)
