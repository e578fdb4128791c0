/*
 * A request whose four fields are all non-null, so each must be supplied at construction.
 */
package pt.sibs.android.mbway.core.gatewaymodels.confirmassociation

class ConfirmAssociationRequestGatewayModel(
    var operationPlayerCode: String,
    var idc: String,
    var pin: String,
    var touchId: Boolean
) {
}
