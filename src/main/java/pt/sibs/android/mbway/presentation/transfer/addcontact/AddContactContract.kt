/*
 * Declares the add contact screen's roles. The view shows loading and a dialog for a contact whose
 * add or enrolment check returned no MB WAY flag. The presenter holds the interactor and the alias
 * used for phone autofill, and starts add, country selection and SMS invite actions. The router
 * moves to the country picker or the SMS invite, or back with the resulting contact.
 */
package pt.sibs.android.mbway.presentation.transfer.addcontact

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.interactors.transfer.addcontact.AddContactInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumCountries
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface AddContactContract {

    interface View : BaseViewContract {
        var presenter: Presenter
        fun showNoMbWayDialog(contact: Contact)
    }

    interface Presenter {
        var view: View
        var router: Router
        var addContactInteractor: AddContactInteractorContract
        /**
         * Text checked by shouldAutoFillPhoneNumber to decide whether it looks like a phone
         * number.
         */
        var contactAlias: String

        fun addContact(name: String?, phoneNumber: String, country: EnumCountries, saveOnContacts: Boolean, feature: EnumFeatures?)
        fun selectCountry()
        fun inviteBySMS(contact: Contact)
        /**
         * The callback receives a phone number to prefill, or null when the alias does not
         * qualify.
         */
        fun shouldAutoFillPhoneNumber(onAutoFillAllowed: (phoneNumber: String?) -> Unit)
    }

    interface Router {
        fun goToCountries()
        fun goBack(contact: Contact)
        fun goToSMSInvite(contact: Contact)
    }
}
