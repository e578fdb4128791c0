/*
 * Immutable value of three fields; as a data class, equality, hashing and copy cover all of them.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode

data class GetOperationFeesRequestGatewayModel(
        val idc: String,
        val operationPlayerCode: String,
        val operationType: EnumOperationTypeCode
)
