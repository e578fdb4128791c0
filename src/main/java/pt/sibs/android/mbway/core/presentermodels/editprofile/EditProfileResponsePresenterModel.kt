/*
 * Subclass of BaseSDKResponse that adds one nullable operationPlayerCode, which stays null until
 * assigned.
 */
package pt.sibs.android.mbway.core.presentermodels.editprofile

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class EditProfileResponsePresenterModel : BaseSDKResponse() {
    var operationPlayerCode: String? = null
}
