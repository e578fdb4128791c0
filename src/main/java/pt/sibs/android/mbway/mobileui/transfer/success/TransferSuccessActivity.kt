/*
 * Shows the result screen of a money operation and keeps it in step with later push updates.
 * onCreate copies the intent extras into the presenter first, because every later setup step reads
 * presenter fields such as feature and baseSDKResponse. It then fills the icon, texts, close
 * button, donation contacts, optional balance view and web view snippet. When the presenter
 * reports the transfer as not finalized, the activity joins the shared
 * OperationFinishedObservable. Pushes then reach the presenter through update() until onDestroy
 * unsubscribes.
 */
package pt.sibs.android.mbway.mobileui.transfer.success

import android.os.Bundle
import android.view.View
import java.util.Observable
import java.util.Observer
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.parsedHtml
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityTransferSuccessBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.payments.confirm.OperationFinishedObservable
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.transfer.success.TransferSuccessContract
import pt.sibs.android.mbway.presentation.transfer.success.createScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class TransferSuccessActivity : BaseActivity(), TransferSuccessContract.View, Observer {
    /**
     * Lateinit, so any read before it is assigned throws; extractBundleKeys runs right after
     * createScene and writes to it at once.
     */
    override lateinit var presenter: TransferSuccessContract.Presenter
    private lateinit var binding: ActivityTransferSuccessBinding

    /**
     * The steps run in a fixed order: the data extraction has to come before the setup calls,
     * since those setup calls branch on the values it stores.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_success)
        /* Binding view */
        binding = ActivityTransferSuccessBinding.bind(findViewById(R.id.activity_transfer_layout))

        /* Hide main toolbar */
        hideMainToolbar()

        /* Scene Factory */
        createScene()

        /* Extract data from intent */
        extractBundleKeys()

        /* Set success image */
        setupImage()

        /* Set success text */
        setupText()

        /* Setup close button */
        setupButton()

        /* Setup donation contacts */
        setupCharityEntityContacts()
        
        /* Setup clicks */
        setListeners()
        
        /* Setup Web View */
        setupWebview()

        /* Subscribe to push observable */
        if (presenter.transferNotFinalized()) OperationFinishedObservable.addObserver(this)
    }

    /**
     * The snippet stays hidden once the user has tapped it, because the tap persists
     * TOAST_WEBVIEW_SUCCESS_CLICKED as true. It also stays hidden when the caller passed
     * SHOW_TOAST_WEBVIEW as false; a missing extra counts as true.
     */
    private fun setupWebview() {
        val webViewClicked = SDKUtils.getBoolean(EnumSDKParameters.TOAST_WEBVIEW_SUCCESS_CLICKED, false)
        if (webViewClicked == false && presenter.showToastWebView) {
            binding.toastWebViewSuccess.loadUrl("https://cdn.example/static_html/snack.html")
            binding.toastWebViewSuccess.setSingleOnClickListener {
                SDKUtils.saveBoolean(EnumSDKParameters.TOAST_WEBVIEW_SUCCESS_CLICKED, true)
                presenter.goToQRCodeTutorial()
            }
        } else {
            binding.toastWebViewSuccess.visibility = View.GONE
        }
    }

    /**
     * The close button and the back action (onGoBack) both log the analytics event before calling
     * presenter.close(), so they behave the same.
     */
    private fun setupButton() {
        binding.btn.run {
            text = presenter.buttonText
            setSingleOnClickListener {
                logCloseRequestSuccess()
                presenter.close()
            }
        }
    }

    /**
     * Contacts appear only for donations that are not still processing. For example, a DONATIONS
     * result with TRANSFER_PROCESSING leaves the view in its layout-defined state.
     */
    private fun setupCharityEntityContacts() {
        if (presenter.feature == EnumFeatures.DONATIONS &&
            presenter.baseSDKResponse.statusCode != StatusCode.TRANSFER_PROCESSING) {
            binding.tvP2pDonationContacts.run {
                text = presenter.p2pDonationContacts
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The balance view is shown only when every check passes: SEND_MONEY feature, SUCCESS status,
     * a card whose inhibition parameters allow balance queries, and the service parameter equal to
     * "1". That parameter defaults to "0" when absent, which hides the view.
     */
    private fun setListeners() {
        if (presenter.feature == EnumFeatures.SEND_MONEY &&
            presenter.baseSDKResponse.statusCode == StatusCode.SUCCESS
        ) {
            val cardViewModel = presenter.getCardByIdc(presenter.selectedCardIdc)
            if (cardViewModel?.cardInhibitionParameters?.isAllowedToGetABalance == true) {
                if (SDKUtils.getServiceParameter("iegabbc", "0") == "1") {
                    binding.availableBalanceViewTransfer.visibility = View.VISIBLE
                    binding.availableBalanceViewTransfer.setAccountBalanceClickCallback {
                        // With no selected card IDC, the tap does nothing and no balance request
                        // is made.
                        presenter.selectedCardIdc?.let { presenter.getAccountBalance(it) }
                    }
                }
            }
        }
    }

    private fun setupText() {
        binding.apply {
            tvTransferSuccessTitle.text = presenter.messageTitle
            // The description is parsed as HTML, so markup in the presenter text is rendered
            // rather than shown raw.
            tvTransferSuccessDescription.text = parsedHtml(presenter.messageDescription)
        }
    }

    /**
     * An icon name from the response overrides the default. A null or empty icon falls back to
     * EnumIcons.SUCCESS.
     */
    private fun setupImage() {
        /* Use the icon coming from API instead of the default one, if it exists */
        val icon = if (!presenter.baseSDKResponse.icon.isNullOrEmpty()) {
            EnumIcons.getEnumIcons(presenter.baseSDKResponse.icon)
        } else {
            EnumIcons.SUCCESS
        }
        // Icons with an animation hide the static image and play the animation instead; icons
        // without one only set the drawable.
        if (icon.animationID == null) {
            binding.imageView.setImageResource(icon.drawableID)
        } else {
            binding.animView.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
            binding.animView.setAnimation(icon.animationID!!)
            binding.animView.playAnimation()
        }
    }

    /**
     * FEATURE, TRANSFER_TARGET and BASE_SDK_RESPONSE are cast to non-null types, so a missing or
     * mistyped extra throws here and the screen never finishes setting up.
     */
    private fun extractBundleKeys() {
        // Missing numeric extras default to 0, and the currency code defaults to EUR.
        presenter.amount = intent.getIntExtra(NavigationBundleKeys.TRANSFER_AMOUNT.bundleKey, 0)
        presenter.currencyCode = intent.getIntExtra(
            NavigationBundleKeys.CURRENCY_CODE.bundleKey,
            EnumCurrencyCode.EUR.code
        )
        presenter.feature = intent.getSerializableExtra(NavigationBundleKeys.FEATURE.bundleKey) as EnumFeatures
        presenter.targetType = intent.getSerializableExtra(NavigationBundleKeys.TRANSFER_TARGET.bundleKey) as EnumTransferTarget
        // Only contact and charity targets read the contacts array. A null array leaves an empty
        // list, and any element that is not a Contact throws on the cast.
        if (listOf(EnumTransferTarget.CONTACT, EnumTransferTarget.CHARITY_INSTITUTION).contains(presenter.targetType)) {
            val targets = mutableListOf<Contact>()
            val keys = intent.getParcelableArrayExtra(NavigationBundleKeys.CONTACTS.bundleKey)
            keys?.forEach { targets.add(it as Contact) }
            presenter.contacts = targets
        } else if (presenter.targetType == EnumTransferTarget.CARD) {
            // Card targets resolve their card through CardsWrapperUtil; targetCard stays null when
            // no card matches.
            presenter.targetCard = CardsWrapperUtil.getCardByIdc(intent.getStringExtra(NavigationBundleKeys.TARGET_CARD_IDC.bundleKey) ?: "")?.toCardViewModel(true)
        }
        if (presenter.feature == EnumFeatures.DONATIONS) presenter.p2pDonationContacts = intent.getStringExtra(NavigationBundleKeys.P2P_DONATION_CONTACTS.bundleKey)
        presenter.baseSDKResponse = (intent.getSerializableExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey) as BaseSDKResponse)

        /* BILL SPLIT for playerAmount */
        presenter.playerAmount = intent.getIntExtra(NavigationBundleKeys.BILL_SPLIT_PLAYER_AMOUNT.bundleKey, 0)
        presenter.selectedCardIdc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
        presenter.showToastWebView = intent.getBooleanExtra(NavigationBundleKeys.SHOW_TOAST_WEBVIEW.bundleKey, true)
        presenter.operationPlayerCode = intent.getStringExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey) ?: ""
    }

    /**
     * Back navigation goes through the same logging and close path as the close button.
     */
    override fun onGoBack() {
        logCloseRequestSuccess()
        presenter.close()
    }

    /**
     * Analytics - The close request success screen event when the user presses the back button or the close button.
     */
    private fun logCloseRequestSuccess() {
        // Only bill split and donation flows log this event; the action name is the same and only
        // the event category changes.
        if (presenter.feature == EnumFeatures.BILL_SPLIT || presenter.feature == EnumFeatures.DONATIONS) {
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                if (presenter.feature == EnumFeatures.BILL_SPLIT) MBWayAnalyticsEvent.BILLSPLIT else MBWayAnalyticsEvent.DONATION,
                MBWayAnalyticsAction.CLOSE_REQUEST_SUCCESS_SCREEN
            )
        }
    }

    /**
     * Called with the result of getAccountBalance. The view model may be null, so the status code
     * and message are passed along to let the view show the outcome either way.
     */
    override fun onGetAccountBalanceResult(
        balanceResult: BalanceInContextViewModel?,
        response: BaseSDKResponse
    ) {
        binding.availableBalanceViewTransfer.run {
            viewModel = balanceResult
            statusCode = response.statusCode
            statusMessage = response.statusMessage
            showBalance()
        }
    }

    /**
     * The push argument is handed to the presenter unchanged, with no type check.
     */
    override fun update(o: Observable?, arg: Any?) {
        presenter.processPushNotification(arg)
    }

    /**
     * This unsubscribes on every destroy, even when onCreate never subscribed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Only this activity is removed from the shared observable.
        OperationFinishedObservable.deleteObserver(this)
    }
}
