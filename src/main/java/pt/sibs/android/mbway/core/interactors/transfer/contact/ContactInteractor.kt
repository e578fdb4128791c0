/*
 * Gives the contacts screen its phone contacts, the recent ones and the contact behind an alias,
 * all through the contact gateway.
 */
package pt.sibs.android.mbway.core.interactors.transfer.contact

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.gatewaycontracts.ContactGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.contacts.GetAliasNameRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.ContactResponseGatewayModel
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.viewmodels.transfer.contacts.ContactAdapterViewModel
import pt.sibs.android.mbway.repositories.gateway.ContactGateway

class ContactInteractor : ContactInteractorContract {

    var gateway: ContactGatewayContract = ContactGateway()

    /**
     * Every operation lists the same contacts; the screen tells users of the service apart from
     * the others.
     */
    override fun getContacts(operationType: EnumOperationTypeCode?, forceUpdate: Boolean, callback: (ContactResponseGatewayModel) -> Unit) =
        gateway.getPhoneContacts(forceUpdate, callback)

    /**
     * Recents are read in reverse, and an alias with no matching row is dropped. For example,
     * recents [A, B, C] with rows for A and C give C then A, each as a new row under
     * RECENTS_HEADER.
     */
    override fun addRecentContacts(contacts: List<ContactAdapterViewModel>): List<ContactAdapterViewModel> =
        gateway.getRecents().orEmpty().reversed().mapNotNull { alias ->
            contacts.firstOrNull { it.contact.aliasName == alias }?.let { ContactAdapterViewModel(it.contact, RECENTS_HEADER) }
        }

    override fun getContactByAliasName(alias: String?, callback: (Contact) -> Unit) {
        // A null alias answers at once with an empty Contact and asks the gateway nothing.
        if (alias == null) return callback(Contact())
        // A name equal to the alias is treated as no name, and the contact is always marked with
        // true.
        gateway.getAliasName(GetAliasNameRequestGatewayModel(alias)) { name ->
            callback(Contact(name.takeIf { it != alias }, alias, true))
        }
    }

    /** Reads the phone's contacts again and asks which are users of the service. */
    fun syncContacts() = gateway.getPhoneContacts(true) { }

    companion object {
        private const val RECENTS_HEADER = 0L
    }
}
