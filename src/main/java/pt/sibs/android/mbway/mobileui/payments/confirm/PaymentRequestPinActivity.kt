/*
 * Collects a payment PIN and hands it to the payments presenter. The PIN is either typed on an
 * on-screen keyboard into a PIN row or supplied by a biometric prompt on each resume. The intent
 * supplies the card, QR code string, amount, currency and payment type. The payment type picks
 * both the toolbar title and where the PIN goes: a QR code payment, a return to the caller with
 * RESULT_OK, or presenter.setPin. The selected card comes from the cached active cards, or is
 * looked up again in setupViews when an offline card fetch was needed, and most overridden view
 * callbacks have empty bodies.
 */
package pt.sibs.android.mbway.mobileui.payments.confirm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.presentermodels.payments.FinancialOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.PaymentQRCcodeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.qrcode.QRCodePresenterModel
import pt.sibs.android.mbway.core.shared.BiometricUtil
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityPaymentRequestPinBinding
import pt.sibs.android.mbway.mobileui.components.pinRequest.CustomPinRow
import pt.sibs.android.mbway.mobileui.payments.PaymentTypes
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.payments.PaymentsContract
import pt.sibs.android.mbway.presentation.payments.PaymentsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.payment.RegisterFinancialOperationResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class PaymentRequestPinActivity : BaseActivity(), PaymentsContract.View {

    private lateinit var binding: ActivityPaymentRequestPinBinding
    /**
     * Stays null until a card matching selectedCardIDC is found; fillCardInfo copes with null by
     * clearing the card image and texts.
     */
    private var card: Card? = null
    override lateinit var presenter: PaymentsContract.Presenter
    private lateinit var qrCodeString: String
    private lateinit var selectedCardIDC: String
    /**
     * Last PIN submitted from the keyboard; the biometric path passes its result straight on
     * without storing it here.
     */
    var pin: String = ""
    /**
     * Read from the intent with 0 as default, formatted for display in setFields and widened to
     * Long for goToConfirmOnTpa.
     */
    private var amount: Int = 0
    private var currencyCode: Int = EnumCurrencyCode.EUR.code
    /**
     * parseBundle replaces this default from the intent, and every PIN dispatch branches on it.
     */
    private var paymentType = PaymentTypes.QRCODE

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_request_pin)
        binding = ActivityPaymentRequestPinBinding.bind(findViewById(R.id.activityPaymentRequestPinRoot))
        // The scene wires the presenter into this view
        PaymentsScene(this)
        // parseBundle writes presenter.shareDataWithMerchant, so it has to run after the presenter
        // is assigned; reading the lateinit presenter earlier would throw.
        parseBundle(intent)
        showMainToolbar(
                when (paymentType) {
                    PaymentTypes.QRCODE -> getString(R.string.qrCodePaymentTitle)
                    PaymentTypes.CONTACTLESS_GLOBAL -> getString(R.string.PaymentContactlessTitle)
                    else -> getString(R.string.paymentsTitle)
                }
        )
        // fillCard, setListener and setFields rely on fields parseBundle has just set, such as
        // selectedCardIDC, paymentType and amount.
        fillCard()
        setListener()
        setFields()
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, so the biometric prompt is offered again whenever the screen
        // returns to the foreground, as long as Util.canUseBiometric() holds.
        checkBiometricActive()
    }

    private fun checkBiometricActive() {
        if (Util.canUseBiometric()){
            BiometricUtil.createPrompt(this) { result ->
                if (result.isNotEmpty()) {
                    Util.savePin(result)
                    when(paymentType) {
                        PaymentTypes.QRCODE ->
                            presenter.processQrCodePayment(qrCodeString, selectedCardIDC, result, true)
                        PaymentTypes.CONTACTLESS_GLOBAL -> {
                            // setResult only takes effect once the activity finishes, so RESULT_OK
                            // is recorded before the PIN is handed on.
                            setResult(Activity.RESULT_OK)
                            presenter.goBackWithPin(result)
                        }
                        else -> presenter.setPin(result, true)
                    }
                }
            }
        }
    }

    override fun onGoBack() {
        // Marks a back navigation as cancelled, so the caller can tell it apart from the RESULT_OK
        // set when a contactless PIN is returned.
        setResult(Activity.RESULT_CANCELED)
        super.onGoBack()
    }

    private fun parseBundle(intent: Intent) {
        // Missing string extras become empty strings, so both lateinit strings are initialised
        // before any later use.
        selectedCardIDC = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""
        qrCodeString = intent.getStringExtra(NavigationBundleKeys.QRCODE_STRING.bundleKey) ?: ""
        amount = intent.getIntExtra(NavigationBundleKeys.PAYMENT_AMOUNT.bundleKey, 0)
        currencyCode = intent.getIntExtra(NavigationBundleKeys.CURRENCY_CODE.bundleKey, EnumCurrencyCode.EUR.code)
        paymentType = intent.getSerializableExtra(NavigationBundleKeys.PAYMENT_TYPE.bundleKey) as PaymentTypes
        presenter.shareDataWithMerchant = intent.getBooleanExtra(NavigationBundleKeys.SHARE_DATA_WITH_MERCHANT.bundleKey, false)
    }

    private fun fillCard() {
        // With no cached active cards, the cards are requested offline through the presenter;
        // otherwise the card is looked up by selectedCardIDC and shown straight away.
        if (CardsWrapperUtil.getActiveCards().isEmpty())
            presenter.getCardsOffline()
        else{
            card = CardsWrapperUtil.getCardByIdc(selectedCardIDC)
            fillCardInfo()
        }
    }

    override fun processIfHasValidCards() {}

    private fun fillCardInfo() {
        binding.selectedCardImage.setImageBitmap(card?.cardBitmap)
        binding.selectedCardTitle.text = card?.name
        // The masked PAN is reformatted with the card-number mask; a null card or PAN leaves the
        // text null.
        binding.selectedCardMaskedNumber.text = card?.maskedPan?.let { it.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask) }
    }

    private fun setListener() {
        binding.qrcodeRequestpinPin.setPinSuccessCallback {
            // do nothing
        }

        // Keyboard submission keeps the PIN in pin and routes it by payment type, mirroring the
        // biometric branch in checkBiometricActive.
        binding.qrcodeRequestpinPin.setSubmitPinCallback { tappedPin ->
            pin = tappedPin
            when(paymentType) {
                PaymentTypes.QRCODE ->
                    presenter.processQrCodePayment(qrCodeString, selectedCardIDC, pin, false)
                PaymentTypes.CONTACTLESS_GLOBAL -> {
                    setResult(Activity.RESULT_OK)
                    presenter.goBackWithPin(pin)
                }
                else -> presenter.setPin(pin, true)
            }
        }

        binding.qrcodeRequestpinPin.registerListener(object : CustomPinRow.PinListener {
            override fun validatePin(size: Int) {
                // The PIN row reports its current length and validates it itself.
                binding.qrcodeRequestpinPin.validate(size)
            }
        })

        // Cancelling passes an empty PIN to presenter.setPin, with the same true flag the other
        // setPin calls use.
        binding.viewKeyboard.onCancel = {
            presenter.setPin("", true)
        }

        binding.viewKeyboard.onTextErased = {
            binding.qrcodeRequestpinPin.text?.let {
                if (it.isNotEmpty()) {
                    it.delete(it.length - 1, it.length)
                }
            }
        }

        binding.viewKeyboard.onTextTyped = {
            binding.qrcodeRequestpinPin.text?.append(it)
        }
    }

    private fun setFields() {
        binding.qrcodeRequestpinAmt.text = amount.getFormattedAmount(currencyCode, false, false, false, false, true)
    }

    override fun paymentResult(response: PaymentQRCcodeResponsePresenterModel) {
        // Only QR code payments continue to goToConfirmOnTpa, passing the card, the amount as
        // Long, the currency, the payments title and the response's operationPlayerCode; other
        // payment types ignore the response.
        if (paymentType == PaymentTypes.QRCODE) {
            presenter.goToConfirmOnTpa(
                    selectedCardIDC,
                    amount.toLong(),
                    currencyCode,
                    getString(R.string.paymentsTitle),
                    response.operationPlayerCode)
        }
    }

    override fun onPinOptionChangedError(statusMessage: String?) {
        // A null or empty message falls back to the generic pinAccessTitleError string; otherwise
        // the given message is shown on the PIN row.
        if(statusMessage.isNullOrEmpty()) {
            binding.qrcodeRequestpinPin.setError(
                    getString(R.string.pinAccessTitleError),
                    ""
            )
        } else {
            binding.qrcodeRequestpinPin.setError(statusMessage, "")
        }
    }

    /**
     * This and the other empty callbacks mean presenter events such as error popups, NFC checks
     * and balance results leave this screen unchanged.
     */
    override fun requiresPaymentPin(requiresPin: Boolean, amount: Long, currencyCode: Int) {}

    override fun isHCEDefault(result: Boolean) {}

    override fun checkNfcIsEnabledResponse(result: Boolean) {}

    override fun checkNfcCapabilityResponse(hasNFC: Boolean) {}

    override fun setupViews() {
        // Same lookup and fill as the non-empty branch of fillCard, for when the card list had to
        // be fetched first.
        card = CardsWrapperUtil.getCardByIdc(selectedCardIDC)
        fillCardInfo()
    }

    override fun onGetAccountBalanceResult(
            balanceResult: BalanceInContextViewModel?,
            response: BaseSDKResponse
    ) {}

    override fun showNoEmailDialog() {}

    override fun operationRegistered(response: RegisterFinancialOperationResponseModel){}

    override fun onQRCodeParsed(response: QRCodePresenterModel) {}

    override fun confirmedFinancialOperation(response: FinancialOperationResponsePresenterModel) {}

    override fun rejectedFinancialOperation(response: FinancialOperationResponsePresenterModel) {}

    override fun receiptSuccess() {}

    override fun showErrorPopup(errorMessage: String, errorTitle: String?, showTryAgainButtons: Boolean) {}

    override fun onActivityDetailsResult() {}

    override fun showInvalidCardDonationDialog(cardIdc: String) {}

    override fun showNoValidCardsDonationDialog() {}

    override fun handleShowTopSnackBar(text: String) {}

    override fun replaceFragment(fragment: Fragment) {}

    override fun updateNFCTransactionFinishStatus(status: Int) {}
}
