package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import android.annotation.SuppressLint
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumBillSplitStatusCompletedVariation
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.databinding.ActivityTransferActivityDetailBinding
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.TransferActivityDetailsContract
import pt.sibs.android.mbway.presentation.shared.BaseActivity

/**
 * Details screen for transfer-type activities. Every row is driven by presenter.activityDetails,
 * and each setup method sets a row's visibility in every branch, so re-running them reflects the
 * current data.
 */
class TransferActivityDetailsActivity : BaseActivity(),
    TransferActivityDetailsContract.View {

    /**
     * Must be assigned before any setup method runs. Otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTransferActivityDetailBinding

    private fun setupQRCodeReadDate() {
        /*
          Define when to show the qrCodeReadDate.
          - Only shown if the operationTypeCode is QR_CODE_REQUEST_MONEY;
          - Only shown if the operation status is one of operationEndedStatus.
         */

        val qrCodeReadDate = presenter.activityDetails.qrCodeReadDate
        val operationEndedStatus = listOf(
            EnumOperationStatus.ANNULLED,
            EnumOperationStatus.REFUSED,
            EnumOperationStatus.EXPIRED,
            EnumOperationStatus.COMPLETED,
            EnumOperationStatus.REJECTED,
            EnumOperationStatus.PROCESSING
        )

        when {
            // All three conditions must hold: a read date exists, the type is
            // QR_CODE_REQUEST_MONEY, and the status is in the list. PROCESSING counts as ended
            // here, while CANCELLED and any status not listed hide the row.
            qrCodeReadDate != null && presenter.activityDetails.operationTypeCode == EnumOperationTypeCode.QR_CODE_REQUEST_MONEY && presenter.activityDetails.operationStatus in operationEndedStatus -> {
                binding.rowDateQRCodeRead.visibility = View.VISIBLE
                binding.rowDateQRCodeRead.textTitle = (
                    if (presenter.activityDetails.owner) {
                        getString(
                            R.string.activityDetailsOwnerQRCodeRead,
                            presenter.getPreposition(qrCodeReadDate)
                        )
                    } else {
                        getString(
                            R.string.activityDetailsQRCodeRead,
                            presenter.getPreposition(qrCodeReadDate)
                        )
                    })
                // The date is formatted with this activity as context. The title's preposition
                // comes from the presenter for the same date.
                binding.rowDateQRCodeRead.textValue = qrCodeReadDate.getFormattedDate(this)
            }
            else -> {
                // Both branches set visibility, so calling this again after the details change
                // shows or hides the row to match.
                binding.rowDateQRCodeRead.visibility = View.GONE
            }
        }
    }

    private fun setupStatusDate() {
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.SEND_MONEY, EnumOperationTypeCode.REQUEST_MONEY, EnumOperationTypeCode.SPLIT_REQUEST_MONEY, EnumOperationTypeCode.MERCHANT_CASHOUT, EnumOperationTypeCode.CASHOUT, EnumOperationTypeCode.WITHDRAW -> {
                when (presenter.activityDetails.operationStatus) {
                    // PROCESSING and statuses not listed hide the row without calling
                    // fillStatusDate. fillStatusDate can still hide it when statusDate is null.
                    EnumOperationStatus.ANNULLED, EnumOperationStatus.REFUSED, EnumOperationStatus.EXPIRED, EnumOperationStatus.CANCELLED, EnumOperationStatus.COMPLETED, EnumOperationStatus.REJECTED, EnumOperationStatus.ACCEPTED -> fillStatusDate()
                    else -> binding.rowDateStatus.visibility = View.GONE
                }
            }
            // For PAY_MERCHANT the status date is shown only when the payment was refused.
            EnumOperationTypeCode.PAY_MERCHANT -> {
                if (presenter.activityDetails.operationStatus == EnumOperationStatus.REFUSED)
                    fillStatusDate()
                else binding.rowDateStatus.visibility = View.GONE
            }
            else -> {
                // Any other operation type never shows the status date row.
                binding.rowDateStatus.visibility = View.GONE
            }
        }
    }

    /**
     * Silences the lint format check for the getString calls in this method that pass the
     * preposition as a format argument.
     */
    @SuppressLint("StringFormatInvalid")
    private fun fillStatusDate() {
        val statusDate = presenter.activityDetails.statusDate

        // A null statusDate hides the row whatever the status or type.
        if (statusDate != null) {
            binding.rowDateStatus.visibility = View.VISIBLE
            binding.rowDateStatus.setTextTitle(
                when(presenter.activityDetails.operationStatus){
                    EnumOperationStatus.ANNULLED, EnumOperationStatus.REFUSED-> {
                        when(presenter.activityDetails.operationTypeCode){
                            EnumOperationTypeCode.SEND_MONEY->{
                                // Moves the status date row right before the destination card row
                                binding.layoutDetails.removeView(binding.rowDateStatus)
                                // This reorder is a side effect inside the title expression. It
                                // only happens for annulled or refused SEND_MONEY.
                                binding.layoutDetails.addView(
                                    binding.rowDateStatus,
                                    binding.layoutDetails.indexOfChild(binding.rowCardDestination)
                                )
                                // Strings passed to getString with the preposition as an argument
                                // must contain a format placeholder. Strings joined with " " +
                                // preposition are used as is, so changing a string resource means
                                // matching the style of its call here.
                                getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                        presenter.getPreposition(statusDate)
                            }
                            EnumOperationTypeCode.REQUEST_MONEY->{
                                if (presenter.activityDetails.owner) {
                                    getString(R.string.activitiesListStatusOwnerRequestMoneyRejected) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            EnumOperationTypeCode.MERCHANT_CASHOUT->{
                                if (presenter.activityDetails.owner) {
                                    getString(
                                        R.string.adCashoutStatusDateRefusedNull,
                                        presenter.getPreposition(statusDate)
                                    )
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            EnumOperationTypeCode.CASHOUT, EnumOperationTypeCode.WITHDRAW->{
                                getString(
                                    R.string.adCashoutStatusDateRefusedNull,
                                    presenter.getPreposition(statusDate)
                                )
                            }
                            else -> {
                                // PAY_MERCHANT and SPLIT_REQUEST_MONEY with ANNULLED or REFUSED
                                // use this generic annulled title.
                                getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                        presenter.getPreposition(statusDate)
                            }
                        }
                    }
                    EnumOperationStatus.EXPIRED->{
                        when (presenter.activityDetails.operationTypeCode) {
                            EnumOperationTypeCode.REQUEST_MONEY -> {
                                if (presenter.activityDetails.owner) {
                                    getString(
                                        R.string.adRMStatusDateExpiredOwner,
                                        presenter.getPreposition(statusDate)
                                    )
                                } else {
                                    getString(
                                        R.string.adRMStatusDateExpired,
                                        presenter.getPreposition(statusDate)
                                    )
                                }
                            }
                            // WITHDRAW is not listed here, so an expired WITHDRAW gets the generic
                            // transfer-expired title.
                            EnumOperationTypeCode.MERCHANT_CASHOUT, EnumOperationTypeCode.CASHOUT->{
                                getString(
                                    R.string.adCashoutStatusDateExpired,
                                    presenter.getPreposition(statusDate)
                                )
                            }
                            else -> getString(R.string.activityDetailsStatusDateTransferExpired) + " " +
                                    presenter.getPreposition(statusDate)
                        }
                    }
                    EnumOperationStatus.CANCELLED->{
                        when (presenter.activityDetails.operationTypeCode) {
                            EnumOperationTypeCode.REQUEST_MONEY -> {
                                if (presenter.activityDetails.owner) {
                                    getString(R.string.activitiesListStatusRequestMoneyCanceled) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferCancelled) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            else -> {
                                getString(R.string.activityDetailsStatusDateTransferCancelled) + " " +
                                        presenter.getPreposition(statusDate)
                            }
                        }
                    }
                    EnumOperationStatus.COMPLETED, EnumOperationStatus.ACCEPTED->{
                        when(presenter.activityDetails.operationTypeCode){
                            EnumOperationTypeCode.SEND_MONEY->{
                                if (presenter.activityDetails.owner) {
                                    getString(R.string.activityDetailsStatusDateTransferCompletedOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferCompleted) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            EnumOperationTypeCode.REQUEST_MONEY->{
                                if (presenter.activityDetails.owner) {
                                    // This overrides the VISIBLE set at the start of
                                    // fillStatusDate. While processing, the title is still set but
                                    // the row stays hidden.
                                    binding.rowDateStatus.visibility = if(!isProcessing) View.VISIBLE else View.GONE
                                    getString(R.string.activityDetailsStatusDateRequestMoneyOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferCompletedOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            EnumOperationTypeCode.SPLIT_REQUEST_MONEY-> {
                                if (presenter.activityDetails.owner ) {
                                    // This when is used as a value and has no else branch. A new
                                    // EnumBillSplitStatusCompletedVariation value needs a branch
                                    // here or the file stops compiling.
                                    when(presenter.billSplitCompletedVariation){
                                        EnumBillSplitStatusCompletedVariation.ALL_REJECTED, EnumBillSplitStatusCompletedVariation.REJECTED, EnumBillSplitStatusCompletedVariation.ONE_REJECTED->
                                        {
                                            getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                                    presenter.getPreposition(statusDate)
                                        }
                                        EnumBillSplitStatusCompletedVariation.CANCELLED->{
                                            getString(R.string.activityDetailsStatusDateTransferCancelled) + " " +
                                                    presenter.getPreposition(statusDate)
                                        }
                                        EnumBillSplitStatusCompletedVariation.EXPIRED->{
                                            getString(
                                                R.string.adCashoutStatusDateExpired,
                                                presenter.getPreposition(statusDate)
                                            )
                                        }
                                        EnumBillSplitStatusCompletedVariation.ALL_PAID->{
                                            getString(R.string.activityDetailsStatusDateTransferCompleted) + " " +
                                                    presenter.getPreposition(statusDate)
                                        }
                                    }
                                }else{
                                    when {
                                        // When the caller is not the owner of a bill split, the
                                        // title depends on isProcessing instead of the split
                                        // variation.
                                        isProcessing -> {
                                            getString(R.string.activityDetailsStatusDateTransferCompletedOwner) + " " +
                                                    presenter.getPreposition(statusDate)
                                        }
                                        else -> {
                                            getString(
                                                R.string.confirmPaymentsStatusPaidAtDate,
                                                presenter.getPreposition(statusDate)
                                            )
                                        }
                                    }
                                }
                            }
                            EnumOperationTypeCode.MERCHANT_CASHOUT->{
                                if (presenter.activityDetails.owner) {
                                    getString(R.string.activityDetailsStatusDateTransferCompleted) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferCompletedOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            EnumOperationTypeCode.CASHOUT, EnumOperationTypeCode.WITHDRAW->{
                                // Same override as for REQUEST_MONEY: CASHOUT and WITHDRAW hide
                                // the row while processing even though a date exists.
                                binding.rowDateStatus.visibility = if(!isProcessing) View.VISIBLE else View.GONE

                                getString(R.string.activityDetailsStatusDateTransferCompleted) + " " +
                                        presenter.getPreposition(statusDate)
                            }
                            else -> ""
                        }
                    }
                    EnumOperationStatus.REJECTED-> {
                        when(presenter.activityDetails.operationTypeCode){
                            EnumOperationTypeCode.REQUEST_MONEY->{
                                if (presenter.activityDetails.owner) {
                                    getString(R.string.activitiesListStatusOwnerRequestMoneyRejected) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            EnumOperationTypeCode.MERCHANT_CASHOUT->{
                                if (presenter.activityDetails.owner) {
                                    getString(R.string.activityDetailsStatusDateTransferAnnuled) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            // WITHDRAW is not listed here, so a rejected WITHDRAW gets the generic
                            // annulled title.
                            EnumOperationTypeCode.CASHOUT->{
                                getString(
                                    R.string.adCashoutStatusDateRejected,
                                    presenter.getPreposition(statusDate)
                                )
                            }
                            else -> {
                                getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                        presenter.getPreposition(statusDate)
                            }
                        }
                    }
                    else -> ""
                }
            )
            // The value is the formatted statusDate for every title branch, including the
            // empty-title fallbacks.
            binding.rowDateStatus.textValue = statusDate.getFormattedDate(this)

        } else {
            binding.rowDateStatus.visibility = View.GONE

        }
    }

}
