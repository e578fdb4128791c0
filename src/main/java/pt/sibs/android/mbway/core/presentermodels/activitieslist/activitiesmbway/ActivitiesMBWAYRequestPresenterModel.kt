/*
 * Mutable request holder with a PIN, a biometric flag defaulting to false, and search data.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway

import sibs.intra.sw.mbwaysdk.implementation.services.context.SearchActivityData

class ActivitiesMBWAYRequestPresenterModel {
    var pin: String? = null
    var biometricFlag: Boolean = false
    /**
     * Nullable, yet filled with a new SearchActivityData on construction.
     */
    var searchActivityData: SearchActivityData? = SearchActivityData()
}
