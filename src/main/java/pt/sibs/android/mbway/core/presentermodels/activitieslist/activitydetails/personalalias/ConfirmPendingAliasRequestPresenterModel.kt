/*
 * Mutable request holder for confirming a pending alias; every field starts empty or false until
 * set.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.personalalias

class ConfirmPendingAliasRequestPresenterModel() {
    var operationPlayerCode: String = ""
    var biometricFlag: Boolean = false
    var codAct: String = ""
    var pin: String = ""
}
