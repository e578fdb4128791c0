/*
 * Immutable request naming, by idc, operation player code and operation type, the operation whose
 * fees are wanted.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode

data class GetOperationFeesRequestPresenterModel(
        val idc: String,
        val operationPlayerCode: String,
        val operationTypeCode: EnumOperationTypeCode
)
