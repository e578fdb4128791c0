/*
 * Mutable request holder for new SMS activities; aliasTypeCode starts at 1, the other fields start
 * empty or false.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.personalalias

class NewSMSActivitiesRequestPresenterModel() {
    var aliasTypeCode: Int = 1
    var biometricFlag: Boolean = false
    var alias: String = ""
    var pin: String = ""
}
