package pt.sibs.android.mbway.repositories.sdk.models.wearables

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RegisterWearableAssociationResponseModel : BaseSDKResponse() {
    /** The alias the wearable PIN was sent to. */
    var alias: String? = null
}
