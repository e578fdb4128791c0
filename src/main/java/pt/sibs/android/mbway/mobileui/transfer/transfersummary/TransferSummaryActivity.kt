/*
 * Shows the confirmation summary for a send, request, bill split, donation or QR-code payment
 * request before the user commits it. onCreate inflates the view binding and calls createScene. It
 * then copies the intent extras into the presenter through extractDataFromBundle, and only if that
 * succeeds do the setup methods fill the amount, target, card, fee, description and gif rows from
 * presenter state. For bill splits, billSplitParticipants holds one amount component per payer.
 * redivide, updateLockedParticipants and the focus helpers share that list to spread the amount in
 * cents and to enable the main button only when the totals match. Results from the card picker,
 * gif picker, PIN error and verified-transfer screens come back through onActivityResult and are
 * passed to the presenter.
 */
package pt.sibs.android.mbway.mobileui.transfer.transfersummary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import java.util.Date
import org.jetbrains.anko.contentView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.BankAccountData
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.Gif
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferResponsePresenterModel
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.addAmountsAndFormat
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityTransferSummaryBinding
import pt.sibs.android.mbway.databinding.DialogSummaryFeesBinding
import pt.sibs.android.mbway.databinding.LayoutSummarySingleContactBinding
import pt.sibs.android.mbway.databinding.LayoutSummaryTargetCardBinding
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponentBillSplitParticipant
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.transfer.transfersummary.TransferSummaryContract
import pt.sibs.android.mbway.presentation.transfer.transfersummary.createScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

/**
 * Acts as the View side of TransferSummaryContract: the presenter holds the transfer data, and
 * this activity renders it and sends user actions back to the presenter.
 */
class TransferSummaryActivity : BaseActivity(), TransferSummaryContract.View {

    /**
     * Declared lateinit and read right after createScene in onCreate, so it has to be assigned
     * before extractDataFromBundle runs.
     */
    override lateinit var presenter: TransferSummaryContract.Presenter
    /**
     * Assigned in onCreate before anything else touches a view; every setup method reads rows from
     * it.
     */
    private lateinit var binding: ActivityTransferSummaryBinding

    // Bill Split Participants
    private val billSplitParticipants = mutableListOf<AmountComponentBillSplitParticipant>()

    companion object {
        // Request codes compared in onActivityResult; EnumRequestCodes.GIF.code is matched there
        // as well.
        private const val RC_CARD_PICKER_ACTIVITY = 1

        private const val RC_ERROR_PIN_ACTIVITY = 2
        private const val RC_TRANSFER_THROUGH_PIAW = 5
    }

    /**
     * ** LIFECYCLE HOOKS ** *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflating and setting the content view first makes every binding field usable by the
        // setup calls below.
        binding = ActivityTransferSummaryBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        createScene()

        // On false, extractDataFromBundle has already shown the invalid-card error, and none of
        // the rows or the toolbar are set up.
        if (extractDataFromBundle()) {
            showMainToolbar(
                title = presenter.screenTitle,
                faq = presenter::goToFaq
            )

            // Every setup call reads presenter fields filled in by extractDataFromBundle.
            // setupTargetView builds the bill-split participants whose callbacks later toggle
            // binding.btn, while setupMainButton adds that button's click handler and text.
            setupCard()
            setupAmount()
            setupCardDivider()
            setupTargetView()
            setupDescription()
            setupSelectedCardView()
            setupMainButton()
            setupSolidButtons()
            setUpAccountDestinationNameRow()
            setupFeeView()
            setupInfoIcon()
            setupQRCodeReadDate()
            updateGif()
        }
    }

    // region UI methods
    /**
     * Initializes Bill Split Card
     */
    private fun setupCard() {
        // Bill split forces a fixed card width, QR-code requests only raise the minimum width and
        // height of the inner layout, and every other feature keeps the layout's own sizing.
        if (presenter.feature == EnumFeatures.BILL_SPLIT) {
            binding.card.layoutParams =
                LinearLayout.LayoutParams(
                    resources.getDimension(R.dimen.summary_card_width_bill_split).toInt(),
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

        } else if (presenter.feature == EnumFeatures.QR_CODE_REQUEST_MONEY) {
            binding.cardChildLayout.minimumWidth =
                resources.getDimension(R.dimen.summary_card_width_qrcode_request_money).toInt()
            binding.cardChildLayout.minimumHeight =
                resources.getDimension(R.dimen.summary_card_height_qrcode_request_money).toInt()
        }
    }

    /**
     * Shows the destination account name, when there is one
     */
    private fun setUpAccountDestinationNameRow() {
        // Donations never show this row.
        if (presenter.feature == EnumFeatures.DONATIONS) {
            return
        }

        val transferFee = presenter.transferFee
        var accountName = transferFee?.destinationAccount?.accountName
        // An empty name is treated like a missing one, so the row is only made visible with real
        // text; otherwise its visibility is left as the layout sets it.
        if (accountName.isNullOrEmpty()) {
            accountName = null
        }

        if (accountName != null) {
            binding.accountNameRow.visibility = View.VISIBLE
            binding.accountNameRow.textValue = accountName
            binding.accountNameRow.setInfoOnClick {
                EnumDialogs.DestinationAccountNameSummary.show(this)
            }
        }
    }


    private fun setupInfoIcon() {
        // presenter.transferFee is read when the icon is tapped, not at setup, so fees refreshed
        // later (for example after the duplicate-transfer dialog) appear in the dialog. A new
        // dialog view is inflated on every tap.
        binding.rowFee.setInfoOnClick {
            val transferFee = presenter.transferFee
            val feeDialogView = DialogSummaryFeesBinding.inflate(layoutInflater)

            // Falls back to the EUR code when there is no fee or it carries no currency.
            val currencyCode = transferFee?.currencyCode ?: EnumCurrencyCode.EUR.code

            // Each missing fee or tax-stamp value is shown as a formatted zero instead of being
            // left blank.
            feeDialogView.feeSameBank.text =
                transferFee?.feeSameBank?.getFormattedAmount(currencyCode)
                    ?: 0.getFormattedAmount(currencyCode)
            feeDialogView.feeOtherBank.text =
                transferFee?.feeOtherBank?.getFormattedAmount(currencyCode)
                    ?: 0.getFormattedAmount(currencyCode)
            feeDialogView.taxStampSameBank.text =
                transferFee?.taxStampSameBank?.getFormattedAmount(currencyCode)
                    ?: 0.getFormattedAmount(currencyCode)
            feeDialogView.taxStampOtherBank.text =
                transferFee?.taxStampOtherBank?.getFormattedAmount(currencyCode)
                    ?: 0.getFormattedAmount(currencyCode)
            // Final cost per bank is the fee plus the tax stamp, and either one may be null when
            // passed to addAmountsAndFormat.
            feeDialogView.finalCostSameBank.text =
                addAmountsAndFormat(
                    amounts = arrayOf(
                        transferFee?.feeSameBank,
                        transferFee?.taxStampSameBank
                    ),
                    currencyCode = currencyCode
                )
            feeDialogView.finalCostOtherBank.text =
                addAmountsAndFormat(
                    amounts = arrayOf(
                        transferFee?.feeOtherBank,
                        transferFee?.taxStampOtherBank
                    ),
                    currencyCode = currencyCode
                )

            // Each section is hidden according to its fee alone: a null feeSameBank hides the
            // same-bank block even when taxStampSameBank has a value.
            if (transferFee?.feeSameBank == null) {
                feeDialogView.sameBankValues.visibility = View.GONE
            }
            if (transferFee?.feeOtherBank == null) {
                feeDialogView.otherBankValues.visibility = View.GONE
            }

            val alertDialog = AlertDialog.Builder(this)
                .setView(feeDialogView.root)
                .create()

            // The window background is made transparent so only the dialog layout's own background
            // shows.
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()

            // The close listener is attached after show and dismisses this particular dialog
            // instance.
            feeDialogView.btnClose.setSingleOnClickListener {
                alertDialog.dismiss()
            }
        }
    }

    private fun setupQRCodeReadDate() {
        val date = presenter.qrCodeReadDate
        // The row is shown only for QR-code requests that carry a read date; in every other case
        // it is hidden.
        if (date != null && presenter.feature == EnumFeatures.QR_CODE_REQUEST_MONEY) {
            binding.rowDateQRCodeRead.visibility = View.VISIBLE
            binding.rowDateQRCodeRead.textTitle = (
                getString(
                    R.string.activityDetailsQRCodeRead,
                    DateUtils.getPreposition(date, this)
                )
            )

            // The title takes a date-dependent preposition from DateUtils, and the value shows the
            // date formatted for this context.
            binding.rowDateQRCodeRead.textValue = date.getFormattedDate(this)
        } else {
            binding.rowDateQRCodeRead.visibility = View.GONE
        }

    }

    /**
     * Initializes fee view
     */
    override fun setupFeeView() {
        // Also called from the duplicate-transfer dialog after fees are refreshed, so it must cope
        // with a fee that is now absent by hiding the row.
        val transferFee = presenter.transferFee
        if (transferFee == null) {
            binding.rowFee.visibility = View.GONE
            return
        }

        val feeFormatter = presenter.feeExhibitionRules
        binding.rowFee.showInfoImage = feeFormatter.shouldShowInfoIcon
        binding.rowFee.textValue = (
            when {
                // Branch order matters: a non-positive maximum always shows the no-fee text, even
                // if the max-indicator flag is set. For example, maxValue 0 gives the no-fee text,
                // while a positive maxValue with shouldShowMaxIndicator gives the indicator text,
                // a space and maxValueFormatted.
                feeFormatter.maxValue <= 0 -> getString(R.string.transferSummaryNoFee)
                feeFormatter.shouldShowMaxIndicator -> "${getString(R.string.transferSummaryMaxIndicator)} ${feeFormatter.maxValueFormatted}"
                else -> feeFormatter.maxValueFormatted
            }
        )

    }

    /**
     * Initializes source card view
     */
    override fun setupSelectedCardView() {
        // Send, donation and QR-code request share one title, request and bill split each have
        // their own, and any other feature gets an empty title.
        val title = when (presenter.feature) {
            EnumFeatures.SEND_MONEY,
            EnumFeatures.DONATIONS,
            EnumFeatures.QR_CODE_REQUEST_MONEY ->
                getString(
                    R.string.transferSummarySelectedCardTitleSendMoney
                )
            EnumFeatures.REQUEST_MONEY ->
                getString(
                    R.string.transferSummarySelectedCardTitleRequestMoney
                )
            EnumFeatures.BILL_SPLIT ->
                getString(
                    R.string.transferSummarySelectedCardTitleBillSplit
                )
            else -> ""
        }

        binding.rowCard.textTitle = title

        // When the presenter cannot resolve the selected card, the default transfer card is shown,
        // and that card may itself be null.
        var cardToShow = presenter.getFullCard(presenter.selectedCard)
        if (cardToShow == null) {
            cardToShow = CardsWrapperUtil.getCardDefaultForTransfer()
        }

        binding.rowCard.setCardImage(cardToShow?.cardBitmap)
        // Both the fee's origin account and the card's account data are handed to getMaskedIban to
        // build the masked account text.
        binding.rowCard.textValue = (
            BankAccountData.getMaskedIban(
                presenter.transferFee?.originAccount,
                cardToShow?.accountData
            )
        )

        val cardShouldBeSelectable = shouldCardBeSelectable()
        // The arrow and the click action are switched together; a non-selectable row gets a null
        // click handler.
        binding.rowCard.showArrowImage = cardShouldBeSelectable

        binding.rowCard.setOnClick(
            if (cardShouldBeSelectable) presenter::changeSelectedCard else null
        )
    }

    override fun updateGif() {
        with(binding) {
            // Gif support is hidden when the service parameter agfs is not "1" (it defaults to "0"
            // when absent), when the target is a card, or for donations and QR-code requests. The
            // button becomes INVISIBLE and keeps its space, while the thumbnail becomes GONE.
            if (SDKUtils.getServiceParameter("agfs", "0") != "1" ||
                presenter.targetType == EnumTransferTarget.CARD ||
                listOf(
                    EnumFeatures.DONATIONS,
                    EnumFeatures.QR_CODE_REQUEST_MONEY
                ).contains(presenter.feature)
            ) {
                // Hide Gif support
                btnGif.visibility = View.INVISIBLE
                ivGif.visibility = View.GONE
                return
            }

            btnGif.visibility = View.VISIBLE

            val selectedGif = presenter.selectedGif
            // With a gif chosen, the button turns into a remove action and the thumbnail opens a
            // preview; with none, the button opens the gif picker and the thumbnail is hidden.
            if (selectedGif != null) {
                // Was gif selected? Show remove button and thumbnail for options
                btnGif.setImageResource(R.drawable.ic_cancel)
                btnGif.text = getString(R.string.gifsRemoveButton)
                btnGif.setSingleOnClickListener(presenter::removeGif)

                ivGif.loadGif(url = selectedGif.urlThumbnail)
                ivGif.visibility = View.VISIBLE
                ivGif.setSingleOnClickListener {
                    showGifConfirm(selectedGif)
                }
            } else {
                // No gif selected, show icon for possible selection
                btnGif.setImageResource(R.drawable.ic_gif)
                btnGif.text = getString(R.string.gifsAddButton)
                btnGif.setSingleOnClickListener(presenter::goToGifs)

                ivGif.visibility = View.GONE
            }
        }
    }

    private fun showGifConfirm(gif: Gif) {
        // onResult undoes what show does below: it hides the overlay and brings the toolbar back.
        binding.viewGifConfirm.onResult = {
            binding.viewGifConfirm.visibility = View.INVISIBLE
            showMainToolbar()
        }

        // The preview gets the same amount formatting, destination and description the transfer
        // will use, with isOwner set to true.
        binding.viewGifConfirm.show(
            gif = gif,
            isOwner = true,
            enumFeatures = presenter.feature,
            amount = presenter.amount.getFormattedAmount(currencyCode = presenter.currency.code),
            destination = presenter.confirmGifViewDestination,
            description = presenter.description.orEmpty()
        )

        // The overlay hides the main toolbar and the keyboard while it is visible, and onResult
        // restores the toolbar.
        binding.viewGifConfirm.showBack = false
        binding.viewGifConfirm.visibility = View.VISIBLE
        hideMainToolbar()
        hideKeyboard()
    }

    private fun setupMainButton() {
        // QR-code requests use the refuse and send solid buttons instead of this button.
        if (presenter.feature == EnumFeatures.QR_CODE_REQUEST_MONEY) {
            binding.btn.visibility = View.GONE
            return
        }

        binding.btn.setSingleOnClickListener {
            // The participant list is pushed to the presenter on every tap before confirming;
            // outside bill split the list is empty.
            presenter.updateParticipantList(this.billSplitParticipants)

            if (presenter.feature == EnumFeatures.REQUEST_MONEY ||
                presenter.feature == EnumFeatures.BILL_SPLIT
            ) {
                // Request and bill split confirm without a PIN: an empty PIN, goBackAllowed false
                // and isFirstTry true.
                presenter.confirmTransaction("", false, true)
            } else if (presenter.showNoNameAlert) {
                // The no-name notice runs first. Its callback then takes the same verified-or-PIN
                // branch as the plain path below and returns true.
                EnumDialogs.NoNameInfoDialog.show(this, callback = {
                    if (presenter.shouldTransactionBeVerified()) {
                        presenter.processSendMoneyWithVerified()
                    } else {
                        requestPinAndConfirmTransaction()
                    }
                    true
                })
            } else {
                if (presenter.shouldTransactionBeVerified()) {
                    presenter.processSendMoneyWithVerified()
                } else {
                    requestPinAndConfirmTransaction()
                }
            }
            // Runs as soon as the action is dispatched, without waiting for its outcome, and only
            // logs anything for bill split.
            logEvents()
        }

        binding.btn.text = presenter.buttonText
    }

    private fun requestPinAndConfirmTransaction() {
        // An empty PIN from the prompt is ignored, so nothing is confirmed until a non-empty PIN
        // is entered.
        requestPin(
            silent = false,
            callback = { pin, goBackAllowed, isFirstTry ->
                if (pin.isNotEmpty()) {
                    presenter.confirmTransaction(pin, goBackAllowed, isFirstTry)
                }
            })
    }

    override fun createDuplicateTransferDialog(
        iconRes: Int,
        popupTitle: String,
        rightButtonText: String
    ) {
        // The right action recomputes fees for the currently selected card and redraws the fee
        // row; the left action leaves for the main screen. Both callbacks return true.
        EnumDialogs.DuplicateTransfer.show(
            context = this,
            icon = iconRes,
            title = popupTitle,
            rightCallback = {
                presenter.updateTransferFees(presenter.selectedCard)
                setupFeeView()
                true
            },
            leftCallback = {
                presenter.goToMain()
                true
            },
            rightText = rightButtonText
        )
    }

    private fun setupSolidButtons() {
        // Only QR-code requests show the refuse and send pair; every other feature hides it.
        if (presenter.feature != EnumFeatures.QR_CODE_REQUEST_MONEY) {
            binding.solidButtonsLayout.solidButtons.visibility = View.GONE
            return
        }

        binding.solidButtonsLayout.solidButtons.visibility = View.VISIBLE

        binding.solidButtonsLayout.solidButtonsNegativeButton.text =
            getString(R.string.activityDetailsActionRefuse)
        binding.solidButtonsLayout.solidButtonsNegativeButton.setSingleOnClickListener {
            // Refusing asks for confirmation with the formatted amount, and only the dialog's
            // callback calls rejectTransaction.
            EnumDialogs.TransferRefuse.show(this,
                EnumOperationTypeCode.QR_CODE_REQUEST_MONEY,
                false,
                formattedAmount = presenter.amount.getFormattedAmount(presenter.currency.code),
                callback = {
                    presenter.rejectTransaction()
                    true
                }
            )
        }

        // Unlike the main button, this path never takes the verified route: it always goes through
        // the PIN prompt, after the no-name notice when that flag is set.
        binding.solidButtonsLayout.solidButtonsPositiveButton.setSingleOnClickListener {
            if (presenter.showNoNameAlert) {
                EnumDialogs.NoNameInfoDialog.show(this, callback = {
                    requestPinAndConfirmTransaction(); true
                })
            } else {
                requestPinAndConfirmTransaction()
            }
        }

        binding.solidButtonsLayout.solidButtonsPositiveButton.text =
            getString(R.string.activityDetailsActionSendMoney)
    }

    // endregion UI methods

    private fun logEvents() {
        // Only bill-split submissions are logged, with one SUBMIT event to every analytics type.
        if (presenter.feature == EnumFeatures.BILL_SPLIT) {
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.BILLSPLIT,
                MBWayAnalyticsAction.SUBMIT
            )
        }
    }

    private fun setupDescription() {
        // With quotes
        val description = presenter.descriptionAsQuote
        // A null quoted description hides the text view; otherwise the view keeps its layout
        // visibility.
        if (description == null) {
            binding.tvDescription.visibility = View.GONE
        } else {
            binding.tvDescription.text = description
        }
    }

    /**
     * Gets the saved transfer target contacts or card and shows the contact container layouts with the correct data
     */
    private fun setupTargetView() {
        // A card target wins over any feature. A QR-code request with a non-card target matches no
        // branch and inflates nothing, so the wrapper stays empty.
        when {
            // Card
            presenter.targetType == EnumTransferTarget.CARD ->
                inflateCardView()

            // Bill Split
            presenter.feature == EnumFeatures.BILL_SPLIT ->
                inflateContactListView()

            // QR Code
            presenter.feature != EnumFeatures.QR_CODE_REQUEST_MONEY -> // Single Contact
                inflateSingleContactView()
        }
    }

    /**
     * Inflates the card view with the correct card data
     */
    private fun inflateCardView() {
        // attachToRoot is true, so the inflated layout is added straight into llContactsWrapper. A
        // card the presenter cannot resolve leaves the name, number and image empty.
        val targetCard = presenter.getFullCard(presenter.targetCard)
        val layout =
            LayoutSummaryTargetCardBinding.inflate(layoutInflater, binding.llContactsWrapper, true)
        layout.cardName.text = targetCard?.name
        layout.cardNumber.text = BankAccountData.getMaskedIban(targetCard?.accountData)
        layout.cardImage.setImageBitmap(targetCard?.cardBitmap)
    }

    /**
     * Inflates the bill split view with the correct contact data
     */
    private fun inflateContactListView(includeItself: Boolean = true) {
        // Called here only with the default true, so the owner starts included in the split.
        presenter.isOwnerIncluded = includeItself

        // The wrapper views and billSplitParticipants are cleared together so view order and list
        // order stay the same.
        binding.llContactsWrapper.removeAllViews()
        presenter.playerAmount = presenter.getPlayerValue(includeItself)
        billSplitParticipants.clear()

        // Inflates views for all participants
        presenter.contactList?.size?.let { size ->
            (0 until size).forEach {
                // Each contact starts at 0 with a maximum equal to the selected card's
                // maxP2PLimit, or 0 with no card. The own participant is then appended last with
                // no maximum (-1) and the include-me checkbox, and redivide fills in the shares.
                val contact = presenter.contactList?.get(it)
                val maxPToPLimit = presenter.selectedCard?.maxP2PLimit ?: 0
                addParticipant(contact, 0, maxPToPLimit)
            }
        }

        // Inflates view for own participant
        addParticipant(Contact("Eu", ""), 0, -1, true)

        // Redivide
        redivide()

        // Adds change visibility callback to own participant (add to or remove from transaction)
        billSplitParticipants.last().also { participant ->
            participant.checkChangedCallback = {
                // Update ui, revalidate and redivide based on new state
                participant.isEnabled = it
                updateLockedParticipants()

                // If disabled, value must be 0. Else, update divisions
                if (!it) {
                    // This callback belongs to the last list entry, the own participant.
                    // Unchecking zeroes its share, and checking it again redivides so it gets a
                    // share back.
                    participant.setValue(0)
                } else {
                    redivide()
                }
            }
        }
    }

    private fun redivide() {
        // Only participants free to redivide take part. Their pool is the bill amount minus the
        // values already held by the others, for example 1000 minus a locked 100, giving 900.
        val enabledParticipants = billSplitParticipants.filter { it.isFreeToRedivide() }
        val remaining = presenter.amount -
                billSplitParticipants
                    .filter { !it.isFreeToRedivide() }
                    .sumOf { it.value }

        // First pass, divide without cents
        var distributed = 0
        // Integer division leaves a remainder smaller than the participant count, so the loop
        // below never runs past the list. For example, 1000 split three ways gives 333 each with
        // 999 distributed.
        enabledParticipants.forEach {
            val divided = remaining / enabledParticipants.size
            it.setValue(divided, ignoreValidation = true)
            distributed += divided
        }

        // Give leftover in cents to some participant
        var i = 0
        // Continuing that example, the single leftover cent goes to the first free participant,
        // giving 334, 333 and 333. The isNotEmpty check stops the loop when nobody is free.
        while (distributed < remaining && enabledParticipants.isNotEmpty()) {
            enabledParticipants[i].also {
                // ignoreValidation keeps these writes from firing the validation callback, which
                // would call redivide again from inside redivide.
                it.setValue(it.value + 1, ignoreValidation = true)
            }
            ++distributed
            i++
        }
        // The values set here are checked without dividing again, which would set them once more.
        enabledParticipants.forEach { it.validateWithoutRedivide() }
    }

    /**
     * Sums only enabled participants, so an unchecked own participant does not count toward the
     * total.
     */
    private fun getTotalAmount(): Int = billSplitParticipants.filter { it.isEnabled }.sumOf { it.value }

    private fun addParticipant(
        contact: Contact?,
        amount: Int,
        maxAmount: Int,
        showIncludeMeCheck: Boolean = false
    ) {
        // Each participant gets the presenter's currency and full bill amount, plus its own
        // starting value and maximum.
        val participant = AmountComponentBillSplitParticipant(this)
        participant.contact = contact
        participant.setPlayerName(contact?.presentationName())
        participant.feature = EnumFeatures.BILL_SPLIT_PARTICIPANT
        participant.currency = presenter.currency
        participant.maxAmount = maxAmount
        participant.billAmount = presenter.amount
        participant.setValue(amount)

        // The callback runs whenever a participant validates. A valid change redivides the rest,
        // the main button is re-evaluated, and focus is blocked or restored.
        participant.validationCallback = { isValid, valueWasChanged ->

            // Redivide!!
            if (valueWasChanged && isValid) {
                // Only a valid, changed value triggers a new split; invalid edits leave the other
                // shares as they are.
                redivide()
            }

            // Enable send button only if totals match
            binding.btn.isEnabled = getTotalAmount() == presenter.amount && !meIsOnlyValued()

            // Allow or not all fields to change value according to field below limit mode
            if (!isValid && !participant.onlyUnlocked) {
                // An invalid field locks the others, except when it is the only unlocked
                // participant; that case is handled by updateLockedParticipants instead.
                blockFocusInErrorField()
            } else {
                restoreFocusableFields()
            }
        }

        participant.lockChangedCallback = {
            updateLockedParticipants()
        }

        // Only the own participant shows the include-me checkbox.
        if (showIncludeMeCheck) {
            participant.setIncludeMeCheckBoxVisibility(View.VISIBLE)
        }

        // View order and list order are kept the same, and later code treats the last entry as the
        // own participant.
        binding.llContactsWrapper.addView(participant)
        billSplitParticipants.add(participant)
    }

    /**
     * Relies on the own participant being the last entry in billSplitParticipants.
     */
    private fun meIsOnlyValued(): Boolean = billSplitParticipants.last().value == presenter.amount

    private fun restoreFocusableFields() {
        for (participant in billSplitParticipants) {
            // Only participants free to redivide get their hidden input field back, but every
            // participant gets its lock button and include-me checkbox back.
            if (participant.isFreeToRedivide()) {
                participant.setHiddenFieldFocusable(true)
            }
            participant.setButtonLocker(true)
            participant.setIncludeMeCheckBoxEnabled(true)
        }
    }

    private fun blockFocusInErrorField() {
        // If it is viewing the error field, then only disable the valid fields
        for (participant in billSplitParticipants) {
            // Valid participants lose input focus and the include-me checkbox, so only the invalid
            // field can still be edited. Every lock button is disabled while the error is shown.
            if (participant.isValid) {
                participant.setHiddenFieldFocusable(false)
                participant.setIncludeMeCheckBoxEnabled(false)
            }
            participant.setButtonLocker(false)
        }
    }

    /**
     * Inflates the single contact view with the correct contact data
     */
    private fun inflateSingleContactView() {
        // With a non-blank name, the name is the main text and the formatted phone number appears
        // on a second line. Otherwise the phone number takes the main text and the second line
        // keeps its layout visibility.
        val bankAccount = presenter.firstContact
        val layout = LayoutSummarySingleContactBinding.inflate(
            layoutInflater,
            binding.llContactsWrapper,
            true
        )

        val contactName = bankAccount?.name
        val phoneNumber = bankAccount?.aliasName?.getFormattedPhoneNumber()

        if (!contactName.isNullOrBlank()) {
            layout.tvExtraInfo.text = contactName
            layout.tvContactPhoneNumber.visibility = View.VISIBLE
            layout.tvContactPhoneNumber.text = phoneNumber
        } else {
            layout.tvExtraInfo.text = phoneNumber
        }
    }

    /**
     * Sets up the divider
     */
    private fun setupCardDivider() {
        // QR-code requests hide the divider; every other feature shows the presenter's divider
        // text.
        if (presenter.feature == EnumFeatures.QR_CODE_REQUEST_MONEY) {
            binding.tvCardDivider.visibility = View.GONE
        } else {
            setupCardDividerText()
        }
    }

    /**
     * Sets up the text for the divider
     */
    private fun setupCardDividerText() {
        binding.tvCardDivider.text = presenter.cardDividerText
    }

    /**
     * sets up the amount, from which this transfer operation was initiated
     */
    private fun setupAmount() {
        // Uses presenter.currency, which extractDataFromBundle may already have switched to the
        // selected card's currency.
        binding.tvAmount.text = presenter.amount.getFormattedAmount(presenter.currency.code)
    }

    /**
     * Updates locked participants and lets the validations occurr
     */
    private fun updateLockedParticipants() {
        // Count how many are locked
        var lockedCount = 0
        // Disabled participants count as locked, and their value is added to lockedAmount as well.
        var lockedAmount = 0

        // Worked case: bill 1000 with four participants, one locked at 200 and the own one
        // disabled at 0. lockedCount is 2, which is not size minus 1, so no participant is marked
        // onlyUnlocked, and the free ones get a maximum of 800.
        for (i in billSplitParticipants.indices) {
            if (billSplitParticipants[i].isLocked || !billSplitParticipants[i].isEnabled) {
                lockedCount++
                lockedAmount += billSplitParticipants[i].value
            }
        }

        // If only one can be changed, that one must have all the remaining value
        // Else, let each one only be bounded by their own value...
        if (lockedCount == billSplitParticipants.size - 1) {
            // Set only unlocked
            billSplitParticipants.first { !it.isLocked }.onlyUnlocked = true
        } else {
            // Revalidate in case validity changed
            for (participant in billSplitParticipants.filter { it.onlyUnlocked }) {
                // Clearing onlyUnlocked can change whether a value is valid, so each participant
                // that had it set is revalidated without splitting again.
                participant.onlyUnlocked = false
                participant.validateWithoutRedivide()
            }
        }

        // Update max value to be able to allocate on each ui component
        val totalAvailable = presenter.amount - lockedAmount

        // Update max amounts for unlocked participants
        for (participant in billSplitParticipants) {
            // Locked participants keep their maximum; each unlocked one may take at most the
            // amount not held by locked or disabled participants.
            if (!participant.isLocked) {
                participant.maxAmount = totalAvailable
            }
        }
    }

    // region Data Extraction and displaying
    /**
     * Gets the data that was sent through the bundle and the intent
     */
    private fun extractDataFromBundle(): Boolean {
        // Feature and target type use hard casts, so both extras must be present and of those
        // types. The other enum extras use safe casts and may stay null.
        presenter.feature = (
            intent.getSerializableExtra(NavigationBundleKeys.FEATURE.bundleKey) as EnumFeatures
        )

        presenter.targetType = (
            intent.getSerializableExtra(NavigationBundleKeys.TRANSFER_TARGET.bundleKey) as EnumTransferTarget
        )

        presenter.operationTypeCode = (
            intent.extras?.getSerializable(NavigationBundleKeys.OPERATION_TYPE.bundleKey) as? EnumOperationTypeCode
        )

        // Compared with true, so a missing extras bundle reads as false, matching the elvis
        // default used for isVerifiedTransaction.
        presenter.showNoNameAlert = (
            intent.extras?.getBoolean(
                NavigationBundleKeys.TRANSFER_SHOW_NO_NAME_ALERT.bundleKey
            ) == true
        )

        presenter.comingFrom = (
            intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures
        )

        presenter.isVerifiedTransaction = (
            intent.extras?.getBoolean(NavigationBundleKeys.IS_VERIFIED_TRANSACTION.bundleKey)
                ?: false
        )

        // A contact target passes the parcelable array on to the presenter as is. A card target
        // must resolve by its idc, otherwise the error is shown and the remaining extras are not
        // read.
        if (presenter.targetType == EnumTransferTarget.CONTACT)
            presenter.setContacts(intent.getParcelableArrayExtra(NavigationBundleKeys.CONTACTS.bundleKey))
        else if (presenter.targetType == EnumTransferTarget.CARD) {
            val targetCardIdc = intent.getStringExtra(NavigationBundleKeys.TARGET_CARD_IDC.bundleKey).orEmpty()
            val targetCard = CardsWrapperUtil.getCardByIdc(targetCardIdc)

            if (targetCard == null) {
                presenter.showInvalidIDCError()
                return false
            }

            presenter.targetCard = targetCard.toCardViewModel(true)
        }

        presenter.charityOrganization = (
            intent.getParcelableExtra<Parcelable>(NavigationBundleKeys.ORGANIZATION.bundleKey)
                    as? CharityOrganizationViewModel
        )

        // The amount is an integer, in cents going by redivide, and defaults to 0 when the extra
        // is absent.
        presenter.amount = (
            intent.getIntExtra(
                NavigationBundleKeys.TRANSFER_AMOUNT.bundleKey,
                0
            )
        )
        // Donations build their description from the organisation name, or null with no
        // organisation, and ignore any description extra.
        presenter.description = (
            if (presenter.feature == EnumFeatures.DONATIONS) {
                if (presenter.charityOrganization != null) getString(
                    R.string.transferSummaryP2pDonationDescription,
                    presenter.charityOrganization?.name
                ) else null
            } else {
                intent.getStringExtra(NavigationBundleKeys.TRANSFER_DESCRIPTION.bundleKey)
            }
        )

        // If no idc was given, then use the default card
        var idc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
        // A missing card idc falls back to the default transfer card, which may itself be null.
        if (idc == null) {
            val defaultCard = CardsWrapperUtil.getCardDefaultForTransfer()
            idc = defaultCard?.idc
        }

        presenter.transferFee = intent.getParcelableExtra(NavigationBundleKeys.TRANSFER_FEE.bundleKey)
        presenter.operationCode = (
            intent.getStringExtra(
                NavigationBundleKeys.OPERATION_CODE.bundleKey
            )
        )

        // A null idc is looked up as an empty string. Only a resolved card marks the data as
        // complete, setting the selected card, its currency when recognised, and the QR-code read
        // date.
        val card = CardsWrapperUtil.getCardByIdc(idc.orEmpty())
        return if (card != null) {
            presenter.selectedCard = card.toCardViewModel(true)
            val currencyCode = EnumCurrencyCode.getCurrencyCodeEnum(card.cardInhibitionParameters?.currencyCode)
            if (currencyCode != null) {
                presenter.currency = currencyCode
            }
            presenter.qrCodeReadDate = (
                intent.getSerializableExtra(NavigationBundleKeys.QR_CODE_READ_DATE.bundleKey) as? Date
            )
            true
        } else {
            presenter.showInvalidIDCError()
            false
        }
    }

    // endregion Data Extraction and displaying
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any non-OK result is dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            RC_CARD_PICKER_ACTIVITY -> {
                val idc = data?.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey).orEmpty()
                // A card whose fees need recomputing is handed to updateTransferFees; otherwise it
                // becomes the selected card right away, its row is redrawn, and its idc is written
                // to the intent.
                val cardViewModel = CardsWrapperUtil.getCardByIdc(idc)!!.toCardViewModel(true)

                if (shouldUpdateTransferFees(cardViewModel)) {
                    presenter.updateTransferFees(cardViewModel)
                } else {
                    presenter.selectedCard = cardViewModel

                    setupSelectedCardView()
                    updateSelectedCardOnIntent(cardViewModel)
                }
            }

            // A null gif from the result clears the selection, and updateGif then shows the add
            // button again.
            EnumRequestCodes.GIF.code -> {
                val gif = data?.getParcelableExtra<Gif>(NavigationBundleKeys.SELECTED_GIF.bundleKey)
                presenter.selectedGif = gif

                updateGif()
            }

            RC_ERROR_PIN_ACTIVITY -> {
                // Only GIFS_SELECTED_UNAVAILABLE is acted on: the gif is removed and the picker
                // opened again. Other error codes do nothing here.
                val errorCode = data?.getSerializableExtra(NavigationBundleKeys.ERROR_CODE.bundleKey) as StatusCode?
                if (errorCode == StatusCode.GIFS_SELECTED_UNAVAILABLE) {
                    presenter.removeGif()
                    presenter.goToGifs()
                }
            }

            RC_TRANSFER_THROUGH_PIAW -> {
                if (data != null) {
                    // From API level TIRAMISU the typed getSerializableExtra is used; older levels
                    // read the extra and cast it with a safe cast.
                    val transferResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra(
                            NavigationBundleKeys.VERIFIED_SEND_MONEY_RESPONSE.bundleKey,
                            RequestTransferResponsePresenterModel::class.java
                        )
                    } else {
                        data.getSerializableExtra(NavigationBundleKeys.VERIFIED_SEND_MONEY_RESPONSE.bundleKey)
                                as? RequestTransferResponsePresenterModel
                    }
                    if (transferResponse != null) {
                        var firstContactAlias: String? = null
                        // The first contact's alias is passed only for contact and charity
                        // targets; card targets pass null.
                        if (presenter.targetType == EnumTransferTarget.CONTACT ||
                            presenter.targetType == EnumTransferTarget.CHARITY_INSTITUTION
                        ) {
                            firstContactAlias = presenter.firstContact?.aliasName
                        }

                        presenter.handleSendMoneyResponse(transferResponse, firstContactAlias)
                    }
                }
            }
        }
    }

    /**
     * Fees are recomputed only when the card actually changes and the feature is send, QR-code
     * request or donation.
     */
    private fun shouldUpdateTransferFees(selectedCard: CardViewModel): Boolean {
        return selectedCard.idc != presenter.selectedCard?.idc &&
                listOf(EnumFeatures.SEND_MONEY, EnumFeatures.QR_CODE_REQUEST_MONEY, EnumFeatures.DONATIONS)
                    .contains(presenter.feature)
    }

    /**
     * Used to save the selected card beyond the scope of the method that was currently executing.
     * Here it is saving in the Intent, which can be accessed further anywhere we need it
     */
    override fun updateSelectedCardOnIntent(selectedCard: CardViewModel?) {
        // Overwrites CARD_IDC, the same key extractDataFromBundle reads, so later reads of this
        // intent see the newly chosen card; a null card stores a null idc.
        intent.putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, selectedCard?.idc)
    }

    /**
     * Uses the content view's window token; the flag value 0 passes no extra hide options.
     */
    private fun hideKeyboard() {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = contentView
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Lists cards allowed to send this amount, including ones with insufficient balance, and
     * leaves out the transfer's target card when it resolves.
     */
    private fun getAvailableCardsForSend(): List<Card> {
        val trueIfNoAvailableCard = true
        val cards = CardsWrapperUtil.getCardsAllowedForSend(
            amount = presenter.amount,
            includeCardsWithInsufficientBalance = trueIfNoAvailableCard
        ).toMutableList()

        // Excludes the target card
        presenter.targetCard?.idc
            ?.let { CardsWrapperUtil.getCardByIdc(idc = it) }
            ?.let { selectedCard ->
                cards.remove(selectedCard)
            }

        return cards
    }

    /**
     * Each clause only restricts its own case, and a clause passes when it needs two or more
     * cards. Receive operations need two send cards besides the target, request and bill split
     * need two receiving cards, send needs two send cards counting low balance, and donation or
     * QR-code requests need two send cards under the default balance rule. For example, SEND_MONEY
     * with a single sendable card cannot be changed.
     */
    private fun shouldCardBeSelectable(): Boolean {
        val isReceiveScenario = presenter.operationTypeCode ==
                EnumOperationTypeCode.TRANSFER_IN_SERVICE
        val trueIfNoAvailableCard = true
        return (!isReceiveScenario || getAvailableCardsForSend().count() >= 2) &&
                (!listOf(
                    EnumFeatures.REQUEST_MONEY,
                    EnumFeatures.BILL_SPLIT
                ).contains(presenter.feature) ||
                        CardsWrapperUtil.getCardsAllowedToReceive().count() >= 2) &&
                (presenter.feature != EnumFeatures.SEND_MONEY ||
                        CardsWrapperUtil.getCardsAllowedForSend(
                            amount = presenter.amount,
                            includeCardsWithInsufficientBalance = trueIfNoAvailableCard
                        ).count() >= 2) &&
                (!listOf(
                    EnumFeatures.DONATIONS,
                    EnumFeatures.QR_CODE_REQUEST_MONEY
                ).contains(presenter.feature) ||
                        CardsWrapperUtil.getCardsAllowedForSend(
                            amount = presenter.amount
                        ).count() >= 2)
    }
}
