/*
 * Contract for requesting money from a contact. Based on the contact, the presenter chooses
 * between the amount screen, a dialog for contacts without MB WAY, or an SMS invite that the
 * router opens.
 */
package pt.sibs.android.mbway.presentation.transfer.requestmoney

import pt.sibs.android.mbway.core.entities.Contact

interface RequestMoneyContract {

    interface View {
        var presenter: Presenter

        fun showNoMbWayDialog(contact : Contact)
    }

    interface Presenter {

        var view: View

        var router: Router

        fun requestMoney(contact : Contact)

        fun goBack()

        fun inviteBySMS(contact: Contact)

        fun goToFaq()

    }

    interface Router {

        fun goToAmount(contact : Contact)

        fun goToSMSInvite(contact: Contact)

        fun goBack()

    }
}
