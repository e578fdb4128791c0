/*
 * Shows an in-app payment request received in the launching intent, lets the user choose a card
 * and accept or refuse, and returns the outcome to the caller. onCreate binds the layout, then
 * parseBundle reads the InAppOperation, derives the presenter's operation status, asks the
 * presenter for offline cards and fills the labels. setupViews picks the default card into idc and
 * wires the buttons, whose clicks go to presenter.registerPayment. operationRegistered packs the
 * response into a RESULT_OK intent and finishes, while going back finishes with RESULT_CANCELED.
 * inAppOperation and idc are the state shared by all these steps.
 */
package pt.sibs.android.mbway.mobileui.payments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.presentermodels.payments.FinancialOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.PaymentQRCcodeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.qrcode.QRCodePresenterModel
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.InAppOperation
import pt.sibs.android.mbway.core.shared.InAppOperationResponse
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumInAppOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityPaymentInAppBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.DateFormatsEnum
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.payments.PaymentsContract
import pt.sibs.android.mbway.presentation.payments.PaymentsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.payment.RegisterFinancialOperationResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class PaymentInAppActivity : BaseActivity(), PaymentsContract.View {

    /**
     * parseBundle reads presenter, so it must already be assigned when onCreate reaches
     * parseBundle; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: PaymentsContract.Presenter
    lateinit var binding: ActivityPaymentInAppBinding
    lateinit var inAppOperation: InAppOperation
    /**
     * Identifier of the card the payment uses. It is set by setCards or onActivityResult and read
     * by fillCard and the click lambdas, so reading it before either has run throws.
     */
    lateinit var idc: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_in_app)
        // setContentView has already inflated the layout, so the binding wraps the existing root
        // view instead of inflating a second copy.
        binding = ActivityPaymentInAppBinding.bind(findViewById(R.id.activityPaymentInAppRoot))
        PaymentsScene(this)
        showMainToolbar(R.string.paymentsTitle, false)
        parseBundle(intent)
    }

    private fun parseBundle(intent: Intent) {
        // The cast throws if the extra is missing or is another type, so callers must always
        // supply a serialized InAppOperation.
        inAppOperation = intent.getSerializableExtra(NavigationBundleKeys.IN_APP_OPERATION.bundleKey) as InAppOperation
        // Must run before setFields, because setDescription chooses its text from this status.
        presenter.operationStatus =
            EnumActivitiesOperationStatus.getEnumActivitiesOperationStatus(
                EnumOperationTypeCode.getOperationTypeCode(inAppOperation.operationTypeCode),
                true, EnumOperationStatus.COMPLETED
            )
        getCardsOffline()
        setFields()
    }

    private fun getCardsOffline() {
        presenter.getCardsOffline()
    }

    override fun checkNfcCapabilityResponse(hasNFC: Boolean) {
    }

    override fun checkNfcIsEnabledResponse(result: Boolean) {
    }

    override fun confirmedFinancialOperation(response: FinancialOperationResponsePresenterModel) {
    }

    override fun handleShowTopSnackBar(text: String) {
    }

    override fun isHCEDefault(result: Boolean) {
    }

    override fun onActivityDetailsResult() {
    }

    override fun onGetAccountBalanceResult(
        balanceResult: BalanceInContextViewModel?,
        response: BaseSDKResponse
    ) {
    }

    override fun onPinOptionChangedError(statusMessage: String?) {
    }

    override fun onQRCodeParsed(response: QRCodePresenterModel) {
    }

    override fun paymentResult(response: PaymentQRCcodeResponsePresenterModel) {
    }

    override fun processIfHasValidCards() {
    }

    override fun receiptSuccess() {
    }

    override fun rejectedFinancialOperation(response: FinancialOperationResponsePresenterModel) {
    }

    override fun replaceFragment(fragment: Fragment) {
    }

    override fun requiresPaymentPin(requiresPin: Boolean, amount: Long, currencyCode: Int) {
    }

    override fun showErrorPopup(
        errorMessage: String,
        errorTitle: String?,
        showTryAgainButtons: Boolean
    ) {
    }

    override fun showInvalidCardDonationDialog(cardIdc: String) {
    }

    override fun showNoEmailDialog() {
    }

    override fun showNoValidCardsDonationDialog() {
    }

    override fun updateNFCTransactionFinishStatus(status: Int) {
    }

    private fun setDescription() {
        // For STATE_IN_APP_PAYMENT the text is the masked public-sector reference inserted into a
        // format string. Any other status shows the operation's own description.
        when (presenter.operationStatus) {
            EnumActivitiesOperationStatus.STATE_IN_APP_PAYMENT -> {
                binding.description.text =
                    String.format(
                        getString(R.string.paymentReferenceText),
                        inAppOperation.publicSectorPaymentReferenceCode?.applyMask(InputTypes.EnumTypes.REFERENCE_CODE.typeMask)
                    )
            }
            else -> binding.description.text = inAppOperation.operationDescription
        }
    }

    private fun setFields() {
        binding.productBrand.text = inAppOperation.merchantName
        setDescription()
        binding.paymentAmount.text = inAppOperation.amount.getFormattedAmount(
            inAppOperation.currencyCode,
            showDecimalIfInteger = false
        )
        // The expiry row appears only for STATE_PAYMENT_IN_APP. For that type the limit date must
        // be present (the !! throws otherwise), and it is reformatted from the IN_APP pattern to
        // the PAYMENTS_DATE_LIMIT pattern.
        if (inAppOperation.operationTypeCode == EnumInAppOperationTypeCode.STATE_PAYMENT_IN_APP.code) {
            binding.rowDateExpiration.visibility = View.VISIBLE
            binding.rowDateExpiration.textValue =
                DateUtils.convertFromFormatToAnother(
                    inAppOperation.publicSectorPaymentReferenceLimitDate!!,
                    DateFormatsEnum.IN_APP.dateformat,
                    DateFormatsEnum.PAYMENTS_DATE_LIMIT.dateformat
                )
        }
    }

    private fun setCards() {
        val cards = CardsWrapperUtil.getCardsForPublicSectorPayments()
        // operationRegistered sets RESULT_OK and finishes, so the screen closes without the user
        // confirming anything.
        if (cards.isEmpty()) {
            // No eligible card: hand an empty response back to the caller
            operationRegistered(RegisterFinancialOperationResponseModel().apply {
                status = ""
                purchaseToken = ""
            })
        } else {
            // The first eligible card is the default; its idc must be non-null or the !! throws.
            idc = cards.first().idc!!
            fillCard()
        }
    }

    fun fillCard() {
        // The lookup may return null, for example when onActivityResult stores an empty idc. The
        // row then receives null text and a null image.
        val card = CardsWrapperUtil.getCardByIdc(idc)
        binding.rowCard.textValue = card?.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
        binding.rowCard.setCardImage(card?.cardBitmap)
    }

    override fun setupViews() {
        // Running setCards first matters when there are no cards, because the activity is then
        // already finishing. The click lambdas read idc only when tapped, so a card picked later
        // is used.
        setCards()
        setButtonListeners()
    }

    private fun setButtonListeners() {
        findViewById<AppCompatButton>(R.id.solidButtons_negativeButton).text = getString(R.string.confirmPaymentsButtonRefuse)
        findViewById<AppCompatButton>(R.id.solidButtons_positiveButton).text = getString(R.string.confirmPaymentsButtonAccept)
        findViewById<View>(R.id.solidButtons_negativeButton).setSingleOnClickListener {
            // Refuse and accept call the same presenter method, differing only in the flag, with
            // the current idc and operation.
            presenter.registerPayment(false,idc, inAppOperation)
        }
        findViewById<View>(R.id.solidButtons_positiveButton).setSingleOnClickListener {
            presenter.registerPayment(true, idc, inAppOperation)
        }
        // The amount and the derived operation type code go with the current idc, so the card
        // chooser can start from the card that is currently selected.
        binding.rowCard.setOnClick {presenter.goToChooseCard(
            idc,
            inAppOperation.amount,
            EnumOperationTypeCode.getOperationTypeCode(inAppOperation.operationTypeCode),
            null
        )}
    }

    override fun operationRegistered(response: RegisterFinancialOperationResponseModel) {
        // Status and purchase token come from the response. The description field is always the
        // fixed text "DESCRIPTION".
        val inAppOperationResponse =
            InAppOperationResponse(response.status, "DESCRIPTION", response.purchaseToken)
        val intent = Intent().apply {
            putExtra(NavigationBundleKeys.MBWAY_PURCHASE_RESPONSE.bundleKey, inAppOperationResponse)
        }
        // RESULT_OK covers accept, refuse and the no-card case alike, so the caller must tell them
        // apart by the status inside the response.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onGoBack() {
        // The cancel result is set before delegating, so the caller gets RESULT_CANCELED with no
        // data.
        setResult(RESULT_CANCELED)
        super.onGoBack()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 99 with RESULT_OK changes the card. A missing CARD_IDC extra becomes
        // an empty idc, which makes fillCard blank the row.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            idc = data?.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""
            fillCard()
        }
    }

}
