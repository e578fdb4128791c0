/*
 * Extends BaseSDKResponse with a moreResults flag and a list of WearablesManagerMovementsViewModel
 * items that starts empty and mutable, so it is never null.
 */
package pt.sibs.android.mbway.core.presentermodels.wearablesmanager

import pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements.WearablesManagerMovementsViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class WearablesManagerMovementsResponsePresenterModel : BaseSDKResponse() {
    var moreResults = false
    var activitiesFromServerList: MutableList<WearablesManagerMovementsViewModel> = ArrayList()
}
