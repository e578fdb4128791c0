package pt.sibs.android.mbway.presentation.payments

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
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
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.FinancialOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.PaymentQRCcodeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.qrcode.QRCodePresenterModel
import pt.sibs.android.mbway.core.shared.InAppOperation
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.payments.PaymentActivity
import pt.sibs.android.mbway.mobileui.payments.PaymentTypes
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract
import pt.sibs.android.mbway.repositories.sdk.models.payment.RegisterFinancialOperationResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Three roles for the payment flow: the view renders results, the router navigates, and the
 * presenter holds state and runs actions.
 */
interface PaymentsContract {
    interface View: BaseViewContract {
        fun onActivityDetailsResult()
        /**
         * Amounts here are Long with a separate currency code, and checkLimits takes the same
         * pair.
         */
        fun requiresPaymentPin(requiresPin: Boolean, amount: Long, currencyCode: Int)
        fun confirmedFinancialOperation(response: FinancialOperationResponsePresenterModel)
        fun rejectedFinancialOperation(response: FinancialOperationResponsePresenterModel)
        fun setupViews()
        fun receiptSuccess()
        fun operationRegistered(response: RegisterFinancialOperationResponseModel)
        fun replaceFragment(fragment: Fragment)
        fun checkNfcCapabilityResponse(hasNFC: Boolean)
        fun updateNFCTransactionFinishStatus(status: Int)
        fun paymentResult(response: PaymentQRCcodeResponsePresenterModel)
        fun onGetAccountBalanceResult(balanceResult: BalanceInContextViewModel?, response: BaseSDKResponse)
        fun checkNfcIsEnabledResponse(result: Boolean)
        fun onQRCodeParsed(response: QRCodePresenterModel)
        fun isHCEDefault(result: Boolean)
        fun onPinOptionChangedError(statusMessage: String?)
        fun processIfHasValidCards()
        fun handleShowTopSnackBar(text: String)
        fun showNoEmailDialog()
        fun showInvalidCardDonationDialog(cardIdc: String)
        fun showNoValidCardsDonationDialog()
        /**
         * Implementations inherit these defaults and cannot redeclare them; by default there is no
         * title and no retry buttons.
         */
        fun showErrorPopup(errorMessage: String, errorTitle: String? = null, showTryAgainButtons: Boolean = false)
        var presenter: Presenter
    }

    interface Router {
        /**
         * Unlike the presenter method, both ids may be null and shareDataWithMerchant is passed
         * explicitly, so the caller must supply it.
         */
        fun requestPaymentPin(cardIDC: String?, qrCodeString: String?, amount: Long, currencyCode: Int, paymentType: PaymentTypes, shareDataWithMerchant: Boolean, clearTop: Boolean)
        fun goToMbChallenge()
        fun goToError(response: BaseSDKResponse?)
        fun goToConfirmOnTPA(cardIDC: String?, amount: Long, currencyCode: Int, toolbarTitle: String, operationPlayerCode: String)
        /**
         * Amount is Int here but Long elsewhere; toInt() past 2147483647 wraps, so 2147483648
         * becomes -2147483648.
         */
        fun goToRequestMoney(cardIDC: String?, amount: Int)
        /**
         * idc, operation type and donation type may be null here, though the presenter's
         * goToChooseCard requires all three and takes no title.
         */
        fun goToChooseCard(messageTitle: String, idc: String?, amount: Int, operationTypeCode: EnumOperationTypeCode?, donationType: CharityOrganizationViewModel.Type?)
        fun goBackWithPin(pin: String?)
        fun goToNfcSettings()
        fun goToMainWithSync()
        fun goToEditProfile()
        fun goToAddCard()
        /**
         * merchantURL is non-null here while the presenter property is nullable, so a null must be
         * resolved before this call.
         */
        fun goToSuccessActivity(cardIDC: String, response: FinancialOperationResponsePresenterModel, amount: Long, operationTypeCode: EnumOperationTypeCode, isConfirm: Boolean, merchantURL: String, backToHome: Boolean)
        fun goToReviewQRCodeRequestMoney(qrCodeString: String, cardIDC: String)
        fun goToReviewStaticQrCode(staticQRCodeData: StaticQRCodeData, cardIDC: String)
        fun goToBillSplit(cardIDC: String, amount: Int)
        fun goToDonationsAmount(organization: CharityOrganizationViewModel, cardIdc: String)
        fun goToReviewPurchaseSummary(staticQRCodeData: StaticQRCodeData, cardIDC: String)
        /**
         * Carries isStateChanged, which the presenter's goBack does not take.
         */
        fun goBack(isStateChanged: Boolean)
    }

    /**
     * All collaborators are mutable properties, so they can be assigned after construction and
     * replaced.
     */
    interface Presenter: BasePresenterContract {
        //use cases
        var donationType: CharityOrganizationViewModel.Type
        var paymentInteractor: PaymentInteractorContract
        var qrCodeInteractor: QRCodeInteractor
        var staticQrCodeInteractor: StaticQRCodeInteractorContract
        var activityInteractor: ActivityDetailsInteractorContract
        var balanceInteractor: BalanceInContextInteractorContract
        var donationsInteractor: DonationsInteractor
        var cardDataInteractor: CardDataInteractorContract
        var cardInteractor: CardInteractorContract
        var paymentOptionsInteractor: PaymentOptionsInteractor
        var mainScreenInteractor : MainScreenInteractorContract
        var merchantURL: String?
        var operationPlayerCode: String?
        var shareDataWithMerchant: Boolean
        var fromDeeplinkParameter: Boolean
        var backToHome: Boolean

        //UI actions
        fun requestPaymentPin(cardIDC: String, qrCodeString: String, amount: Long, currencyCode: Int, paymentType: PaymentTypes, clearTop: Boolean)
        fun processQrCodePayment(qrCodeString: String, cardIDC: String, pin: String, touchId: Boolean)
        fun registerPayment(isFinancialOperationApproved: Boolean, idc: String, inAppOperation: InAppOperation)
        fun confirmFinancialOperation(cardIDC: String, operationCode: String)
        fun rejectFinancialOperation(operationCode: String)
        fun goToSuccessActivity(cardIDC: String, response: FinancialOperationResponsePresenterModel, amount: Long, isConfirm: Boolean)
        fun goToChooseCard(idc: String, amount: Int, operationTypeCode: EnumOperationTypeCode, donationType: CharityOrganizationViewModel.Type)
        fun requestReceipt()
        fun getCharityOrganizationDetails(entityCodeHMAC: String, cardIdc: String)
        fun replaceFragment(fragment: Fragment)
        fun processNFCPayment(callbackType: Int, nfcDataInfo: Bundle)
        fun checkNfcIsEnabled()
        fun goToReviewStaticQrCode(qrCodeString: String, cardIDC: String)
        fun goParseQrCode(qrCodeString: String)
        fun goToReviewQRCodeRequestMoney(qrCodeString: String, cardIDC: String)
        fun checkNfcSupported()
        fun logAcceleratorBillSplitAfterSuccess(operationTypeCode: EnumOperationTypeCode)
        fun logAcceleratorRequestMoneyAfterSuccess(operationTypeCode: EnumOperationTypeCode)
        fun checkActivityOperationsUseReceiptPdf(): Boolean
        fun receivedInformationHCE(message: Bundle)
        /**
         * Completion is signalled through the callback, not by returning.
         */
        fun updateProvisionedCards(callback: () -> Unit)
        fun configContactless(isEnabled: Boolean, mbContactlessLockedScreenPayments: Boolean, mbContactlessAlwaysRequirePin: Boolean)
        fun setPin(pin: String, goBack: Boolean)
        fun goBack()
        /**
         * The pin is non-null here but nullable in Router.goBackWithPin.
         */
        fun goBackWithPin(pin: String)
        fun goToFaq(feature: EnumFeatures)
        fun setHCEDefault(context: Context)
        fun checkIsHCEDefault(context: Context)
        fun getAccountBalance(idc: String)
        fun goToEditProfile()
        fun onTimerFinished()
        fun goToGenericError()
        fun getCardsOffline()
        fun emailIsEmpty(): Boolean
        fun checkIfHasValidCards()
        /**
         * The result is nullable, so callers must handle missing timer data.
         */
        fun getTimerData(): TimeCounterModel?
        fun goToMain()
        fun goToBillSplit(cardIDC: String, amount: Int)
        fun goToDonationsAmount(cardIdc: String)
        fun goToConfirmOnTpa(cardIDC: String?, amount: Long, currencyCode: Int, toolbarTitle: String, operationPlayerCode: String)
        fun goToError(response: BaseSDKResponse?)
        fun goToAddCard()
        fun goToNfcSettings()
        fun checkLimits(amount: Long, currencyCode: Int)
        fun loadActivityDetails()
        fun goToRequestMoney(cardIDC: String, amount: Int)
        /**
         * The status arrives through the callback rather than as a return value, so callers must
         * not assume it has run when this returns.
         */
        fun checkSDKStatus(idc: String, callback: (hceStatus: PaymentActivity.Companion.HCESTATUS) -> Unit)
        /**
         * Accepts a null idc and may return null, so callers handle a missing card.
         */
        fun getCardByIdc(idc: String?): Card?
        //data
        var view: View
        var router: Router
        var operationStatus: EnumActivitiesOperationStatus?
        var comingFrom:EnumFeatures?
        var initialActivityDetailsPresenterModel: ActivityDetailsResponsePresenterModel?
        var activityDetails: ActivityDetailsMBWAY?
        var auxpin: String?
    }
}
