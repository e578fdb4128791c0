package pt.sibs.android.mbway.mobileui.viewmodels.transfer.contacts

import pt.sibs.android.mbway.core.entities.Contact

class ContactAdapterViewModel(
    val contact: Contact,
    val headerId: Long = 0,
    var selected: Boolean = false
) {
    // Two entries are equal when they wrap the same contact
    override fun equals(other: Any?): Boolean {
        return contact == (other as? ContactAdapterViewModel)?.contact
    }

    /**
     * Hash uses only the contact, matching equals; headerId and selected never affect either.
     */
    override fun hashCode(): Int {
        return contact.hashCode()
    }
}
