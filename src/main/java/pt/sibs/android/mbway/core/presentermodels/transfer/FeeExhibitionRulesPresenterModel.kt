/*
 * Data class bundling how a transfer fee is shown: flags for the info icon and the max indicator,
 * the maximum as an Int with optional formatted text, and an optional TransferFee.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import pt.sibs.android.mbway.core.entities.TransferFee

data class FeeExhibitionRulesPresenterModel(
    val shouldShowInfoIcon: Boolean,
    val shouldShowMaxIndicator: Boolean,
    val maxValue: Int,
    val maxValueFormatted: String?,
    val transferFee: TransferFee?,
)
