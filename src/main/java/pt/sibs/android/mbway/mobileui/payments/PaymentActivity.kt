/*
 * Hosts three payment tabs in one container and passes the presenter's answers on to them. The
 * contactless tab opens only after a chain of presenter calls and their answers: NFC supported,
 * NFC enabled, HCE default, then syncCards, which builds ContactlessFragment and registers the NFC
 * listener for selectedCard. qrCodeString is shared state: the QR reader sets it, opening the
 * contactless tab clears it, and requiresPaymentPin reads it to tell a QR payment from a
 * contactless one. When contactlessFragment is set, it receives the balance, the tap outcome and
 * card changes.
 */
package pt.sibs.android.mbway.mobileui.payments

import android.os.Bundle
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.presentermodels.payments.FinancialOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.PaymentQRCcodeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.qrcode.QRCodePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.databinding.ActivityPaymentsBinding
import pt.sibs.android.mbway.mobileui.payments.fragments.ContactlessFragment
import pt.sibs.android.mbway.mobileui.payments.fragments.PhoneNumberFragment
import pt.sibs.android.mbway.mobileui.shared.qrcode.QRcodeFragment
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.payments.PaymentsContract
import pt.sibs.android.mbway.presentation.payments.PaymentsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.payment.RegisterFinancialOperationResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.model.QRCodeType

/**
 * Pay at a merchant: the bottom bar switches between reading the merchant's QR code, paying
 * contactless (NFC) and showing the phone number to the merchant.
 */
class PaymentActivity : BaseActivity(), PaymentsContract.View {

    companion object {
        /**
         * Only GENERIC_ERROR is told apart in syncCards; every other value lets the callback run.
         */
        enum class HCESTATUS {
            OK,
            CARD_NOT_PROVISIONED,
            HCE_NOT_PROVISIONED,
            GENERIC_ERROR
        }
    }

    override lateinit var presenter: PaymentsContract.Presenter
    private lateinit var binding: ActivityPaymentsBinding

    /** The card chosen in the pager of the tab on screen; on the contactless tab, the card paid with. */
    var selectedCard: Card? = null
        set(value) {
            field = value
            // The listener follows the chosen card, but only once the contactless tab has been
            // built; showQRCode clears that fragment again.
            if (contactlessFragment != null) handOnContactlessCard()
        }
    /** The amount of the last contactless payment, for the shortcuts after it. */
    var paymentAmount: Long = 0
    /** The QR code read last, paid once its amount is known. */
    private var qrCodeString: String? = null
    /**
     * Set together with the presenter's own copy in the QR reader's callback.
     */
    private var shareDataWithMerchant = false
    /**
     * Set only by isHCEDefault and cleared by showQRCode; while it is null, contactless callbacks
     * have no screen to update.
     */
    private var contactlessFragment: ContactlessFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter is used two lines below, so the scene is built first.
        PaymentsScene(this)
        showMainToolbar(R.string.paymentsTitle)
        presenter.checkIfHasValidCards()
    }

    override fun processIfHasValidCards() {
        // With no card for payments, selectedCard is null and the tabs still open; later calls
        // then pass an empty idc.
        selectedCard = CardsWrapperUtil.getCardsForPayments().firstOrNull()
        setupViews()
    }

    override fun setupViews() {
        binding.buttonQR.setOnClickListener { showQRCode() }
        binding.buttonNFC.setOnClickListener { showContactless() }
        binding.buttonPhone.setOnClickListener { replaceFragment(PhoneNumberFragment.newInstance()) }
        // The QR reader is the tab shown first.
        showQRCode()
    }

    //region Tabs
    private fun showQRCode() {
        contactlessFragment = null
        // Each tap builds a new reader with the current payment cards and the option to share data
        // with the merchant.
        replaceFragment(QRcodeFragment.newInstance(
            getString(R.string.qrCodeDescription),
            CardsWrapperUtil.getCardsForPayments().toMutableList(),
            EnumFeatures.PAYMENT_QR,
            showDataShareOption = true
        ).apply {
            // A null code still records the share choice in both places, but it clears
            // qrCodeString and nothing is parsed.
            setCallback { qrCode, withData ->
                qrCodeString = qrCode
                shareDataWithMerchant = withData
                presenter.shareDataWithMerchant = withData
                qrCode?.let { presenter.goParseQrCode(it) }
            }
        })
    }

    private fun showContactless() {
        // Starts the chain that continues in checkNfcCapabilityResponse, checkNfcIsEnabledResponse
        // and isHCEDefault.
        presenter.checkNfcSupported()
    }

    override fun checkNfcCapabilityResponse(hasNFC: Boolean) {
        // Without NFC the current tab stays and only a message is shown.
        if (hasNFC) presenter.checkNfcIsEnabled() else showErrorPopup(getString(R.string.qrCodeNfcWarningSnackbar))
    }

    override fun checkNfcIsEnabledResponse(result: Boolean) {
        if (!result) {
            // When NFC is off, the user is sent to its settings and the chain stops here; tapping
            // the tab again restarts it.
            presenter.goToNfcSettings()
            return
        }
        presenter.checkIsHCEDefault(this)
    }

    override fun isHCEDefault(result: Boolean) {
        // Asking to become the default payment service does not hold up the flow; the tab is built
        // right after.
        if (!result) presenter.setHCEDefault(this)
        // The card is read before syncing; with no card an empty idc is used.
        val idc = selectedCard?.idc ?: ""
        syncCards {
            // Clearing the QR code makes requiresPaymentPin treat the next PIN request as
            // contactless.
            qrCodeString = null
            contactlessFragment = ContactlessFragment.newInstance(false, idc).also { replaceFragment(it) }
            handOnContactlessCard()
        }
    }

    /** The contactless payments are taken from the card chosen on the tab. */
    private fun handOnContactlessCard() {
        // With no card chosen, no listener is registered.
        selectedCard?.idc?.let { presenter.paymentInteractor.registerNFCListener(it) }
    }

    override fun replaceFragment(fragment: Fragment) {
        // commitAllowingStateLoss lets a swap after the state was saved go through instead of
        // throwing, but that change is not restored.
        supportFragmentManager.beginTransaction().replace(R.id.payment_container, fragment).commitAllowingStateLoss()
    }
    //endregion

    //region Contactless
    /** Turns contactless payments on for the card chosen, provisioning it when needed. */
    fun syncCards(callback: () -> Unit) {
        // An empty idc is sent when no card is chosen; only GENERIC_ERROR leads to the error
        // screen, and any other status runs the callback.
        presenter.checkSDKStatus(selectedCard?.idc ?: "") { status ->
            if (status == HCESTATUS.GENERIC_ERROR) presenter.goToGenericError() else callback()
        }
    }

    fun updateProvisionedCards(callback: () -> Unit) {
        presenter.updateProvisionedCards(callback)
    }

    /** While the QR code reader is on screen the contactless operations are not listened to. */
    fun changeNFCTurnedOn(turnedOn: Boolean) {
        // Turning on has an effect only after the contactless tab was built; turning off always
        // unregisters.
        if (turnedOn && contactlessFragment != null) setNFCListener() else if (!turnedOn) unregisterNFCListener()
    }

    /** While the contactless tab listens, a tap's outcome is handled here instead of on the global contactless screen. */
    override fun processNFCBundle(bundle: Bundle?): Boolean {
        // Returns false and leaves the bundle to the caller when the bundle or its HCE_DATAINFO
        // entry is absent.
        val hceData = bundle?.getBundle(HCE_DATAINFO) ?: return false
        // An absent amount reads as 0; the presenter gets the whole outer bundle, not the inner
        // one.
        paymentAmount = hceData.getLong("HCE_AMOUNT", 0L)
        presenter.receivedInformationHCE(bundle)
        return true
    }

    override fun updateNFCTransactionFinishStatus(status: Int) {
        // 0 and 1 update the contactless screen, 2 opens an error with a failed
        // OPERATION_IS_INVALID response, and any other value is ignored; without a contactless
        // fragment, 0 and 1 do nothing.
        when (status) {
            0 -> contactlessFragment?.updateForSuccess()
            1 -> contactlessFragment?.updateForSecondTap()
            2 -> presenter.goToError(BaseSDKResponse().apply {
                statusCode = StatusCode.OPERATION_IS_INVALID
                statusMessage = getString(R.string.errorNotPossible)
                title = getString(R.string.errorNotPossible)
                actionText = getString(R.string.sdkGenericErrorMessage)
                succeed = false
            })
        }
    }
    //endregion

    //region QR code
    override fun onQRCodeParsed(response: QRCodePresenterModel) {
        val idc = selectedCard?.idc ?: ""
        val qrCode = qrCodeString ?: ""
        // Order decides: a failed parse comes first, then a charity code whatever its type, then
        // the type.
        when {
            response.statusCode != StatusCode.SUCCESS -> presenter.goToError(response)
            // A charity's QR code: the donation goes to the charity whose entity code it names.
            !response.entityCodeHMAC.isNullOrEmpty() -> presenter.getCharityOrganizationDetails(response.entityCodeHMAC!!, idc)
            response.type == QRCodeType.STATIC -> presenter.goToReviewStaticQrCode(qrCode, idc)
            // Someone's request for money shown as a QR code: the holder reviews it before paying.
            response.type == QRCodeType.REQUEST_MONEY -> presenter.goToReviewQRCodeRequestMoney(qrCode, idc)
            // Example: amount "1250" with currency "" calls checkLimits(1250,
            // EnumCurrencyCode.EUR.code); an unreadable amount becomes 0.
            response.type == QRCodeType.DYNAMIC ->
                presenter.checkLimits(response.amount.toLongOrNull() ?: 0L,
                    response.currency.toIntOrNull() ?: EnumCurrencyCode.EUR.code)
            else -> showErrorPopup(getString(R.string.qrCodeInvalidMessage), getString(R.string.qrCodeInvalidTitle))
        }
    }

    override fun requiresPaymentPin(requiresPin: Boolean, amount: Long, currencyCode: Int) {
        val idc = selectedCard?.idc ?: ""
        val qrCode = qrCodeString
        // qrCodeString is null on the contactless tab, since isHCEDefault cleared it, or when the
        // reader's callback got no code.
        if (qrCode == null) {
            // A contactless tap that needs the PIN: it is given on the PIN screen, then the phone is tapped again.
            if (requiresPin) presenter.requestPaymentPin(idc, "", amount, currencyCode, PaymentTypes.CONTACTLESS, false)
            // A contactless tap that needs no PIN is not handled here.
            return
        }
        if (requiresPin) {
            presenter.requestPaymentPin(idc, qrCode, amount, currencyCode, PaymentTypes.QRCODE, false)
        } else {
            // No PIN is needed, so the QR payment goes straight to processing.
            presenter.processQrCodePayment(qrCode, idc, "", false)
        }
    }

    override fun paymentResult(response: PaymentQRCcodeResponsePresenterModel) {
        // Every result returns to the main screen, whatever its content.
        presenter.goToMain()
    }
    //endregion

    override fun showErrorPopup(errorMessage: String, errorTitle: String?, showTryAgainButtons: Boolean) {
        // The title, when present, goes on the first line with the message below; title "Error"
        // and message "Try later" show as two lines.
        handleShowTopSnackBar(listOfNotNull(errorTitle, errorMessage).joinToString("\n"))
    }

    override fun handleShowTopSnackBar(text: String) {
        // Requests for a top snack bar are shown as long toasts.
        android.widget.Toast.makeText(this, text, android.widget.Toast.LENGTH_LONG).show()
    }

    override fun onGetAccountBalanceResult(balanceResult: BalanceInContextViewModel?, response: BaseSDKResponse) {
        // Dropped when the contactless tab has not been built.
        contactlessFragment?.onGetAccountBalanceResult(balanceResult, response)
    }

    override fun onPinOptionChangedError(statusMessage: String?) {
        // A null message shows nothing.
        statusMessage?.let { handleShowTopSnackBar(it) }
    }

    override fun onActivityDetailsResult() {}

    override fun confirmedFinancialOperation(response: FinancialOperationResponsePresenterModel) {}

    override fun rejectedFinancialOperation(response: FinancialOperationResponsePresenterModel) {}

    override fun receiptSuccess() {}

    override fun operationRegistered(response: RegisterFinancialOperationResponseModel) {}

    override fun showNoEmailDialog() {}

    override fun showInvalidCardDonationDialog(cardIdc: String) {}

    override fun showNoValidCardsDonationDialog() {}

    override fun onGoBack() {
        presenter.goBack()
    }
}
