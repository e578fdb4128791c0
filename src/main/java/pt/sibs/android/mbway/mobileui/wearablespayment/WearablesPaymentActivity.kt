/*
 * Shows the details of one wearable-device payment and offers follow-up actions on it. onCreate
 * inflates and binds the layout, calls WearablesPaymentScene with this activity, copies the
 * operation player code from the launching intent into the presenter, and asks the presenter to
 * fetch the details. The presenter calls back through onActivityDetailsResult. The offline cards
 * are then updated, and only after that are the toolbar, card row, header, date rows and buttons
 * filled from presenter.activityDetails and presenter.operationStatus. A white cover view hides
 * the screen until that filling is done.
 */
package pt.sibs.android.mbway.mobileui.wearablespayment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityWearablesPaymentBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.mobileui.shared.isToday
import pt.sibs.android.mbway.mobileui.shared.isYesterday
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.wearablespayment.WearablesPaymentContract
import pt.sibs.android.mbway.presentation.wearablespayment.WearablesPaymentScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class WearablesPaymentActivity : BaseActivity(), WearablesPaymentContract.View {
    lateinit var binding : ActivityWearablesPaymentBinding

    override lateinit var presenter : WearablesPaymentContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_wearables_payment)

        // Binding from the root view only works after setContentView, because before that
        // findViewById finds nothing for this id.
        binding = ActivityWearablesPaymentBinding.bind(findViewById(R.id.activity_wearable_payment_root))

        // presenter is lateinit and is first read in getActivityDetails, so it must have been
        // assigned by the time this call returns, or that read throws.
        WearablesPaymentScene(this)

        getActivityDetails()
    }

    /**
     * stopLoading and setupView run inside the callback of CardsWrapperUtil.updateOfflineCards, so
     * fillCard looks up the card only after that update has finished.
     */
    override fun onActivityDetailsResult() {
        CardsWrapperUtil.updateOfflineCards {
            stopLoading()

            setupView()
        }
    }

    /**
     * A missing extra becomes an empty code rather than null.
     */
    private fun parseBundle(intent: Intent) {
        this.presenter.operationPlayerCode = intent.getStringExtra(
            NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey) ?: ""
    }

    private fun getActivityDetails() {
        // The code has to be parsed first, because fetchActivityDetails runs with whatever
        // operationPlayerCode holds at that moment.
        parseBundle(intent)
        presenter.fetchActivityDetails()
    }

    /**
     * dismissWhiteScreen comes last, so the cover is removed only once the card row and every
     * field have been filled.
     */
    private fun setupView() {
        showMainToolbar(
            getString(R.string.wearablePurchaseTitle),
            faq = presenter::goToFaq
        )

        fillCard()

        setFields()

        dismissWhiteScreen()
    }

    override fun showNoEmailDialog() {
        EnumDialogs.NoEmailReceipt.show(this) {
            presenter.goToEditProfile()

            return@show true
        }
    }

    private fun dismissWhiteScreen() {
        binding.whiteScreen.visibility = View.GONE
    }

    /**
     * If the details, their idc or the card for that idc is null, no card data is shown and the
     * presenter's generic error route is taken instead.
     */
    private fun fillCard() {
        val card = presenter.activityDetails?.idc?.let { CardsWrapperUtil.getCardByIdc(it) }
        if (card != null) {
            binding.rowCardPaid.setCardImage(card.cardBitmap)

            binding.rowCardPaid.textValue = (
                card.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask))

            binding.rowCardPaid.setCardImage(card.cardBitmap)

            binding.rowCardPaid.textValue = (
                card.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask))
        } else {
            presenter.goToGenericError()
        }
    }

    private fun setFields() {
        setHeader()

        // Operation time text
        presenter.activityDetails?.referencedOperationDate?.let {
            binding.rowPaidAt.textTitle = getPayedDateLabel(it)

            binding.rowPaidAt.textValue = it.getFormattedDate(this, false)
        }

        presenter.activityDetails?.wearableName?.let {
            binding.rowAssociateDevice.textValue = it
        }

        // Only the purchase, refund and reversal statuses get extra handling here; any other
        // status keeps just the referenced operation date set above.
        when(presenter.operationStatus) {
            EnumActivitiesOperationStatus.WEARABLES_PURCHASE -> {
                setAcceleratorsAndInvoice(
                    presenter.activityDetails?.hasReceipt,
                    showAccelerators = true
                )

                // A non-null statusDate replaces the referencedOperationDate that was written into
                // rowPaidAt just above.
                presenter.activityDetails?.statusDate?.let {
                    binding.rowPaidAt.textTitle = getPayedDateLabel(it)

                    binding.rowPaidAt.textValue = it.getFormattedDate(this, false)
                }
            }

            EnumActivitiesOperationStatus.WEARABLES_REFUND -> {
                setAcceleratorsAndInvoice(
                    presenter.activityDetails?.hasReceipt,
                    showAccelerators = false
                )

                // The refund and reversal rows are made visible only in their own branch, so the
                // view is expected to show them only in these cases.
                binding.rowReturnedAt.visibility = View.VISIBLE

                presenter.activityDetails?.statusDate?.let {
                    binding.rowReturnedAt.textTitle = getReturnDateLabel(it)

                    binding.rowReturnedAt.textValue = it.getFormattedDate(this, false)
                }
            }

            EnumActivitiesOperationStatus.WEARABLES_REVERSAL -> {
                // No setAcceleratorsAndInvoice call is made for reversals, so the receipt and
                // accelerator buttons keep whatever state the layout gives them.
                binding.rowReversedAt.visibility = View.VISIBLE

                presenter.activityDetails?.statusDate?.let {
                    binding.rowReversedAt.textTitle = getReverseDateLabel(it)

                    binding.rowReversedAt.textValue = it.getFormattedDate(this, false)
                }
            }
            else -> { }
        }
    }

    private fun setHeader() {
        binding.productBrand.text = presenter.activityDetails?.merchantName

        binding.description.text = presenter.activityDetails?.description

        // Operation status badge and icon (-1 means undefined)
        presenter.operationStatus?.apply {
            if (statusColorID != -1) {
                binding.statusBadge.backgroundTintList =
                    ContextCompat.getColorStateList(this@WearablesPaymentActivity,
                        statusColorID)
            }

            if (statusStringID != -1) {
                binding.statusBadge.text = getString(statusStringID)
            }

            if(iconID != -1) {
                binding.operationIcon.setImageResource(iconID)
            }
        }

        // Amount paid
        binding.paymentAmount.text = presenter.activityDetails?.let {
            it.amount.getFormattedAmount(it.currencyCode, true)
        }
    }

    /**
     * The receipt click handler is always attached and the button container is always shown.
     * Visibility is then decided per button: request money and bill split are hidden unless
     * showAccelerators is true and the card for the idc exists with non-null
     * cardInhibitionParameters.
     */
    private fun setAcceleratorsAndInvoice(hasReceipt: Boolean?, showAccelerators: Boolean) {
        binding.buttonReceipt.setSingleOnClickListener {
            presenter.requestReceipt()
        }

        binding.acceleratorButtonsContainer.visibility = View.VISIBLE

        // Accelerators are kept only for a known card that has inhibition parameters
        if ( showAccelerators &&
                CardsWrapperUtil.getCardByIdc(presenter.activityDetails?.idc ?: "") != null &&
                CardsWrapperUtil.getCardByIdc(presenter.activityDetails?.idc ?: "")?.cardInhibitionParameters != null
            ) {
            // A null idc turns into an empty cardIdc, which the check below treats as a reason to
            // attach no accelerator listeners.
            val cardIdc = presenter.activityDetails?.idc
                ?: ""

            if(cardIdc.isNotEmpty()) {
                // The captured cardIdc is fixed when the listener is set, but the amount is read
                // from the presenter's current details at click time.
                binding.buttonRequestMoney.setOnClickListener {
                    presenter.activityDetails?.let { activityDetails ->
                        presenter.goToRequestMoney(
                            cardIdc,
                            activityDetails.amount
                        )
                    }
                }

                binding.buttonBillSplit.setSingleOnClickListener {
                    presenter.activityDetails?.let { activityDetails ->
                        presenter.goToBillSplit(
                            cardIdc,
                            activityDetails.amount
                        )
                    }
                }
            }
        } else {
            binding.buttonRequestMoney.visibility = View.GONE
            binding.separatorAccelerator2.visibility = View.GONE
            binding.buttonBillSplit.visibility = View.GONE
        }

        if (hasReceipt == true) {
            binding.buttonReceipt.visibility = View.VISIBLE

            // This separator copies the request-money button's visibility. For example, a purchase
            // whose card lacks inhibition parameters has that button GONE, so the separator is
            // GONE as well and only the receipt button shows.
            binding.separatorAccelerator.visibility = binding.buttonRequestMoney.visibility
        } else {
            binding.buttonReceipt.visibility = View.GONE
            binding.separatorAccelerator.visibility = View.GONE
        }
    }

    /**
     * Returns the "today" label or the "yesterday" label when either applies; a null date, or any
     * older or future date, gets the plain paid label.
     */
    private fun getPayedDateLabel(payedDate : Date?) : String {
        return when {
            payedDate != null && payedDate.isToday() -> {
                getString(R.string.activityDetailsStatusDatePayedToday)
            }

            payedDate != null && payedDate.isYesterday() -> {
                getString(R.string.activityDetailsStatusDatePayedYesterday)
            }

            else -> {
                getString(R.string.activityDetailsStatusDatePayed)
            }
        }
    }

    /**
     * Returns the refund label, chosen by the same today, yesterday, otherwise rule as
     * getPayedDateLabel.
     */
    private fun getReturnDateLabel(returnDate : Date?) : String {
        return when {
            returnDate != null && returnDate.isToday() -> {
                getString(R.string.paymentStatusPurchaseReturnToday)
            }

            returnDate != null && returnDate.isYesterday() -> {
                getString(R.string.paymentStatusPurchaseReturnYesterday)
            }

            else -> {
                getString(R.string.paymentStatusPurchaseReturn)
            }
        }
    }

    /**
     * Returns the reversal label, chosen by the same today, yesterday, otherwise rule; a null date
     * gets the plain label.
     */
    private fun getReverseDateLabel(reverseDate : Date?) : String {
        return when {
            reverseDate != null && reverseDate.isToday() -> {
                getString(R.string.paymentStatusReversalToday)
            }

            reverseDate != null && reverseDate.isYesterday() -> {
                getString(R.string.paymentStatusReversalYesterday)
            }

            else -> {
                getString(R.string.paymentStatusReversal)
            }
        }
    }
}
