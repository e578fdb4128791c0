/*
 * Immutable single-field request holding an operation player code string.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

data class RejectRequestMoneyRequestGatewayModel (
        val operationPlayerCode: String
)
