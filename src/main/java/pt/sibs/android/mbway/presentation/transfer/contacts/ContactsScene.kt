/*
 * Wires a new presenter to this fragment as its view, with a fresh interactor and a router bound
 * to the fragment's current activity; it must run before the presenter is used.
 */
package pt.sibs.android.mbway.presentation.transfer.contacts

import pt.sibs.android.mbway.core.interactors.transfer.contact.ContactInteractor
import pt.sibs.android.mbway.mobileui.transfer.contacts.ContactsFragment

fun ContactsFragment.createScene () {
    val router = ContactsRouter()
    presenter = ContactsPresenter()
    presenter.view = this
    presenter.contactInteractor = ContactInteractor()
    presenter.router = router
    router.activity = this.activity
}
