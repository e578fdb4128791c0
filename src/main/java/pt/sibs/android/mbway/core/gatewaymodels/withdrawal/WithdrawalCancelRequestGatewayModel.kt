/*
 * Names the withdrawal to cancel by its operation code, which may be null.
 */
package pt.sibs.android.mbway.core.gatewaymodels.withdrawal

class WithdrawalCancelRequestGatewayModel(var operationCode: String?)
