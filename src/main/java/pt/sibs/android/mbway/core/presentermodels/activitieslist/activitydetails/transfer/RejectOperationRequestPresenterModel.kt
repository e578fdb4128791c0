/*
 * Request for rejecting an operation; its only value is that operation's ActivityDetailsMBWAY.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY

data class RejectOperationRequestPresenterModel(
        val activityDetails: ActivityDetailsMBWAY
)
