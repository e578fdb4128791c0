/*
 * Passes the chosen start and optional end straight to the router on goBack; with no router set,
 * the call does nothing.
 */
package pt.sibs.android.mbway.presentation.activitiesfilterdate

import pt.sibs.android.mbway.presentation.shared.BasePresenter

class ActivitiesFilterDatePresenter: BasePresenter(), ActivitiesFilterDateContract.Presenter{


    override var router: ActivitiesFilterDateContract.Router? = null

    override fun goBack(start: Long, end: Long?) {
        router?.goBack(start,end)
    }
}
