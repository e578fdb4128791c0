package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.TransferFee
import pt.sibs.android.mbway.core.presentermodels.transfer.FeeExhibitionRulesPresenterModel
import pt.sibs.android.mbway.core.shared.addAmountsAndFormat
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityTransferActivityDetailBinding
import pt.sibs.android.mbway.databinding.DialogSummaryFeesBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.TransferActivityDetailsContract
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import sibs.intra.sw.mbwaysdk.implementation.services.model.TransferFeeObject

// Activity that displays transfer details: the fee summary dialog, the fee
// exhibition rules for each applied fee kind and the operation date row.
class TransferActivityDetailsActivity : BaseActivity(),
    TransferActivityDetailsContract.View {

    lateinit var binding: ActivityTransferActivityDetailBinding

    private fun showFeesDialog(transferFee: TransferFeeObject?) {
        val view = layoutInflater.inflate(R.layout.dialog_summary_fees, null)
        val bind = DialogSummaryFeesBinding.bind(view)
        // EUR is used when there is no fee object or it has no currency code.
        val currency = transferFee?.currencyCode ?: EnumCurrencyCode.EUR.code

        // A missing fee or stamp is displayed as a formatted zero rather than left blank.
        bind.feeSameBank.text = transferFee?.feeSameBank
            ?.getFormattedAmount(currency)
            ?: 0.getFormattedAmount(currency)
        bind.feeOtherBank.text = transferFee?.feeOtherBank
            ?.getFormattedAmount(currency)
            ?: 0.getFormattedAmount(currency)
        bind.taxStampSameBank.text = transferFee?.taxStampSameBank
            ?.getFormattedAmount(currency)
            ?: 0.getFormattedAmount(currency)
        bind.taxStampOtherBank.text = transferFee?.taxStampOtherBank
            ?.getFormattedAmount(currency)
            ?: 0.getFormattedAmount(currency)
        // The final cost for each bank is the fee plus its tax stamp.
        bind.finalCostSameBank.text = arrayOf(
            transferFee?.feeSameBank,
            transferFee?.taxStampSameBank
        )
            .addAmountsAndFormat(currency)
        bind.finalCostOtherBank.text = arrayOf(
            transferFee?.feeOtherBank,
            transferFee?.taxStampOtherBank
        )
            .addAmountsAndFormat(currency)

        // Hide a bank's values when its fee doesn't exist or the other bank's fee applies
        if (transferFee?.feeSameBank == null ||
            presenter.activityDetails.appliedFee == "OTHER_BANK")
            // When appliedFee is neither known value, both sections stay visible as long as their
            // fees exist.
            bind.sameBankValues.visibility = View.GONE
        if (transferFee?.feeOtherBank == null ||
            presenter.activityDetails.appliedFee == "SAME_BANK")
            bind.otherBankValues.visibility = View.GONE

        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        val dialog = builder.create()
        // A transparent window background stops the default dialog background from drawing behind
        // the custom layout.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        bind.btnClose.setSingleOnClickListener { dialog.dismiss() }
    }

    /**
     * Any appliedFee value other than the two known strings, including null, falls back to
     * weighing both banks.
     */
    private fun getFeeExhibitionRules(transferFee: TransferFeeObject?): FeeExhibitionRulesPresenterModel {
        return when (presenter.activityDetails.appliedFee) {
            "SAME_BANK" -> getExhibitionrRulesForSameBankAppliedFee(transferFee)
            "OTHER_BANK" -> getExhibitionrRulesForOtherBankAppliedFee(transferFee)
            else -> getExhibitionrRulesForNonSpecifiedAppliedFee(transferFee)
        }
    }

    private fun getExhibitionrRulesForOtherBankAppliedFee(transferFee: TransferFeeObject?): FeeExhibitionRulesPresenterModel {
        // Missing parts count as 0, so a fee with no data totals 0 and shouldShow is false. The
        // info flag is always false when a single bank's fee applies.
        val otherBankTotal = (transferFee?.feeOtherBank ?: 0) + (transferFee?.taxStampOtherBank ?: 0)
        val shouldShow = otherBankTotal > 0
        val currencyCode = transferFee?.currencyCode ?: EnumCurrencyCode.EUR.code
        val appliedFee = otherBankTotal.getFormattedAmount(currencyCode)
        // Only the other-bank slots are filled; the same-bank slots stay null. The currency passed
        // here is the raw value and may be null, unlike the EUR default used for formatting.
        val transferFeeObject = TransferFee(
            null,
            transferFee?.feeOtherBank,
            null,
            transferFee?.taxStampOtherBank,
            transferFee?.currencyCode
        )
        return FeeExhibitionRulesPresenterModel(shouldShow, false, otherBankTotal, appliedFee, transferFeeObject)
    }

    private fun getExhibitionrRulesForSameBankAppliedFee(transferFee: TransferFeeObject?): FeeExhibitionRulesPresenterModel {
        val sameBankTotal = (transferFee?.feeSameBank ?: 0) + (transferFee?.taxStampSameBank ?: 0)
        val shouldShow = sameBankTotal > 0
        val currencyCode = transferFee?.currencyCode ?: EnumCurrencyCode.EUR.code
        val appliedFee = sameBankTotal.getFormattedAmount(currencyCode)
        // Mirrors the other-bank case: only the same-bank fee and stamp are kept.
        val transferFeeObject = TransferFee(
            transferFee?.feeSameBank,
            null,
            transferFee?.taxStampSameBank,
            null,
            transferFee?.currencyCode
        )
        return FeeExhibitionRulesPresenterModel(shouldShow, false, sameBankTotal, appliedFee, transferFeeObject)
    }

    private fun getExhibitionrRulesForNonSpecifiedAppliedFee(transferFee: TransferFeeObject?): FeeExhibitionRulesPresenterModel {
        val feeSameBank = transferFee?.feeSameBank
        val feeOtherBank = transferFee?.feeOtherBank
        val taxStampSameBank = transferFee?.taxStampSameBank
        val taxStampOtherBank = transferFee?.taxStampOtherBank
        val sameBankTotal = (feeSameBank ?: 0) + (taxStampSameBank ?: 0)
        val otherBankTotal = (feeOtherBank ?: 0) + (taxStampOtherBank ?: 0)
        // Picks the fee to headline. With no same-bank fee the other-bank total is used; with both
        // fees the larger total wins; otherwise the same-bank total. Example: same-bank 50 + stamp
        // 2 = 52, other-bank 100 + stamp 4 = 104, so total is 104.
        val total = when {
            feeSameBank == null -> otherBankTotal
            feeOtherBank != null -> maxOf(sameBankTotal, otherBankTotal)
            else -> sameBankTotal
        }
        val shouldShow = sameBankTotal > 0 || otherBankTotal > 0
        // The extra info flag needs both fees present and totals that differ, so the user sees
        // that the charge depends on the destination bank. Equal totals, or a single known fee,
        // leave it false.
        val shouldDisplayInfo =
            shouldShow &&
                sameBankTotal != otherBankTotal &&
                transferFee?.feeSameBank != null &&
                transferFee.feeOtherBank != null
        val currencyCode = transferFee?.currencyCode ?: EnumCurrencyCode.EUR.code
        val appliedFee = total.getFormattedAmount(currencyCode)
        val transferFeeObject = TransferFee(
            transferFee?.feeSameBank,
            transferFee?.feeOtherBank,
            transferFee?.taxStampSameBank,
            transferFee?.taxStampOtherBank,
            transferFee?.currencyCode
        )
        return FeeExhibitionRulesPresenterModel(shouldShow, shouldDisplayInfo, total, appliedFee, transferFeeObject)
    }

    private fun setupOperationDate() {
        // The date row is filled only for these three operation types and hidden for all others.
        if (presenter.activityDetails.operationTypeCode in listOf(
                EnumOperationTypeCode.TRANSFER_IN_SERVICE,
                EnumOperationTypeCode.REQUEST_MONEY,
                EnumOperationTypeCode.REQUEST_BILL_SPLIT
            )
        )
            fillOperationDate()
        else binding.rowDateOperation.visibility = View.GONE
    }

    private fun fillOperationDate() {
        val dateOperation = presenter.activityDetails.date
        if (dateOperation != null) {
            // The row is made visible first so the branches below only need to hide it. With a
            // null date, visibility is left as it was.
            binding.rowDateOperation.visibility = View.VISIBLE

            when (presenter.activityDetails.operationTypeCode) {
                EnumOperationTypeCode.REQUEST_MONEY -> {
                    // For a money request the row is hidden only for a non-owner whose request is
                    // refused, annulled or processing. An owner always gets a title.
                    if (!presenter.activityDetails.owner
                        && presenter.activityDetails.operationStatus in listOf(EnumOperationStatus.REFUSED, EnumOperationStatus.ANNULLED, EnumOperationStatus.PROCESSING)
                    ) {
                        binding.rowDateOperation.visibility = View.GONE
                    } else {
                        if (presenter.activityDetails.owner) {
                            binding.rowDateOperation.textTitle = (
                                getString(
                                    R.string.activityDetailsOperationDateRequestMoneyOwner,
                                    presenter.getPreposition(dateOperation)
                                )
                            )
                        } else {
                            binding.rowDateOperation.textTitle = (
                                getString(
                                    R.string.activityDetailsOperationDateRequestMoney,
                                    presenter.getPreposition(dateOperation)
                                )
                            )
                        }
                    }
                }
                EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                    binding.rowDateOperation.setTextTitle(
                        if (presenter.activityDetails.owner) {
                            getString(
                                R.string.adBSOperationDateOwner,
                                presenter.getPreposition(dateOperation)
                            )
                        } else {
                            // The visibility is set while the title argument is being built. A
                            // non-owner's row is hidden while processing, but its title is still
                            // set.
                            binding.rowDateOperation.setVisibility(
                                if (isProcessing.not()) View.VISIBLE else View.GONE
                            )
                            getString(R.string.adBSOperationDate, presenter.getPreposition(dateOperation))
                        }
                    )
                }
                EnumOperationTypeCode.TRANSFER_IN_SERVICE -> {
                    if (presenter.activityDetails.operationStatus == EnumOperationStatus.REFUSED) {
                        binding.rowDateOperation.visibility = View.GONE
                    } else {
                        binding.rowDateOperation.textTitle = getString(R.string.activityDetailsOperationDateSendMoneyInService) + " " + presenter.getPreposition(dateOperation)
                    }
                }
                else -> {
                    if (presenter.activityDetails.owner) {
                        binding.rowDateOperation.textTitle = (
                            getString(
                                R.string.activityDetailsStatusDateSendMoneyCompleteOwner,
                                presenter.getPreposition(dateOperation)
                            )
                        )
                    } else {
                        binding.rowDateOperation.textTitle = (
                            getString(
                                R.string.activityDetailsStatusDateSendMoneyComplete,
                                presenter.getPreposition(dateOperation)
                            )
                        )
                    }
                }
            }

            // The formatted date is set even when a branch above has hidden the row.
            binding.rowDateOperation.textValue = dateOperation.getFormattedDate(this)

        }
    }

}
