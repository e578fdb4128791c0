/*
 * Lets the user pick a withdrawal amount, either from a grid of preset values or by typing a
 * custom one, optionally attach a contact, and then ask the presenter to generate a withdrawal
 * code for the card passed in the arguments. onViewCreated reads the card, registers the contact
 * launcher and resolves the currency. It then derives the maximum amount, builds the grid and
 * wires the listeners. The grid and the custom field both write the shared amount and
 * isCustomValue state, and each clears the other. The generate button goes through a confirmation
 * dialog, then a permission check and analytics, before presenter.generateCode runs.
 */
package pt.sibs.android.mbway.mobileui.withdrawal.squares

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.moneyValueFromDecimalToUnit
import pt.sibs.android.mbway.databinding.FragmentWithdrawalAmtSelectionBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.adapters.WithdrawalGridAdapter
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.presentation.shared.BaseFragment
import pt.sibs.android.mbway.presentation.withdrawal.squares.WithdrawalAmountContract
import pt.sibs.android.mbway.presentation.withdrawal.squares.createScene

class WithdrawalAmtSelectionFragment : BaseFragment(), WithdrawalAmountContract.View {
    override lateinit var presenter: WithdrawalAmountContract.Presenter

    /**
     * Set in onCreateView and nulled in onDestroyView, so every view access goes through a safe
     * call and does nothing while no view exists.
     */
    private var binding: FragmentWithdrawalAmtSelectionBinding? = null

    /**
     * Holds the chosen amount after moneyValueFromDecimalToUnit, on the same scale as maxValue; 0
     * means nothing is selected, and this is the value handed to presenter.generateCode.
     */
    private var amount: Long = 0
    private val listOfAmounts = ArrayList<String>()
    private lateinit var amountAdapter: WithdrawalGridAdapter
    private lateinit var gridView: GridView
    private var selectedCard: CardViewModel? = null
    private var selectedContact: Contact? = null
    /**
     * Only picks the analytics action, custom or default, when a code is generated.
     */
    private var isCustomValue: Boolean = false
    private var currency: EnumCurrencyCode = EnumCurrencyCode.EUR
    /**
     * Given in whole currency units; maxValue keeps this raw figure until onViewCreated converts
     * it for the resolved currency.
     */
    private val baseMaxValue: Int = 200
    private var maxValue: Int = baseMaxValue

    private lateinit var contactResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Assigned from outside; a null action counts as missing permissions, which blocks code
     * generation and makes hasNecessaryPermissions return false.
     */
    var permissionCheckAction: (() -> Boolean)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        createScene()
        return LayoutInflater.from(context)
            .inflate(R.layout.fragment_withdrawal_amt_selection, container, false)
            .also { binding = FragmentWithdrawalAmtSelectionBinding.bind(it) }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card must be read before any listener can call generateCode, which needs its idc.
        parseBundle()
        // registerForActivityResult must be called before the fragment is started, and
        // onViewCreated runs before that.
        setResultLauncher()
        // The currency comes from the service parameters, falling back to EUR
        SDKUtils.getServiceParameter(
            "cc",
            EnumCurrencyCode.EUR.code.toString()
        ).toIntOrNull()?.let { currencyCode ->
            EnumCurrencyCode.getCurrencyCodeEnum(currencyCode)?.let {
                currency = it
            }
        }
        // Must follow the currency lookup, because the limit and every later step (instructions,
        // grid symbols, the text watcher) use the resolved currency.
        maxValue = moneyValueFromDecimalToUnit(baseMaxValue.toDouble(), currency)
        showInstructions()
        createGridView()
        setListeners()
        // The watcher receives the currency at creation, so it is built only after the currency is
        // final.
        setupCustomAmountField()
    }

    private fun setupCustomAmountField(){
        binding?.customAmountValue?.let { customAmountValue ->
            customAmountValue.addTextChangedListener(
                CustomAmountFieldTextWatcher(
                    field = customAmountValue, onValueInserted = { newValueChanged ->
                        onCustomValueInserted(newValueChanged)
                    }, onValueRemoved = { validationStatus ->
                        onCustomValueRemoved(validationStatus)
                    },
                    currency = currency
                )
            )
            binding?.currencySymbol?.text = currency.symbol
        }
    }

    /**
     * A valid typed value takes over from any grid cell: the grid selection is cleared and the
     * button is enabled.
     */
    private fun onCustomValueInserted(value: Long) {
        amount = value
        isCustomValue = true
        amountAdapter.unselectAllAmounts()
        binding?.btGenerateCode?.isEnabled = true

        showInstructions()
    }

    /**
     * Every removal or invalid entry disables the button and resets the amount. The status only
     * picks the text: VALID leaves the current description unchanged, the two error states show
     * their messages, and null or any other status restores the instructions.
     */
    private fun onCustomValueRemoved(validationStatus: CustomAmountFieldTextWatcher.ValidationStatus?) {
        binding?.btGenerateCode?.isEnabled = false
        isCustomValue = false
        amount = 0
        when(validationStatus){
            CustomAmountFieldTextWatcher.ValidationStatus.VALID -> {}
            CustomAmountFieldTextWatcher.ValidationStatus.INVALID_MAX_VALUE -> {
                // The limit is shown as a formatted amount without the currency code, and it comes
                // from maxValue.
                val message = getString(R.string.withdrawalChooseCustomAmountMaxLimitV2, maxValue.getFormattedAmount(currency.code, addCurrencyCode = false))
                showError(message)
            }
            CustomAmountFieldTextWatcher.ValidationStatus.INVALID_MULTIPLY ->{
                val message = getString(R.string.withdrawalChooseCustomAmountMultipleOf10)
                showError(message)
            }
            else -> showInstructions()
        }
    }

    private fun showError(error: String) {
        binding?.customValueDescription?.text = error
        binding?.customValueDescription?.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_error
            )
        )
        // Clearing the grid here means an error in the custom field never sits next to a
        // highlighted preset.
        amountAdapter.unselectAllAmounts()
    }

    private fun showInstructions() {
        binding?.customValueDescription?.text =
            getString(
                R.string.withdrawalChooseCustomAmountTextDescriptionV2, maxValue.getFormattedAmount(currency.code, addCurrencyCode = false)
            )
        binding?.customValueDescription?.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_highlight_sub
            )
        )
    }

    private fun setListeners() {
        binding?.btGenerateCode?.setSingleOnClickListener {

            // The flag is set before the dialog opens, so the generic confirmation appears only on
            // the first press. A selected unknown contact always gets the unknown-contact dialog
            // instead.
            if (!presenter.withdrawalConfirmationDialogShown && selectedContact?.isInContactsList != false) {
                presenter.withdrawalConfirmationDialogShown = true
                EnumDialogs.WithdrawalConfirmation.show(
                    requireActivity(),
                    amount.toInt(),
                    currency.code
                ) {
                    generateCode()
                    true
                }
            } else if (selectedContact?.isInContactsList == false) {
                EnumDialogs.WithdrawalConfirmationUnknownContact.show(
                    requireActivity(),
                    selectedContact?.aliasName?.getFormattedPhoneNumber() ?: "",
                    amount.toInt(),
                    currency.code
                ) {
                    generateCode()
                    true
                }
            } else {
                // Reached when the generic confirmation was already shown and the contact is null
                // or in the contacts list.
                generateCode()
            }
        }

        binding?.contactDescriptionField?.setSingleOnClickListener {
            presenter.selectContact(contactResultLauncher)
        }
        binding?.removeContactButton?.setSingleOnClickListener {
            presenter.removeContact()
            selectedContact = null
        }
    }

    /**
     * Nothing happens unless the permission action returns true. The analytics event is logged
     * before the card check, so it is logged even when no card idc is available.
     */
    private fun generateCode() {
        if (permissionCheckAction?.invoke() == true) {
            MBWayAnalyticsControl.logEvent(
                type = MBWayAnalyticsControl.Type.ALL,
                event = MBWayAnalyticsEvent.WITHDRAWAL_MONEY,
                action = if (isCustomValue) MBWayAnalyticsAction.CUSTOM_VALUE_GEN else MBWayAnalyticsAction.DEFAULT_VALUE_GEN
            )
            selectedCard?.idc?.let { presenter.generateCode(amount, it) }
        }
    }

    private fun parseBundle() {
        // Filled by newInstance; it stays null if the fragment was created without that argument.
        selectedCard = arguments?.getParcelable(NavigationBundleKeys.CARD_VIEW_MODEL.bundleKey)
    }

    private fun setResultLauncher() {
        contactResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let {
                        selectedContact = it.getParcelableExtra(NavigationBundleKeys.CONTACT.bundleKey)
                        presenter.setContactToShareCode(selectedContact)
                    }
                }
            }
    }

    private fun createGridView() {

        binding?.withdrawalGrid?.also { grid ->
            createListOfAmounts()
            gridView = grid
            amountAdapter = WithdrawalGridAdapter(requireActivity(), listOfAmounts)
            // The custom field is cleared first because setText runs its text watcher
            // synchronously. Any reset it does therefore happens before the grid value is written
            // below. The cell text minus the currency symbol must parse as a number, and the !!
            // throws if no amount is selected.
            amountAdapter.onValueSelected = {
                binding?.customAmountValue?.setText(null)
                binding?.customAmountValue?.clearFocus()
                isCustomValue = false
                val selectedValue = amountAdapter.selectedAmount?.replace(currency.symbol, "")
                amount = moneyValueFromDecimalToUnit(selectedValue!!.toDouble(), currency).toLong()
                binding?.btGenerateCode?.isEnabled = true
                showInstructions()
            }
            gridView.adapter = amountAdapter
        }
    }

    private fun createListOfAmounts() {
        val currencySymbol = currency.symbol
        // Clearing first keeps the six presets from being duplicated if this runs again for a new
        // view.
        listOfAmounts.clear()
        // Each preset carries the currency symbol for display, and onValueSelected strips it again
        // before parsing.
        listOfAmounts.add(getString(R.string.withdrawalChooseAmountValue10) + currencySymbol)
        listOfAmounts.add(getString(R.string.withdrawalChooseAmountValue20) + currencySymbol)
        listOfAmounts.add(getString(R.string.withdrawalChooseAmountValue40) + currencySymbol)
        listOfAmounts.add(getString(R.string.withdrawalChooseAmountValue60) + currencySymbol)
        listOfAmounts.add(getString(R.string.withdrawalChooseAmountValue80) + currencySymbol)
        listOfAmounts.add(getString(R.string.withdrawalChooseAmountValue100) + currencySymbol)
    }

    override fun setSelectedContact(contact: Contact?) {
        // Without a contact, only the placeholder is visible.
        if (contact == null) {
            binding?.tvExtraInfo?.visibility = View.GONE
            binding?.tvContactPhone?.visibility = View.GONE
            binding?.smsWarning?.visibility = View.GONE
            binding?.tvContactPlaceholder?.visibility = View.VISIBLE
        } else {
            binding?.tvContactPlaceholder?.visibility = View.GONE
            binding?.tvExtraInfo?.visibility = View.VISIBLE
            binding?.tvExtraInfo?.text =
                if (contact.name.isNullOrEmpty()) contact.aliasName.getFormattedPhoneNumber() else contact.name
            binding?.tvContactPhone?.text =
                "(" + contact.aliasName.getFormattedPhoneNumber() + ")"
            binding?.tvContactPhone?.visibility =
                if (contact.name.isNullOrBlank()) View.GONE else View.VISIBLE
            // The SMS warning is shown only for contacts that are not MB WAY users.
            binding?.smsWarning?.visibility = if (contact.isMBWay) View.GONE else View.VISIBLE
        }
    }

    override fun showRemoveContactButton(show: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when a
        // contact is removed.
        binding?.removeContactButton?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun hasNecessaryPermissions(): Boolean {
        return permissionCheckAction?.invoke() ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after its view is destroyed,
        // since the fragment itself can outlive them.
        binding = null
    }

    companion object {
        /**
         * The card goes into the arguments bundle, so it survives fragment re-creation and is read
         * back by parseBundle.
         */
        fun newInstance(selectedCard: CardViewModel): WithdrawalAmtSelectionFragment {
            return WithdrawalAmtSelectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(NavigationBundleKeys.CARD_VIEW_MODEL.bundleKey, selectedCard)
                }
            }
        }
    }
}
