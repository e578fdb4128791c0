/*
 * Android screen shown after a transfer-style operation succeeds. onCreate copies intent extras
 * into the presenter first, because every later setup step (icon, title, description, balance
 * view, receipt and accelerator buttons) reads those presenter fields. While the presenter reports
 * the transfer as not finalized, the screen registers with OperationFinishedObservable and passes
 * incoming push notifications to the presenter. Otherwise it sets up the accelerator buttons at
 * once. The close button and back navigation both log analytics and then call presenter.close, and
 * balance lookups come back through onGetAccountBalanceResult.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import android.os.Bundle
import android.view.View
import java.util.Observable
import java.util.Observer
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getStringWithPlaceholdersReplaced
import pt.sibs.android.mbway.databinding.ActivityTransferDetailsSuccessBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.TransferActivityDetailsSuccessContract
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.createScene
import pt.sibs.android.mbway.presentation.payments.confirm.OperationFinishedObservable
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.hasSucceed

/**
 * Presents the layout when an operation ends successfully
 */
class TransferActivityDetailsSuccessActivity : BaseActivity(),
    TransferActivityDetailsSuccessContract.View, Observer {

    /**
     * Lateinit, so any read before assignment throws UninitializedPropertyAccessException;
     * onCreate calls createScene before the first presenter access in extractBundleData.
     */
    override lateinit var presenter: TransferActivityDetailsSuccessContract.Presenter
    /**
     * Bound in onCreate. Any view access before that, including from extractBundleData if called
     * earlier, would throw.
     */
    lateinit var binding: ActivityTransferDetailsSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_details_success)

        // The root can only be found after setContentView has inflated the layout, so these two
        // steps must stay in this order.
        binding =
            ActivityTransferDetailsSuccessBinding.bind(findViewById(R.id.activityTransferDetailsSuccessRoot))
        this.hideMainToolbar()
        createScene()
        // Must run before the setup calls below, which read the presenter fields filled here.
        extractBundleData()

        setupImage()
        setupTitle()
        setupDescription()
        setupButton()
        setListeners()

        setupReceipt()

        // The accelerator buttons are configured only in the finalized branch. In the other branch
        // the screen waits for push notifications instead.
        if (presenter.transferNotFinalized()) {
            OperationFinishedObservable.addObserver(this)
        } else {
            setupAccelerators()
        }
    }

    private fun extractBundleData() {
        // Bundle.getBoolean without a default returns false for a missing key, so the true
        // fallback applies only when the intent or its extras are null.
        presenter.logAnalyticsEvent =
            intent?.extras?.getBoolean(NavigationBundleKeys.LOG_ANALYTICS.bundleKey) ?: true
        presenter.activityDetails =
            intent?.extras?.getParcelable(
                NavigationBundleKeys.ACTIVITY_DETAILS_VIEW_MODEL.bundleKey
            )
        // A hard cast: a value of another type under this key throws ClassCastException, unlike
        // CLOSE_ACTION below, which uses as? and falls back.
        presenter.staticQRCodeData =
            intent?.extras?.getSerializable(NavigationBundleKeys.STATIC_QRCODE_DATA.bundleKey) as StaticQRCodeData?
        presenter.orderId = intent?.extras?.getString(NavigationBundleKeys.ORDER_ID.bundleKey)
        presenter.baseSDKResponse =
            intent?.extras?.getSerializable(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey) as BaseSDKResponse?
        binding.extraMarginTop.visibility =
            if (intent?.extras?.getBoolean(NavigationBundleKeys.EXTRA_MARGIN.bundleKey, false) == true) {
                // Shown only when the extra is explicitly true; a missing key or null extras both
                // give GONE.
                View.VISIBLE
            } else {
                View.GONE
            }
        // A missing key or null extras both give false, so accelerators and the receipt button
        // stay off unless requested.
        presenter.showAccelerators =
            intent?.extras?.getBoolean(NavigationBundleKeys.SHOW_ACCELERATORS.bundleKey) ?: false
        presenter.showReceiptButton =
            intent?.extras?.getBoolean(NavigationBundleKeys.SHOW_RECEIPT_BUTTON.bundleKey) ?: false
        presenter.cardIdc = intent?.extras?.getString(NavigationBundleKeys.CARD_IDC.bundleKey)
        val closeAction =
            intent?.extras?.getSerializable(NavigationBundleKeys.CLOSE_ACTION.bundleKey) as? EnumCloseAction
        // Any missing or wrongly typed close action becomes DEFAULT.
        presenter.closeAction = closeAction ?: EnumCloseAction.DEFAULT

    }

    private fun setupReceipt() {
        // All three must hold. Otherwise the receipt layout keeps its layout-defined visibility
        // and gets no click listener.
        if (presenter.baseSDKResponse?.hasSucceed() == true
            && presenter.staticQRCodeData != null
            && presenter.showReceiptButton
        ) {
            binding.receiptButtonLayout.visibility = View.VISIBLE
            binding.receiptButtonLayout.setSingleOnClickListener {
                presenter.requestReceipt()
            }
        }
    }

    private fun setupImage() {
        // A null or empty icon name from the response falls back to the generic success icon.
        val icon = if (presenter.baseSDKResponse?.icon.isNullOrEmpty()) {
            EnumIcons.SUCCESS
        } else {
            EnumIcons.getEnumIcons(presenter.baseSDKResponse?.icon)
        }
        // Icons with an animation hide the static image and play the animation instead. Icons
        // without one only set the drawable.
        if (icon.animationID == null) {
            binding.image.setImageResource(icon.drawableID)
        } else {
            binding.animView.visibility = View.VISIBLE
            binding.image.visibility = View.GONE
            binding.animView.setAnimation(icon.animationID!!)
            binding.animView.playAnimation()
        }
    }

    private fun setupTitle() {
        // The origin alias is preferred and the destination alias is used only when it is null.
        var contactName = presenter.getContactName(
            presenter.activityDetails?.originAlias ?: presenter.activityDetails?.destinationAlias
        )

        // A client name that is non-empty after trimming overrides the alias lookup.
        contactName =
            presenter.activityDetails?.clientName?.trim()?.takeIf { it.isNotEmpty() }
                ?: contactName

        // Amount and currency come from the activity details when present, else from the static QR
        // code data; for example, a QR payment with no activity details uses totalAmount.
        binding.tvTitle.text = presenter.baseSDKResponse?.title.getStringWithPlaceholdersReplaced(
            this,
            presenter.activityDetails?.amount ?: presenter.staticQRCodeData?.totalAmount,
            presenter.activityDetails?.currencyCode ?: presenter.staticQRCodeData?.currencyCode,
            null,
            mainContactName = contactName,
            secondContactName = presenter.activityDetails?.secondContactName,
            numberOfParticipants = presenter.activityDetails?.numberOfParticipants,
            specialLoyaltyProgram = presenter.activityDetails?.loyaltyProgramDesc,
            productName = presenter.staticQRCodeData?.productName,
            shortName = presenter.activityDetails?.clientName,
            merchantBrand = presenter.staticQRCodeData?.merchantProductBrand,
            extraField = presenter.orderId
        )
    }

    private fun setupDescription() {
        // Same placeholder sources as the title, except the main contact name skips the trimmed
        // clientName override and no loyalty program value is passed.
        binding.tvDescription.text =
            presenter.baseSDKResponse?.statusMessage.getStringWithPlaceholdersReplaced(
                this,
                presenter.activityDetails?.amount ?: presenter.staticQRCodeData?.totalAmount,
                presenter.activityDetails?.currencyCode ?: presenter.staticQRCodeData?.currencyCode,
                null,
                mainContactName = presenter.getContactName(
                    presenter.activityDetails?.originAlias ?: presenter.activityDetails?.destinationAlias
                ),
                secondContactName = presenter.activityDetails?.secondContactName,
                numberOfParticipants = presenter.activityDetails?.numberOfParticipants,
                productName = presenter.staticQRCodeData?.productName,
                shortName = presenter.activityDetails?.clientName,
                merchantBrand = presenter.staticQRCodeData?.merchantProductBrand,
                extraField = presenter.orderId
            )
    }

    private fun setupAccelerators() {
        // Visibility depends on the same success, QR data and flag checks as the receipt button,
        // but the click listeners below are attached either way.
        binding.acceleratorButtonsContainer.visibility =
            if (presenter.baseSDKResponse?.hasSucceed() == true
                && presenter.staticQRCodeData != null
                && presenter.showAccelerators
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.buttonRequestMoney.setSingleOnClickListener {
            presenter.goToRequestMoney()
        }

        binding.buttonBillSplit.setSingleOnClickListener {
            presenter.goToBillsplit()
        }
    }

    private fun setupButton() {
        binding.btn.setOnClickListener { closeSuccess() }
    }

    private fun logBack() {
        // No analytics are sent when the caller disabled logging. Only bill split and cashout
        // operations log an event, and other operation types log nothing.
        if (!presenter.logAnalyticsEvent) return

        if (presenter.activityDetails?.operationType == EnumOperationTypeCode.REQUEST_BILL_SPLIT) {
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.BILLSPLIT,
                MBWayAnalyticsAction.CLOSE_CONFIRM_SUCCESS_SCREEN
            )
        } else if (presenter.activityDetails?.operationType == EnumOperationTypeCode.CASHOUT) {
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.CASHOUT,
                MBWayAnalyticsAction.CLOSE_REQUEST_SUCCESS_SCREEN
            )
        }
    }

    /**
     * Going back closes the success screen
     */
    override fun onGoBack() {
        // Back navigation takes the same path as the close button, so analytics logging and
        // presenter.close stay consistent.
        closeSuccess()
    }

    private fun closeSuccess() {
        // Logging happens before close so that the event is recorded while this screen's presenter
        // state is still in place.
        logBack()
        presenter.close()
    }

    /*
       Set listeners
    */
    private fun setListeners() {
        // The balance view appears only for non-P2P operations, on a card whose inhibition
        // parameters allow balance queries, and when the service parameter equals "1". A missing
        // parameter defaults to "0", which keeps the view hidden.
        if (presenter.activityDetails?.operationType != EnumOperationTypeCode.P2P_TRANSFER &&
            presenter.getCardByIdc(presenter.cardIdc)?.cardInhibitionParameters?.isAllowedToGetABalance == true &&
            SDKUtils.getServiceParameter("iegabbc", "0") == "1"
        ) {
            binding.availableBalanceViewDetailSuccess.visibility = View.VISIBLE
            binding.availableBalanceViewDetailSuccess.setAccountBalanceClickCallback {
                // With a null card idc the click does nothing.
                presenter.cardIdc?.let { presenter.getAccountBalance(it) }
            }
        }
    }

    override fun onGetAccountBalanceResult(
        balanceResult: BalanceInContextViewModel?,
        response: BaseSDKResponse
    ) {
        // The view model and status fields are set before showBalance so that the view renders
        // with the latest result.
        binding.availableBalanceViewDetailSuccess.viewModel = balanceResult
        binding.availableBalanceViewDetailSuccess.statusCode = response.statusCode
        binding.availableBalanceViewDetailSuccess.statusMessage = response.statusMessage
        binding.availableBalanceViewDetailSuccess.showBalance()
    }

    /* Show dialog to register email */
    override fun showNoEmailDialog() {
        // The callback returns true after starting navigation to the profile editor.
        EnumDialogs.NoEmailReceipt.show(this) {
            presenter.goToEditProfile()
            true
        }
    }

    /**
     * Called when a push notification is received
     * @param o
     * @param arg push notification
     */
    override fun update(o: Observable?, arg: Any?) {
        // The notification payload is forwarded unchanged; interpreting it is left to the
        // presenter.
        presenter.processPushNotification(arg)
    }

    override fun onDestroy() {
        // Unregistering also runs when the observer was never added.
        // java.util.Observable.deleteObserver does nothing for an observer not in its list.
        super.onDestroy()
        // deleteObserver removes only this screen from the shared observable.
        OperationFinishedObservable.deleteObserver(this)
    }
}
