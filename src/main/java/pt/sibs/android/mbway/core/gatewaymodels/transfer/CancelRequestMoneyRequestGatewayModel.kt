/*
 * Data class wrapping a single operation code string, compared by value.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

data class CancelRequestMoneyRequestGatewayModel(val operationCode: String)
