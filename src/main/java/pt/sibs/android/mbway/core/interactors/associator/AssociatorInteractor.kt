/*
 * Turns a confirm or reject request for an association into a gateway model and sends it through
 * the gateway. The reply comes back as a presenter model carrying its status. setGateway must run
 * before either call, because the gateway field is a private lateinit and reading it unset throws.
 */
package pt.sibs.android.mbway.core.interactors.associator

import pt.sibs.android.mbway.core.gatewaycontracts.AssociatorGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.confirmassociation.ConfirmAssociationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectassociation.RejectAssociationRequestGatewayModel
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.confirmassociation.ConfirmAssociationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.confirmassociation.ConfirmAssociationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.rejectassociation.RejectAssociationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.rejectassociation.RejectAssociationResponsePresenterModel

/**
 * Accepts (tying one of the holder's cards to it) or rejects an association request of an outside entity.
 */
class AssociatorInteractor : AssociatorInteractorContract {

    private lateinit var gateway: AssociatorGatewayContract

    fun setGateway(gateway: AssociatorGatewayContract) {
        this.gateway = gateway
    }

    override fun confirmAssociation(request: ConfirmAssociationRequestPresenterModel, callback: (ConfirmAssociationResponsePresenterModel) -> Unit) {
        // A confirmation carries the operation player code, the card idc, the PIN and the touchId
        // flag, while a rejection needs only the operation player code.
        val gatewayRequest = ConfirmAssociationRequestGatewayModel(request.operationPlayerCode, request.idc, request.pin, request.touchId)
        gateway.confirmAssociation(gatewayRequest) { callback(ConfirmAssociationResponsePresenterModel().withStatusOf(it)) }
    }

    override fun rejectAssociation(request: RejectAssociationRequestPresenterModel, callback: (RejectAssociationResponsePresenterModel) -> Unit) {
        gateway.rejectAssociation(RejectAssociationRequestGatewayModel(request.operationPlayerCode)) {
            callback(RejectAssociationResponsePresenterModel().withStatusOf(it))
        }
    }
}
