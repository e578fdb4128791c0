/*
 * Hosts the bill-split contact picker: onCreate builds the scene, embeds a multi-select
 * ContactsFragment and sets up the toolbar. The fragment's callbacks send selected contacts to the
 * presenter's splitBill, refresh the contact count in the title, and switch between the main
 * toolbar and the fragment's search back button. Contacts returned under request code 9001 are
 * added to the fragment's selection, and showInvitePopup lets the presenter invite the given
 * contacts by SMS.
 */
package pt.sibs.android.mbway.mobileui.transfer.billsplit

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityBillsplitBinding
import pt.sibs.android.mbway.mobileui.transfer.contacts.ContactsFragment
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.transfer.billsplit.BillsplitContract
import pt.sibs.android.mbway.presentation.transfer.billsplit.createScene

class BillSplitActivity : BaseActivity(), BillsplitContract.View {

        override lateinit var presenter: BillsplitContract.Presenter

        lateinit var binding: ActivityBillsplitBinding

        lateinit var contactsFragment : ContactsFragment

        /**
         * setupContactFragment must run before any back press or activity result, because onGoBack
         * and onActivityResult both use the lateinit contactsFragment.
         */
        override fun onCreate(savedInstanceState : Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.activity_billsplit)
                binding = ActivityBillsplitBinding.bind(findViewById(R.id.billsplitLayout))
                createScene()
                setupContactFragment()
                setupToolbar()
                updateBillsplitToolbarTitle()
        }

        /**
         * The bound reference presenter::goToFaq reads presenter when it is evaluated, so
         * presenter must already be assigned when this runs.
         */
        private fun setupToolbar() {
                showMainToolbar(
                        faq = presenter::goToFaq
                )
                rootBinding.rootLayout.layoutTransition = LayoutTransition()
        }

        override fun onGoBack(){
                contactsFragment.goBack()
        }

        override fun onDestroy() {
                super.onDestroy()
                // Only an activity started with the FROM_SHORTCUT extra set to true resets
                // activitiesOnCount to 1, and a missing extra counts as false.
                if(intent.getBooleanExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, false)) activitiesOnCount = 1
        }

        /**
         * Operation type and mode are set before the fragment is committed, and the callbacks are
         * assigned to the same instance right after the commit.
         */
        private fun setupContactFragment() {
                contactsFragment = ContactsFragment()
                contactsFragment.operationType = EnumOperationTypeCode.REQUEST_BILL_SPLIT
                contactsFragment.mode = ContactsFragment.Mode.MULTI_SELECT

                supportFragmentManager.beginTransaction()
                        .replace(R.id.fragmentContainer, contactsFragment)
                        .commitAllowingStateLoss()

                contactsFragment.contactsSelectedCallback = { presenter.splitBill(it) }

                contactsFragment.contactListUpdatedCallback = {
                        updateBillsplitToolbarTitle(it)
                }

                // The toolbars switch only when the requested state differs from the current one.
                // With show true and the main toolbar visible, the toolbar is hidden and the
                // search back button shown. With show false and the toolbar hidden, it is
                // restored. The other two combinations do nothing.
                contactsFragment.contactsHeaderShowCallback = {show ->
                        val isMainToolbar = rootBinding.mainToolbar.visibility == View.VISIBLE
                        if(isMainToolbar && show) {
                                hideMainToolbar()
                                contactsFragment.showSearchBackButton(true)
                        }
                        else if(!isMainToolbar && !show){
                                showMainToolbar()
                                contactsFragment.showSearchBackButton(false)
                        }
                }
        }

        /**
         * With no contacts the title ends in "...", otherwise it ends in a count. For example,
         * three selected contacts give the title followed by "+3".
         */
        private fun updateBillsplitToolbarTitle(contacts : List<Contact> = emptyList()){
                setToolbarText(
                        if (contacts.isEmpty()) "${getString(R.string.contactsTitleBillSplit)} ..."
                        else "${getString(R.string.contactsTitleBillSplit)} +${contacts.size}"
                )
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // Any other request code, or a result other than RESULT_OK, goes straight to the
                // superclass, and a missing Contact extra is ignored.
                if(requestCode == 9001 && resultCode == Activity.RESULT_OK) {
                        data?.getParcelableExtra<Contact>(NavigationBundleKeys.CONTACT.bundleKey)?.let {
                                contactsFragment.addContactToSelectionList(it)
                        }
                }
                super.onActivityResult(requestCode, resultCode, data)
        }

        override fun showInvitePopup(contacts: List<Contact>) {
                // The dialog gets the first contact's presentation name, or empty text when the
                // list is empty, plus the list size. Its action invites every contact in the list.
                EnumDialogs.BillSplitContactNoMBWay.show(this, contacts.firstOrNull()?.presentationName()?: "", contacts.size) {
                        presenter.inviteBySMS(contacts)
                        true
                }
        }
}
