/*
 * Carries the inputs for fetching a receipt: the operation type and player code, a PIN, and a
 * biometric flag.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode

data class GetReceiptRequestPresenterModel(
    val operationTypeCode: EnumOperationTypeCode,
    val operationPlayerCode: String,
    val pin: String,
    val touchIdFlag: Boolean
)
