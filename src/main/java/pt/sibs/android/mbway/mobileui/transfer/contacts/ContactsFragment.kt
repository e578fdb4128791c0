/*
 * Lets the user pick one or several contacts for an operation, showing either a searchable contact
 * list or a permission prompt, depending on whether the contacts permission is granted.
 * onCreateView sets texts and initial visibilities. onActivityCreated then creates the scene,
 * which supplies the presenter, and wires the list, search, refresh and buttons. The presenter
 * loads and filters contacts and pushes them back through showContacts into a list shared with
 * ContactsAdapter. Picks reach the host through the callback properties, which must be set before
 * the fragment's views are created to take effect.
 */
package pt.sibs.android.mbway.mobileui.transfer.contacts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.databinding.FragmentContactsBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.viewmodels.transfer.contacts.ContactAdapterViewModel
import pt.sibs.android.mbway.presentation.shared.BaseFragment
import pt.sibs.android.mbway.presentation.transfer.contacts.ContactsContract
import pt.sibs.android.mbway.presentation.transfer.contacts.createScene

class ContactsFragment : BaseFragment(), ContactsContract.View {

    /**
     * Chooses the permission title, the not-found description and the feature sent to
     * presenter.addContact; null and unlisted types fall to the send-money variants.
     */
    override var operationType: EnumOperationTypeCode? = null
    /**
     * Host-supplied hooks; each is invoked with ?. so an unset callback silently drops the event.
     */
    var cardSelectedCallback: ((Card?) -> Unit)? = null
    var contactsSelectedCallback: ((List<Contact>) -> Unit)? = null
    var contactsHeaderShowCallback: ((Boolean) -> Unit)? = null
    var contactListUpdatedCallback: ((List<Contact>) -> Unit)? = null
    /**
     * Read once in configureRecyclerView; after the first showContacts the adapter's flag is
     * overwritten with !filtered instead.
     */
    var showCards = false
    /**
     * Starts false and becomes true on the first non-empty list, after which showContacts stops
     * touching the empty-state and search visibilities.
     */
    private var hasContacts = false
    var originCardIdc: String? = null

    /**
     * Backing list handed to ContactsAdapter; showContacts clears and refills this same instance
     * so the adapter keeps seeing it.
     */
    private val contacts: MutableList<ContactAdapterViewModel> = mutableListOf()

    private lateinit var contactsAdapter : ContactsAdapter
    /**
     * Stays null until the permission-granted path runs setupSelectedContactsList, so calls on it
     * use ?.
     */
    private var selectedContactsAdapter : SelectedContactsAdapter? = null
    enum class Mode {
        SINGLE_SELECT,
        MULTI_SELECT
    }
    /**
     * Read by configureRecyclerView for the adapter and by onContactClicked on every click, so
     * changes after setup only affect click handling.
     */
    var mode = Mode.SINGLE_SELECT
    /**
     * An empty string means no preselection; otherwise showContacts matches it against aliasName.
     */
    var preselectedContact: String = ""
    /**
     * Records whether the list UI (not the permission prompt) is active; onResume uses it to
     * detect a permission granted while away.
     */
    private var showingContactList = true
    /**
     * Nulled in onDestroyView; every access uses ?. so calls arriving after the view is gone do
     * nothing.
     */
    private var binding: FragmentContactsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_contacts, container, false)
        binding = FragmentContactsBinding.bind(view)

        binding?.contactsPermissionTitle?.text =
            when (operationType) {
                EnumOperationTypeCode.REQUEST_MONEY -> getString(R.string.requestPermissionRequestMoneyTitleContactsV2)
                EnumOperationTypeCode.REQUEST_BILL_SPLIT -> getString(R.string.requestPermissionBillSplitTitleContactsV2)
                EnumOperationTypeCode.WITHDRAWAL_WITH_CONTACT -> getString(R.string.requestPermissionWithdrawalTitleContactsV2)
                else -> getString(R.string.contactsRequestContactsPermissionV2)
            }

        binding?.addContactActionDesc?.text =
            when (operationType) {
                EnumOperationTypeCode.REQUEST_MONEY -> getString(R.string.searchContactsNotFoundDescRequestMoney)
                EnumOperationTypeCode.REQUEST_BILL_SPLIT -> getString(R.string.searchContactsNotFoundDescBillSplit)
                EnumOperationTypeCode.WITHDRAWAL_WITH_CONTACT -> getString(R.string.searchContactsNotFoundDescWithdrawal)
                else -> getString(R.string.searchContactsNotFoundDescSendMoney)
            }
        // Withdrawal shows only the permission title and button, without the explanatory text.
        if (operationType == EnumOperationTypeCode.WITHDRAWAL_WITH_CONTACT) {
            binding?.contactsPermissionText?.visibility = View.GONE
        }

        // Only visibilities are set here; listeners and loading wait for onActivityCreated because
        // they call the presenter.
        showingContactList = isContactPermissionGranted()
        setupContactsScreenVisibilities(showingContactList)

        binding?.addContactButton?.setSingleOnClickListener {
            // Uses the typed search text as the alias, or an empty alias when there is none.
            addContact(binding?.ifSearch?.textValue ?: "")
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun isContactPermissionGranted(): Boolean {
        return PermissionUtils(requireActivity()).checkPermission(PermissionUtils.EnumPermissions.CONTACTS)
    }

    /**
     * presenter is lateinit and nothing in this class assigns it. Every presenter call made during
     * setup comes after createScene(), so that call has to stay first in initializeFragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initializeFragment()
        // Runs before super so the scene and views are wired before the base class continues.
        super.onActivityCreated(savedInstanceState)
    }

    private fun initializeFragment() {
        createScene()
        configureRecyclerView()
        setupSwipeRefresh()
        // Default false because onCreateView already applied the matching visibilities.
        setupScreenAccordingToContactsPermission()
    }

    /**
     * changeViewsVisibility is true only from onResume, where the screen switches from prompt to
     * list.
     */
    private fun setupScreenAccordingToContactsPermission(changeViewsVisibility: Boolean = false) {
        showingContactList = isContactPermissionGranted()
        if (changeViewsVisibility) {
            setupContactsScreenVisibilities(showingContactList)
        }
        if (showingContactList) {
            setupSearch()
            setupContinueButton()
            setupSelectedContactsList()
            // Initial load passes false; swipe refresh and updateContactList pass true.
            presenter.getContactList(false)
        } else {
            configurePermissionButton()
        }
    }

    private fun setupContactsScreenVisibilities(showSearchLayout : Boolean) {
        binding?.layoutSearch?.visibility = if (showSearchLayout) View.VISIBLE else View.GONE
        binding?.contactsNoPermissionContainer?.visibility = if (showSearchLayout) View.GONE else View.VISIBLE
    }

    private fun setupSwipeRefresh() {
        binding?.swipeRefresh?.setOnRefreshListener {
            // Without permission a pull just stops the spinner, since there is nothing to reload.
            when (isContactPermissionGranted()) {
                true -> {
                    presenter.getContactList(true)
                    // Clears the search so the refreshed list is not shown through a stale filter.
                    binding?.ifSearch?.clear()
                }
                else -> {
                    hideRefresher()
                }
            }
        }
    }

    private fun setupContinueButton() {
        binding?.btn?.setSingleOnClickListener {
            contactsSelectedCallback?.invoke(presenter.selectedContacts)
            // Logged with the bill-split event on every press, whatever operationType is.
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.BILLSPLIT, MBWayAnalyticsAction.SET_DETINATIONS)
        }
    }

    private fun addContact(contactAlias: String) {
        presenter.addContact(
            feature =
            when (operationType) {
                EnumOperationTypeCode.REQUEST_MONEY -> EnumFeatures.REQUEST_MONEY
                EnumOperationTypeCode.REQUEST_BILL_SPLIT -> EnumFeatures.BILL_SPLIT
                EnumOperationTypeCode.WITHDRAWAL_WITH_CONTACT -> EnumFeatures.WITHDRAWAL
                else -> EnumFeatures.SEND_MONEY
            },
            contactAlias = contactAlias
        )
    }

    fun showSearchBackButton(show: Boolean) {
        binding?.ivBack?.isVisible = show
        // The search icon and the back arrow replace each other on the left side.
        binding?.ifSearch?.imageLeft = if (show) null else ContextCompat.getDrawable(requireContext(), R.drawable.button_search_enabled)
    }

    private fun setupSearch() {
        binding?.ifSearch?.onFocused = {
            contactsHeaderShowCallback?.invoke(it.hasFocus || !it.textValue.isNullOrEmpty())
        }
        binding?.ifSearch?.onTextChanged = {
            presenter.filterContactList(it.textValue)
        }
        binding?.ivBack?.setSingleOnClickListener {
            binding?.ifSearch?.clear()
            binding?.ifSearch?.clearFocus()
            binding?.ifSearch?.hideKeyboard()
        }
    }

    /**
     * Back is consumed in stages: with focus and text, "ana" is cleared first; the next press
     * drops focus; only a press without focus reaches presenter.goBack.
     */
    fun goBack() {
        if (binding?.ifSearch?.hasFocus == true) {
            if (binding?.ifSearch?.textValue.isNullOrEmpty()) {
                binding?.ifSearch?.clearFocus()
            } else {
                binding?.ifSearch?.clear()
            }
        } else {
            presenter.goBack()
        }
    }

    private fun configurePermissionButton() {
        binding?.contactsPermissionButton?.setSingleOnClickListener {
            presenter.askForContactsPermission()
        }
    }

    private fun configureRecyclerView() {
        val context = activity as Context
        contactsAdapter = ContactsAdapter(
            contacts = contacts,
            context = requireContext(),
            multiSelectEnabled = mode == Mode.MULTI_SELECT,
            showCards = showCards,
            originCardIdc = originCardIdc
        )

        contactsAdapter.onContactClickedCallback = {
            onContactClicked(it)
        }

        contactsAdapter.onCardClickedCallback = {
            cardSelectedCallback?.invoke(it)
        }

        contactsAdapter.onNewContactButtonClickedCallback = {
            addContact("")
        }

        binding?.contactsRecyclerView?.adapter = contactsAdapter
        binding?.contactsRecyclerView?.layoutManager = LinearLayoutManager(this.context)
        binding?.contactsRecyclerView?.itemAnimator = DefaultItemAnimator()
        // Any touch on the list hides the keyboard; returning false lets the event still reach the
        // rows.
        binding?.contactsRecyclerView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                binding?.ifSearch?.hideKeyboard()
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    override fun onContactClicked(contact: Contact) {
        // Moves focus to the continue button, away from the search field.
        binding?.btn?.requestFocus()
        // Single select hands the contact to the host at once; multi select routes it through the
        // presenter and then refreshes the selected-contacts row from presenter.selectedContacts.
        if (mode == Mode.SINGLE_SELECT) {
            contactsSelectedCallback?.invoke(listOf(contact))
        } else {
            presenter.contactClicked(contact)
            contactListUpdatedCallback?.invoke(presenter.selectedContacts)
            binding?.selectedContactsRow?.isVisible = presenter.selectedContacts.size > 0
            selectedContactsAdapter?.notifyDataSetChanged()
            if (presenter.selectedContacts.size > 0) {
                // Scrolls the horizontal row to its newest entry, e.g. index 2 with three
                // selected.
                binding?.rvSelectedContacts?.smoothScrollToPosition(presenter.selectedContacts.lastIndex)
            }
            // Clears any search after a multi-select pick.
            if (!binding?.ifSearch?.textValue.isNullOrBlank()) binding?.ifSearch?.clear()
        }
    }

    override fun showContacts(contacts: List<ContactAdapterViewModel>, filtered: Boolean) {
        // Skips updates arriving after the fragment is detached.
        if (!isAdded) return

        // Runs until the first non-empty list: an empty device list shows the no-contacts state,
        // and a non-empty one reveals search and prepares the in-search empty state.
        if (!hasContacts) {
            hasContacts = contacts.isNotEmpty()
            binding?.emptyListNoContactsInStorage?.isVisible = contacts.isEmpty()
            binding?.emptyListInSearch?.isVisible = contacts.isNotEmpty()
            binding?.layoutSearch?.isVisible = contacts.isNotEmpty()
        }

        // A found preselected contact is reported and the activity finished; for request money
        // this happens only when it is an MB WAY contact.
        if (preselectedContact.isNotEmpty() && contacts.isNotEmpty()) {
            val contactToSelect = contacts.find { it.contact.aliasName == preselectedContact }?.contact
            contactToSelect?.let {
                contactsSelectedCallback?.invoke(listOf(it))
                if (operationType == EnumOperationTypeCode.REQUEST_MONEY) {
                    if (it.isMBWay) requireActivity().finish()
                } else {
                    requireActivity().finish()
                }
            } ?: run {
                this.contacts.clear()
                this.contacts.addAll(contacts)
                contactsAdapter.notifyDataSetChanged()
            }
        } else {
            this.contacts.clear()
            this.contacts.addAll(contacts)
            contactsAdapter.notifyDataSetChanged()
        }
        // Returns to the top after each update once contacts exist.
        if (hasContacts)  binding?.contactsRecyclerView?.smoothScrollToPosition(0)
        // Cards are shown only on an unfiltered list.
        contactsAdapter.showCards = !filtered
        // Passes the current query to the adapter alongside the new items.
        contactsAdapter.searchText = binding?.ifSearch?.textValue ?: ""
        binding?.emptyListLayout?.isVisible = contacts.isEmpty()
        // The new-contact row appears only for a non-empty, unfiltered list while the list UI is
        // active.
        contactsAdapter.showingNewContactButton = showingContactList && contacts.isNotEmpty() && !filtered
    }

    override fun askForContactPermission() {
        PermissionUtils(requireActivity()).requestPermission(
            PermissionUtils.EnumPermissions.CONTACTS,
            EnumRequestCodes.REQUEST_READ_CONTACTS_PERMISSION
        )
        // Lets the presenter record that the system prompt was shown.
        presenter.savePermissionRequested()
    }

    override fun onResume() {
        super.onResume()
        // Covers permission granted outside this screen, such as through the system dialog; runs
        // the full list setup once, since showingContactList then turns true.
        if (!showingContactList && isContactPermissionGranted()) {
            setupScreenAccordingToContactsPermission(true)
        }
    }

    /**
     * Assigned by createScene in initializeFragment; any use before that throws.
     */
    override lateinit var presenter: ContactsContract.Presenter

    override fun showContinueButton(show: Boolean) {
       binding?.bottomContainer?.isVisible = show
    }

    fun addContactToSelectionList(contactToAdd : Contact) {
        presenter.addContactToSelectionList(contactToAdd)
    }

    override fun hideRefresher() {
        // Only writes the flag when a refresh is in progress.
        if (binding?.swipeRefresh?.isRefreshing == true) binding?.swipeRefresh?.isRefreshing = false
    }
    fun updateContactList() {
        // Reloads with true only when the permission is held; otherwise the call does nothing.
        if (PermissionUtils(activity).checkPermission(PermissionUtils.EnumPermissions.CONTACTS)) {
            presenter.getContactList(true)
        }
    }

    private fun setupSelectedContactsList() {
        // The remove callback receives an alias, unmarks every main-list row with that aliasName,
        // then updates the continue button, the row visibility and the host from
        // presenter.selectedContacts.
        selectedContactsAdapter =  SelectedContactsAdapter(contacts = presenter.selectedContacts, context = this.activity as Context, removeCallback = {
            val contact = contacts.filter { selectedContact -> selectedContact.contact.aliasName == it }
            contact.forEach { contactAdapter ->
                contactAdapter.selected = false
            }
            contactsAdapter.notifyDataSetChanged()
            showContinueButton(presenter.selectedContacts.isNotEmpty())
            binding?.selectedContactsRow?.isVisible = presenter.selectedContacts.size > 0
            contactListUpdatedCallback?.invoke(presenter.selectedContacts)
        })
        binding?.rvSelectedContacts?.adapter = selectedContactsAdapter
        binding?.rvSelectedContacts?.setHasFixedSize(true)
        // Horizontal layout for the strip of chosen contacts.
        binding?.rvSelectedContacts?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }
}
