/*
 * Declares deleting the MBWay service, which uses repository models, and editing profile data,
 * which uses gateway models. Both report their results through a callback rather than a return
 * value.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.editprofile.EditProfileRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.editprofile.EditProfileResponseGatewayModel
import pt.sibs.android.mbway.repositories.sdk.models.editprofile.DeleteServiceRepositoryRequest
import pt.sibs.android.mbway.repositories.sdk.models.editprofile.DeleteServiceRepositoryResponse

interface EditProfileGatewayContract {
    fun deleteMBWayService(request: DeleteServiceRepositoryRequest, callback: (DeleteServiceRepositoryResponse) -> Unit)
    fun editProfileData(request: EditProfileRequestGatewayModel, callback: (EditProfileResponseGatewayModel) -> Unit)
}
