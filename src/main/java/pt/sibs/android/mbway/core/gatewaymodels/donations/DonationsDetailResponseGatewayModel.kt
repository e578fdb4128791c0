package pt.sibs.android.mbway.core.gatewaymodels.donations

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DonationsDetailResponseGatewayModel : BaseSDKResponse() {
    /**
     * Null until it is filled, so callers must handle a missing value.
     */
    var activityDetails: ActivityDetailsMBWAY? = null
}
