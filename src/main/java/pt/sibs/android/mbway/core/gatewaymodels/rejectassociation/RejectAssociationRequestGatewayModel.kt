/*
 * Carries one non-null operationPlayerCode, which, as a var, can be reassigned later.
 */
package pt.sibs.android.mbway.core.gatewaymodels.rejectassociation

class RejectAssociationRequestGatewayModel (var operationPlayerCode: String) {
}
