/*
 * Lets the user pick one contact for a withdrawal. The contact can come from the embedded contacts
 * fragment or from an activity result. Either way the contact is passed to the presenter's
 * selectContact, and the presenter also handles back and FAQ navigation.
 */
package pt.sibs.android.mbway.mobileui.withdrawal.selectcontact

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.withdrawal.selectcontact.SelectContactContract
import pt.sibs.android.mbway.presentation.withdrawal.selectcontact.createScene

class SelectContactForWithdrawalActivity: BaseActivity(), SelectContactContract.View {

    /**
     * The property is lateinit, so createScene in onCreate must assign it before the toolbar line
     * reads presenter::goToFaq; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: SelectContactContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_contact)
        createScene()
        showMainToolbar(R.string.withdrawalChooseContactToolbarTitle, faq = presenter::goToFaq)
        setupContactsFragment()
    }

    override fun onGoBack() {
        presenter.goBack()
    }

    private fun setupContactsFragment(){
        // The fragment is reused from the transfer flow, and the WITHDRAWAL_WITH_CONTACT operation
        // type is set on it before it is attached.
        val contactsFragment = pt.sibs.android.mbway.mobileui.transfer.contacts.ContactsFragment()
        contactsFragment.operationType = EnumOperationTypeCode.WITHDRAWAL_WITH_CONTACT
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer, contactsFragment
            ).commitAllowingStateLoss()
        // The transaction is committed asynchronously, so the callback set right after the commit
        // is in place on the same instance before the fragment runs.
        contactsFragment.contactsSelectedCallback = ::onContactSelected
    }
    
    private fun onContactSelected(selectedContacts: List<Contact>) {
        // Only the first of the selected contacts is passed on; any further entries are ignored.
        presenter.selectContact(selectedContacts[0])
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result is used only with request code 9001, RESULT_OK and non-null data; a missing
        // CONTACT extra is skipped by the safe call.
        if (requestCode == 9001
                && resultCode == Activity.RESULT_OK && data != null) {
            (data.getParcelableExtra<Contact>(NavigationBundleKeys.CONTACT.bundleKey))?.let {
                presenter.selectContact(it)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
