/*
 * Shows the result screen after a payment, filling the title, subtitle, close-button text and icon
 * from a serialized response passed in the launch intent, then choosing which optional sections
 * appear. onCreate reads the intent extras first, because every later setup step branches on the
 * fields they fill: the response, operation type, confirm flag, back-to-home flag and merchant
 * URL. When a merchant URL with a scheme is present, the action buttons are hidden and a Timer
 * hands the URL to the presenter after a configured delay, which onDestroy cancels. Navigation,
 * card lookup, balance fetching and receipt activation go through the presenter, which reports
 * balance results back through onGetAccountBalanceResult.
 */
package pt.sibs.android.mbway.mobileui.payments

import android.net.Uri
import android.os.Bundle
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityPaidBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.payments.finish.PaymentFinishedContract
import pt.sibs.android.mbway.presentation.payments.finish.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import java.util.Timer
import java.util.TimerTask

class PaymentFinishedActivity : BaseActivity(), PaymentFinishedContract.View {

    override lateinit var presenter: PaymentFinishedContract.Presenter

    private lateinit var binding: ActivityPaidBinding

    /**
     * Redirect delay in milliseconds: the "ttd" service parameter is read as seconds, so the
     * default "3" gives 3 * 1000 = 3000.
     */
    private val redirectTimeout =
            SDKUtils.getServiceParameter("ttd", "3").toLong() * 1000
    private var opTypeCode: EnumOperationTypeCode? = null
    private var merchantURL: Uri? = null
    private var redirectTimer: Timer? = null
    /**
     * Read from the PAYMENT_AMOUNT extra (0 when absent) and prefilled into the request-money and
     * bill-split flows.
     */
    private var amount = 0
    private var isDigitalReceiptsActive = false
    var baseSDKResponse: BaseSDKResponse? = null
    private var isConfirm = false
    /**
     * Stays true when the intent has no extras or no BACK_TO_HOME entry, and is passed to the
     * presenter when the close button is tapped.
     */
    private var backToHome = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paid)

        // The binding must exist before any setup call below, since each one writes to its views.
        binding = ActivityPaidBinding.bind(findViewById(R.id.activityPaidRoot))
        createScene()

        hideMainToolbar()

        // Must run before the setup calls, which read the fields it fills; with no extras they
        // keep their defaults and most setup steps do nothing.
        getNavigationBundle()

        // Only the exact value "1" counts as active; the default "0" leaves receipts inactive.
        isDigitalReceiptsActive = SDKUtils.getServiceParameter("dri", "0") == "1"

        setupCloseButton()
        setupText()
        setupIcon()
        setupDigitalReceiptBanner()
        setListeners()
        setActionsVisibility()
        // Runs after setActionsVisibility and setListeners, so when a merchant URL exists the
        // accelerators end up hidden even if setListeners showed them.
        redirectToMerchantURL()
        setupChallengeWebView()
    }

    private fun setupIcon() {
        baseSDKResponse?.let {
            // A named icon from the response is mapped to its enum; a null or empty name falls
            // back to SUCCESS.
            val icon: EnumIcons = if (!it.icon.isNullOrEmpty()) {
                EnumIcons.getEnumIcons(it.icon)
            } else {
                EnumIcons.SUCCESS
            }
            // Icons without an animation show the static drawable; otherwise the image view is
            // removed and the animation view plays instead.
            if (icon.animationID == null) {
                binding.ivIcon.setImageResource(icon.drawableID)
            } else {
                binding.animView.visibility = View.VISIBLE
                binding.ivIcon.visibility = View.GONE
                binding.animView.setAnimation(icon.animationID)
                binding.animView.playAnimation()
            }
        }
    }

    private fun setupDigitalReceiptBanner() {
        // The banner appears only for QR-code purchases; when receipts are already active the
        // activate control is hidden and the text says so, else it offers activation, and
        // setListeners wires the tap only in that case.
        if(opTypeCode == EnumOperationTypeCode.PURCHASE_QR_CODE) {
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
    }

    private fun setupText() {
        baseSDKResponse?.let {
            // An empty title keeps the layout's own text, while a null status message clears the
            // subtitle to an empty string.
            if (!it.title.isNullOrEmpty()) {
                binding.paymentSuccessTitle.text = it.title
            }

            binding.paymentSuccessSubtitle.text = it.statusMessage ?: ""
        }
    }

    private fun getNavigationBundle() {
        val bundle: Bundle? = intent.extras
        bundle?.let {
            baseSDKResponse = it.getSerializable(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey) as BaseSDKResponse
            amount = intent.getIntExtra(NavigationBundleKeys.PAYMENT_AMOUNT.bundleKey, 0)
            opTypeCode = it.getSerializable(NavigationBundleKeys.OPERATION_TYPE.bundleKey) as EnumOperationTypeCode
            isConfirm = it.getBoolean(NavigationBundleKeys.IS_CONFIRM.bundleKey, false)
            backToHome = it.getBoolean(NavigationBundleKeys.BACK_TO_HOME.bundleKey, true)
            // A value without a scheme, including the empty default, leaves merchantURL null, so
            // no loader or redirect happens.
            val merchant: Uri = Uri.parse(it.getString(NavigationBundleKeys.MERCHANT_URL.bundleKey, ""))
            if(!merchant.scheme.isNullOrEmpty()) {
                merchantURL = merchant
            }
        }
    }

    /*
     * Since merchant redirect has a pre-configured timeout, the base user interface is reused to warn the user of the presence of a URL.
     * For this purpose the accelerators are hidden and a loader and text warning the user that he will be redirected are displayed
     */
    private fun setActionsVisibility() {
        // INVISIBLE rather than GONE keeps the buttons' space, so the loader and redirect text
        // replace them without shifting the layout.
        if (merchantURL != null) {
            binding.acceleratorButtonsContainer.visibility = View.INVISIBLE
            binding.btPaymentClose.visibility = View.INVISIBLE
            binding.redirectProgress.visibility = View.VISIBLE
            binding.returnText.text = SDKUtils.getServiceParameter("rmt", "")
        }
    }

    private fun redirectToMerchantURL() {
        merchantURL?.let { merchantURL ->
            redirectTimer = Timer()
            redirectTimer?.schedule(object : TimerTask() {
                override fun run() {
                    presenter.goToMerchantURL(merchantURL)
                }
            }, redirectTimeout)
        }
    }

    /*
     * The close button text can be configured in the response.
     */
    private fun setupCloseButton() {
        baseSDKResponse?.let {
            if (!it.actionText.isNullOrEmpty()) {
                binding.btPaymentClose.text = it.actionText
            }
        }
    }

    public fun setListeners() {
        // Passes the back-to-home flag and operation type so the presenter can pick where closing
        // leads.
        binding.btPaymentClose.setSingleOnClickListener {
            presenter.goToBack(backToHome, opTypeCode)
        }
        val idcId = intent?.extras?.getString(NavigationBundleKeys.CARD_IDC.bundleKey)
        // Accelerators and the balance view are only considered when the presenter finds a card
        // for this idc that carries inhibition parameters.
        if (presenter.getCardByIdc(idcId) != null && presenter.getCardByIdc(idcId)!!.cardInhibitionParameters != null) {
            // Picks the idc that receives money: the payment card if it may receive transfers,
            // else the default transfer card, else the last receiving card with an idc, else
            // empty. For receiving cards with idcs A, null and B, the loop leaves B.
            val idcIdString: String = if (presenter.getCardByIdc(idcId)!!.cardInhibitionParameters!!.isAllowedToReceiveTransfers == true) {
                idcId!!
            } else if (!CardsWrapperUtil.getCardDefaultForTransfer()?.idc.isNullOrEmpty()) {
                CardsWrapperUtil.getCardDefaultForTransfer()?.idc!!
            } else {
                // Falls back to the last card allowed to receive that has an idc
                var lastIdc = ""
                if (!CardsWrapperUtil.getCardsAllowedToReceive().isEmpty()) {
                    for (receivingCard in CardsWrapperUtil.getCardsAllowedToReceive()) {
                        if (!receivingCard.idc.isNullOrEmpty()) {
                            lastIdc = receivingCard.idc!!
                        }
                    }
                }
                lastIdc
            }

            // The accelerators need both a receiving idc and confirm mode; each logs the tap as a
            // purchase before navigating with the amount.
            if (idcIdString.length > 0 && isConfirm){
                binding.acceleratorButtonsContainer.visibility = View.VISIBLE

                binding.buttonRequestMoney.setOnClickListener{
                    presenter.logAcceleratorRequestMoneyAfterSuccess(EnumOperationTypeCode.PURCHASE)
                    presenter.goToRequestMoney(idcIdString, amount)
                }
                binding.buttonBillSplit.setOnClickListener{
                    presenter.logAcceleratorBillSplitAfterSuccess(EnumOperationTypeCode.PURCHASE)
                    presenter.goToBillSplit(idcIdString, amount)
                }
            }

            // Authorizations never show the balance view; others show it only if the card may get
            // a balance and the "iegabbc" parameter is "1".
            if(opTypeCode != EnumOperationTypeCode.AUTHORIZATION) {
                if (presenter.getCardByIdc(idcId)!!.cardInhibitionParameters!!.isAllowedToGetABalance == true
                    && SDKUtils.getServiceParameter(
                        "iegabbc",
                        "0"
                    ) == "1"
                ) {
                    binding.availableBalanceView.visibility = View.VISIBLE
                    // A tap asks the presenter for the balance, which arrives later in
                    // onGetAccountBalanceResult.
                    binding.availableBalanceView.setAccountBalanceClickCallback {
                        if (idcId != null) {
                            presenter.getAccountBalance(idcId)
                        }
                    }
                }
            }
        }
        // An already active receipts banner gets no click action.
        if(!isDigitalReceiptsActive) {
            binding.activateDigitalReceiptBanner.setSingleOnClickListener {
                presenter.activateDigitalReceipt()
            }
        }
    }

    private fun setupChallengeWebView() {

        val challengeWebView = binding.webViewChallenge

        // The challenge view is only used for QR-code purchases; other operations return early and
        // leave it as laid out.
        if(opTypeCode != EnumOperationTypeCode.PURCHASE_QR_CODE) {
            return;
        }

        challengeWebView.visibility = View.VISIBLE

        challengeWebView.initView(this)

        challengeWebView.loadUrl(presenter.challengeUrlForWebView)

        // A false result from the page load hides the view again.
        challengeWebView.onPageLoaded = {
            if(!it) {
                challengeWebView.visibility = View.GONE
            }
        }
    }

    override fun onGetAccountBalanceResult(balanceResult: BalanceInContextViewModel?, response: BaseSDKResponse) {
        // The view model may be null; the status code and message are still set before showBalance
        // renders them.
        binding.availableBalanceView.viewModel = balanceResult
        binding.availableBalanceView.statusCode = response.statusCode
        binding.availableBalanceView.statusMessage = response.statusMessage
        binding.availableBalanceView.showBalance()
    }

    override fun onDestroy() {
        // Cancelling stops a pending redirect from firing after the activity is gone, and dropping
        // the reference releases the timer.
        redirectTimer?.cancel()
        redirectTimer = null
        super.onDestroy()
    }
}
