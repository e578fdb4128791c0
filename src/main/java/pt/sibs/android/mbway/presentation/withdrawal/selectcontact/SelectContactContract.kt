/*
 * Contact picking for withdrawals: the view holds its presenter, and the presenter forwards
 * contact selection, back and FAQ actions to a router whose goBack takes an optional contact, null
 * by default.
 */
package pt.sibs.android.mbway.presentation.withdrawal.selectcontact

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface SelectContactContract {
    interface View: BaseViewContract {
        var presenter: Presenter
    }

    interface Presenter {
        fun selectContact(contact: Contact)
        fun goBack()
        fun goToFaq()

        var view: View
        var router: Router
    }

    interface Router {
        fun goBack(contact: Contact? = null)
    }
}
