/*
 * Lets the user pick a contact to ask for money. A ContactsFragment in request-money mode fills
 * the container, and its selection callback passes the chosen contact to the presenter. A phone
 * number passed in the intent is preselected in that fragment. showNoMbWayDialog builds a display
 * name and offers an SMS invite through the presenter. A result for request code 9001 refreshes
 * the fragment's list and requests money from the returned contact.
 */
package pt.sibs.android.mbway.mobileui.transfer.requestmoney

import android.content.Intent
import android.os.Bundle

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityRequestMoneyBinding
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.transfer.contacts.ContactsFragment
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.transfer.requestmoney.RequestMoneyContract
import pt.sibs.android.mbway.presentation.transfer.requestmoney.createScene

class RequestMoneyActivity : BaseActivity(), RequestMoneyContract.View {

    lateinit var contactsFragment: ContactsFragment
    lateinit var binding: ActivityRequestMoneyBinding
    override lateinit var presenter: RequestMoneyContract.Presenter

    /**
     * Holds the PHONE_NUMBER extra, or null when the intent does not carry one.
     */
    private var preselectedAlias: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_money)
        binding = ActivityRequestMoneyBinding.bind(findViewById(R.id.requestMoneyLayout))
        createScene()
        showMainToolbar(R.string.receiveMoneyOptionAskToContactTitleV2) {
            presenter.goToFaq()
        }
        setupContactsFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only an activity launched with FROM_SHORTCUT set to true resets activitiesOnCount, and
        // it does so after the base class's onDestroy has run.
        if (intent.getBooleanExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, false)) {
            activitiesOnCount = 1
        }
    }

    private fun setupContactsFragment() {
        contactsFragment = ContactsFragment()
        preselectedAlias = intent.getStringExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey)
        // With no extra, the fragment keeps its own default preselection.
        preselectedAlias?.let { contactsFragment.preselectedContact = it }

        contactsFragment.operationType = EnumOperationTypeCode.REQUEST_MONEY

        // This commits even after state has been saved, so the transaction may not be restored
        // with the activity.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, contactsFragment)
            .commitAllowingStateLoss()

        // Only the first contact in the list is used; an empty list would throw when indexed.
        contactsFragment.contactsSelectedCallback = { list ->
            presenter.requestMoney(list[0])
        }
    }

    override fun showNoMbWayDialog(contact: Contact) {
        // The name wins over the alias, and the alias is phone-formatted; the trailing ?: "" turns
        // a null from the alias branch into an empty string.
        val number = when {
            contact.name != null -> contact.name
            contact.aliasName != null -> contact.aliasName?.getFormattedPhoneNumber()
            else -> ""
        } ?: ""

        EnumDialogs.RequestMoneyContactNotMBWay.show(this, number) {
            presenter.inviteBySMS(contact)
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other code or status are ignored, and the returned data must carry a
        // CONTACT extra.
        if (requestCode == 9001 && resultCode == RESULT_OK) {
            val contact = data?.getParcelableExtra<Contact>(NavigationBundleKeys.CONTACT.bundleKey)!!
            // The list is refreshed before the request, so the fragment reflects the newly
            // returned contact.
            contactsFragment.updateContactList()
            presenter.requestMoney(contact)
        }
    }
}
