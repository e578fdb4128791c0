/*
 * Immutable inputs for a transfer identified by an operation code.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

/**
 * Callers may omit targetName and gifCode.
 */
class RequestTransferRequestGatewayModel(
    val operationCode: String,
    val description: String?,
    val pin: String,
    val touchIdTag: Boolean,
    val amount: Int,
    val targetName: String? = null,
    val gifCode: String = ""
)
