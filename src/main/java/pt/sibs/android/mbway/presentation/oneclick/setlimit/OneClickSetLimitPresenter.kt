/*
 * Passes the saved limit straight to the router without changing it; if no router has been
 * attached, the safe call does nothing.
 */
package pt.sibs.android.mbway.presentation.oneclick.setlimit

import pt.sibs.android.mbway.presentation.shared.BasePresenter

class OneClickSetLimitPresenter
    : BasePresenter(), OneClickSetLimitContract.Presenter {

    override var router: OneClickSetLimitContract.Router? = null

    override fun saveLimit(newLimit: Int) {
        router?.returnLimit(newLimit)
    }
}
