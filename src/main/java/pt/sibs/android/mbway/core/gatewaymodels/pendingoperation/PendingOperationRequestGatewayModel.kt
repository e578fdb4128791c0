/*
 * Carries a nullable PIN, a touchIdTag flag and a nullable operationPlayerCode.
 */
package pt.sibs.android.mbway.core.gatewaymodels.pendingoperation

class PendingOperationRequestGatewayModel (val pin: String?, val touchIdTag: Boolean,val operationPlayerCode: String?) {
}
