/*
 * Immutable single-field request holding a service operation code string.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

data class RejectTransferRequestGatewayModel (
        val serviceOperationCode: String
)
