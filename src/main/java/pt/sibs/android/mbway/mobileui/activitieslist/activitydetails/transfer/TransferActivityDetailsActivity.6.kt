package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.OperationFee
import pt.sibs.android.mbway.core.shared.addAmountsAndFormat
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.databinding.ActivityTransferActivityDetailBinding
import pt.sibs.android.mbway.databinding.DialogSummaryFeesBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.TransferActivityDetailsContract
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import sibs.intra.sw.mbwaysdk.implementation.services.model.TransferFeeObject

// This file shows part of the class TransferActivityDetailsActivity. This part handles the
// remind, cancel, receipt and fee rows of the transfer details screen. Members it uses that
// are declared in other parts:
//   val presenter: TransferActivityDetailsContract.Presenter
//   fun fillTransferFeesInfo(activity: TransferActivityDetailsActivity, transferFee: TransferFeeObject)
//   private fun getFeeExhibitionRules(transferFee: TransferFeeObject): FeeExhibitionRulesPresenterModel
class TransferActivityDetailsActivity :
    BaseActivity(),
    TransferActivityDetailsContract.View {

    lateinit var binding: ActivityTransferActivityDetailBinding
    var aliasName: CharSequence? = null

    private fun setupRemindState(isActive: Boolean) {
        with(binding) {
            if (isActive) {
                outlineButtonsLayout.buttonRemind.setSingleOnClickListener {
                    presenter.remindAllPlayers()
                }
                outlineButtonsLayout.buttonRemind.isEnabled = true
                inhibitedToRemindSnackbar.visibility = View.GONE
            } else {
                // Clearing the listener as well as disabling the button stops a stale remind
                // action from firing.
                outlineButtonsLayout.buttonRemind.setSingleOnClickListener(null)
                outlineButtonsLayout.buttonRemind.isEnabled = false
                // An empty service parameter, which is also the default, means no snackbar is
                // shown. The button is still disabled.
                val inhibitedBoundary =
                    SDKUtils.getServiceParameter("rrmbst", "")
                if (inhibitedBoundary.isNotEmpty()) {
                    inhibitedToRemindSnackbar.visibility = View.VISIBLE
                    // A null destination list counts as zero. More than one destination selects
                    // the "all" wording, otherwise the single-person wording.
                    inhibitedToRemindSnackbar.text = if ((presenter.getActivityDetails().destinationList?.size ?: 0) > 1) {
                        getString(
                            R.string.activityDetailsInhibitedToRemindBillsplitTextAll,
                            inhibitedBoundary
                        )
                    } else {
                        getString(
                            R.string.activityDetailsInhibitedToRemindBillsplitTextOne,
                            inhibitedBoundary
                        )
                    }
                }
            }
        }
    }

    private fun setupCancelButton() {
        with(binding.outlineButtonsLayout.buttonCancel) {
            visibility = View.VISIBLE
            setSingleOnClickListener {
                EnumDialogs.TransferRefuse.show(
                    this@TransferActivityDetailsActivity,
                    presenter.getActivityDetails().operationTypeCode
                        ?: EnumOperationTypeCode.DEFAULT,
                    presenter.getActivityDetails().owner,
                    aliasName.toString(),
                    ""
                ) {
                    presenter.cancel()
                    true
                }
            }
        }
    }

    private fun setupReceipt() {
        with(binding.outlineButtonsLayout.buttonReceipt) {
            // The receipt button is shown only when hasReceipt is explicitly true; null hides it.
            visibility =
                if (presenter.getActivityDetails().hasReceipt == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            setSingleOnClickListener {
                presenter.getReceipt()
                // Analytics are logged only for bill-split receipts, after the receipt request has
                // been issued.
                if (presenter.getActivityDetails().operationTypeCode == EnumOperationTypeCode.REQUEST_BILL_SPLIT) {
                    MBWayAnalyticsControl.logEvent(
                        MBWayAnalyticsControl.Type.ALL,
                        MBWayAnalyticsEvent.BILLSPLIT,
                        MBWayAnalyticsAction.REQUEST_BILLSPLIT_RECEIPT_ACTIVITY_DTL
                    )
                }
            }
        }
    }

    private fun setupTransferFees() {
        // Fee-row rules by operation type and status. Where a branch sets nothing (an owner of a
        // bill split or payment request, or a non-owner of a transfer in a listed status), the row
        // keeps whatever visibility it already had.
        when (presenter.getActivityDetails().operationTypeCode) {
            EnumOperationTypeCode.TRANSFER -> {
                if (presenter.getActivityDetails().operationStatus in listOf(
                        EnumOperationStatus.COMPLETED,
                        EnumOperationStatus.PROCESSING,
                        EnumOperationStatus.CANCELLED,
                        EnumOperationStatus.PENDING
                    )
                ) {
                    if (presenter.getActivityDetails().owner) {
                        // Requires transferFee to be set for an owned transfer in any of these
                        // four statuses; a null value throws here.
                        fillTransferFees(presenter.getActivityDetails().transferFee!!)
                    }
                } else {
                    binding.rowFee.visibility = View.GONE
                }
            }
            EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                if (!presenter.getActivityDetails().owner) {
                    // Fees from the presenter win when it asks for them and they are present;
                    // otherwise the transfer fee is used, but only while still processing or
                    // pending.
                    if (presenter.shouldGetOperationFees() && presenter.getOperationFees() != null) {
                        fillOperationFees(presenter.getOperationFees())
                    } else {
                        if (presenter.getActivityDetails().operationStatus in listOf(
                                EnumOperationStatus.PROCESSING,
                                EnumOperationStatus.PENDING
                            )
                        ) {
                            // Requires transferFee to be set for a non-owned bill split that is
                            // processing or pending.
                            fillTransferFees(presenter.getActivityDetails().transferFee!!)
                        } else {
                            binding.rowFee.visibility = View.GONE
                        }
                    }
                }
            }
            EnumOperationTypeCode.CREATE_REQUEST_PAYMENT -> {
                if (!presenter.getActivityDetails().owner) {
                    if (presenter.getActivityDetails().operationStatus in listOf(
                            EnumOperationStatus.COMPLETED,
                            EnumOperationStatus.PENDING,
                            EnumOperationStatus.PROCESSING
                        )
                    ) {
                        if (presenter.shouldGetOperationFees() && presenter.getOperationFees() != null) {
                            fillOperationFees(presenter.getOperationFees())
                        } else {
                            // Fallback when the presenter fees are not used; transferFee must be
                            // non-null in the listed statuses.
                            fillTransferFees(presenter.getActivityDetails().transferFee!!)
                        }
                    } else {
                        binding.rowFee.visibility = View.GONE
                    }
                }
            }
            EnumOperationTypeCode.PAY_REQUEST_BILL_SPLIT -> {
                if (presenter.getActivityDetails().operationStatus in listOf(
                        EnumOperationStatus.COMPLETED,
                        EnumOperationStatus.PROCESSING
                    )
                ) {
                    // The row's owner flag is not checked for this type, so the fee is shown to
                    // either side.
                    fillTransferFees(presenter.getActivityDetails().transferFee!!)
                } else {
                    binding.rowFee.visibility = View.GONE
                }
            }
            else -> {
                binding.rowFee.visibility = View.GONE
            }
        }
    }

    private fun fillOperationFees(operationFees: OperationFee?) {
        binding.rowFee.visibility = View.VISIBLE
        // Missing parts count as zero. For example, fee 50 and tax 10 give 60, which is formatted;
        // both null give 0, which shows the no-fee text.
        val totalFee = (operationFees?.fee ?: 0) + (operationFees?.tax ?: 0)
        binding.rowFee.textValue = (
            if (totalFee <= 0) {
                getString(R.string.transferSummaryNoFee)
            } else {
                getFormattedAmount(
                    totalFee,
                    operationFees?.currencyCode ?: EnumCurrencyCode.EUR.code
                )
            }
        )
        // The breakdown icon only appears when there is a positive total to explain.
        binding.rowFee.showInfoImage = totalFee > 0
        binding.rowFee.setInfoOnClick {
            val builder = AlertDialog.Builder(this)
            val inflater = layoutInflater
            val view = inflater.inflate(R.layout.dialog_summary_fees, null)
            val dialogBinding = DialogSummaryFeesBinding.bind(view)
            val currencyCode = operationFees?.currencyCode ?: EnumCurrencyCode.EUR.code
            with(dialogBinding) {
                // A missing fee or tax is still shown as a formatted zero, so the dialog always
                // has three amounts.
                feeSameBank.text =
                    operationFees?.fee?.let {
                        getFormattedAmount(
                            it,
                            currencyCode
                        )
                    } ?: getFormattedAmount(0, currencyCode)
                taxStampSameBank.text =
                    operationFees?.tax?.let {
                        getFormattedAmount(
                            it,
                            currencyCode
                        )
                    } ?: getFormattedAmount(0, currencyCode)
                finalCostSameBank.text = addAmountsAndFormat(
                    arrayOf(
                        operationFees?.fee,
                        operationFees?.tax
                    ),
                    currencyCode
                )
                // Only the same-bank rows are filled; the title is blanked and the other-bank
                // block is hidden.
                feeSameBankTitle.text = ""
                otherBankValues.visibility = View.GONE
            }
            val dialog: AlertDialog = builder.setView(view).create()
            // A transparent window lets the inflated layout's own background and shape show
            // instead of the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            with(dialogBinding) {
                // The listener is attached after create() because it needs the dialog instance to
                // dismiss.
                btnClose.setSingleOnClickListener {
                    dialog.dismiss()
                }
            }
        }
    }

    private fun fillTransferFees(transferFees: TransferFeeObject) {
        binding.rowFee.visibility = View.VISIBLE

        val feeExhibitionRules = getFeeExhibitionRules(transferFees)
        binding.rowFee.textValue = (
                if (feeExhibitionRules.maxValue <= 0) {
                    getString(R.string.transferSummaryNoFee)
                } else {
                    "${
                        if (feeExhibitionRules.shouldShowMaxIndicator) {
                            getString(R.string.transferSummaryMaxIndicator)
                        } else {
                            ""
                        }
                    } ${feeExhibitionRules.maxValueFormatted}"
                }
            )
        // Whether the info icon is shown comes from the exhibition rules, not from the amount.
        binding.rowFee.showInfoImage = feeExhibitionRules.shouldShowInfoIcon
        binding.rowFee.setInfoOnClick {
            fillTransferFeesInfo(this, transferFees)
        }
    }

}
