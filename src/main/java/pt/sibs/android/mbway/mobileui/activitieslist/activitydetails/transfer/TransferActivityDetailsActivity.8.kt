package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import android.view.View
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.BankAccountData
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityTransferActivityDetailBinding
import pt.sibs.android.mbway.databinding.ListItemActivityDetailsBillsplitContactBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.DisplayUtils
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.TransferActivityDetailsContract
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class TransferActivityDetailsActivity : BaseActivity(), TransferActivityDetailsContract.View {

    lateinit var aliasName: CharSequence

    lateinit var binding: ActivityTransferActivityDetailBinding

    private fun fillDestinationCardUnselectable(){
        // For TRANSFER_IN_SERVICE the destination row looks up idcDestination. For every other
        // type it looks up idc, the same card the origin row uses.
        val idcRef: String? =
            if (presenter.activityDetails.operationTypeCode == EnumOperationTypeCode.TRANSFER_IN_SERVICE) presenter.activityDetails.idcDestination
            else presenter.activityDetails.idc

        // The destination row is made visible only when a card entity is found. With no card its
        // visibility is left as it was.
        presenter.getCardEntity(idcRef)?.let {
            binding.rowCardDestination.visibility = View.VISIBLE
            binding.rowCardDestination.setCardImage(it.cardBitmap)

            binding.rowCardDestination.textValue = (
                when(presenter.activityDetails.operationTypeCode){
                    EnumOperationTypeCode.DEPOSIT_MONEY_TRANSFER,
                    EnumOperationTypeCode.REQUEST_MONEY_COLLECTION,
                    EnumOperationTypeCode.DEPOSIT_BILL_SPLIT_PAYMENT,
                    EnumOperationTypeCode.PUSH_MONEY_TRANSFER,
                    EnumOperationTypeCode.PULL_MONEY_TRANSFER,
                    EnumOperationTypeCode.TRANSFER_FROM_SERVICE,
                    EnumOperationTypeCode.TRANSFER_IN_SERVICE -> {
                        BankAccountData.getMaskedIban(
                            presenter.activityDetails.destinationAccount,
                            presenter.operationFees?.destinationAccount,
                            it.accountData
                        ).apply {
                            // apply returns the masked IBAN unchanged. The block only shrinks the
                            // text size, and only on this branch. The card-number branch never
                            // resets the size.
                            binding.rowCardDestination.textValueSize = (
                                DisplayUtils.getDimension(
                                    this@TransferActivityDetailsActivity, R.dimen.generic_text_size_extra_small)
                            )
                        }
                    }
                    else ->{
                        // If maskedPan is null, the row text is set to null.
                        it.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
                    }
                }
            )

            binding.rowCardDestination.textTitle = (
                when(presenter.activityDetails.operationTypeCode){
                    EnumOperationTypeCode.REQUEST_MONEY_COLLECTION,
                    EnumOperationTypeCode.DEPOSIT_BILL_SPLIT_PAYMENT,
                    EnumOperationTypeCode.PUSH_MONEY_TRANSFER,
                    EnumOperationTypeCode.TRANSFER_IN_SERVICE ->{
                        getString(R.string.activityDetailsToCardDestinationGeneric)
                    }
                    EnumOperationTypeCode.DEPOSIT_MONEY_TRANSFER,
                    EnumOperationTypeCode.PULL_MONEY_TRANSFER,
                    EnumOperationTypeCode.TRANSFER_FROM_SERVICE ->{
                        getString(R.string.activityDetailsToCardReceiveMoneyIban)
                    }
                    else -> { getString(R.string.activityDetailsToCardReceiveMoney) }
                }
            )
            // Both rows are display-only, with no arrow and no click handler.
            binding.rowCardDestination.showArrowImage = false
            binding.rowCardDestination.setOnClick(null)
        }
    }

    private fun fillOriginCardUnselectable(){

        // Unlike the destination row, the origin row is made visible before the lookup, so it
        // shows even when no card entity is found.
        binding.rowCardOrigin.visibility = View.VISIBLE

        presenter.getCardEntity(presenter.activityDetails.idc)?.let {
            binding.rowCardOrigin.setCardImage(it.cardBitmap)

            binding.rowCardOrigin.textValue = (
                when(presenter.activityDetails.operationTypeCode){
                    EnumOperationTypeCode.DEPOSIT_MONEY_TRANSFER,
                    EnumOperationTypeCode.REQUEST_MONEY_COLLECTION,
                    EnumOperationTypeCode.DEPOSIT_BILL_SPLIT_PAYMENT,
                    EnumOperationTypeCode.PUSH_MONEY_TRANSFER,
                    EnumOperationTypeCode.TRANSFER_IN_SERVICE -> {
                        BankAccountData.getMaskedIban(
                            presenter.activityDetails.originAccount,
                            presenter.operationFees?.originAccount,
                            it.accountData
                        ).apply {
                            binding.rowCardOrigin.textValueSize = (
                                DisplayUtils.getDimension(
                                    this@TransferActivityDetailsActivity, R.dimen.generic_text_size_extra_small)
                            )}
                    }
                    else ->{
                        it.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
                    }

                }
            )

            binding.rowCardOrigin.textTitle = (
                when(presenter.activityDetails.operationTypeCode){
                    EnumOperationTypeCode.DEPOSIT_BILL_SPLIT_PAYMENT -> {
                        getString(R.string.activityDetailsFromCardBillSplitPaymentCompleted)
                    }
                    EnumOperationTypeCode.DEPOSIT_MONEY_TRANSFER,
                    EnumOperationTypeCode.REQUEST_MONEY_COLLECTION,
                    EnumOperationTypeCode.PUSH_MONEY_TRANSFER,
                    EnumOperationTypeCode.TRANSFER_IN_SERVICE -> {
                        getString(R.string.activityDetailsFromCardRequestMoneyCompletedIban)
                    }
                    else -> { getString(R.string.activityDetailsFromCardGenericCompleted) }

                }
            )

            binding.rowCardOrigin.showArrowImage = false
            binding.rowCardOrigin.setOnClick(null)
        }
    }

    private fun setupContactsList(){
        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.billsplitContactsWrapper.removeAllViews()

        // Participant rows are built only for the owner of a REQUEST_BILL_SPLIT. Otherwise the
        // wrapper stays empty.
        if (presenter.activityDetails.operationTypeCode == EnumOperationTypeCode.REQUEST_BILL_SPLIT && presenter.activityDetails.owner) {
            presenter.activityDetails.destinationList?.forEach { contactObject ->
                val contactView = layoutInflater.inflate(R.layout.list_item_activity_details_billsplit_contact, null)
                val contactBinding = ListItemActivityDetailsBillsplitContactBinding.bind(contactView)

                // The callback can replace the name later. If it runs before getAliasName returns,
                // the assignment below overwrites its text. When no alias comes back, the
                // formatted phone number is used.
                val contactAliasName = presenter.getAliasName(contactObject.aliasName) {
                    contactBinding.contactName.text = it
                }
                contactBinding.contactName.visibility = View.VISIBLE
                contactBinding.contactName.text = contactAliasName
                    ?: contactObject.aliasName.getFormattedPhoneNumber()

                // Without a reminder indicator, the icon is dimmed to 0.3 alpha and its click
                // listener is removed.
                if (contactObject.isReminderIndicator) {
                    contactBinding.reminderIndication.alpha = 1f
                    contactBinding.reminderIndication.setSingleOnClickListener { presenter.sendReminder(contactObject) }
                } else {
                    contactBinding.reminderIndication.alpha = 0.3f
                    contactBinding.reminderIndication.setSingleOnClickListener(null)
                }

                if (contactObject.playerStatusCode == EnumOperationStatus.COMPLETED.type) {
                    contactBinding.reminderIndication.visibility = View.GONE
                    contactBinding.paidIndication.visibility = View.VISIBLE
                    contactBinding.amount.setTextColor(ContextCompat.getColor(this, R.color.green_68bd06))
                } else {
                    contactBinding.paidIndication.visibility = View.GONE
                }

                // The status checks below run after this, so they can hide the amount or replace
                // its text.
                contactBinding.amount.visibility = View.VISIBLE
                contactBinding.amount.text = contactObject.amount.getFormattedAmount(presenter.activityDetails.currencyCode)
                // Refused, rejected and annulled rows show the refused mark in place of the amount
                // and the reminder.
                if (
                    contactObject.playerStatusCode == EnumOperationStatus.REFUSED.type ||
                    contactObject.playerStatusCode == EnumOperationStatus.REJECTED.type ||
                    contactObject.playerStatusCode == EnumOperationStatus.ANNULLED.type
                ) {
                    contactBinding.reminderIndication.visibility = View.GONE
                    contactBinding.refusedIndication.visibility = View.VISIBLE
                    contactBinding.amount.visibility = View.GONE
                }

                // For canceled and expired rows, the amount text is replaced by a status label.
                // This has to come after the amount is set, or the label would be overwritten.
                if (
                    contactObject.playerStatusCode == EnumOperationStatus.CANCELED.type ||
                    contactObject.playerStatusCode == EnumOperationStatus.EXPIRED.type
                ) {
                    contactBinding.reminderIndication.visibility = View.GONE
                    contactBinding.amount.text = when (contactObject.playerStatusCode) {
                        EnumOperationStatus.CANCELED.type -> {
                            getString(R.string.mbNetActivityDetailStateCanceled)
                        }
                        else -> {
                            getString(R.string.wearablesManagementDefinitionsExpired)
                        }
                    }
                }

                binding.billsplitContactsWrapper.addView(contactView)
            }

            // The owner's row is appended after all participant rows.
            if (presenter.activityDetails.operationCounters?.isOwnerIncludedInd == true) {
                // The sum is null when destinationList is null, and 0 when the list is empty. In
                // both cases the owner is shown the full amount. Example: amount 3000 with
                // participants of 1000 and 1200 gives the owner 800.
                val sum = presenter.activityDetails.destinationList?.sumBy {
                    it.amount
                }

                val contactView = layoutInflater.inflate(R.layout.list_item_activity_details_billsplit_contact, null)
                val contactBinding = ListItemActivityDetailsBillsplitContactBinding.bind(contactView)

                contactBinding.contactName.visibility = View.VISIBLE
                contactBinding.contactName.setTextColor(ContextCompat.getColor(this, R.color.bill_split_owner_text))
                contactBinding.contactName.text = getString(R.string.activityDetailsOwnerIncludedName)

                contactBinding.reminderIndication.visibility = View.GONE

                contactBinding.amount.visibility = View.VISIBLE
                contactBinding.amount.setTextColor(ContextCompat.getColor(this, R.color.bill_split_owner_text))
                // The owner's share is the total minus what the other participants pay
                contactBinding.amount.text =
                    (sum?.let { presenter.activityDetails.amount.minus(it) } ?: presenter.activityDetails.amount).getFormattedAmount(presenter.activityDetails.currencyCode)

                binding.billsplitContactsWrapper.addView(contactView)
            }
        }
    }
}
