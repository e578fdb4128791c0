/*
 * Defines the roles of the contacts screen. The Presenter holds a ContactInteractorContract, the
 * View and the Router, plus the selected contacts and the last refresh time. The View shows
 * contacts, loading state and the continue button. The Router goes back, adds a contact or opens
 * settings.
 */
package pt.sibs.android.mbway.presentation.transfer.contacts

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.interactors.transfer.contact.ContactInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.viewmodels.transfer.contacts.ContactAdapterViewModel

interface ContactsContract {
    interface Presenter {
        var contactInteractor: ContactInteractorContract

        var view: View
        var router: Router

        var lastRefresh: Long

        fun contactClicked(contact: Contact)
        fun addContactToSelectionList(contactToAdd: Contact)
        /**
         * Exposed as a mutable list, so callers can change the selection directly.
         */
        val selectedContacts: MutableList<Contact>
        fun filterContactList(filterTerm: String?)
        fun getContactList(forceUpdate: Boolean)
        fun goBack()
        fun addContact(feature: EnumFeatures, contactAlias: String)
        fun askForContactsPermission()
        fun savePermissionRequested()
    }

    interface Router {
        fun goBack()
        fun goToAddContact(feature: EnumFeatures, contactAlias: String)
        fun goToSettings()
    }

    interface View {
        var operationType: EnumOperationTypeCode?

        var presenter: Presenter

        fun onContactClicked(contact: Contact)
        /**
         * Default values declared here apply to every implementation, because Kotlin overrides
         * cannot redeclare them. loadingMessage defaults to null, and filtered in showContacts
         * defaults to false.
         */
        fun startLoading(loadingMessage: Int? = null)
        fun stopLoading()
        fun showContinueButton(show: Boolean)
        fun askForContactPermission()
        fun hideRefresher()
        fun showContacts(contacts: List<ContactAdapterViewModel>, filtered: Boolean = false)
    }
}
