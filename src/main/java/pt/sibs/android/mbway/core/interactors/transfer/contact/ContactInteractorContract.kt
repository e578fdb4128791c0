package pt.sibs.android.mbway.core.interactors.transfer.contact

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.gatewaymodels.transfer.ContactResponseGatewayModel
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.viewmodels.transfer.contacts.ContactAdapterViewModel

interface ContactInteractorContract {
    /** The phone's contacts, each marked as a user of the service or not. */
    fun getContacts(operationType: EnumOperationTypeCode?, forceUpdate: Boolean, callback: (ContactResponseGatewayModel) -> Unit)
    /** The recent contacts found among the rows, as rows of the recents section, most recent first. */
    fun addRecentContacts(contacts: List<ContactAdapterViewModel>): List<ContactAdapterViewModel>
    /** The contact of the alias, named as the phone or the service knows it. */
    fun getContactByAliasName(alias: String?, callback: (Contact) -> Unit)
}
