/*
 * Shows and edits the settings of a one-click contract: the active switch, the card, the
 * expiration date, the limit and removal. onCreateView registers three result launchers, and
 * onViewCreated then loads the arguments into the presenter, wires listeners and renders. The
 * presenter holds settingsData, and setViews redraws every row from it. The presenter triggers a
 * redraw through onContractUpdated, and the host activity triggers one through updateContractData.
 * isProcessingSwitch mutes the switch listener while code, not the user, changes the switch.
 */
package pt.sibs.android.mbway.mobileui.oneclick.details.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractState
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.FragmentOneClickContractSettingsBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.oneclick.details.OneClickContractDetailsActivity
import pt.sibs.android.mbway.mobileui.oneclick.details.UpdateContractDataListener
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractDetailsViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.toCustomCardWithProgressFields
import pt.sibs.android.mbway.presentation.oneclick.details.settings.OneClickContractSettingsContract
import pt.sibs.android.mbway.presentation.oneclick.details.settings.createScene
import pt.sibs.android.mbway.presentation.shared.BaseFragment
import java.util.Date

class OneClickContractSettingsFragment : BaseFragment(), OneClickContractSettingsContract.View, UpdateContractDataListener {

    /**
     * Starts null, and every use goes through ?., so calls made before it is assigned do nothing.
     */
    override var presenter: OneClickContractSettingsContract.Presenter? = null
    /**
     * Set in onCreateView; all view access is null-safe through it.
     */
    private var binding: FragmentOneClickContractSettingsBinding? = null

    /**
     * Assigned in onCreateView; passing one to the presenter before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var chooseCardLauncher: ActivityResultLauncher<Intent>
    private lateinit var limitResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var expirationDateResultLauncher: ActivityResultLauncher<Intent>

    /**
     * True only while this fragment flips the switch itself, so the checked-change listener
     * returns without opening a confirmation dialog.
     */
    private var isProcessingSwitch = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        createScene()
        val view = inflater.inflate(R.layout.fragment_one_click_contract_settings, container, false)
        binding = FragmentOneClickContractSettingsBinding.bind(view)

        // Acts only on RESULT_OK; a missing extra or result Intent casts to null, and nothing is
        // forwarded.
        expirationDateResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val date = it.data?.getSerializableExtra(NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey) as Date?
            date?.let { presenter?.updateExpirationDate(date) }
        }

        limitResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // getIntExtra falls back to 0, so a missing extra still calls updateLimit(0); limit is
            // null only when the result carries no Intent.
            val limit = it.data?.getIntExtra(NavigationBundleKeys.ONE_CLICK_LIMIT_WITHOUT_PIN.bundleKey, 0)
            limit?.let { presenter?.updateLimit(limit) }
        }

        chooseCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // A missing card id is skipped rather than sent to the presenter.
            val idc = it.data?.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
            idc?.let { presenter?.updateCard(idc) }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parseBundle must run first so the presenter has settingsData and cardIdc before setViews
        // reads them.
        parseBundle()
        setCommonListeners()
        setViews()
    }

    /**
     * Returns early without settingsData. Otherwise the data goes to the host, and the cast throws
     * if the host does not implement the listener. A reload leaves redrawing to the host activity,
     * so no local redraw or snackbar happens.
     */
    override fun onContractUpdated(reloadDetails: Boolean, @StringRes snackBarTextRes: Int) {
        val updatedData = presenter?.settingsData ?: return
        (baseActivity as UpdateContractDataListener).updateContractData(updatedData)
        if (reloadDetails) {
            (baseActivity as OneClickContractDetailsActivity).forceReloadContractData()
        } else {
            setViews()
            showSnackBar(getString(snackBarTextRes))
        }
    }

    /**
     * Redraws before asking the presenter about pending changes; the snackbar appears only if the
     * presenter invokes the callback.
     */
    override fun updateContractData(data: OneClickContractDetailsViewModel) {
        presenter?.settingsData = data
        setViews()
        presenter?.handlePendingDataChanges {
            showSnackBar(getString(R.string.savedWithSuccess))
        }
    }

    private fun parseBundle() {
        val args = arguments ?: return
        val contractData = args.getParcelable<OneClickContractDetailsViewModel>(
            NavigationBundleKeys.ONE_CLICK_CONTRACT_DATA.bundleKey)
        contractData?.let { presenter?.settingsData = it }

        val cardIdc = args.getString(NavigationBundleKeys.CARD_IDC.bundleKey)
        presenter?.cardIdc = cardIdc

        // After clearing, a later call finds no contract data and leaves the presenter's
        // settingsData untouched.
        args.clear()
    }

    private fun setCommonListeners() {
        // The switch has already changed when this fires; cancelling the dialog calls
        // cancelSwitchToggle to restore the previous position.
        binding?.switchActive?.setOnCheckedChangeListener { _, isChecked ->
            if (isProcessingSwitch) return@setOnCheckedChangeListener
            if (isChecked) {
                // Show dialog to confirm contract activation
                EnumDialogs.OneClickActivate.show(baseActivity,
                    presenter?.settingsData?.merchantName ?: "",
                    presenter?.settingsData?.merchantLogoURL ?: "",
                    {
                        presenter?.activateContract()
                        true
                    }, {
                        cancelSwitchToggle()
                        true
                    }
                )
            } else {
                // Show dialog to confirm contract suspension
                EnumDialogs.OneClickSuspend.show(baseActivity,
                    presenter?.settingsData?.merchantName ?: "",
                    presenter?.settingsData?.merchantLogoURL ?: "",
                    {
                        presenter?.suspendContract()
                        true
                    }, {
                        cancelSwitchToggle()
                        true
                    }
                )
            }
        }

        binding?.rowDateExpiration?.setInfoOnClick {
            onDateInfoClick()
        }

        binding?.rowMaxLimit?.setInfoOnClick {
            onLimitInfoClick()
        }

        // Removal happens only from the dialog's confirm callback, never directly on click.
        binding?.buttonRemove?.setSingleOnClickListener {
            EnumDialogs.OneClickRemoveContract.show(
                baseActivity,
                presenter?.settingsData?.merchantName ?: ""
            ) {
                presenter?.removeContract()
                true
            }
        }
    }

    /**
     * Called again after every update, so each step sets its row from the current settingsData.
     */
    private fun setViews() {
        presenter?.settingsData?.let {
            binding?.cardInfo?.setFields(it.toCustomCardWithProgressFields())
        }

        setCardRow()

        presenter?.settingsData?.expirationDate?.let {
            // With no context the value becomes null; with no expiration date the row keeps its
            // previous text.
            binding?.rowDateExpiration?.textValue = context?.let { ctx -> DateUtils.getFormattedCardDateMonthLiteral(it, ctx) }
        }

        binding?.rowMaxLimit?.textTitle = (getString(
            if (presenter?.settingsData?.type == EnumOneClickContractType.MONTHLY_SUBSCRIPTION)
                R.string.oneClickMaxLimitTitleV2 else R.string.oneClickSetLimitAmountTitle)
        )
        // When amountRemaining is null the full limit is used. Example: limit 100 with occnpt 20
        // gives a threshold of 20, so remaining 15 shows the label, while a null remaining (100)
        // shows nothing.
        presenter?.settingsData?.amountLimit?.let { maxAmount ->
            val remaining = presenter?.settingsData?.amountRemaining ?: maxAmount
            binding?.rowMaxLimit?.textValue = (
                if (isCloseToLimit(remaining.toFloat(), maxAmount.toFloat()))
                    getString(R.string.oneClickSettingsMaxLimitToReachLabel) else ""
            )
        }

        // A null or unlisted state falls to the active layout. The expired branch skips
        // setupExpirationDateAlert because it sets its own alert text.
        when (presenter?.settingsData?.oneClickContractState) {
            EnumOneClickContractState.EXPIRED -> setupExpiredContractViews()
            EnumOneClickContractState.SUSPENDED -> {
                setupSuspendedContractViews()
                setupExpirationDateAlert()
            }
            else -> {
                setupActiveContractViews()
                setupExpirationDateAlert()
            }
        }

        // Runs after the state branch, so the date row always gets an arrow and a click listener.
        // In the suspended state that row is only disabled by enableViews.
        setupExpirationDateArrow()
    }

    private fun setCardRow() {
        val card = presenter?.card
        // Without a presenter the row is treated as not clickable.
        val shouldOpenDialog = presenter?.cardSelectionShouldBeClickable() ?: false

        binding?.rowCard?.showArrowImage = shouldOpenDialog
        if (shouldOpenDialog)
            // The listener is replaced or cleared on every redraw so that a stale one does not
            // stay active.
            binding?.rowCard?.setOnClick {
                presenter?.goToChooseCard(presenter?.settingsData?.type, chooseCardLauncher)
            }
        else
            binding?.rowCard?.setOnClick(null)

        // Falls back to the default drawable when there is no card or no bitmap. With no card the
        // text becomes null.
        if (card == null || card.cardBitmap == null) binding?.rowCard?.setCardImage(R.drawable.cartao_default)
        else binding?.rowCard?.setCardImage(card.cardBitmap!!)
        binding?.rowCard?.textValue = card?.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
    }

    /**
     * Inverts the current state under the guard, so the listener does not reopen a dialog for this
     * change.
     */
    override fun cancelSwitchToggle() {
        isProcessingSwitch = true
        binding?.switchActive?.let { switch ->
            switch.isChecked = !switch.isChecked
        }
        isProcessingSwitch = false
    }

    /**
     * isChecked is not read; the presenter's current settingsData is pushed to the host and
     * redrawn.
     */
    override fun processToggleActivate(isChecked: Boolean) {
        presenter?.settingsData?.let {
            (baseActivity as UpdateContractDataListener).updateContractData(it)
            setViews()
        }
    }

    /**
     * Restores full opacity and the limit row's click handler, which the expired and suspended
     * layouts remove or dim.
     */
    private fun setupActiveContractViews() {
        enableViews(true)
        binding?.rowToggle?.visibility = View.VISIBLE
        binding?.rowCard?.textTitle = getString(R.string.oneClickSettingsCardTitle)
        binding?.rowDateExpiration?.showArrowImage = true
        binding?.rowMaxLimit?.showArrowImage = true
        binding?.rowMaxLimit?.setOnClick {
            presenter?.goToChooseLimitWithoutPin(limitResultLauncher)
        }
        binding?.tvExpired?.visibility = View.GONE
        binding?.layoutRemove?.visibility = View.GONE
    }

    /**
     * Replaces the date alert with the expired label and always shows it. The limit row loses its
     * click, and removal becomes available. enableViews is not called here.
     */
    private fun setupExpiredContractViews() {
        binding?.rowToggle?.visibility = View.GONE
        binding?.rowCard?.textTitle = getString(R.string.oneClickSettingsCardTitleExpired)
        binding?.tvExpired?.text = getString(R.string.oneClickSettingsExpiredInstruction)
        binding?.rowDateExpiration?.textAlert = getString(R.string.oneClickSettingsExpirationDateExpiredLabel)
        binding?.rowDateExpiration?.showTextAlert = true
        binding?.rowMaxLimit?.setOnClick(null)
        binding?.rowMaxLimit?.showArrowImage = false
        binding?.tvExpired?.visibility = View.VISIBLE
        binding?.layoutRemove?.visibility = View.VISIBLE
    }

    /**
     * Forces the switch off under the guard, so no suspend dialog opens, then dims and disables
     * the three rows.
     */
    private fun setupSuspendedContractViews() {
        isProcessingSwitch = true
        binding?.switchActive?.isChecked = false
        isProcessingSwitch = false
        enableViews(false)
    }

    private fun setupExpirationDateAlert() {
        // The alert text is always set but shown only within occndne days (default "0") of expiry.
        // Example: occndne 30 and expiry 20 days away gives 20 <= 30, so the alert is shown.
        presenter?.settingsData?.expirationDate?.let {
            binding?.rowDateExpiration?.textAlert = getString(R.string.oneClickSettingsExpirationDateToExpireLabel)
            binding?.rowDateExpiration?.showTextAlert = (
                (DateUtils.daysBetweenDates(Date(), it) <= SDKUtils.getServiceParameter("occndne", "0").toLong())
            )
        }
    }

    private fun setupExpirationDateArrow() {
        binding?.rowDateExpiration?.showArrowImage = true
        binding?.rowDateExpiration?.setOnClick {
            presenter?.goToChooseExpirationDate(expirationDateResultLauncher)
        }
    }

    private fun enableViews(enable: Boolean) {
        // Disabled rows are drawn at 0.3 alpha.
        val alpha = if (enable) 1f else 0.3f

        binding?.rowCard?.alpha = alpha
        binding?.rowCard?.isEnabled = enable

        binding?.rowDateExpiration?.alpha = alpha
        binding?.rowDateExpiration?.isEnabled = enable

        binding?.rowMaxLimit?.alpha = alpha
        binding?.rowMaxLimit?.isEnabled = enable
    }

    private fun isCloseToLimit(amount: Float, limit: Float): Boolean {
        // occnpt is a percentage of the limit. Example: 25 with limit 200 gives 50, so amount 49
        // returns true and 50 returns false. The default "0" makes the result false for any
        // non-negative amount.
        val closeToLimitPercentage = SDKUtils.getServiceParameter("occnpt", "0").toFloat()
        return amount < limit * (closeToLimitPercentage / 100)
    }

    private fun showSnackBar(msg: String) {
        // Constructing TopSnackBar is the only call made; autoDismiss is set to true.
        TopSnackBar(
            baseActivity.rootLayout as ViewGroup,
            baseActivity,
            msg,
            false,
            autoDismiss = true,
            mode = TopSnackBar.Mode.DEFAULT_NARROW
        )
    }

    private fun onDateInfoClick() {
        // No dialog while suspended. The description embeds the occmvtd parameter, "12" by
        // default.
        if (presenter?.settingsData?.oneClickContractState != EnumOneClickContractState.SUSPENDED) {
            EnumDialogs.OneClickInfo.show(
                baseActivity,
                getString(R.string.activityDetailsOneClickExpirationDateInfoDialogTitle),
                getString(R.string.activityDetailsOneClickExpirationDateInfoDialogDescriptionv2,
                    SDKUtils.getServiceParameter("occmvtd", "12")),
                presenter?.settingsData?.merchantLogoURL ?: ""
            )
        }
    }

    private fun onLimitInfoClick() {
        // A missing limit formats as 0 and a missing currency as EUR. Formatting happens even when
        // the dialog is skipped.
        val amountFormatted = (presenter?.settingsData?.amountLimit ?: 0).getFormattedAmount(
            (presenter?.settingsData?.currencyCode ?: EnumCurrencyCode.EUR).code
        )
        if (presenter?.settingsData?.oneClickContractState != EnumOneClickContractState.SUSPENDED) {
            EnumDialogs.OneClickInfo.show(
                baseActivity,
                getString(R.string.activityDetailsOneClickLimitInfoDialogTitleV2),
                getString(R.string.activityDetailsOneClickLimitInfoDialogDescriptionV2,
                    amountFormatted),
                presenter?.settingsData?.merchantLogoURL ?: ""
            )
        }
    }

    /**
     * A getter, so it is rebuilt from the current merchant name on every read, with an empty name
     * when there is no data.
     */
    override val removedContractSnackBarText: String get() {
        return getString(
            R.string.oneClickContractRemovedSnackbarMessage,
            presenter?.settingsData?.merchantName ?: ""
        )
    }
}
