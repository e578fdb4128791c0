/*
 * Holds a nullable PIN, a false-by-default biometric flag, and search data that starts as a new
 * SearchActivityData instead of null.
 */
package pt.sibs.android.mbway.core.presentermodels.wearablesmanager

import sibs.intra.sw.mbwaysdk.implementation.services.context.SearchActivityData

class WearablesManagerMovementsRequestPresenterModel {
    var pin: String? = null
    var biometricFlag = false
    var searchActivityData: SearchActivityData? = SearchActivityData()
}
