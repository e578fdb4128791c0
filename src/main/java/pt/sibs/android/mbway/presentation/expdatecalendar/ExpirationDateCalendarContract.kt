/*
 * Declares the roles for an expiration date screen: a view holding a nullable presenter, which
 * keeps a router and feature and passes a new date onward.
 */
package pt.sibs.android.mbway.presentation.expdatecalendar

import java.util.Date

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures

class ExpirationDateCalendarContract {
    interface View {

        var presenter: Presenter?
    }

    interface Presenter {

        var router: Router?
        var feature: EnumFeatures?

        fun setNewExpirationDate(expirationDate: Date?)

        fun goToFaq()
    }

    interface Router {

        fun setNewExpirationDate(expirationDate: Date?)

    }
}
