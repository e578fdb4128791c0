/*
 * Data class wrapping a single service operation code string, compared by value.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

data class CancelTransferRequestGatewayModel(val serviceOperationCode: String)
