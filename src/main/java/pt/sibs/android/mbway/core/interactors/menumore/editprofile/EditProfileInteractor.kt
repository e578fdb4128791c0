/*
 * Turns the edit-profile and delete-service requests from the presenter into gateway requests, and
 * hands each gateway answer back to the caller's callback as a presenter model. The gateway field
 * starts as a new EditProfileGateway and can be swapped through assignGateway or through the
 * property. Both methods read the field at call time, so a swap only affects later calls.
 */
package pt.sibs.android.mbway.core.interactors.menumore.editprofile

import pt.sibs.android.mbway.core.gatewaycontracts.EditProfileGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.editprofile.EditProfileRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.editprofile.DeleteServicePresenterRequest
import pt.sibs.android.mbway.core.presentermodels.editprofile.DeleteServicePresenterResponse
import pt.sibs.android.mbway.core.presentermodels.editprofile.EditProfileRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.editprofile.EditProfileResponsePresenterModel
import pt.sibs.android.mbway.repositories.gateway.EditProfileGateway
import pt.sibs.android.mbway.repositories.sdk.models.editprofile.DeleteServiceRepositoryRequest
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf

class EditProfileInteractor : EditProfileInteractorContract {

    var gateway: EditProfileGatewayContract = EditProfileGateway()

    /**
     * From Java this is called assignGateway, so the name setGateway there still belongs to the
     * property's own setter, which takes any EditProfileGatewayContract.
     */
    @JvmName("assignGateway")
    fun setGateway(gateway: EditProfileGateway) {
        this.gateway = gateway
    }

    override fun editProfileData(requestBundle: EditProfileRequestPresenterModel, callback: (EditProfileResponsePresenterModel) -> Unit) {
        val request = with(requestBundle) {
            // The arguments are positional, so their order must match the gateway model's
            // constructor. If two fields of the same type were swapped here, the code would still
            // compile and send them in the wrong places.
            EditProfileRequestGatewayModel(firstName, lastName, email, nif, nationality, documentId, birthday, billingAddress, shippingAddress,
                customerAddress, emailSharingIndicator, nifSharingIndicator, digitalReceiptIndicator, pin, touchID)
        }
        gateway.editProfileData(request) { response ->
            callback(EditProfileResponsePresenterModel().withStatusOf(response).apply { operationPlayerCode = response.operationPlayerCode })
        }
    }

    fun deleteMBWayService(request: DeleteServicePresenterRequest, callback: (DeleteServicePresenterResponse) -> Unit) {
        gateway.deleteMBWayService(DeleteServiceRepositoryRequest(request.pin, request.touchId)) {
            callback(DeleteServicePresenterResponse().withStatusOf(it))
        }
    }
}
