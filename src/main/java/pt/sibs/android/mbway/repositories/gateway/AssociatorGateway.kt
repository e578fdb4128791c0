/*
 * Passes an association decision to the SDK and turns its status into the matching response model;
 * no state is held between calls.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.AssociatorGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.confirmassociation.ConfirmAssociationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.confirmassociation.ConfirmAssociationResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectassociation.RejectAssociationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectassociation.RejectAssociationResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class AssociatorGateway : AssociatorGatewayContract {

    override fun confirmAssociation(request: ConfirmAssociationRequestGatewayModel, callback: (ConfirmAssociationResponseGatewayModel) -> Unit) {
        // Confirming needs the operation code, the card idc and the PIN, all passed as given.
        MBWayAppSDK.confirmAssociation(request.operationPlayerCode, request.idc, request.pin) {
            callback(ConfirmAssociationResponseGatewayModel().withSDKStatus(it))
        }
    }

    override fun rejectAssociation(request: RejectAssociationRequestGatewayModel, callback: (RejectAssociationResponseGatewayModel) -> Unit) {
        // Rejecting takes only the operation code, with no PIN and no card.
        MBWayAppSDK.rejectAssociation(request.operationPlayerCode) { callback(RejectAssociationResponseGatewayModel().withSDKStatus(it)) }
    }
}
