/*
 * Data class wrapping one operation player code string, compared by value.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

data class CancelBillSplitRequestGatewayModel(val operationPlayerCode: String)
