/*
 * Passes profile edits and service deletion to the backend SDK and wraps each returned status code
 * in a response model.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.EditProfileGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.editprofile.EditProfileRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.editprofile.EditProfileResponseGatewayModel
import pt.sibs.android.mbway.repositories.sdk.models.editprofile.DeleteServiceRepositoryRequest
import pt.sibs.android.mbway.repositories.sdk.models.editprofile.DeleteServiceRepositoryResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class EditProfileGateway : EditProfileGatewayContract {

    /** The name is the first and last names; the sharing and e-receipt flags are the shopping preferences. */
    override fun editProfileData(request: EditProfileRequestGatewayModel, callback: (EditProfileResponseGatewayModel) -> Unit) {
        // Null parts are skipped and a blank result becomes null. First name 'A' with a null last
        // name gives 'A', and both null gives null.
        val name = listOfNotNull(request.firstName, request.lastName).joinToString(" ").ifBlank { null }
        // The three sharing and receipt indicators go to the SDK under these map keys, with their
        // values passed unchanged.
        val preferences = mapOf(
            "emailSharing" to request.emailSharingIndicator,
            "nifSharing" to request.nifSharingIndicator,
            "digitalReceipt" to request.digitalReceiptIndicator
        )
        // The operation player code from the SDK is copied into the response next to the status.
        MBWayAppSDK.editProfile(name, request.email, request.nif, preferences, request.pin) { statusCode, operationPlayerCode ->
            callback(EditProfileResponseGatewayModel().withSDKStatus(statusCode).apply { this.operationPlayerCode = operationPlayerCode })
        }
    }

    override fun deleteMBWayService(request: DeleteServiceRepositoryRequest, callback: (DeleteServiceRepositoryResponse) -> Unit) {
        // Only the PIN is sent, and the response carries nothing but the status code.
        MBWayAppSDK.deleteService(request.pin) { callback(DeleteServiceRepositoryResponse().withSDKStatus(it)) }
    }
}
