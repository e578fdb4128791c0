/*
 * Runs the confirmation screen for send money, donations, request money, bill split and QR-code
 * money requests: it keeps the entered transfer state, builds labels for the view and turns the
 * user's confirmation into a request to the interactor. The `feature` value picks both the texts
 * and the process function that runs, while `targetType` decides whether the recipient is the
 * first contact or a target card. A fee lookup through updateTransferFees stores transferFee,
 * operationCode and the verified flag, and the send steps, feeExhibitionRules and
 * shouldTransactionBeVerified read those values. Each async call brackets the view with
 * startLoading and stopLoading and lets processGenericStatusCode handle common responses first. It
 * then routes by status code to success screens, error screens or a dialog.
 */
package pt.sibs.android.mbway.presentation.transfer.transfersummary

import android.content.Context
import android.os.Parcelable
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.Gif
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.entities.TransferFee
import pt.sibs.android.mbway.core.interactors.transfer.transfersummary.TransferSummaryInteractorContract
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.GetOperationFeesRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.ConfirmQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.core.presentermodels.transfer.FeeExhibitionRulesPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.GetTransferFeesRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.GetTransferFeesResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RejectQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestBillSplitRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestMoneyRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.VerifiedTransferData
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.getStringWithPlaceholdersReplaced
import pt.sibs.android.mbway.core.shared.VerifiedUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponentBillSplitParticipant
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.viewmodels.BillSplitParticipant
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Screen state lives in this class's own fields. The lateinit members (view, router, feature,
 * interactor, targetType) must be assigned before any getter or action reads them, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
class TransferSummaryPresenter(val context: Context) : BasePresenter(), TransferSummaryContract.Presenter {
    //region Presenter Contract lateinits
    override lateinit var view: TransferSummaryContract.View
    override lateinit var router: TransferSummaryContract.Router
    override lateinit var feature: EnumFeatures
    override lateinit var transferSummaryInteractor: TransferSummaryInteractorContract
    override lateinit var targetType: EnumTransferTarget
    //endregion

    //region Presenter Contract privates
    override var targetCard: CardViewModel? = null
    /**
     * This is the card the money is taken from or credited to. It is replaced only after a fee
     * response that takes the storing branch in processUpdateFeesResponse, and request money and
     * bill split refuse to run while it is null.
     */
    override var selectedCard: CardViewModel? = null
    override var currency = EnumCurrencyCode.EUR
    override var isOwnerIncluded = true
    /**
     * Filled only by setContacts. Its first entry is the recipient for send and request money, and
     * its size drives the bill split texts and getPlayerValue.
     */
    private var _contacts = listOf<Contact>()
    /**
     * Rebuilt by updateParticipantList and pruned again in processBillSplit before it is sent as
     * playersList.
     */
    override var participantsList: MutableList<BillSplitParticipant> = mutableListOf()
    override var playerAmount = 0
    /**
     * Set from the fee response in processUpdateFeesResponse. processSendMoney asserts it is
     * non-null, while the QR flows send it as operationPlayerCode with an empty-string fallback.
     */
    override var operationCode: String? = null
    override var showNoNameAlert = false
    /**
     * QR code request money shares the send money title; features not listed give null.
     */
    override val screenTitle get() = when (feature) {
        EnumFeatures.DONATIONS, EnumFeatures.SEND_MONEY, EnumFeatures.QR_CODE_REQUEST_MONEY -> context.getString(R.string.transferSummaryToolbarTitleSendMoney)
        EnumFeatures.REQUEST_MONEY -> context.getString(R.string.transferSummaryToolbarTitleRequestMoney)
        EnumFeatures.BILL_SPLIT -> context.getString(R.string.transferSummaryToolbarTitleBillSplit)
        else -> null
    }
    /**
     * Stored by processUpdateFeesResponse; feeExhibitionRules recomputes from it on every read, so
     * the rules follow the latest fee response.
     */
    override var transferFee: TransferFee? = null
    override var amount = 0
    override var description: String? = null
    override var selectedGif: Gif? = null
    override var charityOrganization: CharityOrganizationViewModel? = null
    override var qrCodeReadDate: Date? = null
    override var operationTypeCode: EnumOperationTypeCode? = null
    override var comingFrom: EnumFeatures? = null
    /**
     * Taken from the transfer fee response and reset to false for QR code payments; it is one of
     * the three conditions in shouldTransactionBeVerified.
     */
    override var isVerifiedTransaction: Boolean = false

    /**
     * Each Parcelable is cast to Contact, so an element of another type throws ClassCastException.
     * A null array leaves an empty list, which makes firstContact null.
     */
    override fun setContacts(contactsArray: Array<Parcelable>?) {
        _contacts = mutableListOf<Contact>().apply {
            contactsArray?.forEach {
                add(it as Contact)
            }
        }
    }

    /**
     * Unlike screenTitle, QR code request money is not listed here, so that feature gets null.
     */
    override val cardDividerText
            get() = when (feature) {
                EnumFeatures.DONATIONS, EnumFeatures.SEND_MONEY -> context.getString(R.string.transferSummaryCardDividerSendMoney)
                EnumFeatures.REQUEST_MONEY -> context.getString(R.string.transferSummaryCardDividerRequestMoney)
                EnumFeatures.BILL_SPLIT -> context.getString(R.string.transferSummaryCardDividerBillSplit)
                else -> null
            }
    override val buttonText
        get() = when (feature) {
            EnumFeatures.DONATIONS, EnumFeatures.SEND_MONEY -> context.getString(R.string.transferSummaryActionSendMoney)
            EnumFeatures.REQUEST_MONEY -> context.getString(R.string.transferSummaryActionRequestMoney)
            EnumFeatures.BILL_SPLIT -> context.getString(R.string.transferSummaryActionBillsplit)
            else -> null
        }
    /**
     * For send and request money the contact's name wins, then its formatted alias, then an empty
     * string. Bill split uses a placeholder template, and any other feature, donations included,
     * gets an empty string.
     */
    override val confirmGifViewDestination
        get() = when (feature) {
            EnumFeatures.SEND_MONEY, EnumFeatures.REQUEST_MONEY ->
                firstContact?.let { contact ->
                    contact.name
                    ?: contact.aliasName?.getFormattedPhoneNumber()
                    ?: ""
                } ?: ""
            EnumFeatures.BILL_SPLIT -> getBillSplitGifString().orEmpty()
            else -> ""
        }

    override val firstContact
        get() = _contacts.firstOrNull()
    /**
     * Wraps a non-empty description in quotes with a space on each side, so lunch becomes `
     * "lunch" `. A null or empty description gives null.
     */
    override val descriptionAsQuote
        get() = description?.takeIf { it.isNotEmpty() }?.run { " \"$this\" " }
    //endregion

    //region Actions
    override fun confirmTransaction(pin: String, touchIdFlag: Boolean, isSilent: Boolean) {
        // Donations and send money share one request path, and isSilent is passed on only to the
        // QR code confirmation.
        when (feature) {
            EnumFeatures.DONATIONS -> processSendMoney(pin, touchIdFlag)
            EnumFeatures.SEND_MONEY -> processSendMoney(pin, touchIdFlag)
            EnumFeatures.QR_CODE_REQUEST_MONEY -> confirmQRCodeRequestMoneyPayment(pin, touchIdFlag, isSilent)
            EnumFeatures.REQUEST_MONEY -> processRequestMoney(pin, touchIdFlag)
            EnumFeatures.BILL_SPLIT -> processBillSplit(pin, touchIdFlag)
            else -> Logger.e(TAG, "Operations should be billsplit, send and request money only")
        }
    }

    override fun rejectTransaction() {
        // Only the QR code request money flow can be rejected; any other feature just logs an
        // error and sends nothing.
        when (feature) {
            EnumFeatures.QR_CODE_REQUEST_MONEY -> rejectQRCodeRequestMoneyPayment()
            else -> Logger.e(TAG, "Reject is only available to QR Code Request Money only")
        }
    }

    private fun processSendMoney(pin: String, touchIdFlag: Boolean) {
        view.startLoading()

        // Contacts and charity institutions are both addressed through the first contact, and any
        // other target uses the target card's name. The same rule picks the alias below, so alias
        // is null for card transfers.
        val targetName = if (targetType == EnumTransferTarget.CONTACT || targetType == EnumTransferTarget.CHARITY_INSTITUTION) {
            firstContact?.presentationName()
        } else {
            targetCard?.cardName
        }

        // operationCode!! throws if no fee response has stored an operation code yet. gifCode is
        // an empty string when no GIF is chosen.
        val request = RequestTransferRequestPresenterModel(
            transferTarget = targetType,
            operationCode = operationCode!!,
            decription = description,
            pin = pin,
            touchIdFlag = touchIdFlag,
            alias = if (targetType == EnumTransferTarget.CONTACT || targetType == EnumTransferTarget.CHARITY_INSTITUTION) firstContact?.aliasName else null,
            amount = amount,
            targetName = targetName,
            gifCode = selectedGif?.id ?: ""
        )

        // Loading stops before the response is handled, so whatever route or dialog
        // handleSendMoneyResponse opens appears after the spinner is gone.
        transferSummaryInteractor.sendMoney(request) {
            view.stopLoading()

            handleSendMoneyResponse(it, targetName)
        }
    }

    private fun confirmQRCodeRequestMoneyPayment(pin: String, touchIdFlag: Boolean, isSilent: Boolean) {
        view.startLoading()

        // The QR confirmation carries no amount or card. The payment is identified by
        // operationCode, or by an empty string when it is missing.
        val request = ConfirmQRCodeRequestMoneyRequestModel(
                pin = pin,
                touchIdFlag = touchIdFlag,
                silentPinFlag = isSilent,
                operationPlayerCode = operationCode ?: ""
        )

        transferSummaryInteractor.confirmQRCodeRequestMoneyPayment(request) { response ->
            view.stopLoading()

            // When processGenericStatusCode returns true, the response counts as handled and this
            // callback does nothing more.
            if (processGenericStatusCode(response, false, view, null)) {
                return@confirmQRCodeRequestMoneyPayment
            }

            when (response.statusCode) {
                // Not responding, unknown response and processing are sent to the success screen
                // together with SUCCESS. Every other code goes to a generic error that closes to
                // main.
                StatusCode.SUCCESS, StatusCode.TRANSFER_NOT_RESPONDING, StatusCode.TRANSFER_UNKNOWN_RESPONSE, StatusCode.TRANSFER_PROCESSING -> {
                    router.goToSuccess(
                            response,
                            currencyCode = currency.code,
                            selectedCardIdc = selectedCard?.idc
                    )
                }
                else -> {
                    baseRouter.goToGenericError(
                            baseServerResponse = response,
                            action = EnumCloseAction.GO_TO_MAIN,
                            amount = amount,
                            currencyCode = currency.code
                    )
                }
            }
        }
    }

    private fun rejectQRCodeRequestMoneyPayment() {
        view.startLoading()

        // Rejecting needs only the operation code; no PIN or card is sent.
        val request = RejectQRCodeRequestMoneyRequestModel(
                operationPlayerCode = operationCode ?: ""
        )

        transferSummaryInteractor.rejectQRCodeRequestMoneyPayment(request) { response ->
            view.stopLoading()

            if (processGenericStatusCode(response, false, view, null)) {
                return@rejectQRCodeRequestMoneyPayment
            }

            // Only SUCCESS leads to the success screen here. The pending codes that confirmation
            // treats as success fall into the error branch when rejecting.
            when (response.statusCode) {
                StatusCode.SUCCESS -> {
                    router.goToSuccess(
                            response,
                            currencyCode = currency.code,
                            selectedCardIdc = selectedCard?.idc
                    )
                }
                else -> {
                    baseRouter.goToGenericError(
                            baseServerResponse = response,
                            action = EnumCloseAction.GO_TO_MAIN,
                            amount = amount,
                            currencyCode = currency.code
                    )
                }
            }
        }
    }

    /**
     * Donations are reported as DONATION with SUBMIT, instead of the default SEND_MONEY with
     * SUCCESS pair.
     */
    private fun logSendMoneySuccess(){

        var event = MBWayAnalyticsEvent.SEND_MONEY
        var action = MBWayAnalyticsAction.SUCCESS

        if(feature == EnumFeatures.DONATIONS) {
            event = MBWayAnalyticsEvent.DONATION
            action = MBWayAnalyticsAction.SUBMIT
        }

        MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                event,
                action
        )
    }

    private fun processRequestMoney(pin: String, touchIdFlag: Boolean) {
        // A missing card is caught before loading starts. No request is sent, and the error
        // response built by showInvalidIDCError is shown instead.
        if (selectedCard == null){
            showInvalidIDCError()
            return
        }
        view.startLoading()

        // The recipient phone comes from the first contact's alias, or an empty string when there
        // is no contact.
        val request = RequestMoneyRequestPresenterModel(
                selectedCard = selectedCard ?: CardViewModel(),
                description = description,
                amount = amount,
                pin = pin,
                touchTagId = touchIdFlag,
                phoneNumber = firstContact?.aliasName ?: "",
                contactName = firstContact?.name,
                gifCode = selectedGif?.id ?: "",
                currencyCode = currency.code
        )

        transferSummaryInteractor.requestMoney(request) {
            view.stopLoading()

            // Unlike the send and QR paths, this passes the currency code to
            // processGenericStatusCode.
            if (processGenericStatusCode(it, false, view, currency.code)) {
                return@requestMoney
            }

            when (it.statusCode) {
                StatusCode.SUCCESS -> {
                    MBWayAnalyticsControl.logEvent(
                            MBWayAnalyticsControl.Type.MOBILE_SERVICE,
                            MBWayAnalyticsEvent.REQUEST_MONEY_CONTACT_SUCCESS
                    )

                    router.goToSuccess(it, currencyCode = currency.code)
                }
                // This code closes with DEFAULT and uses the response's own currency code, while
                // the catch-all branch goes back to main and syncs.
                StatusCode.WITHDRAWAL_MBWAY_RECEIVER_HAS_NO_MBWAY_SERVICE -> {
                    baseRouter.goToGenericError(
                            it,
                            EnumCloseAction.DEFAULT,
                            amount,
                            it.currencyCode,
                            contactName = firstContact?.name
                    )
                }
                // The card chooser opens before the error route so the user can pick a card the
                // server accepts.
                StatusCode.MBWAY_CARD_BIN_NOT_ALLOWED -> {
                    changeSelectedCard()
                    router.goToError(it, feature, amount, currency.code, firstContact?.name)
                }
                // GIF failures use the send money error screen, with no currency or contact name.
                StatusCode.GIFS_UNAVAILABLE, StatusCode.GIFS_SELECTED_UNAVAILABLE -> {
                    router.goToError(it, EnumFeatures.SEND_MONEY, amount, null, null)
                }
                else -> {
                    baseRouter.goToGenericError(
                            it,
                            EnumCloseAction.GO_TO_MAIN_AND_SYNC,
                            amount,
                            it.currencyCode,
                            contactName = firstContact?.name
                    )
                }
            }
        }
    }

    /**
     * Clears participantsList and rebuilds it from the amount components, keeping only those whose
     * contact has a non-empty alias. For example, three components where one has no alias yield
     * two participants, each carrying its component's value as amount.
     */
    override fun updateParticipantList(componentList: MutableList<AmountComponentBillSplitParticipant>) {
        participantsList.clear()

        componentList.forEach { component ->
                if (component.contact?.aliasName?.isNotEmpty() == true) {
                    participantsList.add(
                            BillSplitParticipant().apply {
                                contact = component.contact
                                this.amount = component.value
                            }
                    )
                }
        }
    }

    private fun processBillSplit(pin: String, touchIdFlag: Boolean) {
        // Same guard as in request money: without a card nothing is sent.
        if (selectedCard == null){
            showInvalidIDCError()
            return
        }
        view.startLoading()

        // Walking the indices from the end keeps earlier indices valid while removing. A
        // participant is dropped when it has no contact, a null or empty alias (isEmpty() != false
        // covers both) or an amount of 0.
        participantsList.indices.reversed().forEach {
            if (participantsList[it].contact?.aliasName?.isEmpty() != false || participantsList[it].amount == 0)
            participantsList.removeAt(it)
        }

        // The pruned list is sent together with the owner-included flag and the full amount as
        // totalAmountOperation.
        val request = RequestBillSplitRequestPresenterModel(
                selectedCard = selectedCard ?: CardViewModel(),
                description = description,
                isOwnerIncludeFlag = isOwnerIncluded,
                totalAmountOperation = amount,
                pin = pin,
                touchIdFlag = touchIdFlag,
                playersList = participantsList,
                gifCode = selectedGif?.id ?: "",
                currencyCode = currency.code
        )

        transferSummaryInteractor.requestBillsplit(request) {
            view.stopLoading()

            if (processGenericStatusCode(it, false, view, currency.code)) {
                return@requestBillsplit
            }

            when (it.statusCode) {
                StatusCode.SUCCESS -> {
                    MBWayAnalyticsControl.logEvent(
                            MBWayAnalyticsControl.Type.ALL,
                            MBWayAnalyticsEvent.BILLSPLIT,
                            MBWayAnalyticsAction.SUCCESS
                    )

                    // Pruning kept only participants whose alias is non-null, so every remaining
                    // contact is non-null, and the !! calls below depend on that. Contacts whose
                    // isMBWay is false are also collected for the pending-operation popup.
                    val invitedToClickList = mutableListOf<Contact>()
                    val participantsContactList = participantsList.map {
                        if (it.contact?.isMBWay == false) invitedToClickList.add(it.contact!!)
                        it.contact!!
                    }
                    // The popup is set up only when at least one invited contact was collected.
                    if (invitedToClickList.size > 0) {
                        transferSummaryInteractor.setupPopupPendingOperation(invitedToClickList)
                    }

                    router.goToSuccess(
                            resultData = it,
                            currencyCode = currency.code,
                            participantList = participantsContactList
                    )
                }
                // These codes all close to main and sync without an amount. GIF selection errors
                // use the send money error screen, and every other code uses the feature's own
                // error screen with the response's currency.
                StatusCode.WITHDRAWAL_MBWAY_RECEIVER_HAS_NO_MBWAY_SERVICE,
                StatusCode.MBWAY_CARD_BIN_NOT_ALLOWED, StatusCode.GIFS_UNAVAILABLE,
                StatusCode.CARD_ASSOCIATION_NOT_FOUND, StatusCode.TRANSFER_FUNCTIONALITY_IS_INACTIVE, StatusCode.TRANSFER_FUNCTIONALITY_IS_INACTIVE_FOR_THIS_SERVICE, StatusCode.WITHDRAWAL_MBWAY_RECEIVER_SERVICE_INVALID,
                StatusCode.DAILY_COUNTER_OF_REQUEST_MONEY_BILL_SPLIT_OPERATIONS, StatusCode.MONTHLY_COUNTER_OF_REQUEST_MONEY_BILL_SPLIT_OPERATIONS,
                StatusCode.REQUEST_MONEY_BILL_SPLIT_OPERATION_NOT_CREATED, StatusCode.INVALID_CARD_ASSOCIATION_STATE, StatusCode.CARD_NOT_FOUND -> {
                    baseRouter.goToGenericError(
                            baseServerResponse = it,
                            action = EnumCloseAction.GO_TO_MAIN_AND_SYNC,
                            currencyCode = currency.code
                    )
                }
                StatusCode.GIFS_SELECTED_UNAVAILABLE -> {
                    router.goToError(it, EnumFeatures.SEND_MONEY, amount, null, null)
                }
                else -> {
                    router.goToError(it, feature, amount, it.currencyCode, null)
                }
            }
        }
    }
    //endregion

    //region Internal functions
    override fun getFullCard(targetCard: CardViewModel?): Card? = transferSummaryInteractor.getFullCard(targetCard)

    /**
     * Fills the placeholder template with the first contact's name, a second name only when there
     * are at least two contacts, and the number of contacts.
     */
    private fun getBillSplitGifString():String? {
        return "[%CONTACT_NAME_AND_NUMBER_OF_PARTICIPANTS%]".getStringWithPlaceholdersReplaced(
                context,
                mainContactName = getContactName(firstContact),
                secondContactName = if (_contacts.size > 1) getContactName(_contacts.getOrNull(1)) else null,
                numberOfParticipants = _contacts.size
        )
    }

    /**
     * Falls back to the formatted alias when the name is null or empty. A null contact passes null
     * into that fallback.
     */
    private fun getContactName(contact: Contact?): String? {
        return if (contact?.name.isNullOrEmpty()) {
            contact?.aliasName.getFormattedPhoneNumber()
        } else {
            contact?.name
        }
    }
    //endregion

    //region Fees Contract functions
    override val feeExhibitionRules: FeeExhibitionRulesPresenterModel
        get() {
        // Worked example: a same-bank fee of 10 with a stamp of 2 and an other-bank fee of 50 with
        // a stamp of 5 give totals of 12 and 55.
        val feeSameBank = transferFee?.feeSameBank
        val feeOtherBank = transferFee?.feeOtherBank
        val taxSameBank = transferFee?.taxStampSameBank
        val taxOtherBank = transferFee?.taxStampOtherBank
        val sameBankTotal = (feeSameBank ?: 0) + (taxSameBank ?: 0)
        val otherBankTotal = (feeOtherBank ?: 0) + (taxOtherBank ?: 0)
        var finalFee: Int

        // With no same-bank fee, only the other-bank total counts. With both fees present, the
        // larger total wins, 55 in the example. With only the same-bank fee, its total is used,
        // and a missing stamp counts as 0.
        if(feeSameBank == null)
            finalFee = (feeOtherBank ?: 0) + (taxOtherBank ?: 0)
        else if(feeOtherBank != null)
            finalFee =  maxOf(sameBankTotal, otherBankTotal)
        else
            finalFee = feeSameBank + (taxSameBank ?: 0)

        // hasFee is true when either total is above zero. The smart fee view also needs both fee
        // values present and totals that differ, so 12 against 55 shows it while equal totals do
        // not.
        val hasFee = sameBankTotal > 0 || otherBankTotal > 0
        val shouldSmartFeeBeShown = hasFee && (sameBankTotal != otherBankTotal) && (transferFee?.feeSameBank != null && transferFee?.feeOtherBank != null)

        //generate string with the final amount
        val formattedAmount = finalFee.getFormattedAmount(transferFee?.currencyCode ?: EnumCurrencyCode.EUR.code)

        // A new TransferFee holding the stored values goes into the model. All its fields are null
        // when no fee has been stored.
        val auxTransferFee = TransferFee(
                feeSameBank = transferFee?.feeSameBank,
                feeOtherBank = transferFee?.feeOtherBank,
                taxStampSameBank = transferFee?.taxStampSameBank,
                taxStampOtherBank = transferFee?.taxStampOtherBank,
                currencyCode = transferFee?.currencyCode
        )

        return FeeExhibitionRulesPresenterModel(hasFee, shouldSmartFeeBeShown, finalFee, formattedAmount,auxTransferFee)
    }

    /**
     * The card chooser title depends on the feature; features not listed open nothing.
     */
    override fun changeSelectedCard() {
        when (feature) {
            EnumFeatures.DONATIONS, EnumFeatures.SEND_MONEY, EnumFeatures.QR_CODE_REQUEST_MONEY -> router.goToChooseCard(context.getString(R.string.transferSummarySelectedCardTitleSendMoney))
            EnumFeatures.REQUEST_MONEY -> router.goToChooseCard(context.getString(R.string.transferSummarySelectedCardTitleRequestMoney))
            EnumFeatures.BILL_SPLIT -> router.goToChooseCard(context.getString(R.string.transferSummarySelectedCardTitleBillSplit))
            else -> {}
        }
    }
    /**
     * Splits amount by integer division, counting an empty contact list as one player. For
     * example, amount 1000 with 3 contacts gives 250 when the owner is included (4 shares) and 333
     * when not, with the remainder dropped.
     */
    override fun getPlayerValue(includeItself: Boolean): Int {
        val playerSize = if (_contacts.size == 0) _contacts.size+1 else _contacts.size
        return if (includeItself) amount.div(playerSize+1) else amount.div(playerSize)
    }
    //endregion

    //region BillSplit functions
    override val contactList get() = _contacts
    /**
     * Counts contacts whose isMBWay is false, but only for bill split; every other feature gets 0.
     */
    override val nonMBWayListSize: Int get() {
        var nonMBWayUsers= 0

        if (feature == EnumFeatures.BILL_SPLIT) {
            _contacts.forEach {
                if (!it.isMBWay)
                    nonMBWayUsers += 1
            }
        }

        return nonMBWayUsers
    }
    //endregion

    override fun updateTransferFees(selectedCard: CardViewModel?) {
        // Loading starts here and stops in processUpdateFeesResponse once the interactor answers.
        view.startLoading()

        if(feature == EnumFeatures.QR_CODE_REQUEST_MONEY) {
            // The idc comes from the argument, else from the current selectedCard, else an empty
            // string. The same fallback is used in both branches below.
            val model = GetOperationFeesRequestPresenterModel(
                    idc = selectedCard?.idc ?: this.selectedCard?.idc ?: "",
                    operationPlayerCode = operationCode ?: "",
                    operationTypeCode = EnumOperationTypeCode.QR_CODE_REQUEST_MONEY
            )
            transferSummaryInteractor.getOperationFees(model) { getFeesResponse ->
                getFeesResponse.operationCode = operationCode
                // The current operation code is written into the response so
                // processUpdateFeesResponse stores it back unchanged. QR payments never count as
                // verified.
                isVerifiedTransaction = false
                processUpdateFeesResponse(getFeesResponse = getFeesResponse, selectedCard = selectedCard)
            }
        } else {
            // Only CONTACT and CARD targets build a fee request; any other targetType throws
            // RuntimeException.
            val model = when (targetType) {
                // Contact transfers are priced as P2P_TRANSFER and flag a P2P donation when the
                // charity organization's donationType is P2P.
                EnumTransferTarget.CONTACT -> GetTransferFeesRequestPresenterModel(
                        alias = firstContact?.aliasName,
                        operationType = EnumOperationTypeCode.P2P_TRANSFER,
                        idc = selectedCard?.idc ?: this.selectedCard?.idc ?: "",
                        description = description,
                        amount = amount,
                        idcDestination = null,
                        currencyCode = currency.code,
                        isP2PDonation = charityOrganization?.donationType == CharityOrganizationViewModel.Type.P2P
                )

                // Card transfers are priced as TRANSFER_IN_SERVICE with the target card's idc as
                // destination and never count as a donation.
                EnumTransferTarget.CARD -> GetTransferFeesRequestPresenterModel(
                        alias = null,
                        operationType = EnumOperationTypeCode.TRANSFER_IN_SERVICE,
                        idc = selectedCard?.idc ?: this.selectedCard?.idc ?: "",
                        description = description,
                        amount = amount,
                        idcDestination = targetCard?.idc,
                        currencyCode = currency.code,
                        isP2PDonation = false
                )

                else -> throw RuntimeException("Invalid target")
            }

            transferSummaryInteractor.getTransferFees(model) { getFeesResponse ->
                isVerifiedTransaction = getFeesResponse.isVerified
                // The verified flag is saved before the response is processed, so
                // shouldTransactionBeVerified sees it even when the status code leads to an error.
                processUpdateFeesResponse(getFeesResponse = getFeesResponse, selectedCard = selectedCard)
            }
        }
    }

    /**
     * Shared by both fee paths. The card passed in becomes selectedCard only in the storing
     * branch, so a failed lookup keeps the previous card.
     */
    private fun processUpdateFeesResponse(getFeesResponse: GetTransferFeesResponsePresenterModel, selectedCard: CardViewModel?) {
        view.stopLoading()

        if (processGenericStatusCode(getFeesResponse, false, view, null)) {
            return
        }

        // Status codes are matched by their StatusCode ordinal
        when (getFeesResponse.statusCode.ordinal) {
            // Branches compare the enum's ordinal position, so inserting or reordering StatusCode
            // entries changes which branch a response takes. This branch stores the fee and
            // operation code and takes the passed card only when it is non-null and different,
            // then redraws the card and fee views and hands the current card back to the view.
            18 -> {
                transferFee = getFeesResponse.transferFee
                operationCode = getFeesResponse.operationCode
                if (selectedCard != null && selectedCard != this.selectedCard) {
                    this.selectedCard = selectedCard
                }
                view.setupSelectedCardView()
                view.setupFeeView()
                view.updateSelectedCardOnIntent(this.selectedCard)
            }

            // These ordinals close to main and sync; any other ordinal closes with the default
            // action.
            24, 25, 27, 71, 73, 78, 79, 80, 85, 86 -> {
                baseRouter.goToGenericError(
                        baseServerResponse = getFeesResponse,
                        action = EnumCloseAction.GO_TO_MAIN_AND_SYNC,
                        currencyCode = currency.code
                )
            }
            else -> {
                baseRouter.goToGenericError(
                        baseServerResponse = getFeesResponse,
                        currencyCode = currency.code
                )
            }
        }
    }

    //region ...Others
    override fun showInvalidIDCError() {
        // Builds a local GENERIC response so the shared error route can be reused.
        val sdkResponse = BaseSDKResponse()
        sdkResponse.statusCode = StatusCode.GENERIC
        sdkResponse.title = context.getString(R.string.sdkGenericErrorTitle)
        sdkResponse.statusMessage = context.getString(R.string.sdkGenericErrorMessage)

        baseRouter.goToGenericError(
            baseServerResponse = sdkResponse,
            action = EnumCloseAction.GO_TO_MAIN_AND_SYNC,
            currencyCode = currency.code
        )

    }

    override fun goToFaq() = baseRouter.goToFaq(feature)
    /**
     * The GIF screen gets the formatted amount, the same recipient text as
     * confirmGifViewDestination, and the description or an empty string.
     */
    override fun goToGifs() {
        MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.GIFS,
                MBWayAnalyticsAction.OPEN_GIF_GALLERY
        )

        router.goToGifs(
                feature = feature,
                selectedGif = selectedGif,
                amountFormatted = amount.getFormattedAmount(currency.code),
                contactsName = confirmGifViewDestination,
                description = description ?: ""
        )
    }

    /**
     * Clearing the GIF also refreshes the view, so the next request sends an empty gifCode.
     */
    override fun removeGif() {
        selectedGif = null
        view.updateGif()
    }
    override fun goToMain() {
        router.goToMain()
    }
    //endregion

    //region ... VERIFIED
    override fun shouldTransactionBeVerified(): Boolean {
        // All three must hold: the shared verified rule, the flag from the last fee response, and
        // a selected card marked verified. A null card gives false.
        return VerifiedUtils.isAllowedToTransferWithoutLimits() && isVerifiedTransaction && selectedCard?.isVerified == true
    }

    /**
     * Builds the same target name and alias as processSendMoney but sends nothing itself: no PIN
     * is used, and the data goes to the biometrics activity. operationCode falls back to an empty
     * string here instead of being asserted.
     */
    override fun processSendMoneyWithVerified() {

        val targetName = if (targetType == EnumTransferTarget.CONTACT || targetType == EnumTransferTarget.CHARITY_INSTITUTION) {
            firstContact?.presentationName()
        } else {
            targetCard?.cardName
        }

        val verifiedTransferData = VerifiedTransferData(
                transferTarget = targetType,
                operationCode = operationCode ?: "",
                gifCode = selectedGif?.id ?: "",
                description = description,
                alias = if (targetType == EnumTransferTarget.CONTACT || targetType == EnumTransferTarget.CHARITY_INSTITUTION) firstContact?.aliasName else null,
                amount = amount,
                targetName = targetName
        )

        router.goToBiometricsHandlerActivity(
                verifiedTransferData = verifiedTransferData,
                feature = feature
        )
    }

    /**
     * Called by processSendMoney with its computed target name, and also exposed through the
     * contract so other callers can supply their own.
     */
    override fun handleSendMoneyResponse(sendMoneyResponse: RequestTransferResponsePresenterModel, targetName: String?) {
        if (processGenericStatusCode(sendMoneyResponse, false, view, null)) {
            return
        }

        // Status codes are matched by their StatusCode ordinal
        when (sendMoneyResponse.statusCode.ordinal) {
            // Like processUpdateFeesResponse, this matches StatusCode ordinals. These six log the
            // success event and open the success screen with the card idc and the operation player
            // code.
            15, 18, 83, 84, 93, 94 -> {
                logSendMoneySuccess()
                router.goToSuccess(
                        resultData = sendMoneyResponse,
                        currencyCode = currency.code,
                        selectedCardIdc = selectedCard?.idc,
                        operationPlayerCode = sendMoneyResponse.operationPlayerCode
                )
            }
            // These two ordinals use the send money error screen, with the target name as contact.
            170, 193 -> {
                router.goToError(sendMoneyResponse, EnumFeatures.SEND_MONEY, amount, currency.code, targetName)
            }
            92 -> {
                // The dialog title is the status message with the amount, currency, target card
                // name and first contact name filled in. It uses the view's context when the view
                // has one, otherwise the presenter's.
                view.createDuplicateTransferDialog(
                        iconRes = EnumIcons.getEnumIcons(sendMoneyResponse.icon).drawableID,
                                popupTitle = sendMoneyResponse.statusMessage.getStringWithPlaceholdersReplaced(
                                view.appContext ?: context,
                                amount,
                                currency.code,
                                targetCard?.cardName ?: "",
                                firstContact?.name ?: ""
                        ).orEmpty(),
                        rightButtonText = sendMoneyResponse.actionText ?: ""
                )
            }
            56, 71, 74, 75, 76, 77, 78, 79, 80, 85, 86, 146, 147, 149, 150, 151, 152, 169 -> {
                // These ordinals show a generic error that closes to main and syncs, carrying the
                // amount and target name.
                baseRouter.goToGenericError(
                        baseServerResponse = sendMoneyResponse,
                        action = EnumCloseAction.GO_TO_MAIN_AND_SYNC,
                        amount = amount,
                        currencyCode = currency.code,
                        contactName = targetName
                )
            }
            else -> {
                // Unmatched codes get a default title, message and close text only where the
                // response left them empty, then close towards the activities list.
                if (sendMoneyResponse.title.isNullOrEmpty()) {
                    sendMoneyResponse.title = context.getString(R.string.sdkSendMoneyUnknownErrorTitle)
                }
                sendMoneyResponse.statusCode = sendMoneyResponse.statusCode
                if (sendMoneyResponse.statusMessage.isNullOrEmpty()) {
                    sendMoneyResponse.statusMessage = context.getString(R.string.sdkSendMoneyUnknownErrorDescription)
                }
                if (sendMoneyResponse.actionText.isNullOrEmpty()) {
                    sendMoneyResponse.actionText = context.getString(R.string.fechar)
                }
                baseRouter.goToGenericError(
                        baseServerResponse = sendMoneyResponse,
                        action = EnumCloseAction.GO_TO_ACTIVITIES,
                        amount = amount,
                        currencyCode = currency.code,
                        contactName = targetName
                )
            }
        }
    }
    //endregion

    companion object {
        /**
         * Log tag used when confirmTransaction or rejectTransaction receives a feature they do not
         * handle.
         */
        const val TAG = "Summary Presenter"
    }
}
