/*
 * Carries one read-only, non-null operationPlayerCode set in the constructor.
 */
package pt.sibs.android.mbway.core.gatewaymodels.rejectsamauthentication

class RejectSamAuthenticationRequestGatewayModel(val operationPlayerCode: String) {
}
