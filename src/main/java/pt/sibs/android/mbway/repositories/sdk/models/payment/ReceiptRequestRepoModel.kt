/*
 * Fetches the receipt of one operation, given its operation type code and player code.
 */
package pt.sibs.android.mbway.repositories.sdk.models.payment

import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode

data class ReceiptRequestRepoModel(
    val pin: String,
    val touchID: Boolean,
    val operationTypeCode: EnumOperationTypeCode,
    val operationPlayerCode: String
)
