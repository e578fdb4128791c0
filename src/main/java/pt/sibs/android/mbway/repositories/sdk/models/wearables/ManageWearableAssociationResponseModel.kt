package pt.sibs.android.mbway.repositories.sdk.models.wearables

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ManageWearableAssociationResponseModel : BaseSDKResponse() {
    /** The alias the codes were sent to. */
    var alias: String? = null
}
