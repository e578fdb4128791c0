package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode

/**
 * @param operationType Corresponds to the values defined by the enum EnumOperationTypeCode values
 */
data class CancelOperationRequestPresenterModel(
        val serviceOperationCode: String,
        val playerOperationCode: String,
        val operationType: EnumOperationTypeCode)
