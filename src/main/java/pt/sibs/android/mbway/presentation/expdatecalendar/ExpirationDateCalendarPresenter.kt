/*
 * Forwards a picked expiration date straight to the router and opens the FAQ for the current
 * feature. Each call quietly does nothing while router or feature is still null.
 */
package pt.sibs.android.mbway.presentation.expdatecalendar

import java.util.Date

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class ExpirationDateCalendarPresenter : BasePresenter(), ExpirationDateCalendarContract.Presenter {

    override var router: ExpirationDateCalendarContract.Router? = null
    override var feature: EnumFeatures? = null

    override fun setNewExpirationDate(expirationDate: Date?) {
        router?.setNewExpirationDate(expirationDate)
    }

    override fun goToFaq() {
        // A null feature skips the FAQ; baseRouter must already be assigned, as createScene does.
        feature?.let { baseRouter.goToFaq(it) }
    }

}
