/*
 * Renders the settings screen for one wearable from the WearableDetailsViewModel held by the
 * presenter, and lets the user change its card, maximum limit and name, lock or unlock it, and
 * request a PIN. onCreateView registers the result launchers, moves the details from the arguments
 * into the presenter and draws the views. Results from the launched screens go to presenter
 * methods. New data comes back through updateWearableData, which redraws everything.
 * onWearableDataUpdated keeps an optional success message and posts the current details as a
 * fragment result. That message is shown as a snackbar on the next updateWearableData call.
 */
package pt.sibs.android.mbway.mobileui.wearables.manager.fragments.definitions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.ImageLoader
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.WearableState
import pt.sibs.android.mbway.databinding.FragmentWearableManagerDefinitionsBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.LinkTouchMovementMethod
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.BaseFragment
import pt.sibs.android.mbway.presentation.wearables.manager.WearableManagerDataListener
import pt.sibs.android.mbway.presentation.wearables.manager.fragments.definitions.WearableManagerDefinitionsContract
import pt.sibs.android.mbway.presentation.wearables.manager.fragments.definitions.createScene

/**
 * Acts as the contract's View, driven by the presenter, and as the data listener that receives
 * wearable updates.
 */
class WearableManagerDefinitionsFragment : BaseFragment(), WearableManagerDefinitionsContract.View, WearableManagerDataListener {

    override lateinit var presenter: WearableManagerDefinitionsContract.Presenter
    private lateinit var binding: FragmentWearableManagerDefinitionsBinding
    /**
     * The four launchers are only assigned in setLaunchers, so setListeners and the presenter
     * calls that use them depend on onCreateView having run first.
     */
    private lateinit var securityLimitResetLauncher: ActivityResultLauncher<Intent>
    private lateinit var chooseCardLauncher: ActivityResultLauncher<Intent>
    private lateinit var updateMaxLimitLauncher: ActivityResultLauncher<Intent>
    private lateinit var updateNameLauncher: ActivityResultLauncher<Intent>

    /**
     * Holds a success message between onWearableDataUpdated and the next updateWearableData, which
     * shows it once and then clears it.
     */
    private var successMessage: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The scene is created before inflation and before parseBundle, because parseBundle
        // already writes to the presenter.
        createScene()
        val view = inflater.inflate(R.layout.fragment_wearable_manager_definitions, container, false)
        binding = FragmentWearableManagerDefinitionsBinding.bind(view)

        // Launchers are registered here, before the fragment is started, as
        // registerForActivityResult requires; setViews then attaches click listeners that pass
        // them on.
        setLaunchers()
        parseBundle()
        setViews()

        return view
    }

    /**
     * A null resource id stores no message, but the fragment result is still posted under key
     * "100" with whatever details the presenter holds at that moment.
     */
    override fun onWearableDataUpdated(successMessageResId: Int?) {
        successMessageResId?.let {
            successMessage = getString(it)
        }

        setFragmentResult(
            "100",
            bundleOf(
                NavigationBundleKeys.WEARABLE_DETAILS.bundleKey to presenter.wearableDetails
            )
        )
    }

    /**
     * The pending message is cleared after it is shown, so later updates without a new message
     * show no snackbar.
     */
    override fun updateWearableData(wearableDetails: WearableDetailsViewModel?) {
        presenter.wearableDetails = wearableDetails

        successMessage?.let {
            showSnackBar(it)
            successMessage = null
        }

        setViews()
    }

    /**
     * Delegates to the presenter, which decides whether any change has been made to the wearable.
     */
    fun isWearableUpdated(): Boolean = presenter.isUpdated()

    /** Private methods **/

    private fun parseBundle() {
        // The details move into the presenter and the arguments bundle is then emptied, so the
        // bundle no longer holds them.
        arguments?.let { bundle ->
            presenter.wearableDetails =
                bundle.getParcelable(NavigationBundleKeys.WEARABLE_DETAILS.bundleKey)

            bundle.clear()
        }
    }

    private fun setViews() {
        // The warning and status labels are reset on every redraw; each state branch below then
        // turns on the one it needs.
        hideLabels()

        presenter.wearableDetails?.let { wearableDetails ->

            showImage(wearableDetails.imageUrl)

            // A null counter counts as 0. For example, a counter of 2 falls through to the state
            // branches, while 3 or more shows the locked view whatever the state is, and the
            // method returns early.
            if ((wearableDetails.wrongPinCounter ?: 0) >= MAX_WRONG_PIN_COUNT) {
                showViewOnMaxPINCountState()
                return
            }

            // Any other state only gets the image and the reset labels.
            when (wearableDetails.state) {
                WearableState.ACTIVE -> showViewOnActiveState(wearableDetails)
                WearableState.EXPIRED -> showViewOnExpiredState(wearableDetails)
                WearableState.SUSPENDED -> showViewOnSuspendedState(wearableDetails)
                else -> {}
            }
        }
    }

    private fun showViewOnMaxPINCountState() {
        showLockedStatus()

        binding.outlineButtons.visibility = View.GONE
        binding.generalInfo.visibility = View.GONE

        binding.wrongPinText.visibility = View.VISIBLE

        // Only the highlighted part of the text becomes a link, and tapping it calls
        // presenter.goToFaq; the movement method set below makes the link respond to touches.
        ViewsUtils.setPartialLink(
            baseActivity,
            binding.wrongPinText,
            getString(R.string.wearablesManagementDefinitionsWrongPINLimitReached),
            getString(R.string.wearablesManagementDefinitionsFAQHighlightLink)
        ) { presenter.goToFaq() }
        binding.wrongPinText.movementMethod = LinkTouchMovementMethod()
    }

    private fun showViewOnActiveState(wearable: WearableDetailsViewModel) {
        // Missing limit or balance values count as 0.
        val maxLimit = wearable.defaultAmountLimit ?: 0
        val currentValue = wearable.balanceAmount ?: 0
        val currency = wearable.currencyCode.code

        binding.amountInfo.visibility = View.VISIBLE
        binding.amountValue.text = currentValue.getFormattedAmount(currency)
        binding.amountMaximum.text = getString(
            R.string.wearablesManagementDefinitionsCardMonthlyLimit,
            maxLimit.getFormattedAmount(currency)
        )

        // The text depends on how balance compares with the limit. For example, with a limit of
        // 500 and a balance of 500 the limit-reached text is chosen, and with 450 the
        // close-to-limit text. Whether the warning shows at all depends only on
        // limitAmountWarningInd.
        binding.limitWarning.text = if (maxLimit <= currentValue) {
            getString(R.string.wearablesManagementDefinitionsLimitReachedV2)
        } else {
            getString(R.string.wearablesManagementDefinitionsCloseToLimit)
        }
        binding.limitWarning.visibility = if(wearable.limitAmountWarningInd == true) View.VISIBLE else View.GONE

        // When the security balance reaches the security limit, the highlighted subtitle is set
        // and the warning layout replaces the status label.
        if (wearable.securityBalanceAmountNotNull >= wearable.securityLimitAmountNotNull) {
            ViewsUtils.setMultiWordsFont(
                binding.warningSubText,
                getString(R.string.wearablesManagementDefinitionsCardSecurityLimitWarningSubtitle),
                listOf(getString(R.string.wearablesManagementDefinitionsCardSecurityLimitWarningSubtitleHighlight)),
                FontUtils.getCustomTypeface(requireContext(), FontUtils.EnumFonts.BarlowSemiBold)
            )
            showWarning()
        }

        setGeneralInformation(wearable)

        // If expiration warning is active, we should show expiration warning near expiration date field
        if (wearable.expirationWarningInd == true) {
            val expirationAlertText = getString(R.string.wearablesManagementDefinitionsCloseToExpiration)
            setExpirationAlert(expirationAlertText)
        }

        // arrow is only shown when the card selection can be changed
        binding.rowCard.showArrowImage = presenter.cardSelectionShouldBeClickable()
        toggleLockState(false)
        setListeners()
    }

    private fun showViewOnExpiredState(wearable: WearableDetailsViewModel) {
        showStatus()

        // Expired wearables get a status label and no amount or buttons; every row arrow is turned
        // off, and no listeners are attached in this state.
        binding.statusText.text = requireActivity().getText(R.string.wearablesManagementDefinitionsExpired)
        binding.statusLayout.backgroundTintList = ContextCompat.getColorStateList(binding.statusLayout.context, R.color.grey_d4dae0)

        binding.amountInfo.visibility = View.GONE
        binding.outlineButtons.visibility = View.GONE

        setGeneralInformation(wearable)

        val expirationAlertText = getString(R.string.wearablesManagementDefinitionsExpiredInfo)
        setExpirationAlert(expirationAlertText)

        binding.rowCard.showArrowImage = false
        binding.rowMaxLimit.showArrowImage = false
        binding.rowWearableName.showArrowImage = false
    }

    private fun showViewOnSuspendedState(wearable: WearableDetailsViewModel) {
        // Suspended wearables keep their rows and listeners, but toggleLockState(true) disables
        // and dims them, and the lock button is set to unlock.
        showLockedStatus()

        setGeneralInformation(wearable)
        toggleLockState(true)
        setListeners()
    }

    private fun showLockedStatus() {
        showStatus()

        binding.statusText.text = getString(R.string.wearablesManagementDefinitionsLocked)
        binding.statusLayout.backgroundTintList = ContextCompat.getColorStateList(binding.statusLayout.context, R.color.grey_f1f3f5)
        binding.amountInfo.visibility = View.GONE
    }

    private fun showImage(imageUrl: String?) {
        // A null or empty URL loads nothing, so the icon keeps whatever it had before.
        if (!imageUrl.isNullOrEmpty()) {
            requireContext().run {
                ImageLoader.loadImageWithProgressBar(this, imageUrl, binding.icon, R.drawable.ic_wearable_default_detail)
            }
        }
    }

    private fun setGeneralInformation(wearableDetailsViewModel: WearableDetailsViewModel) {
        // With no card for this idc, or no bitmap on it, the row shows the default card drawable.
        // With no card, the row text is null.
        presenter.getCardByIdc(wearableDetailsViewModel.idc).let { card ->
            card?.cardBitmap?.let {
                binding.rowCard.setCardImage(it)
            } ?: binding.rowCard.setCardImage(R.drawable.cartao_default)
            binding.rowCard.textValue = (card?.maskedPan?.run {
                applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
            })
        }
        // A missing limit leaves the row text null rather than showing a formatted zero.
        binding.rowMaxLimit.textValue = (wearableDetailsViewModel.defaultAmountLimit?.let { maxLimitValue ->
            maxLimitValue.getFormattedAmount(
                wearableDetailsViewModel.currencyCode.code
            )
        })
        binding.rowWearableName.textValue = wearableDetailsViewModel.name
        binding.rowDateExpiration.textValue = (wearableDetailsViewModel.expirationDate?.run {
            getFormattedDate(requireContext())
        })
    }

    private fun setExpirationAlert(alert: String) {
        // Once set, the alert is only changed by a later call to this method.
        binding.rowDateExpiration.showTextAlert = true
        binding.rowDateExpiration.textAlert = alert
    }

    /**
     * When locked, the card, limit and name rows and the two buttons are disabled and drawn at 30%
     * opacity. The expiration row is only dimmed and stays enabled, so its info click still works.
     */
    private fun toggleLockState(lock: Boolean) {
        binding.rowCard.setEnabled(!lock)
        binding.rowMaxLimit.setEnabled(!lock)
        binding.rowWearableName.setEnabled(!lock)

        binding.rowCard.alpha = if (lock) 0.3f else 1f
        binding.rowMaxLimit.alpha = if (lock) 0.3f else 1f
        binding.rowWearableName.alpha = if (lock) 0.3f else 1f
        binding.rowDateExpiration.alpha = if (lock) 0.3f else 1f

        binding.buttonResetLimit.isEnabled = !lock
        binding.buttonRequestPin.isEnabled = !lock

        binding.buttonResetLimit.alpha = if (lock) 0.3f else 1f
        binding.buttonRequestPin.alpha = if (!lock) 1f else 0.3f

        binding.buttonLockWearable.setImageResource(if (lock) R.drawable.ic_wearable_locked else R.drawable.ic_wearable_unlocked)
        binding.buttonLockWearable.text =
            if (lock) getString(R.string.wearablesManagementDefinitionsUnlock)
            else getString(R.string.wearablesManagementDefinitionsLock)
    }

    private fun setListeners() {
        // Listeners are attached again on every redraw in the active and suspended states,
        // replacing the earlier ones.
        binding.buttonResetLimit.setSingleOnClickListener {
            presenter.restoreSecurityLimit(securityLimitResetLauncher)
        }

        if (presenter.cardSelectionShouldBeClickable()) {
            binding.rowCard.setOnClick {
                presenter.goToChooseCard(chooseCardLauncher)
            }
        }

        binding.rowMaxLimit.setOnClick {
            presenter.goToUpdateMaxLimit(updateMaxLimitLauncher)
        }
        binding.rowMaxLimit.setInfoOnClick {
            EnumDialogs.WearablesMaxLimitInfo.show(requireActivity())
        }

        binding.rowWearableName.setOnClick {
            presenter.goToUpdateName(updateNameLauncher)
        }

        // The current state is read when the button is clicked, not when the listener is set.
        // Active asks for confirmation before suspending, and the dialog callback returns true.
        // Suspended reactivates with no dialog, and other states do nothing.
        binding.buttonLockWearable.setSingleOnClickListener {
            presenter.wearableDetails?.let { wearableDetails ->
                when (wearableDetails.state) {
                    WearableState.ACTIVE -> this.let {
                        EnumDialogs.BlockWearables.show(requireActivity()) {
                            presenter.updateState(WearableState.SUSPENDED)
                            true
                        }
                    }
                    WearableState.SUSPENDED -> presenter.updateState(WearableState.ACTIVE)
                    else -> {}
                }
            }
        }

        binding.buttonRequestPin.setSingleOnClickListener {
            // Passes the nullable context from the fragment as it is.
            presenter.requestPin(context)
        }

        binding.rowDateExpiration.setInfoOnClick {
            EnumDialogs.WearablesExpirationInfo.show(requireActivity())
        }
    }


    private fun setLaunchers() {
        // Each launcher only acts on RESULT_OK; a cancelled result or a missing card idc leaves
        // the presenter untouched.
        chooseCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)?.let { cardIdc ->
                    presenter.updateCard(cardIdc)
                }

            }
        }

        updateMaxLimitLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing extra reads as 0, and that 0 is still passed to updateMaxLimit.
                result.data?.getIntExtra(NavigationBundleKeys.WEARABLE_MAX_AMOUNT.bundleKey, 0)?.let { maxAmount ->
                    presenter.updateMaxLimit(maxAmount)
                }

            }
        }

        updateNameLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra(NavigationBundleKeys.WEARABLE_NAME.bundleKey)?.let { name ->
                    presenter.updateName(name)
                }

            }
        }

        securityLimitResetLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // No data is read from this result; only the OK code tells the presenter the
                // security limit was restored.
                presenter.onSecurityLimitRestored()
            }
        }
    }

    private fun showSnackBar(msg: String) {
        // Builds the snackbar on the activity's root layout, which is cast to ViewGroup; the
        // boolean flags are passed by position.
        TopSnackBar(
            baseActivity.rootLayout as ViewGroup, baseActivity, msg,
            false, false, true, false, TopSnackBar.Mode.DEFAULT_NARROW
        )
    }

    /**
     * These three helpers keep the warning and status layouts from both showing at once: one is
     * hidden whenever the other is shown.
     */
    private fun hideLabels() {
        binding.warningLayout.visibility = View.GONE
        binding.statusLayout.visibility = View.GONE
    }

    private fun showStatus() {
        binding.warningLayout.visibility = View.GONE
        binding.statusLayout.visibility = View.VISIBLE
    }

    private fun showWarning() {
        binding.warningLayout.visibility = View.VISIBLE
        binding.statusLayout.visibility = View.GONE
    }

    companion object {
        /**
         * The wrong-PIN count at which setViews shows the locked view instead of the
         * state-specific one.
         */
        const val MAX_WRONG_PIN_COUNT = 3
    }
}
