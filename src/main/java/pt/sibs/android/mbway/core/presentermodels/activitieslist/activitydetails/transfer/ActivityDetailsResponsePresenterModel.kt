/*
 * Response for an activity details query, extending BaseSDKResponse with one nullable details
 * field.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ActivityDetailsResponsePresenterModel(): BaseSDKResponse() {
    /**
     * Stays null until assigned, so readers must check it before use.
     */
    var activityDetails: ActivityDetailsMBWAY? = null
}
