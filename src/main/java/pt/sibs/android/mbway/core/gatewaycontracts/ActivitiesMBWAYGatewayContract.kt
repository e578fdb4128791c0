/*
 * Contract with a single operation that fetches the details of one activity and passes the
 * response model to a callback rather than returning it.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitydetails.ActivityDetailsRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitydetails.ActivityDetailsResponseGatewayModel

/* MBWAY Activities specific methods of Activities list gateway */
interface ActivitiesMBWAYGatewayContract {
    fun getActivityDetails(
        request: ActivityDetailsRequestGatewayModel,
        callback: (ActivityDetailsResponseGatewayModel) -> Unit
    )
}
