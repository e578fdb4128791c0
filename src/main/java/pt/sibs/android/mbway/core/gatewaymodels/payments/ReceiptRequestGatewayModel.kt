/*
 * Immutable receipt request: all four values are required, non-null and fixed once constructed.
 */
package pt.sibs.android.mbway.core.gatewaymodels.payments

import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode

class ReceiptRequestGatewayModel(
        val pin: String,
        val touchID: Boolean,
        val operationTypeCode: EnumOperationTypeCode,
        val operationPlayerCode: String
)
