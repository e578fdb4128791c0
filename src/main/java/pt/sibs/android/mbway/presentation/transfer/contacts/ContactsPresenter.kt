/*
 * Drives the contact picker screen: it asks the interactor for the contacts of the view's
 * operation type, turns them into adapter entries (recents first, then MBWay, then other contacts)
 * and hands them to the view. The user's picks live in selectedContacts and survive each reload
 * and rebuild, because the selected flags are set again by alias on every new entry list.
 * allFormattedContacts is the last built list and is the source for filtering and for adding a
 * contact. The lateinit view, interactor and router are assigned from outside before any call.
 */
package pt.sibs.android.mbway.presentation.transfer.contacts

import android.text.TextUtils
import java.util.Date
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.interactors.transfer.contact.ContactInteractorContract
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileui.shared.AsyncUtils
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.viewmodels.transfer.contacts.ContactAdapterViewModel

class ContactsPresenter : ContactsContract.Presenter {

    override lateinit var view: ContactsContract.View
    /**
     * Kept across reloads; contactClicked caps it at 14 entries, and the selected flags of every
     * new entry list are derived from it by alias.
     */
    override val selectedContacts = mutableListOf<Contact>()
    override lateinit var contactInteractor: ContactInteractorContract
    override lateinit var router: ContactsContract.Router
    /**
     * Set only when a contact list is built, so filtering does nothing until the first response
     * arrives.
     */
    private lateinit var allFormattedContacts: List<ContactAdapterViewModel>
    /**
     * Starts from the persisted refresh time, or 0 when none was saved, and changes only on forced
     * reloads.
     */
    override var lastRefresh: Long =
        SDKUtils.getLong(EnumSDKParameters.CONTACTS_LAST_REFRESH_UPDATE, 0)

    override fun addContact(feature: EnumFeatures, contactAlias: String) {
        router.goToAddContact(feature, contactAlias)
    }

    override fun getContactList(forceUpdate: Boolean) {
        view.hideRefresher()
        view.startLoading()
        if (forceUpdate) {
            // The time in milliseconds is stored both here and in the SDK parameters, so a
            // presenter created later reads the same value through the field initialiser.
            lastRefresh = Date().time
            SDKUtils.saveLong(EnumSDKParameters.CONTACTS_LAST_REFRESH_UPDATE, lastRefresh)
        }

        Logger.d("ContactsTest", "ContactsPresenter::getContactList() with forceUpdate: $forceUpdate")
        this.contactInteractor.getContacts(view.operationType, forceUpdate) { responseModel->
            view.stopLoading()
            Logger.d("ContactsTest", "ContactsPresenter::getFormattedContacts()")
            allFormattedContacts = getFormattedContacts(responseModel.contacts)
            Logger.d("ContactsTest", "ContactsPresenter::getFormattedContacts() done")

            // The entries from the new response are marked from selectedContacts before the view
            // sees them.
            selectedPreviouslySelectedContacts(allFormattedContacts)
            view.showContacts(allFormattedContacts)

        }
    }

    /**
     * Marks each entry as selected when any picked contact has the same aliasName, so earlier
     * picks stay marked on new entry objects; an entry with no match is explicitly unselected,
     * which clears stale flags.
     */
    private fun selectedPreviouslySelectedContacts(list: List<ContactAdapterViewModel>) {
       list.forEach { contactAdapterViewModel ->
            contactAdapterViewModel.selected = selectedContacts.any{
                it.aliasName == contactAdapterViewModel.contact.aliasName
            }
        }
    }

    /**
     * Builds the adapter list: the recent contacts first, followed by the MBWay
     * and non MBWay contacts.
     */
    private fun getFormattedContacts(contacts: List<Contact>?): List<ContactAdapterViewModel> {
        val result = mutableListOf<ContactAdapterViewModel>()
        val headers = setupContactHeader(contacts)
        // The interactor derives the recent entries from the grouped list, and they go before it
        // in the result.
        result.addAll(contactInteractor.addRecentContacts(headers))
        result.addAll(headers)

        return result
    }

    /**
     * Splits the contacts into MBWay entries, tagged 1, followed by the rest, tagged 2, each group
     * keeping the input order; null gives an empty list. For [A non MBWay, B MBWay, C MBWay] the
     * result is B, C, A.
     */
    private fun setupContactHeader(contacts: List<Contact>?): List<ContactAdapterViewModel> {
        val result = mutableListOf<ContactAdapterViewModel>()
        val mbWayContacts = mutableListOf<ContactAdapterViewModel>()
        val nonMbWayContacts = mutableListOf<ContactAdapterViewModel>()
        contacts?.forEach {
            if (it.isMBWay){
                mbWayContacts.add(ContactAdapterViewModel(it, 1))
            }
            else {
                nonMbWayContacts.add(ContactAdapterViewModel(it, 2))
            }
        }

        result.addAll(mbWayContacts)
        result.addAll(nonMbWayContacts)

        return result
    }

    override fun askForContactsPermission() {
        // Once savePermissionRequested has recorded a request, later calls open the app settings
        // page instead of asking again.
        if (PermissionUtils.checkPermissionAsked(PermissionUtils.EnumPermissions.CONTACTS)) {
            router.goToSettings()
        } else {
            view.askForContactPermission()
        }
    }

    override fun savePermissionRequested() {
        PermissionUtils.setPermissionAsked(PermissionUtils.EnumPermissions.CONTACTS)
    }

    override fun contactClicked(contact: Contact) {

        // A second click on a picked contact removes it; a new pick is ignored when 14 are already
        // selected, yet the continue button is still refreshed.
        if (selectedContacts.contains(contact))
            selectedContacts.remove(contact)
        else if (selectedContacts.size < 14)
            selectedContacts.add(contact)

        view.showContinueButton(selectedContacts.isNotEmpty())
    }

    /**
     * Filter the contacts list
     */
    override fun filterContactList(filterTerm: String?) {
        if(::allFormattedContacts.isInitialized) {
            // An entry passes when its name or phone matches, and its headerId must be non-zero
            // only while a term is entered. With an empty or null term the phone check tests
            // whether a string contains the empty string, which is always true, so every entry
            // passes and the list is shown with the filtering flag false. Phone numbers are
            // compared after formatting and removing spaces while the term is used as typed, so a
            // term containing a space never matches by phone.
            AsyncUtils.filter(allFormattedContacts, {contactAdapterViewModel ->
                val queryText = filterTerm ?: ""
                val contactName = contactAdapterViewModel.contact.name ?: ""
                val contactPhoneNumber = contactAdapterViewModel.contact.aliasName ?: ""
                (filterTerm.isNullOrEmpty() || contactAdapterViewModel.headerId != 0L) &&
                        (Util.matchName(queryText,contactName) || matchPhoneNumber(queryText, contactPhoneNumber))
            },
            { filteredList ->
                view.showContacts(filteredList, !filterTerm.isNullOrEmpty())
            })
        }
    }

    /**
     * Performs a match with the search entered  and the contact number
     *
     * @return true if they match, false otherwise
     */
    private fun matchPhoneNumber(searchTerm: String, contactPhoneNumber: String): Boolean =
        contactPhoneNumber
            .getFormattedPhoneNumber().orEmpty()
            .replace(" ", "")
            .contains(searchTerm)

    /**
     * Adds a contact to the Selection list, sorts the list and updates the view
     *
     * @param contactToAdd The contact to add
     */
    override fun addContactToSelectionList(contactToAdd: Contact) {
        val contacts: MutableList<Contact> = mutableListOf()
        // Entries whose headerId is 0 are dropped here, so only grouped entries are carried into
        // the rebuild.
        allFormattedContacts.filter { it.headerId != 0L }.forEach {
            contacts.add(it.contact)
        }

        contacts.add(contactToAdd)
        // The whole list is rebuilt from the grouped contacts (the recents are derived again) plus
        // the new one, so the order and grouping stay consistent.
        allFormattedContacts = getFormattedContacts(sortedContacts(contacts))
        view.showContacts(allFormattedContacts)
        // The view is told of the click on the new contact after the rebuilt list is shown; the
        // selected flags are then restored on the same entry objects the view received.
        view.onContactClicked(contactToAdd)
        selectedPreviouslySelectedContacts(allFormattedContacts)
    }

    /**
     * Sorts the contact list alphabetically but puts the phone numbers at the end of the list
     *
     * @param contacts the contacts to sort
     * @return the sorted contacts
     */
    private fun sortedContacts(contacts: List<Contact>):List<Contact> {
        // sortedBy puts contacts with a null name before named ones. Names that are digits only
        // once spaces are removed then move to the end, keeping their relative order: [Zé, 912
        // 345, Ana] becomes [Ana, Zé, 912 345].
        val sorted = contacts.sortedBy {
            it.name
        }.toMutableList()
        val letters: MutableList<Contact> = mutableListOf()
        val numbers: MutableList<Contact> = mutableListOf()
        sorted.forEach {
            val compactName = it.name?.replace(" ", "")
            if (compactName != null && TextUtils.isDigitsOnly(compactName))
                numbers.add(it)
            else letters.add(it)
        }
        sorted.clear()
        sorted.addAll(letters)
        sorted.addAll(numbers)
        return sorted
    }

    override fun goBack() {
        router.goBack()
    }
}
