/*
 * Immutable value of four fields: operation type, player code, pin and touchIdFlag; as a data
 * class, equality and hashing use all four.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode

data class GetReceiptRequestGatewayModel(
        val operationType: EnumOperationTypeCode,
        val operationPlayerCode: String,
        val pin: String,
        val touchIdFlag: Boolean
)
