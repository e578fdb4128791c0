/*
 * Data class pairing a service operation code with an idc string, both non-null.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

data class ConfirmP2PTransferRequestGatewayModel(val serviceOperationCode: String, val idc: String)
