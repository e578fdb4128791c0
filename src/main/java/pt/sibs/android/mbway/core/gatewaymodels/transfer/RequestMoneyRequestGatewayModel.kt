/*
 * Immutable parameters for a money request sent to an alias.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

/**
 * This is not a data class, so equality is by identity.
 */
class RequestMoneyRequestGatewayModel(
    val idc: String,
    val currencyCode: Int,
    val description: String?,
    val amount: Int,
    val alias: String,
    val aliasTypeCode: Int,
    val pin: String,
    val touchTagId: Boolean,
    val contactName: String?,
    val gifCode: String = ""
)
