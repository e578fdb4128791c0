package pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitydetails

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 *
Class that represents the model to be used in the Interactors.
 */
class ActivityDetailsResponseGatewayModel : BaseSDKResponse() {
    /**
     * Null until the response sets it, so readers must handle its absence.
     */
    var activityDetails: ActivityDetailsMBWAY? = null
}
