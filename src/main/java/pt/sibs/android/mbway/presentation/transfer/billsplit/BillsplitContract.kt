/*
 * Declares the bill split screen's roles: the presenter makes the decisions, the view shows an
 * invite popup for the chosen contacts, and the router moves on to amount entry or an SMS invite.
 */
package pt.sibs.android.mbway.presentation.transfer.billsplit

import pt.sibs.android.mbway.core.entities.Contact

const val MAXIMUM_BILLSPLIT_PARTICIPANTS = 14

interface BillsplitContract {

    interface View {
        var presenter: Presenter
        fun showInvitePopup(contacts: List<Contact>)
    }

    interface Presenter {
        var view: View
        var router: Router

        fun goBack()
        fun goToFaq()
        fun splitBill(contacts: List<Contact>)
        fun inviteBySMS(contacts: List<Contact>)
    }

    interface Router {
        fun goBack()
        fun goToAmount(contacts: List<Contact>)
        fun goToSMSInvite(contacts: List<Contact>)
    }
}
