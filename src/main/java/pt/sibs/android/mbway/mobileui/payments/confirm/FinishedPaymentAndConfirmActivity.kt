/*
 * Shows a payment that waits for the user to confirm it, with its amount, the chosen card and an
 * animation, and waits for the operation's outcome. onCreate builds the view, reads the intent
 * extras, reads the service parameter for digital receipts, then fills the views and sets the
 * listeners. While the activity is alive, it listens to OperationFinishedObservable. When a push
 * for this operation reports a successful QR purchase, it builds a success response and hands it
 * to the presenter. All later steps read the fields that parseBundle fills, so parseBundle must
 * run before them.
 */
package pt.sibs.android.mbway.mobileui.payments.confirm

import android.os.Bundle
import android.view.View
import java.util.Observable
import java.util.Observer
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumPushType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityConfirmOnTpaPaymentBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.presentation.payments.confirm.FinishedPaymentAndConfirmContract
import pt.sibs.android.mbway.presentation.payments.confirm.createScene
import pt.sibs.android.mbway.presentation.payments.confirm.OperationFinishedObservable
import pt.sibs.android.mbway.presentation.payments.confirm.ShowNotificationDialogObservable
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * This class represents the FinishedPaymentAndConfirm view
 */
class FinishedPaymentAndConfirmActivity : BaseActivity(),
    FinishedPaymentAndConfirmContract.View, Observer {

    /**
     * True only when the "dri" service parameter is exactly "1". It decides the footer text, the
     * banner state and whether the banner is clickable.
     */
    private var isDigitalReceiptsActive: Boolean = false
    /**
     * Set in parseBundle. A missing extra becomes an empty string, so the field is always set
     * before setViews, setListeners and update read it.
     */
    private lateinit var selectedCardIDC: String
    private var amount: Int = 0
    /**
     * Stays EUR when the intent carries no currency extra. It is only used to format the displayed
     * amount.
     */
    private var currencyCode: Int = EnumCurrencyCode.EUR.code
    /**
     * Matched against the "operationCode" of each push in update. When it stays empty, only a push
     * whose code is also an empty string can match.
     */
    private var operationPlayerCode: String = ""
    private var screenTitle: String = ""

    override var presenter: FinishedPaymentAndConfirmContract.Presenter? = null

    private lateinit var binding: ActivityConfirmOnTpaPaymentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_confirm_on_tpa_payment)

        // The binding is made from the root view that setContentView just inflated, so the layout
        // must be set first.
        binding = ActivityConfirmOnTpaPaymentBinding.bind(findViewById(R.id.activityConfirmOnTpaPaymentRoot))

        createScene()

        showMainToolbar(R.string.paymentsTitle)

        ShowNotificationDialogObservable.triggerDialog()
        // Registers this activity on the shared observable so update receives operation results.
        // onDestroy removes it again.
        OperationFinishedObservable.addObserver(this)

        // parseBundle runs before setViews and setListeners because both read the fields it fills.
        parseBundle()

        // Any value other than "1", including the default "0", leaves digital receipts inactive.
        isDigitalReceiptsActive = SDKUtils.getServiceParameter("dri", "0") == ("1")

        setViews()
        setListeners()
    }

    /**
     * This methods receives and saves the arguments from the bundle
     */
    private fun parseBundle() {
        selectedCardIDC = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""
        amount = intent.getIntExtra(NavigationBundleKeys.PAYMENT_AMOUNT.bundleKey, 0)
        currencyCode = intent.getIntExtra(
            NavigationBundleKeys.CURRENCY_CODE.bundleKey,
            EnumCurrencyCode.EUR.code
        )
        operationPlayerCode =
            intent.getStringExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey) ?: ""

        screenTitle = intent.getStringExtra(NavigationBundleKeys.TOOLBAR_TITLE.bundleKey) ?: ""
    }

    /**
     * In this method we set the texts, icons and visibility of some views
     */
    private fun setViews() {
        // Replaces the generic payments title set in onCreate with the title passed in the intent.
        // That title may be empty.
        showMainToolbar(screenTitle)

        // The screen type is picked by comparing the passed title with the localised contactless
        // title. For example, when the two strings match, the NFC animation plays and the digital
        // receipt banner is not set up.
        if (screenTitle == getString(R.string.PaymentContactlessTitle)) {
            binding.icon.setAnimation(R.raw.lottie_pay_nfc)
            binding.icon.playAnimation()
        } else {
            binding.icon.setAnimation(R.raw.lottie_pay_qr)
            // In the QR branch the animation plays only when digital receipts are inactive. When
            // they are active, the animation is set but not started here.
            if (isDigitalReceiptsActive) {
                binding.confirmPaymentDesc.text =
                    getString(R.string.confirmPaymentAmountFooterDigitalReceipt)
            } else {
                binding.confirmPaymentDesc.text = getString(R.string.confirmPaymentAmountFooter)
                binding.icon.playAnimation()
            }

            setupDigitalReceiptBanner()
        }

        // forceNegative makes the amount display as a debit, using the currency code from the
        // intent.
        binding.confirmPaymentAmountValue.text = amount.getFormattedAmount(
            currencyCode,
            forceNegative = true
        )

        fillCard()
    }

    /**
     * This method handles the activation or deactivation of the digital receipts banner,
     * showing the banner with the description corresponding to the state of the digital receipts
     * service
     */
    private fun setupDigitalReceiptBanner() {
        if (isDigitalReceiptsActive) {
            binding.activateDigitalReceiptBanner.setActivateVisible(false)
            binding.activateDigitalReceiptBanner.setDescription(
                getString(R.string.activateDigitalReceiptActiveDescriptionV2),
                listOf(getString(R.string.activateDigitalReceiptActiveDescriptionHighlight))
            )
        } else {
            binding.activateDigitalReceiptBanner.setActivateVisible(true)
            binding.activateDigitalReceiptBanner.setDescription(
                getString(R.string.activateDigitalReceiptDescriptionV2),
                listOf(getString(R.string.activateDigitalReceiptDescriptionHighlight))
            )
        }
        binding.activateDigitalReceiptBanner.visibility = View.VISIBLE
    }

    /**
     * This method shows the selected card in the view by retrieving it from CardsWrapperUtil
     * and changing the view
     */
    private fun fillCard() {
        val cardByIdc = CardsWrapperUtil.getCardByIdc(selectedCardIDC)
        // When no card matches the IDC, or it has no masked PAN, the row text becomes null instead
        // of a masked number.
        binding.rowCard.textValue = cardByIdc?.maskedPan?.let {
            it.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
        }
        binding.rowCard.setCardImage(cardByIdc?.cardBitmap)
    }

    /**
     * Resolves the card that could receive transfers and sets the click listener
     * of the digital receipts banner when the service is not active
     */
    private fun setListeners() {
        val card = presenter?.getCardByIdc(selectedCardIDC)
        if (card != null && presenter?.getCardByIdc(selectedCardIDC)!!.cardInhibitionParameters != null) {
            if (presenter?.getCardByIdc(selectedCardIDC)!!.cardInhibitionParameters!!.isAllowedToReceiveTransfers == true) {
                // selected card is allowed to receive transfers
                val transferCardIdc = selectedCardIDC
            } else if (CardsWrapperUtil.getCardDefaultForTransfer()?.idc.isNullOrEmpty().not()) {
                // card default for transfers
                val transferCardIdc = CardsWrapperUtil.getCardDefaultForTransfer()?.idc!!
            } else {
                if (CardsWrapperUtil.getCardsAllowedToReceive().isNotEmpty()) {
                    // first card allowed to receive that has an IDC
                    for (eachCard: Card in CardsWrapperUtil.getCardsAllowedToReceive()) {
                        if (eachCard.idc.isNullOrEmpty().not()) {
                            val transferCardIdc = eachCard.idc!!
                            break
                        }
                    }
                }
            }
        }

        // The banner only gets a click action while the service is inactive, which matches the
        // banner showing its activate control in that state.
        if (isDigitalReceiptsActive.not())
            binding.activateDigitalReceiptBanner.setSingleOnClickListener {
                presenter?.activateDigitalReceipt()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // deleteObserver removes only this activity from the shared observable.
        OperationFinishedObservable.deleteObserver(this)
    }

    /**
     * Runs for every notification of OperationFinishedObservable. Only a Bundle argument is
     * handled and anything else is ignored.
     */
    override fun update(o: Observable?, arg: Any?) {

        if(arg is Bundle) {
            // Results for other operations are dropped by comparing the push's operation code with
            // the one received in the intent.
            if(arg.getString("operationCode") == operationPlayerCode) {
                // A missing push type gives null, which fails the comparison. A non-numeric push
                // type makes toInt throw.
                if(arg.getString("pushTypeCode")?.toInt() == EnumPushType.QR_CODE_PURCHASE_SUCCESS.code) {
                    // The success response is built locally with a success status, icon and title,
                    // and marked as succeeded. The presenter then receives it together with the
                    // amount and card IDC.
                    val success = BaseSDKResponse()
                    success.statusCode = StatusCode.SUCCESS
                    success.icon = EnumIcons.PURCHASE_SUCCESS.iconID
                    success.title = getString(R.string.activitiesListPurchaseCompletedAmount, amount.getFormattedAmount(forceNegative = true))
                    success.succeed = true

                    presenter?.goToSuccess(amount, selectedCardIDC, success)
                }
            }
        }
    }
}
