/*
 * Response model extending BaseSDKResponse with a more-results flag and a list of activity view
 * models.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway

import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ActivitiesMBWAYResponsePresenterModel: BaseSDKResponse() {
    var moreResults: Boolean = false
    /**
     * Starts as an empty ArrayList, so it is never null.
     */
    var activitiesFromServerList: List<ActivitiesMBWAYViewModel> = ArrayList()
}
