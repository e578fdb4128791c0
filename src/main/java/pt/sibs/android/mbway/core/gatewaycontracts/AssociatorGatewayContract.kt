/*
 * Pairs the two answers to an association: confirming it or rejecting it. Each method takes its
 * own request model and delivers a matching response model through a callback. The caller picks
 * the method and handles the outcome inside that callback, because neither method returns
 * anything.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.confirmassociation.ConfirmAssociationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.confirmassociation.ConfirmAssociationResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectassociation.RejectAssociationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectassociation.RejectAssociationResponseGatewayModel

interface AssociatorGatewayContract {
    fun confirmAssociation(
        request: ConfirmAssociationRequestGatewayModel,
        callback: (ConfirmAssociationResponseGatewayModel) -> Unit
    )

    fun rejectAssociation(
        request: RejectAssociationRequestGatewayModel,
        callback: (RejectAssociationResponseGatewayModel) -> Unit
    )
}
