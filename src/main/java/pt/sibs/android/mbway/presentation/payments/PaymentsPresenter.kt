package pt.sibs.android.mbway.presentation.payments

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import java.util.Date

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.PaymentEntity
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.entities.TimeCounterModel
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractorContract
import pt.sibs.android.mbway.core.interactors.card.CardInteractorContract
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractorContract
import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.core.interactors.mainscreen.MainScreenInteractorContract
import pt.sibs.android.mbway.core.interactors.menumore.paymentoptions.PaymentOptionsInteractor
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractorContract
import pt.sibs.android.mbway.core.interactors.qrcode.QRCodeInteractor
import pt.sibs.android.mbway.core.interactors.staticqrcode.StaticQRCodeInteractorContract
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.balance.BalanceInContextRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.FinancialOperationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.FinancialOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.PaymentQRCcodeRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.PaymentQRCcodeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.ReceiptRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.RegisterFinancialOperationPresenterModel
import pt.sibs.android.mbway.core.presentermodels.qrcode.QRCodePresenterModel
import pt.sibs.android.mbway.core.presentermodels.registerstaticqrcode.RegisterStaticQRCodeRequestPresenterModel
import pt.sibs.android.mbway.core.shared.InAppOperation
import pt.sibs.android.mbway.core.shared.QRCodeUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.AliasStates
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.payments.PaymentActivity
import pt.sibs.android.mbway.mobileui.payments.PaymentTypes
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.shared.ReceiptUtils
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import sibs.intra.sw.mbwaysdk.implementation.services.model.MBWayHCEStateEnum
import sibs.intra.sw.mbwaysdk.model.QRCodeType

class PaymentsPresenter : BasePresenter(), PaymentsContract.Presenter {

    override fun processNFCPayment(callbackType: Int, nfcDataInfo: Bundle) {}

    override lateinit var router: PaymentsContract.Router
    override lateinit var view: PaymentsContract.View

    override lateinit var qrCodeInteractor: QRCodeInteractor
    override lateinit var paymentInteractor: PaymentInteractorContract
    override lateinit var staticQrCodeInteractor: StaticQRCodeInteractorContract
    override lateinit var balanceInteractor: BalanceInContextInteractorContract
    override lateinit var cardInteractor: CardInteractorContract

    override lateinit var activityInteractor: ActivityDetailsInteractorContract
    override lateinit var paymentOptionsInteractor: PaymentOptionsInteractor
    override lateinit var donationsInteractor: DonationsInteractor
    override lateinit var mainScreenInteractor: MainScreenInteractorContract
    override lateinit var cardDataInteractor: CardDataInteractorContract

    override lateinit var operationPlayerCode: String
    override var comingFrom : EnumFeatures? = null
    override var donationType : CharityOrganizationViewModel.Type? = null
    var selectedOrganization: CharityOrganizationViewModel? = null

    override var activityDetails: ActivityDetailsMBWAY? = null
    override var operationStatus: EnumActivitiesOperationStatus? = null
    private var isInSilentPinMode = false
    override var auxpin = ""
    var isStateChanged = false
    override var backToHome = true
    override var fromDeeplinkParameter : Boolean = false
    override var merchantURL: String? = null
    override var shareDataWithMerchant: Boolean = false
    override var initialActivityDetailsPresenterModel : ActivityDetailsResponsePresenterModel? = null

    override fun goBack() {
        router.goBack(isStateChanged)
    }

    override fun goBackWithPin(pin: String) {
        router.goBackWithPin(pin)
    }

    override fun goToConfirmOnTpa(
        cardIDC: String,
        amount: Long,
        currencyCode: Int,
        toolbarTitle: String,
        operationPlayerCode: String?
    ) {
        router.goToConfirmOnTPA(
            cardIDC,
            amount,
            currencyCode,
            toolbarTitle,
            operationPlayerCode
        )
    }

    override fun goParseQrCode(qrCodeString: String) {
        view.startLoading()
        qrCodeInteractor.parseQRCodePayment(qrCodeString) {
            view.stopLoading()
            // Deep links only accept static QR codes; any other type closes the screen instead of
            // showing the parsed code.
            if (fromDeeplinkParameter && it.type != QRCodeType.STATIC) {
                goBack()
            } else{
                view.onQRCodeParsed(it)
            }
        }
    }

    override fun goToReviewQRCodeRequestMoney(qrCodeString: String, cardIDC: String) {
        router.goToReviewQRCodeRequestMoney(qrCodeString,cardIDC)
    }

    override fun goToReviewStaticQrCode(qrCodeString: String, cardIDC: String) {
        view.startLoading(R.string.readQRCodeLoadingText)
        staticQrCodeInteractor.registerStaticQRCode(
            RegisterStaticQRCodeRequestPresenterModel(
                qrCodeString
            )
        ) { it ->
            view.stopLoading()
            // A true result means the status was already handled generically, so nothing else
            // runs.
            if (processGenericStatusCode(
                    it,
                    fromDeeplinkParameter,
                    view as BaseViewContract
                )
            ) {
                return@registerStaticQRCode
            }
            // The purchase-summary check must come before the plain success branch, because any
            // success with data would also match the next condition.
            if (it.statusCode == StatusCode.SUCCESS && it.staticQrCodeData?.purchaseSummaryIndicator == true) {
                router.goToReviewPurchaseSummary(it.staticQrCodeData!!,cardIDC)
            } else if (it.statusCode == StatusCode.SUCCESS && it.staticQrCodeData != null) {
                router.goToReviewStaticQrCode(it.staticQrCodeData!!, cardIDC)
            } else if (it.statusCode == StatusCode.ITEM_UNAVAILABLE_LACK_OF_STOCK || it.statusCode == StatusCode.TOO_MANY_ATTEMPTS_READING_QR_CODE) {
                baseRouter.goToGenericError(
                    baseSDKResponse = it,
                    onAcceptAction = EnumCloseAction.GO_TO_MAIN
                )
                baseRouter.goBack()
            } else {
                baseRouter.goToGenericError(baseSDKResponse = it)
            }
            // When opened from a deep link this screen is always closed at the end, even after
            // navigating to a review screen on success.
            if (fromDeeplinkParameter) {
                goBack()
            }
        }
    }

    override fun requestPaymentPin(cardIDC:String, qrCodeString: String, amount: Long, currencyCode: Int, paymentType: PaymentTypes, clearTop : Boolean) {
        router.requestPaymentPin(
            cardIDC = cardIDC,
            qrCodeString = qrCodeString,
            amount = amount,
            currencyCode = currencyCode,
            paymentType = paymentType,
            shareDataWithMerchant = shareDataWithMerchant,
            clearTop = clearTop
        )
    }

    override fun setPin(pin: String, goBack : Boolean){
        paymentInteractor.setPin(pin)
        // goBack false lets the NFC flow set the PIN while staying on this screen.
        if(goBack) {
            router.goBack(isStateChanged)
        }
    }

    override fun replaceFragment(fragment: Fragment) {
        view.replaceFragment(fragment)
    }

    override fun goToSuccessActivity(cardIDC: String, response: FinancialOperationResponsePresenterModel, amount: Long, isConfirm : Boolean) {
        // The merchant URL is passed on only when service parameter "rmi" is set and not "0"; an
        // absent parameter defaults to "0" and gives null.
        val merchant =
            if(SDKUtils.getServiceParameter("rmi", "0") != "0")merchantURL else null

        router.goToSuccessActivity(cardIDC,
            response,
            amount,
            activityDetails?.operationTypeCode,
            isConfirm,
            merchant,
            backToHome
        )
    }

    override fun goToNfcSettings() {
        router.goToNfcSettings()
    }

    override fun confirmFinancialOperation(cardIDC: String, operationCode: String) {
        view.requestPin(false) { pinc1: String, daily: Boolean, keyboardExited: Boolean ->
            if (pinc1.isEmpty()) {
                return@requestPin
            }
            view.startLoading()
            paymentInteractor.confirmFinancialOperation(
                FinancialOperationRequestPresenterModel(pinc1,daily,cardIDC,operationCode,merchantURL)
            ) {
                processFinancialOperationResponse(
                    response = it,
                    pin = pinc1,
                    isConfirm = true,
                    cardIDC = cardIDC
                )
            }
        }
    }

    override fun rejectFinancialOperation(operationCode: String) {
        view.startLoading()
        // Rejection sends an empty PIN, daily false and an empty card idc; only the operation code
        // and merchant URL vary.
        paymentInteractor.rejectFinancialOperation(FinancialOperationRequestPresenterModel("",false,"",operationCode,merchantURL)){
            processFinancialOperationResponse(
                response = it,
                pin = null,
                isConfirm = false
            )
        }
    }

    override fun checkLimits(amount: Long, currencyCode: Int) {
        // The limit check result decides whether the PIN dialog is opened.
        view.requiresPaymentPin(
            requiresPin = paymentInteractor.checkLimits(amount),
            amount = amount,
            currencyCode = currencyCode
        )
    }

    override fun requestReceipt() {
        val isMerchant =
            !(checkActivityOperationsUseReceiptPdf() && (!checkActivityOperationsUseReceiptPdf() || SDKUtils.getServiceParameter(
                    "gprpe", "0") != "0"))
        if (emailIsEmpty() && isMerchant) {
            view.showNoEmailDialog()
        } else {
            view.requestPin { pinc1, daily, keyboardExited ->
                if (pinc1.isEmpty()) {
                    return@requestPin
                }
                view.startLoading()
                activityDetails?.let {
                    // Throws if the activity details carry no operation type code.
                    val operationType = it.operationTypeCode!!
                    val operationPlayer = it.operationPlayerCode
                    paymentInteractor.requestReceipt(
                        ReceiptRequestPresenterModel(
                            pin = pinc1,
                            touchID = daily,
                            operationTypeCode = operationType,
                            operationPlayerCode = operationPlayer
                        )
                    ) { responsePres ->
                        if (processSDKResponse(response = responsePres)) {
                            // A successful response that is not a PDF still ends on the generic
                            // error screen.
                            if (responsePres.isPdf) {
                                showPdfReceipt(responsePres.fileData)
                            } else {
                                baseRouter.goToGenericError(baseSDKResponse = responsePres)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setHCEDefault(context: Context) {
        paymentInteractor.setHCEDefault(context)
    }

    override fun configContactless(
        contactlessEnabled: Boolean,
        mbContactlessLockedScreenPayments: Boolean,
        mbContactlessAlwaysRequirePin: Boolean
    ) {
        paymentOptionsInteractor.configContactless(
            contactlessEnabled,
            mbContactlessLockedScreenPayments,
            mbContactlessAlwaysRequirePin
        )
    }

    override fun checkSDKStatus(
        idc : String,
        callback: (PaymentActivity.Companion.HCESTATUS) -> Unit
    ) {
        view.startLoading()
        paymentOptionsInteractor.getSDKStatus {
            // Contactless settings are refreshed on every status check; payWithoutPin is inverted
            // into the always-require-PIN flag.
            configContactless(true, it.payWithLockedPhone, !it.payWithoutPin)
            if (it.hceInfo.hceState == MBWayHCEStateEnum.PROVISIONED) {
                view.stopLoading()
                // When already provisioned, the locally cached active cards decide whether the
                // selected card is provisioned.
                if(selectedCardIsProvisioned(idc, CardsWrapperUtil.getActiveCards())){
                    callback(PaymentActivity.Companion.HCESTATUS.OK)
                } else {
                    callback(PaymentActivity.Companion.HCESTATUS.CARD_NOT_PROVISIONED)
                }
            } else {
                // When not provisioned, card data is synced and the SDK status is read again; the
                // second check uses the card list from the sync response.
                cardDataInteractor.requestCardData { syncCardRespPresModel ->
                    if (processGenericStatusCode(
                            statusCode = syncCardRespPresModel,
                            view = view as BaseViewContract
                        )
                    ) {
                        // Every path stops loading and invokes the callback exactly once.
                        view.stopLoading()
                        callback(PaymentActivity.Companion.HCESTATUS.GENERIC_ERROR)
                    } else {
                        when (syncCardRespPresModel.statusCode) {
                            StatusCode.SUCCESS -> {
                                paymentOptionsInteractor.getSDKStatus { sdkStatusResponse ->
                                    view.stopLoading()
                                    if (sdkStatusResponse.hceInfo.hceState == MBWayHCEStateEnum.PROVISIONED) {
                                        if(selectedCardIsProvisioned(idc, syncCardRespPresModel.cardList)){
                                            callback(PaymentActivity.Companion.HCESTATUS.OK)
                                        } else {
                                            callback(PaymentActivity.Companion.HCESTATUS.CARD_NOT_PROVISIONED)
                                        }
                                    } else {
                                        callback(PaymentActivity.Companion.HCESTATUS.HCE_NOT_PROVISIONED)
                                    }
                                }
                            }
                            else -> {
                                view.stopLoading()
                                callback(PaymentActivity.Companion.HCESTATUS.GENERIC_ERROR)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun selectedCardIsProvisioned(idc : String, cardList: List<Card>) : Boolean {
        // A null provisioningCard counts as not provisioned.
        val provisionedList = cardList.filter{ it.provisioningCard == true }
        provisionedList.forEach { card ->
            if(card.idc == idc){
                return true
            }
        }
        return false
    }

    override fun getActivityDetails() {
        view.startLoading()
        // A preloaded details model skips the network request but goes through the same handling.
        val initialModel = initialActivityDetailsPresenterModel
        if(initialModel == null) {
            activityInteractor.getActivityDetails(
                ActivityDetailsRequestPresenterModel(operationPlayerCode)
            ) {
                handleActivityDetailsResponse(it)
            }
        } else {
            handleActivityDetailsResponse(initialModel)
        }
    }

    override fun getCardsOffline(){
        view.startLoading()
        CardsWrapperUtil.updateOfflineCards {
            view.stopLoading()
            view.setupViews()
        }
    }

    private fun handleActivityDetailsResponse(activityDetailsPresenterModel: ActivityDetailsResponsePresenterModel) {
        view.stopLoading()
        if (!processGenericStatusCode(
                statusCode = activityDetailsPresenterModel,
                fromDeeplink = true,
                view = view as BaseViewContract
            )
        ) {
            when (activityDetailsPresenterModel.statusCode) {
                StatusCode.SUCCESS -> {
                    // Throws if a successful response lacks details, operation type code or
                    // operation status.
                    activityDetails = activityDetailsPresenterModel.activityDetails!!
                    activityDetails?.let {
                        val operationTypeCode = it.operationTypeCode!!
                        val status = it.operationStatus!!
                        operationStatus =
                            EnumActivitiesOperationStatus.getEnumActivitiesOperationStatus(
                                activityOperationTypeCode = operationTypeCode,
                                isFromYou = true,
                                statusCode = status
                            )
                    }
                    view.onActivityDetailsResult()
                }
                else -> {
                    view.stopLoading()
                    baseRouter.goToGenericError(baseSDKResponse = activityDetailsPresenterModel)
                    router.goBack(isStateChanged)
                }
            }
        } else {
            view.stopLoading()
            router.goBack(isStateChanged)
        }
    }

    override fun receivedInformationHCE(message: Bundle) {
        // The callback type and the HCE_* keys come from the NFC payment bundle; amount defaults
        // to 0 and currency to EUR when the data bundle is absent.
        val callbackType = message.getInt("HCE_CALLBACKTYPE")
        var amount = 0L
        var currencyCode = EnumCurrencyCode.EUR.code
        var errorMessage = ""
        val hceData = message.getBundle("HCE_DATAINFO")
        if (hceData != null) {
            // Throws if the data bundle has no HCE_MESSAGEINFO string.
            errorMessage = hceData.getString("HCE_MESSAGEINFO")!!
            amount = hceData.getLong("HCE_AMOUNT", 0L)
            // The currency code is stored as a Long and narrowed to Int here.
            currencyCode = hceData.getLong("HCE_CURRENCYCODE", EnumCurrencyCode.EUR.code.toLong()).toInt()
        }
        Logger.e(
            "MBWAY NFC CALLBACK",
            callbackType.toString()
        )
        when (callbackType) {
            1 -> {
                val status = message
                    .getInt("HCE_TERMINATEDPAYMENT")
                MBWayAnalyticsControl.logEvent(
                    types = MBWayAnalyticsControl.Type.ALL,
                    event = MBWayAnalyticsEvent.PAY_WITH_MBWAY,
                    type = MBWayAnalyticsAction.CONTACTLESS_SUCCESS
                )
                MBWayAnalyticsControl.logEvent(
                    types = MBWayAnalyticsControl.Type.ALL,
                    event = MBWayAnalyticsEvent.PAY_WITH_NFC_QRCODE
                )
                MBWayAnalyticsControl.logEvent(
                    types = MBWayAnalyticsControl.Type.ALL,
                    event = MBWayAnalyticsEvent.PAY_WITH_NFC
                )
                MBWayAnalyticsControl.logEvent(
                    types = MBWayAnalyticsControl.Type.FACEBOOK,
                    event = MBWayAnalyticsEvent.EVENT_NAME_PURCHASED
                )
                // Type 1 logs the success analytics and passes the terminated-payment status to
                // the view.
                view.updateNFCTransactionFinishStatus(status)
            }
            2 -> {
                // A PIN stored in auxpin is used once without asking the user, then cleared so the
                // next request opens the PIN dialog.
                if (auxpin.isEmpty()) {
                    view.requiresPaymentPin(
                        requiresPin = true,
                        amount = amount,
                        currencyCode = currencyCode
                    )
                } else {
                    setPin(auxpin, false)
                    auxpin = ""
                }
            }
            3 -> view.showErrorPopup(errorMessage)
            4 -> view.showErrorPopup(errorMessage)
            5 -> view.showErrorPopup(errorMessage)
            6 -> view.showErrorPopup(errorMessage)
            7 -> view.showErrorPopup(errorMessage)
            9 -> view.showErrorPopup(errorMessage)
            14 -> {
                // The message holds the title and the text separated by a line break
                val arrayErrorMessage = errorMessage.split('\n')
                view.showErrorPopup(
                    errorMessage = arrayErrorMessage[1],
                    errorTitle = arrayErrorMessage[0]
                )
            }
            10 -> view.showErrorPopup(errorMessage)
            // Types 8 and 11 show the error without a close button.
            8 -> view.showErrorPopup(errorMessage)
            11 -> view.showErrorPopup(errorMessage)
        }
    }

    override fun checkNfcSupported(){
        view.checkNfcCapabilityResponse(paymentInteractor.checkNFSupported())
    }

    override fun checkNfcIsEnabled(){
        view.checkNfcIsEnabledResponse(paymentInteractor.checkNFCIsEnabled())
    }

    override fun checkIsHCEDefault(context: Context){
        view.isHCEDefault(paymentInteractor.checkIsHCEDefault(context))
    }

    override fun goToAddCard() {
        router.goToAddCard()
    }

    override fun goToMain(){
        router.goToMainWithSync()
    }

    override fun goToRequestMoney(cardIDC: String, amount: Int){
        router.goToRequestMoney(cardIDC, amount)
    }

    override fun goToBillSplit(cardIDC: String, amount: Int){
        router.goToBillSplit(cardIDC, amount)
    }

    override fun checkIfHasValidCards() {
        CardsWrapperUtil.updateOfflineCards {
            view.processIfHasValidCards()
        }
    }

    override fun checkActivityOperationsUseReceiptPdf(): Boolean {
        return when (operationStatus) {
            EnumActivitiesOperationStatus.PURCHASE_QR_CODE,
            EnumActivitiesOperationStatus.PURCHASE_QR_CODE_RETURN,
            EnumActivitiesOperationStatus.PURCHASE_NFC,
            EnumActivitiesOperationStatus.PURCHASE_NFC_RETURN
            -> true
            else -> false
        }
    }

    override fun emailIsEmpty(): Boolean{
        val email = SDKUtils.getServiceParameter("em", "")
        val emailState = SDKUtils.getServiceParameter("ems", "0")
        // A missing "ems" parameter defaults to "0" and a missing email to "", so the email counts
        // as empty unless its state is ACTIVATED and the address is not blank.
        return emailState != AliasStates.ACTIVATED.state.toString() || email.isBlank()
    }

    override fun registerPayment(
        isFinancialOperationApproved: Boolean,
        idc: String,
        inAppOperation: InAppOperation
    ) {
        if (isFinancialOperationApproved) {
            // Only approval asks for a PIN; a refusal is registered with an empty PIN and daily
            // false.
            view.requestPin(false) { pin, daily, keyboardedExited ->
                if (pin.isEmpty()) {
                    return@requestPin
                }
                requestRegisterPayment(
                    isFinancialOperationApproved,
                    idc,
                    inAppOperation,
                    pin,
                    daily
                )
            }
        } else {
            requestRegisterPayment(
                isFinancialOperationApproved,
                idc,
                inAppOperation,
                "",
                false
            )
        }

    }

    override fun getAccountBalance(idc: String) {
        // With a PIN already held in memory the loading indicator is suppressed during the balance
        // request.
        isInSilentPinMode = !MemoryData.getInstance().pin.isNullOrEmpty()
        view.requestPin { pin, daily, keyboardedExited ->
            if (pin.isEmpty()) {
                return@requestPin
            }
            if(!isInSilentPinMode){
                view.startLoading()
            }
            balanceInteractor.getAccountBalance(
                BalanceInContextRequestPresenterModel(
                    idc,
                    pin,
                    daily
                )
            ) {
                view.stopLoading()
                if (!processGenericStatusCode(
                        statusCode = it,
                        view = view as BaseViewContract
                    )
                ) {
                    when (it.statusCode) {
                        // A possibly stale balance is still shown; any other status passes null
                        // with the response so the view can report it.
                        StatusCode.SUCCESS,
                        StatusCode.ACCOUNT_BALANCE_RETURNED_MIGHT_NOT_BE_UP_TO_DATE -> {
                            val balanceInContextViewModel =
                                BalanceInContextViewModel()
                            balanceInContextViewModel.accountBalance = it.accountBalance
                            balanceInContextViewModel.balanceDate = it.balanceDate
                            balanceInContextViewModel.currencyCode = it.currencyCode
                            balanceInContextViewModel.signalC = it.signalC
                            view.onGetAccountBalanceResult(balanceInContextViewModel, it)
                        }
                        else -> view.onGetAccountBalanceResult(null, it)
                    }
                }
            }
        }
    }

    override fun getCardByIdc(idc: String?): Card? {
        var card: Card? = null
        cardInteractor.getCardByIdc(idc) {
            card = it
        }
        return card
    }

    override fun getCharityOrganizationDetails(entityCodeHMAC: String, cardIdc : String) {
        view.startLoading()
        donationsInteractor.getOrganizations {
            view.stopLoading()
            if (processGenericStatusCode(it, fromDeeplink = true, view = view as BaseViewContract )) {
                return@getOrganizations
            }
            when (it.statusCode) {
                StatusCode.SUCCESS -> {
                    val matchedItems = (it.organizationList).filter {
                        // Kotlin binds && tighter than ||, so this matches on the entity code HMAC
                        // alone, or on the alias HMAC only when the alias type is a phone.
                        entityCodeHMAC == QRCodeUtils.calculateEntityCodeHMAC(it.paymentEntityCode ?: "") ||
                                entityCodeHMAC == QRCodeUtils.calculateMsisdnHMAC(it.paymentEntityAliasName ?: "") &&
                                it.paymentEntityAliasTypeCode == EnumAliasTypeCode.PHONE.code
                    }
                    // Only the first matching organization is used; with no match the view
                    // receives an empty QR code model.
                    val paymentEntity : PaymentEntity? = matchedItems.getOrNull(0)
                    //CHECK IF DONATION EXISTS
                    if(paymentEntity != null) {
                        val charityOrganizationViewModel = CharityOrganizationViewModel()
                        charityOrganizationViewModel.name = paymentEntity.paymentEntityName
                        charityOrganizationViewModel.charityOrganizationCode =
                            paymentEntity.paymentEntityCode
                        charityOrganizationViewModel.logoUrl = paymentEntity.paymentEntityImageUri
                        charityOrganizationViewModel.moreInfoUrl =
                            paymentEntity.paymentEntityUriDetails
                        charityOrganizationViewModel.urgentListFlag =
                            paymentEntity.paymentEntityUrgencyFlag
                        charityOrganizationViewModel.headerId = 2L
                        charityOrganizationViewModel.contacts =
                            paymentEntity.paymentEntityContacts
                        charityOrganizationViewModel.donationType =
                            CharityOrganizationViewModel.Type.fromString(
                                paymentEntity.paymentEntityType ?: ""
                            )
                        // Organizations whose alias is not a phone get a contact with an empty
                        // msisdn.
                        if (paymentEntity.paymentEntityAliasTypeCode != EnumAliasTypeCode.PHONE.code) {
                            charityOrganizationViewModel.msisdn = Contact(
                                itemName = charityOrganizationViewModel.name,
                                msisdn = "",
                                contactIndicator = true
                            )
                        } else {
                            charityOrganizationViewModel.msisdn = Contact(
                                itemName = charityOrganizationViewModel.name,
                                msisdn = paymentEntity.paymentEntityAliasName,
                                contactIndicator = true
                            )
                        }
                        donationType = charityOrganizationViewModel.donationType
                        selectedOrganization = charityOrganizationViewModel
                        if (isCardValidForDonation(charityOrganizationViewModel.donationType, cardIdc)) {
                            router.goToDonationsAmount(
                                charityOrganizationViewModel,
                                cardIdc
                            )
                        } else {
                            handleInvalidDonationCard(charityOrganizationViewModel.donationType, cardIdc)
                        }
                    } else {
                        view.onQRCodeParsed(QRCodePresenterModel())
                    }
                }
                else -> {
                    // On failure this screen is closed before the error is shown, the reverse of
                    // the order used elsewhere in this class.
                    router.goBack(isStateChanged)
                    baseRouter.goToGenericError(baseSDKResponse = it)
                }
            }
        }
    }

    private fun handleInvalidDonationCard(
        type: CharityOrganizationViewModel.Type?,
        cardIdc : String
    ) {
        when (type) {
            CharityOrganizationViewModel.Type.P2P -> {
                // With the selector above, the invalid-card dialog is shown when at least one card
                // other than the selected one is allowed; if none is, the no-valid-cards dialog is
                // shown.
                CardsWrapperUtil.getCardsAllowedForSend().forEach {
                    if (selectedCardFilter(cardIdc, it)) {
                        view.showInvalidCardDonationDialog(cardIdc)
                        return
                    }
                }
                view.showNoValidCardsDonationDialog()
            }
            CharityOrganizationViewModel.Type.ATM_ENTITY -> {
                CardsWrapperUtil.getActiveCardsThatAllowDonations().forEach {
                    if (selectedCardFilter(cardIdc, it)) {
                        view.showInvalidCardDonationDialog(cardIdc)
                        return
                    }
                }
                view.showNoValidCardsDonationDialog()
            }
            else -> throw IllegalStateException("Donations must have a type")
        }
    }

    private fun isCardValidForDonation(
        type: CharityOrganizationViewModel.Type?,
        cardIdc : String
    ): Boolean {
        // ATM_ENTITY donations need the donations permission and P2P donations need the transfer
        // permission; an unknown card, missing inhibition parameters or any other type gives
        // false.
        return when (type) {
            CharityOrganizationViewModel.Type.ATM_ENTITY -> {
                val card = CardsWrapperUtil.getCardByIdc(idc = cardIdc)
                card?.cardInhibitionParameters?.isAllowedToMakeDonations == true
            }
            CharityOrganizationViewModel.Type.P2P -> {
                val card = CardsWrapperUtil.getCardByIdc(idc = cardIdc)
                card?.cardInhibitionParameters?.isAllowedToMakeTransfers == true
            }
            else -> false
        }
    }

    // True when the card is not the selected one
    private fun selectedCardFilter(
        cardIdc : String,
        it: Card
    ): Boolean {
        val isCardSameAsSelectedCard = cardIdc == it.idc
        // The first operand is always true, so this returns true exactly when the card's idc
        // differs from cardIdc.
        return (isCardSameAsSelectedCard || (!isCardSameAsSelectedCard && true)) &&
                (!isCardSameAsSelectedCard || (isCardSameAsSelectedCard && false))
    }

    override fun goToDonationsAmount(cardIdc: String) {
        selectedOrganization?.let {
            router.goToDonationsAmount(it, cardIdc)
        }
    }

    override fun goToFaq(feature: EnumFeatures){
        baseRouter.goToFaq(feature)
    }

    override fun logAcceleratorBillSplitAfterSuccess(operationTypeCode: EnumOperationTypeCode) {
        val type = when (operationTypeCode) {
            EnumOperationTypeCode.PURCHASE_NFC -> MBWayAnalyticsAction.OPEN_NFC_REQUEST_MONEY_ACCELERATOR
            EnumOperationTypeCode.PURCHASE_QR_CODE -> MBWayAnalyticsAction.OPEN_QRCODE_REQUEST_MONEY_ACCELERATOR
            EnumOperationTypeCode.PURCHASE -> MBWayAnalyticsAction.OPEN_PHONE_NUMBER_REQUEST_MONEY_ACCELERATOR
            else -> null
        }
        MBWayAnalyticsControl.logEvent(
            types = MBWayAnalyticsControl.Type.ALL,
            event = MBWayAnalyticsEvent.PAY_WITH_MBWAY,
            type = type
        )
    }

    override fun logAcceleratorRequestMoneyAfterSuccess(operationTypeCode: EnumOperationTypeCode) {
        val type = when (operationTypeCode) {
            EnumOperationTypeCode.PURCHASE_NFC -> MBWayAnalyticsAction.OPEN_NFC_BILLSPLIT_ACCELERATOR
            EnumOperationTypeCode.PURCHASE_QR_CODE -> MBWayAnalyticsAction.OPEN_QRCODE_BILLSPLIT_ACCELERATOR
            EnumOperationTypeCode.PURCHASE -> MBWayAnalyticsAction.OPEN_PHONE_NUMBER_BILLSPLIT_ACCELERATOR
            else -> null
        }
        MBWayAnalyticsControl.logEvent(
            types = MBWayAnalyticsControl.Type.ALL,
            event = MBWayAnalyticsEvent.PAY_WITH_MBWAY,
            type = type
        )
    }

    override fun goToEditProfile() {
        router.goToEditProfile()
    }

    override fun goToError(response: BaseSDKResponse){
        router.goToError(response)
    }

    override fun goToGenericError(){
        // Builds a GENERIC response whose close action returns to main and triggers a sync.
        val baseSDKResponse = BaseSDKResponse()
        baseSDKResponse.statusCode = StatusCode.GENERIC
        baseRouter.goToGenericError(baseSDKResponse, EnumCloseAction.GO_TO_MAIN_AND_SYNC)
    }

    override fun goToChooseCard(
        idc: String?,
        amount: Int,
        operationTypeCode: EnumOperationTypeCode?,
        donationType: CharityOrganizationViewModel.Type?
    ) {
        (view as? Activity)?.let { activity ->
            router.goToChooseCard(activity.getString(R.string.payFromCard), idc, amount, operationTypeCode, donationType)
        }
    }

    override fun updateProvisionedCards(callback: () -> Unit) {
        view.startLoading()
        cardDataInteractor.updateProvisionedCards {
            view.stopLoading()
            callback()
        }
    }

    private fun requestRegisterPayment(
        isFinancialOperationApproved: Boolean,
        idc: String,
        inAppOperation: InAppOperation,
        pin: String,
        daily: Boolean
    ) {
        view.startLoading()
        paymentInteractor.registerFinancialOperation(
            RegisterFinancialOperationPresenterModel(
                pin = pin,
                touchID = daily,
                inAppOperation = inAppOperation,
                idc = idc,
                isFinancialOperationApproved = isFinancialOperationApproved
            )
        ) {
            view.stopLoading()
            view.operationRegistered(it)
        }
    }

    private fun showPdfReceipt(fileData: ByteArray?) {
        kotlin.runCatching {
            val receiptUtils = ReceiptUtils(view as BaseActivity)
            // A null file is opened as an empty array; any failure here, including a view that is
            // not a BaseActivity, shows the generic error.
            receiptUtils.openReceipt(fileData ?: byteArrayOf(), EnumFileTypeCode.INVOICE)
        }.onFailure {
            baseRouter.goToGenericError()
        }
    }

    private fun processSDKResponse(
        response: BaseSDKResponse,
        cardIDC: String? = null
    ): Boolean {
        // Loading is always stopped first, so every caller can rely on it being stopped whatever
        // the outcome.
        view.stopLoading()
        if (processGenericStatusCode(statusCode = response, view = view as BaseViewContract)) {
            return false
        }
        when (response.statusCode) {
            StatusCode.SUCCESS,
            StatusCode.SUCCESSFULLY_CREATED_INVOICE -> return true

            // No connectivity returns false without showing the error screen or going back.
            StatusCode.WITHOUT_CONNECTIVITY -> return false

            else -> {
                // Every other status shows the error screen for the card and closes this screen,
                // returning false.
                baseRouter.goToGenericError(baseSDKResponse = response, idc = cardIDC)
                baseRouter.goBack()
                return false
            }
        }
    }

    override fun processQrCodePayment(
        qrCodeString: String,
        cardIDC: String,
        pin: String,
        touchId: Boolean
    ) {
        view.startLoading(R.string.readQRCodeLoadingText)
        paymentInteractor.registerQRCodePayment(
            PaymentQRCcodeRequestPresenterModel(
                pin,
                touchId,
                qrCodeString,
                cardIDC,
                shareDataWithMerchant
            )
        ) {
            view.stopLoading()
            processQRCodeResponse(response = it, pin = null)
        }
    }

    private fun processQRCodeResponse(
        response: PaymentQRCcodeResponsePresenterModel,
        pin: String?
    ) {
        when {
            // Branch order matters: the PIN-limit statuses are checked before processSDKResponse,
            // which would otherwise show a generic error and close the screen for them.
            response.statusCode == StatusCode.INVALID_CODAUT -> {
                view.onPinOptionChangedError(response.statusMessage)
            }
            response.statusCode == StatusCode.STATUS_LIMITS_NO_PIN_PROVIDED
                    || response.statusCode == StatusCode.STATUS_LIMITS_MAX_AMOUNT_CONSECUTIVE_WITHOUT_PIN
                    || response.statusCode == StatusCode.STATUS_LIMITS_MAX_OPERATIONS_CONSECUTIVE_WITHOUT_PIN
                    || response.statusCode == StatusCode.STATUS_LIMITS_MAX_TIME_CONSECUTIVE_WITHOUT_PIN
                    || response.statusCode == StatusCode.STATUS_LIMITS_PIN_REQUIRED_NO_LIMIT_REFERENCE -> {
                // The limit statuses reopen the PIN dialog with -1 for both amount and currency.
                view.requiresPaymentPin(
                    requiresPin = true,
                    amount = -1L,
                    currencyCode = -1
                )
            }
            // processSDKResponse runs only when the earlier branches do not match, and it has side
            // effects: it stops loading and may show an error and go back.
            processSDKResponse(response) -> {
                MBWayAnalyticsControl.logEvent(
                    types = MBWayAnalyticsControl.Type.ALL,
                    event = MBWayAnalyticsEvent.PAY_WITH_MBWAY,
                    type = MBWayAnalyticsAction.QRCODE_SUCCESS
                )
                MBWayAnalyticsControl.logEvent(
                    types = MBWayAnalyticsControl.Type.ALL,
                    event = MBWayAnalyticsEvent.PAY_WITH_NFC_QRCODE
                )
                MBWayAnalyticsControl.logEvent(
                    types = MBWayAnalyticsControl.Type.ALL,
                    event = MBWayAnalyticsEvent.PAY_WITH_QRCODE
                )
                MBWayAnalyticsControl.logEvent(
                    types = MBWayAnalyticsControl.Type.FACEBOOK,
                    event = MBWayAnalyticsEvent.EVENT_NAME_PURCHASED
                )
                view.paymentResult(response)
            }
        }
    }

    private fun processFinancialOperationResponse(
        response: FinancialOperationResponsePresenterModel,
        pin: String?,
        isConfirm: Boolean,
        cardIDC: String? = null
    ) {
        if (processSDKResponse(response, cardIDC)) {
            // Set before goBack so the caller is told the state changed; it stays true for the
            // rest of this presenter's life.
            isStateChanged = true
            if (isConfirm) {
                // Analytics are logged only for SUCCESS on confirm, not for
                // SUCCESSFULLY_CREATED_INVOICE or for rejections.
                if (response.statusCode == StatusCode.SUCCESS) {
                    MBWayAnalyticsControl.logEvent(
                        types = MBWayAnalyticsControl.Type.ALL,
                        event = MBWayAnalyticsEvent.PAY_WITH_MBWAY,
                        type = MBWayAnalyticsAction.PHONE_NR_SUCCESS
                    )
                    MBWayAnalyticsControl.logEvent(
                        types = MBWayAnalyticsControl.Type.ALL,
                        event = MBWayAnalyticsEvent.PAY_WITH_PHONE_NUMBER
                    )

                    MBWayAnalyticsControl.logEvent(
                        types = MBWayAnalyticsControl.Type.FACEBOOK,
                        event = MBWayAnalyticsEvent.EVENT_NAME_COMPLETE_TUTORIAL
                    )
                }
                view.confirmedFinancialOperation(response)
            } else {
                view.rejectedFinancialOperation(response)
            }
            router.goBack(isStateChanged)
        }

    }

    override fun getTimerData() : TimeCounterModel? {
        // Only the listed pending or inactive statuses get a timer; any other status, including
        // null, returns null.
        return if(canShowTimer(operationStatus)) getTimeCounterModel() else null
    }

    private fun getTimeCounterModel() : TimeCounterModel? {
        // Remaining and total durations are in milliseconds. Example: start 10:00, end 10:15, now
        // 10:05 gives remaining 600000 and duration 900000.
        val endDate = activityDetails?.parsedExpirationDate()
        val startDate = activityDetails?.date
        if(startDate != null && endDate != null) {
            val now = Date()
            val diffExpired = endDate.time - now.time
            // An expired operation or a missing start or end date yields null, so no timer is
            // shown.
            if(diffExpired > 0){
                val diffDuration = endDate.time - startDate.time
                return TimeCounterModel(diffExpired, diffDuration)
            }
        }
        return null
    }

    private fun canShowTimer(operationTypeCode : EnumActivitiesOperationStatus?) : Boolean {
        return when(operationTypeCode){
            EnumActivitiesOperationStatus.STATE_PAYMENT_INACTIVE,
            EnumActivitiesOperationStatus.PURCHASE_INACTIVE,
            EnumActivitiesOperationStatus.ACV_AUTHORIZATION_PENDING,
            EnumActivitiesOperationStatus.AUTHORIZATION_INACTIVE -> true
            else -> false
        }
    }

    override fun onTimerFinished() {
        // On expiry the error is shown and this screen closed with the current state-changed flag.
        baseRouter.goToGenericError(errorMessage = R.string.StorePaymentRedirectTimeExpiredTitle)
        router.goBack(isStateChanged)
    }
}
