package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import android.view.View
import androidx.core.view.isVisible
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Gif
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityTransferActivityDetailBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.TransferActivityDetailsContract
import pt.sibs.android.mbway.presentation.shared.BaseActivity

/**
 * Shows a transfer activity's details, its attached gif and the outline buttons (receipt, cancel,
 * remind) that fit its type, status and ownership.
 */
class TransferActivityDetailsActivity : BaseActivity(), TransferActivityDetailsContract.View {

    lateinit var binding: ActivityTransferActivityDetailBinding

    /**
     * The thumbnail is hidden for cashouts and QR code requests, when the service parameter is
     * off, and when no gif is attached.
     */
    private fun setupGif() {
        /**
         * Check if the activity is of a type in which the gifs can't be shown ->
         * Cashout, CashoutFromMerchant, QrCodeRequestMoney
         */
        val dontShowGif = listOf(
            EnumOperationTypeCode.CASHOUT,
            EnumOperationTypeCode.CASHOUT_FROM_MERCHANT,
            EnumOperationTypeCode.QR_CODE_REQUEST_MONEY
        ).contains(presenter.activityDetails.operationTypeCode)

        if (dontShowGif) {
            binding.transferActivityDetailsCard.ivGif.isVisible = false
        } else {
            // The thumbnail shows only when the "agfs" service parameter equals "1"; the default
            // "0" hides it when the parameter is absent.
            val showGif = SDKUtils.getServiceParameter("agfs", "0") == "1"
            if (showGif) {
                val gif = presenter.activityDetails.attachedGif
                if (gif != null) {
                    binding.transferActivityDetailsCard.ivGif.loadGif(gif.urlThumbnail)
                    binding.transferActivityDetailsCard.ivGif.visibility = View.VISIBLE

                    // Tapping the thumbnail opens the full confirm view for the same gif.
                    binding.transferActivityDetailsCard.ivGif.setSingleOnClickListener {
                        showGifConfirm(gif)
                    }

                    if (presenter.comingFrom == EnumFeatures.SPLASH_SCREEN) {
                        showGifConfirm(gif)
                        // Arriving from the splash screen opens the confirm view at once and
                        // closes it after GIF_DELAY, but only if it is still visible by then.
                        handler.postDelayed({
                            if (binding.viewGifConfirm.isVisible) {
                                binding.viewGifConfirm.onResult?.invoke(false)
                            }
                        }, GIF_DELAY)
                    }
                } else {
                    binding.transferActivityDetailsCard.ivGif.isVisible = false
                }
            } else {
                binding.transferActivityDetailsCard.ivGif.isVisible = false
            }
        }
    }

    private fun showGifConfirm(gif: Gif) {
        val isOwner = presenter.activityDetails.owner
        val statusCode = presenter.activityDetails.operationStatus
        // The owner counts as one more destination when included in the operation
        val totalNumberOfOperations = presenter.activityDetails.operationCounters.let {
            // Counts every destination plus one when the owner is included; e.g. 3 destinations
            // with the owner included gives 4, and null counters give 0.
            it?.totalDestinations ?: 0
        }.let { it + ((1).takeIf { presenter.activityDetails.operationCounters?.isOwnerIncludedInd() == true } ?: 0) }

        // For send and request money the title is empty unless the status is PENDING or COMPLETED;
        // for bill split the divider is empty instead.
        val (title, divider) = when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.SEND_MONEY -> {
                (
                    when (statusCode) {
                        EnumOperationStatus.PENDING, EnumOperationStatus.COMPLETED -> {
                            when (isOwner) {
                                true -> getString(R.string.gifsTitleSendMoneyOwnerActivity)
                                else -> getString(R.string.gifsTitleSendMoney)
                            }
                        }
                        else -> ""
                    }
                ) to (
                    when (isOwner) {
                        true -> getString(R.string.gifsDividerSendMoneyOwner)
                        else -> getString(R.string.gifsDividerSendMoney)
                    }
                    )
            }
            EnumOperationTypeCode.REQUEST_MONEY -> {
                (
                    when (statusCode) {
                        EnumOperationStatus.PENDING, EnumOperationStatus.COMPLETED -> {
                            when (isOwner) {
                                true -> getString(R.string.gifsTitleRequestMoneyOwnerActivity)
                                else -> getString(R.string.gifsTitleRequestMoney)
                            }
                        }
                        else -> ""
                    }
                ) to (
                    when (isOwner) {
                        true -> getString(R.string.gifsDividerRequestMoneyOwner)
                        else -> getString(R.string.gifsDividerRequestMoney)
                    }
                    )
            }
            EnumOperationTypeCode.BILL_SPLIT -> {
                (
                    when (isOwner) {
                        true -> getString(R.string.gifsTitleBillSplitOwnerActivity)
                        else -> getString(R.string.gifsTitleBillSplit, totalNumberOfOperations)
                    }
                ) to (
                    when (statusCode) {
                        EnumOperationStatus.PENDING, EnumOperationStatus.COMPLETED -> {
                            val id = when (isOwner) {
                                true -> R.string.gifsDividerBillSplitOwner
                                else -> R.string.gifsDividerBillSplit
                            }
                            getString(id)
                        }
                        else -> ""
                    }
                    )
            }
            else -> return
        }

        with(binding.viewGifConfirm) {
            // Any result, true or false, hides the view as INVISIBLE and brings the main toolbar
            // back.
            onResult = {
                binding.viewGifConfirm.visibility = View.INVISIBLE
                showMainToolbar()
            }
            show(
                gif,
                title,
                divider,
                presenter.activityDetails.amount.getFormattedAmount(
                    presenter.activityDetails.currencyCode
                ),
                presenter.gifViewDestination,
                presenter.activityDetails.description.orEmpty()
            )
            // The view is made visible before the toolbar and keyboard are hidden, so it shows at
            // full screen.
            showBack = false
            isVisible = true
            hideMainToolbar()
            hideKeyboard()
        }
    }

    /**
     * Chooses which outline buttons to show from the operation type, its status and whether we own
     * it.
     */
    private fun setupOutlineButtons() {
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.SEND_MONEY -> {
                // When we are not the owner, the outline buttons' visibility is not changed here.
                if (presenter.activityDetails.owner) { // We are the owner
                    when (presenter.activityDetails.operationStatus
                    ) {
                        EnumOperationStatus.COMPLETED -> {
                            binding.outlineButtonsLayout.root.isVisible = true
                            setupReceipt()
                        }
                        EnumOperationStatus.ACTIVE, EnumOperationStatus.PAID -> {
                            binding.outlineButtonsLayout.root.isVisible = true
                            setupCancelButton()
                        }
                        else -> {
                            binding.outlineButtonsLayout.root.isVisible = false
                        }
                    }
                }
            }
            EnumOperationTypeCode.REQUEST_MONEY -> {
                if (presenter.activityDetails.owner) { // We are the owner
                    if (presenter.activityDetails.operationStatus == EnumOperationStatus.ACTIVE) {
                        binding.outlineButtonsLayout.root.isVisible = true
                        setupCancelButton()
                        binding.outlineButtonsLayout.buttonRemind.isVisible = true
                        // Only the first destination decides both the remind state and whether the
                        // remind button is enabled.
                        val isReminderIndicator =
                            presenter.activityDetails.destinationList?.get(0)?.isReminderIndicator() == true
                        setupRemindState(isReminderIndicator)
                        binding.outlineButtonsLayout.buttonRemind.isEnabled =
                            presenter.activityDetails.destinationList?.get(0)?.isReminderIndicator() ?: false
                    } else {
                        binding.outlineButtonsLayout.root.isVisible = false
                        // The remind snackbar is hidden because reminding is possible only while
                        // the request is active.
                        binding.inhibitedToRemindSnackbar.isVisible = false
                    }
                } else {
                    // We aren't the owner, we will only see received money so we can only get the receipt
                    if (presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED) {
                        binding.outlineButtonsLayout.root.isVisible = true
                        setupReceipt()
                    } else {
                        binding.outlineButtonsLayout.root.isVisible = false
                    }
                }
            }
            EnumOperationTypeCode.BILL_SPLIT -> {
                // We are the owner and the operation is still active
                if (presenter.activityDetails.owner &&
                    presenter.activityDetails.operationStatus == EnumOperationStatus.ACTIVE
                ) {
                    // For a bill split, one destination with the reminder indicator is enough to
                    // set the remind state.
                    val isReminderIndicator =
                        presenter.activityDetails.destinationList.let { list ->
                            list?.any {
                                it.isReminderIndicator()
                            }
                        } == true
                    binding.outlineButtonsLayout.root.isVisible = true
                    setupCancelButton()
                    binding.outlineButtonsLayout.buttonRemind.isVisible = true
                    setupRemindState(isReminderIndicator)
                } else {
                    // The remind snackbar is hidden because reminding is possible only for the
                    // owner of an active split.
                    binding.inhibitedToRemindSnackbar.isVisible = false
                    if (presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED) {
                        binding.outlineButtonsLayout.root.isVisible = true
                        setupReceipt()
                    } else {
                        binding.outlineButtonsLayout.root.isVisible = false
                    }
                }
            }
            EnumOperationTypeCode.QR_CODE_REQUEST_MONEY -> {
                // For the owner of a QR code request, the outline buttons' visibility is not
                // changed here.
                if (!presenter.activityDetails.owner) {
                    if (presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED) {
                        binding.outlineButtonsLayout.root.isVisible = true
                        setupReceipt()
                    } else {
                        binding.outlineButtonsLayout.root.isVisible = false
                    }
                }
            }
            // A cashout shows the receipt whatever its status or owner.
            EnumOperationTypeCode.CASHOUT -> {
                binding.outlineButtonsLayout.root.isVisible = true
                setupReceipt()
            }
            else -> binding.outlineButtonsLayout.root.isVisible = false
        }
    }
}

/**
 * Milliseconds, as taken by postDelayed; the confirm view closes itself 5 seconds after opening.
 */
private const val GIF_DELAY: Long = 5000
