/*
 * Data class holding the operation player code; equality compares only that code.
 */
package pt.sibs.android.mbway.core.gatewaymodels.contacts

data class RemindPlayerRequestMoneyRequestGatewayModel(
    val operationPlayerCode: String
)
