package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import androidx.core.content.ContextCompat
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.databinding.ActivityTransferActivityDetailBinding
import pt.sibs.android.mbway.databinding.LayoutSummarySingleContactBinding
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.TransferActivityDetailsContract
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class TransferActivityDetailsActivity : BaseActivity(), TransferActivityDetailsContract.View {

    lateinit var binding: ActivityTransferActivityDetailBinding

    lateinit var aliasName: CharSequence

    private fun setupBadge() = with(binding) {
        // -1 marks a missing status. The generic branch below needs both IDs set; otherwise the
        // badge is hidden.
        val statusColorID = presenter.activityDetails.activityOperationStatus?.statusColorID ?: -1
        val statusStringID = presenter.activityDetails.activityOperationStatus?.statusStringID ?: -1
        val counters = presenter.activityDetails.operationCounters

        // Rejected, refused and revoked destinations count together, with a null counter taken as
        // 0. For example, 1 rejected, 2 refused and null revoked give 3.
        val totalRejected = (counters?.totalRejectedDestinations ?: 0) +
            (counters?.totalRefusedDestinations ?: 0) +
            (counters?.totalRevokedDestinations ?: 0)

        when {
            // With null counters, a bill-split owner status skips its own text and falls through
            // to the generic status badge.
            presenter.activityDetails.activityOperationStatus == EnumActivitiesOperationStatus.BILLSPLIT_OWNER_ACTIVE && counters != null -> {
                // The number in the "payed" text comes from totalPendingDestinations.
                val payed: Int = counters.totalPendingDestinations ?: 0

                var statusStringPayed =
                    if (payed == 1) getString(R.string.activitiesListStatusOwnerBillsplitActivePayedOne) else getString(
                        R.string.activitiesListStatusOwnerBillsplitActivePayedMultiple,
                        payed
                    )

                // The refused suffix is added only when totalRejected is non-zero, singular for
                // exactly one and plural with the count otherwise.
                statusStringPayed = when (totalRejected) {
                    0 -> statusStringPayed
                    1 -> statusStringPayed + getString(
                        R.string.activitiesListStatusOwnerBillsplitActiveRefusedOne
                    )
                    else -> statusStringPayed + getString(
                        R.string.activitiesListStatusOwnerBillsplitActiveRefusedMultiple,
                        totalRejected
                    )
                }

                transferActivityDetailsCard.statusBadge.backgroundTintList = ContextCompat.getColorStateList(
                    this@TransferActivityDetailsActivity,
                    R.color.grey_bcc2c8
                )
                transferActivityDetailsCard.statusBadge.text = statusStringPayed
            }
            // Branch order decides the badge: all succeeded wins first, then all rejected, then
            // any canceled, then any expired. A split with both canceled and expired destinations
            // therefore shows the canceled text.
            presenter.activityDetails.activityOperationStatus == EnumActivitiesOperationStatus.BILLSPLIT_OWNER_COMPLETED && counters != null -> when {
                counters.totalSucceedDestinations == counters.totalDestinations -> {
                    transferActivityDetailsCard.statusBadge.backgroundTintList = ContextCompat.getColorStateList(
                        this@TransferActivityDetailsActivity,
                        R.color.green_e5ecc9
                    )
                    transferActivityDetailsCard.statusBadge.text =
                        getString(R.string.activitiesListStatusOwnerBillsplitCompletedScenario1)
                }
                // Reached only when not every destination succeeded, so this matches a split where
                // every destination was rejected, refused or revoked.
                counters.totalDestinations == totalRejected -> {
                    transferActivityDetailsCard.statusBadge.backgroundTintList = ContextCompat.getColorStateList(
                        this@TransferActivityDetailsActivity,
                        R.color.grey_bcc2c8
                    )
                    transferActivityDetailsCard.statusBadge.text =
                        getString(R.string.activitiesListStatusOwnerBillsplitCompletedScenario4)
                }
                counters.totalCanceledDestinations > 0 -> {
                    transferActivityDetailsCard.statusBadge.backgroundTintList = ContextCompat.getColorStateList(
                        this@TransferActivityDetailsActivity,
                        R.color.grey_bcc2c8
                    )
                    transferActivityDetailsCard.statusBadge.text =
                        getString(R.string.activitiesListStatusOwnerBillsplitCompletedScenario2)
                }
                counters.totalExpiredDestinations > 0 -> {
                    transferActivityDetailsCard.statusBadge.backgroundTintList = ContextCompat.getColorStateList(
                        this@TransferActivityDetailsActivity,
                        R.color.grey_bcc2c8
                    )
                    transferActivityDetailsCard.statusBadge.text =
                        getString(R.string.activitiesListStatusOwnerBillsplitCompletedScenario3)
                }
                else -> {
                    // Fallback when nothing was canceled or expired. The singular text is used for
                    // exactly one rejection, and the plural text with the count otherwise.
                    transferActivityDetailsCard.statusBadge.text =
                        if (totalRejected == 1) getString(R.string.activitiesListStatusOwnerBillsplitCompletedScenario5)
                        else getString(
                            R.string.activitiesListStatusOwnerBillsplitCompletedScenario6,
                            totalRejected
                        )
                    transferActivityDetailsCard.statusBadge.backgroundTintList = ContextCompat.getColorStateList(
                        this@TransferActivityDetailsActivity,
                        R.color.grey_bcc2c8
                    )
                }
            }
            // Statuses outside the bill-split owner cases use the colour and text carried by the
            // status itself.
            statusColorID != -1 && statusStringID != -1 -> {
                transferActivityDetailsCard.statusBadge.backgroundTintList =
                    ContextCompat.getColorStateList(this@TransferActivityDetailsActivity, statusColorID)
                transferActivityDetailsCard.statusBadge.text = getString(statusStringID)
            }
            else -> {
                transferActivityDetailsCard.statusBadge.visibility = View.GONE
            }
        }
    }

    private fun setupDescription() = with(binding) {
        // Request-money details never show a description, even when one is present.
        if (presenter.activityDetails.description.isNullOrBlank() || presenter.activityDetails.operationTypeCode == EnumOperationTypeCode.REQUEST_MONEY) {
            transferActivityDetailsCard.description.visibility = View.GONE
        } else {
            // The description is wrapped in quotes with a space on each side.
            transferActivityDetailsCard.description.text = " \"${presenter.activityDetails.description}\" "
        }
    }

    private fun setupContactsView() = with(binding) {
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.SERVICE_PAYMENT -> {
                if (presenter.activityDetails.owner) {
                    setupSingleContactView(presenter.activityDetails.destinationAlias?.aliasName)
                } else {
                    // ClientName has a long text that needs to be before the extraInfoText containing the dates, so in this view it is inserted in the extraInfoText
                    if (presenter.activityDetails.clientName.isNotEmpty()) {
                        LayoutSummarySingleContactBinding.bind(
                            layoutInflater.inflate(R.layout.layout_summary_single_contact, transferActivityDetailsCard.contactsContainer)
                        ).apply {
                            tvContactPhoneNumber.visibility = View.GONE
                            tvExtraInfo.text = presenter.activityDetails.clientName.trim()
                        }

                        // aliasName holds the same trimmed client name shown in the contact view.
                        aliasName = presenter.activityDetails.clientName.trim()
                    } else {
                        setupSingleContactView(presenter.activityDetails.originAlias?.aliasName)
                    }
                }
            }
            EnumOperationTypeCode.REQUEST_MONEY -> {
                // The owner of a request sees the first destination, and the receiver sees the
                // origin.
                val player =
                    if (presenter.activityDetails.owner) presenter.activityDetails.destinationList?.get(
                        0
                    )?.aliasName
                    else presenter.activityDetails.originAlias?.aliasName

                setupSingleContactView(player)
            }
            // Cash-in shows the client name, while cash-out below shows the merchant name.
            EnumOperationTypeCode.CASHIN_CLIENT -> {
                setCashoutSenderName(presenter.activityDetails.clientName)
            }
            EnumOperationTypeCode.CASHOUT_EN_CLIENT -> {
                setCashoutSenderName(presenter.activityDetails.merchantName)
            }
            else -> {

                // For other types, only the receiving side gets a contact view, and only when an
                // origin alias exists.
                if (!presenter.activityDetails.owner) {
                    presenter.activityDetails.originAlias?.let {
                        setupSingleContactView(it.aliasName)
                    }
                }
            }
        }
    }

    private fun setupCardDivider() = with(binding) {
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.SERVICE_PAYMENT -> {
                transferActivityDetailsCard.cardDividerText.text =
                    if (presenter.activityDetails.owner) getString(R.string.activityDetailsCardDividerTextSendMoneyInService)
                    else getString(R.string.activityDetailsCardDividerTextReceiveMoney)
            }
            EnumOperationTypeCode.REQUEST_MONEY -> {
                if (presenter.activityDetails.owner) {
                    transferActivityDetailsCard.cardDividerText.text = getString(R.string.activityDetailsCardDividerTextRequestMoneyOwner)
                } else {
                    transferActivityDetailsCard.cardDividerText.text = getString(R.string.activityDetailsCardDividerTextRequestMoney)
                }
            }
            EnumOperationTypeCode.BILLSPLIT -> {
                // The bill-split owner gets no divider text, while a participant sees the
                // bill-split label.
                if (presenter.activityDetails.owner) {
                    transferActivityDetailsCard.cardDividerText.visibility = View.GONE
                } else {
                    transferActivityDetailsCard.cardDividerText.text = getString(R.string.activityDetailsCardDividerTextBillSplit)
                }
            }
            EnumOperationTypeCode.CASHIN_VOUCHERS -> {
                transferActivityDetailsCard.cardDividerText.visibility = View.GONE
            }
            // Both cash-in and cash-out by client use the receive-money label.
            EnumOperationTypeCode.CASHIN_CLIENT, EnumOperationTypeCode.CASHOUT_EN_CLIENT -> {
                transferActivityDetailsCard.cardDividerText.text =
                    getString(R.string.activityDetailsCardDividerTextReceiveMoney)
            }
            EnumOperationTypeCode.PAYMENT_IN_SERVICE -> {
                transferActivityDetailsCard.cardDividerText.visibility = View.GONE
            }
            else -> {

            }

        }
    }

    private fun setupAmount() = with(binding){
        transferActivityDetailsCard.amount.text = formattedAmount()
    }

    /**
     * The amount is formatted with the activity's own currency code.
     */
    private fun formattedAmount(): String = presenter.activityDetails.amount.getFormattedAmount(
            presenter.activityDetails.currencyCode
    )

}
