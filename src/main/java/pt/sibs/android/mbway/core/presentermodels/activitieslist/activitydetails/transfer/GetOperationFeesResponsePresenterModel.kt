/*
 * Response for a fee query, extending BaseSDKResponse with one non-null fee field.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.core.entities.OperationFee
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class GetOperationFeesResponsePresenterModel(): BaseSDKResponse() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var operationFees: OperationFee
}
