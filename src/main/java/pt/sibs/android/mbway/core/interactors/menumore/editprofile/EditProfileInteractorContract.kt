/*
 * This is the edit-profile operation the presenter sees: a request model goes in, and the result
 * comes back through the callback instead of as a return value.
 */
package pt.sibs.android.mbway.core.interactors.menumore.editprofile

import pt.sibs.android.mbway.core.presentermodels.editprofile.EditProfileRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.editprofile.EditProfileResponsePresenterModel

interface EditProfileInteractorContract {
    fun editProfileData(requestBundle: EditProfileRequestPresenterModel, callback: (EditProfileResponsePresenterModel) -> Unit)
}
