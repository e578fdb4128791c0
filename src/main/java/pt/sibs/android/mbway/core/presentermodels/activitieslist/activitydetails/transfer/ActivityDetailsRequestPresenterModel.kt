/*
 * Immutable request naming, by operation player code, the activity whose details are wanted.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer

data class ActivityDetailsRequestPresenterModel(
    val operationPlayerCode: String
)
