package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import androidx.core.view.isVisible
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.BankAccountData
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.databinding.ActivityTransferActivityDetailBinding
import pt.sibs.android.mbway.mobileui.shared.DisplayUtils
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.TransferActivityDetailsContract
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class TransferActivityDetailsActivity : BaseActivity(), TransferActivityDetailsContract.View {

    /**
     * Must be assigned before either setup method runs, or Kotlin throws
     * UninitializedPropertyAccessException on first access.
     */
    lateinit var binding: ActivityTransferActivityDetailBinding

    /**
     * Chooses how the origin row shows from operation type, status and whether the viewer owns the
     * operation. A card can only be picked while an accept-request or bill-split is still CREATED
     * and the viewer is not the owner.
     */
    private fun setupOriginCard() {
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.TRANSFER_OUTBOUND -> {
                when (presenter.activityDetails.operationStatus) {
                    EnumOperationStatus.FAILED,
                    EnumOperationStatus.COMPLETED,
                    EnumOperationStatus.VALIDATED,
                    EnumOperationStatus.PROCESSING,
                    EnumOperationStatus.CREATED,
                    EnumOperationStatus.REFUNDED -> {
                        // For an outbound transfer, only the owner sees where the money came from,
                        // in any of the listed statuses.
                        if (presenter.activityDetails.owner) {
                            fillOriginCardUnselectable()
                        } else {
                            binding.rowCardOrigin.isVisible = false
                        }
                    }
                    else -> binding.rowCardOrigin.isVisible = false
                }
            }
            EnumOperationTypeCode.ACCEPT_REQUEST_MONEY -> {
                if (!presenter.activityDetails.owner) {
                    when (presenter.activityDetails.operationStatus) {
                        EnumOperationStatus.COMPLETED,
                        EnumOperationStatus.PROCESSING -> fillOriginCardUnselectable()
                        EnumOperationStatus.CREATED -> fillSelectableOriginCard()
                        else -> binding.rowCardOrigin.isVisible = false
                    }
                }
            }
            EnumOperationTypeCode.BILL_SPLITS -> {
                if (!presenter.activityDetails.owner) {
                    when (presenter.activityDetails.operationStatus) {
                        EnumOperationStatus.COMPLETED,
                        EnumOperationStatus.PROCESSING -> fillOriginCardUnselectable()
                        EnumOperationStatus.CREATED -> fillSelectableOriginCard()
                        else -> binding.rowCardOrigin.isVisible = false
                    }
                }
            }
            EnumOperationTypeCode.PAY_SERVICE -> {
                if (!presenter.activityDetails.owner) {
                    when (presenter.activityDetails.operationStatus) {
                        EnumOperationStatus.COMPLETED,
                        EnumOperationStatus.VALIDATED,
                        EnumOperationStatus.PROCESSING -> fillOriginCardUnselectable()
                        else -> binding.rowCardDestination.isVisible = false
                    }
                }
            }
            // A plain transfer shows its origin read-only whatever its status.
            EnumOperationTypeCode.TRANSFER -> fillOriginCardUnselectable()
            else -> binding.rowCardOrigin.isVisible = false
        }
    }

    private fun fillSelectableOriginCard() {
        // A default card is chosen only when none is selected yet. A card the user already picked
        // survives a refill, and it must be set before the reads below.
        if (presenter.selectedCard == null) {
            presenter.selectCardToSendTransfer()
        }
        binding.rowCardOrigin.apply {
            isVisible = true
            setCardImage(presenter.selectedCard?.cardBitmap)
            setTextValue(
                when (presenter.activityDetails.operationTypeCode) {
                    EnumOperationTypeCode.TRANSFER_OUTBOUND,
                    EnumOperationTypeCode.ACCEPT_REQUEST_MONEY,
                    EnumOperationTypeCode.BILL_SPLITS -> {
                        // The IBAN is built from the fee's origin account and the selected card's
                        // account data.
                        val maskedIban = BankAccountData.getMaskedIban(
                            presenter.operationFees?.originAccount,
                            presenter.selectedCard?.accountData
                        )
                        // This runs inside the branch, so only IBAN text gets the extra-small
                        // size. Masked card numbers keep the row's own size.
                        textValueSize = DisplayUtils.getDimension(context, R.dimen.generic_text_size_extra_small)
                        maskedIban
                    }
                    else -> {
                        presenter.selectedCard?.maskedPan
                            ?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
                    }
                }
            )
            // Other types keep whatever title the row already has.
            when (presenter.activityDetails.operationTypeCode) {
                EnumOperationTypeCode.ACCEPT_REQUEST_MONEY -> {
                    textTitle = getString(R.string.activityDetailsFromCardAcceptRequestMoneyNew)
                }
                EnumOperationTypeCode.BILL_SPLITS -> {
                    textTitle = getString(R.string.activityDetailsFromCardBillSplitPayment)
                }
                else -> Unit
            }

            // The arrow and the click handler follow the same presenter flag, so the row only
            // looks tappable when a tap changes the card.
            val originCardClickable = presenter.originCardShouldBeClickable()

            if (originCardClickable) {
                setOnClick {
                    presenter.selectCard()
                }
            }

            showArrowImage = originCardClickable
        }
    }

    /**
     * Mirrors the origin logic for the receiving side. A card can be chosen while an inbound
     * transfer is CREATED, or while an outbound one is CREATED and the viewer is not the owner.
     */
    private fun setupDestinationCard() {
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.TRANSFER_OUTBOUND -> {
                if (!presenter.activityDetails.owner) {
                    when (presenter.activityDetails.operationStatus) {
                        EnumOperationStatus.COMPLETED,
                        EnumOperationStatus.PROCESSING -> fillDestinationCardUnselectable()
                        EnumOperationStatus.CREATED -> fillSelectableDestinationCard()
                        else -> binding.rowCardDestination.isVisible = false
                    }
                }
            }
            EnumOperationTypeCode.ACCEPT_REQUEST_MONEY -> {
                if (presenter.activityDetails.owner) {
                    fillDestinationCardUnselectable()
                } else {
                    binding.rowCardDestination.isVisible = false
                }
            }
            EnumOperationTypeCode.BILL_SPLITS -> {
                if (presenter.activityDetails.owner) {
                    fillDestinationCardUnselectable()
                } else {
                    binding.rowCardDestination.isVisible = false
                }
            }
            EnumOperationTypeCode.PAY_SERVICE -> {
                // A paid service shows its destination only to the owner, and only once completed.
                if (presenter.activityDetails.owner && presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED) {
                    fillDestinationCardUnselectable()
                } else {
                    binding.rowCardDestination.isVisible = false
                }
            }
            EnumOperationTypeCode.TRANSFER_INBOUND,
            EnumOperationTypeCode.TRANSFER_INBOUND_REVERSAL -> {
                when (presenter.activityDetails.operationStatus) {
                    EnumOperationStatus.COMPLETED -> fillDestinationCardUnselectable()
                    EnumOperationStatus.CREATED -> fillSelectableDestinationCard()
                    else -> binding.rowCardDestination.isVisible = false
                }
            }
            EnumOperationTypeCode.TRANSFER -> {
                // Any status other than COMPLETED or PROCESSING hides the row.
                if (presenter.activityDetails.operationStatus in listOf(EnumOperationStatus.COMPLETED, EnumOperationStatus.PROCESSING)) {
                    fillDestinationCardUnselectable()
                } else {
                    binding.rowCardDestination.isVisible = false
                }
            }
            else -> binding.rowCardDestination.isVisible = false
        }
    }

    private fun fillSelectableDestinationCard() {
        // As with the origin card, a receiving card is preselected only when nothing is chosen
        // yet.
        if (presenter.selectedCard == null) {
            presenter.selectCardToReceive()
        }
        binding.rowCardDestination.apply {
            isVisible = true
            setCardImage(presenter.selectedCard?.cardBitmap)
            textValue = (
                when (presenter.activityDetails.operationTypeCode) {
                    EnumOperationTypeCode.TRANSFER_OUTBOUND,
                    EnumOperationTypeCode.TRANSFER_INBOUND -> {
                        // Account-based types show a smaller masked IBAN of the selected card.
                        // Everything else shows a masked card number, or null when no card is
                        // selected.
                        textValueSize = DisplayUtils.getDimension(context, R.dimen.generic_text_size_extra_small)
                        BankAccountData.getMaskedIban(presenter.selectedCard?.accountData)
                    }
                    else -> {
                        presenter.selectedCard?.maskedPan
                            ?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
                    }
                }
            )
            // The same title is used for every operation type that reaches this method.
            textTitle = getString(R.string.transferSummarySelectedCardTitleRequestMoney)

            val destinationCardClickable = presenter.destinationCardShouldBeClickable()

            if (destinationCardClickable) {
                setOnClick {
                    presenter.selectCard()
                }
            }

            showArrowImage = destinationCardClickable
        }
    }

}
