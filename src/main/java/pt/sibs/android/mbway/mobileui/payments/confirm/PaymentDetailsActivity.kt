/*
 * Shows one payment or authorization activity and lets the user accept it, refuse it or act on it
 * once it is complete. Creating the scene in onCreate provides the presenter, which first checks
 * for payment cards. If there are cards, the activity reads the intent into presenter fields and
 * asks the presenter for the activity details. When onActivityDetailsResult fires and the offline
 * cards have refreshed, setupView builds the screen in a fixed order: it resolves the card,
 * formats the dates, and fills the status rows that feed the list. The idc field holds the
 * selected card and is read later by confirm, choose-card and success navigation.
 */
package pt.sibs.android.mbway.mobileui.payments.confirm

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.util.ArrayList
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.FinancialOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.PaymentQRCcodeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.qrcode.QRCodePresenterModel
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityPaymentDetailsBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.adapters.PaymentDetailsAdapter
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.mobileui.shared.isToday
import pt.sibs.android.mbway.mobileui.shared.isYesterday
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.payments.PaymentsContract
import pt.sibs.android.mbway.presentation.payments.PaymentsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.payment.RegisterFinancialOperationResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Implements the payments View contract, although many of its callbacks have empty bodies because
 * this screen does not use them.
 */
class PaymentDetailsActivity : BaseActivity(), PaymentsContract.View {

    /**
     * Bound in onCreate to the root view of the inflated layout, so every other method must run
     * after onCreate.
     */
    private lateinit var binding: ActivityPaymentDetailsBinding
    override lateinit var presenter: PaymentsContract.Presenter
    private lateinit var adapter: PaymentDetailsAdapter
    /**
     * Label and value rows shown in the status list, in display order. setFields and setupWallet
     * fill it before setRecyclerView hands the same list to the adapter.
     */
    private var listOfStatusItems = ArrayList<Pair<String, String>>()
    /**
     * Identifier of the card to pay with, or the card the activity used. It is empty until
     * fillCard fills it in, and the choose-card result in onActivityResult overwrites it.
     */
    private var idc: String = ""
    /**
     * Formatted date strings filled by setDates. An absent date leaves an empty string, and that
     * text appears as the value of any row built from it.
     */
    private var activityDate = ""
    private var activityReferenceDate = ""
    private var activityStatusDate = ""
    private var activityExpirationDate = ""
    private var activityPublicSectorLimitDate = ""

    /**
     * Set only by the receipt button for the two purchase types that have a receipt event, and
     * logged only when it is non-null.
     */
    private var analyticsAction: MBWayAnalyticsAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_details)
        // View binding is bound to the view that setContentView already inflated, not inflated a
        // second time.
        binding = ActivityPaymentDetailsBinding.bind(findViewById(R.id.activityPaymentDetailsRoot))

        // Initialize presenter
        PaymentsScene(this)
        presenter.checkIfHasValidCards()
    }

    /**
     * Callback for checkIfHasValidCards. An empty payment-card list ends the flow at the no-cards
     * dialog, and the activity details are never loaded.
     */
    override fun processIfHasValidCards() {
        if(CardsWrapperUtil.getCardsForPayments().isEmpty()) {
            showNoCardsAllowedDialog()
        } else {
            // Parse bundle
            parseBundle(intent)
            getActivityDetails()
        }
    }

    /**
     * The intent extras must be in the presenter before loadActivityDetails runs, because they
     * include the operation player code and the optional initial details.
     */
    private fun getActivityDetails() {
        parseBundle(intent)
        presenter.loadActivityDetails()
    }

    /**
     * setupView runs only inside the completion callback of updateOfflineCards, so the card
     * lookups in fillCard and setFields see the refreshed card list.
     */
    override fun onActivityDetailsResult() {
        CardsWrapperUtil.updateOfflineCards {
            stopLoading()
            setupView()
        }
    }

    /**
     * The order matters. setDates must run before setFields, because setFields copies the
     * formatted dates into rows. setFields must run before setRecyclerView, which returns early on
     * an empty list.
     */
    private fun setupView() {
        setScreenTitle()
        fillCard()
        setDates()
        setFields()
        setListeners()
        setRecyclerView()
        setAnalytics()
        setTimer()
        // After 50 ms, scrolls the view to its top once the newly filled content has been laid
        // out.
        binding.scrollPaymentDetails.postDelayed({
            binding.scrollPaymentDetails.fullScroll(View.FOCUS_UP)
            binding.scrollPaymentDetails.scrollTo(0, binding.scrollPaymentDetails.top)
        }, 50)
        dismissWhiteScreen()
        // The accept and refuse buttons are shown only when the card selector row is visible, and
        // setFields sets that row through showCardSelector for the pending statuses.
        binding.buttonContainer.visibility = binding.rowCardPay.visibility
    }

    private fun setScreenTitle() {
        // Starts from the generic payments title, which also stays when the operation type is null
        // or not listed below.
        var titleString = getString(R.string.paymentsTitle)
        presenter.activityDetails?.operationTypeCode?.let {
            titleString = when(it) {
                EnumOperationTypeCode.AUTHORIZATION,
                EnumOperationTypeCode.PURCHASE,
                EnumOperationTypeCode.PURCHASE_RETURN,
                EnumOperationTypeCode.PURCHASE_AFTER_AUTHORIZATION,
                EnumOperationTypeCode.AUTHORIZATION_IN_APP,
                EnumOperationTypeCode.PURCHASE_IN_APP -> getString(R.string.activitiesTitlePaymentPhoneNumberDot)
                EnumOperationTypeCode.PURCHASE_NFC,
                EnumOperationTypeCode.PURCHASE_NFC_RETURN -> getString(R.string.activitiesTitlePaymentNFC)
                EnumOperationTypeCode.PURCHASE_QR_CODE,
                EnumOperationTypeCode.PURCHASE_QR_CODE_RETURN -> getString(R.string.activitiesTitlePaymentQRCODE)
                EnumOperationTypeCode.REVERSAL -> getString(R.string.activitiesTitlePurchaseREVERSAL)
                EnumOperationTypeCode.STATE_PAYMENT,
                EnumOperationTypeCode.STATE_IN_APP_PAYMENT -> getString(R.string.activitiesTitleStatePayment)
                EnumOperationTypeCode.ACV_AUTHORIZATION -> getString(R.string.activitiesTitleAcvAuthorization)
                else -> {getString(R.string.paymentsTitle)}
            }
        }

        // Only ACV authorizations get an info action, which opens the phone-payment FAQ. Every
        // other type passes null, so the toolbar gets no FAQ handler.
        val onInfoClicked = when(presenter.activityDetails?.operationTypeCode) {
            EnumOperationTypeCode.ACV_AUTHORIZATION -> { { presenter.goToFaq(EnumFeatures.PAYMENT_PHONE) } }
            else -> { null }
        }
        showMainToolbar(title = titleString, faq = onInfoClicked)
    }

    /**
     * When the presenter has no timer data, the countdown panel keeps its layout visibility.
     * Otherwise the counter runs and reports expiry to the presenter.
     */
    private fun setTimer() {
        presenter.getTimerData()?.apply {
            binding.countDownPanel.visibility = View.VISIBLE
            binding.countDown.startCounter(this.totalTime, this.timeout) {
                presenter.onTimerFinished()
            }
        }
    }

    /**
     * Logs a single event, and only for plain PURCHASE operations.
     */
    private fun setAnalytics() {
        presenter.activityDetails?.let { activityDetails ->
            if(activityDetails.operationTypeCode == EnumOperationTypeCode.PURCHASE) {
                MBWayAnalyticsControl.logEvent(
                        MBWayAnalyticsControl.Type.ALL,
                        MBWayAnalyticsEvent.PAY_WITH_MBWAY,
                        MBWayAnalyticsAction.PHONE_NR_PURCHASE)
            }
        }
    }

    /**
     * Each missing extra falls back to a default. The player code becomes an empty string,
     * BACK_TO_HOME becomes true, and Gson returns null for a missing JSON string.
     */
    private fun parseBundle(intent: Intent) {
        presenter.operationPlayerCode = intent.getStringExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey) ?: ""
        presenter.comingFrom = intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures?
        presenter.merchantURL = intent.getStringExtra(NavigationBundleKeys.MERCHANT_URL.bundleKey)
        presenter.backToHome = intent.getBooleanExtra(NavigationBundleKeys.BACK_TO_HOME.bundleKey, true)
        // A malformed JSON string is swallowed, which leaves the initial activity details as they
        // were before this call.
        try {
            presenter.initialActivityDetailsPresenterModel = Gson().fromJson(
                intent.getStringExtra(NavigationBundleKeys.INITIAL_ACTIVITY_DETAILS.bundleKey),
                ActivityDetailsResponsePresenterModel::class.java)
        } catch(exception: Exception) {}
    }

    /**
     * With no rows, the status area keeps its layout visibility and no adapter is attached.
     */
    private fun setRecyclerView() {
        if(listOfStatusItems.size == 0) {
            return
        }
        binding.statusArea.visibility = View.VISIBLE
        adapter = PaymentDetailsAdapter(this, list = listOfStatusItems)
        binding.rvPaymentStatus.apply {
            adapter = this@PaymentDetailsActivity.adapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PaymentDetailsActivity, RecyclerView.VERTICAL, false)
        }
    }

    private fun setDates() {
        // A null date gives an empty string. A null referenced date leaves activityReferenceDate
        // as it was, which is empty on first use.
        activityDate = presenter.activityDetails?.date?.getFormattedDate(this) ?: ""
        presenter.activityDetails?.referencedOperationDate?.let {
            activityReferenceDate = it.getFormattedDate(this)
        }
        activityStatusDate = presenter.activityDetails?.statusDate?.getFormattedDate(this) ?: ""
        activityExpirationDate = presenter.activityDetails?.expirationDate?.getFormattedDate(this) ?: ""
        // Here the limit date is passed on even when it is null, and DateUtils decides the
        // resulting text.
        activityPublicSectorLimitDate = DateUtils.getFormattedCardDateMonthLiteral(presenter.activityDetails?.publicSectorPaymentReferenceLimitDate, this)
    }

    /**
     * Public-sector (state) payments show their masked reference code inside the reference
     * template. All other statuses show the activity's own description.
     */
    private fun setDescription() {
        when(presenter.operationStatus) {
            EnumActivitiesOperationStatus.STATE_IN_APP_PAYMENT,
            EnumActivitiesOperationStatus.STATE_PAYMENT_COMPLETED,
            EnumActivitiesOperationStatus.STATE_PAYMENT_INACTIVE -> {
                binding.description.text = String.format(
                        getString(R.string.paymentReferenceText),
                        presenter.activityDetails?.publicSectorPaymentReferenceCode?.applyMask(InputTypes.EnumTypes.REFERENCE_CODE.typeMask))
            }
            else -> {
                binding.description.text = presenter.activityDetails?.description
            }
        }
    }

    private fun setFields() {
        setHeader()
        binding.solidButtonsLayout.solidButtonsNegativeButton.text = getString(R.string.confirmPaymentsButtonRefuse)
        // Pending authorizations get the authorize label. All other statuses, including pending
        // purchases, get the accept label.
        binding.solidButtonsLayout.solidButtonsPositiveButton.text =
            when(this.presenter.operationStatus) {
                EnumActivitiesOperationStatus.AUTHORIZATION_INACTIVE,
                EnumActivitiesOperationStatus.ACV_AUTHORIZATION_PENDING -> {
                    getString(R.string.activityDetailsAuthorizeAction)
                }
                else -> {
                    getString(R.string.confirmPaymentsButtonAccept)
                }
            }

        // Each branch below chooses status rows by how the relevant date compares to today. For
        // example, a PURCHASE_COMPLETED whose statusDate is yesterday adds the
        // purchase-completed-yesterday label with activityStatusDate as its value. Statuses not
        // listed add no rows.
        var hasReceipt = false
        var showSplitAndRequestMoney = false
        when(presenter.operationStatus) {
            EnumActivitiesOperationStatus.STATE_IN_APP_PAYMENT,
            EnumActivitiesOperationStatus.STATE_PAYMENT_COMPLETED,
            EnumActivitiesOperationStatus.PURCHASE_IN_APP,
            EnumActivitiesOperationStatus.AUTHORIZATION_IN_APP,
            EnumActivitiesOperationStatus.PURCHASE_NFC,
            EnumActivitiesOperationStatus.PURCHASE_COMPLETED -> {
                presenter.activityDetails?.statusDate?.let {
                    listOfStatusItems.add(Pair(when {
                        it.isToday() -> {
                            getString(R.string.activityDetailsStatusDatePayedToday)
                        }
                        it.isYesterday() -> {
                             getString(R.string.paymentStatusPurchaseCompletedYesterday)
                        }
                        else -> {
                             getString(R.string.paymentStatusPurchaseCompleted)
                        }},
                        activityStatusDate
                    ))
                }
                // Split and request-money are offered for every completed status in this group
                // except AUTHORIZATION_IN_APP.
                showSplitAndRequestMoney = presenter.operationStatus != EnumActivitiesOperationStatus.AUTHORIZATION_IN_APP
                hasReceipt = presenter.activityDetails?.hasReceipt ?: false
                setAcceleratorsAndInvoice(hasReceipt, showSplitAndRequestMoney)
            }
            // Pending statuses show the card selector, and with it the action buttons, but no
            // accelerators or receipt.
            EnumActivitiesOperationStatus.AUTHORIZATION_INACTIVE,
            EnumActivitiesOperationStatus.PURCHASE_INACTIVE -> {
                showCardSelector()
                presenter.activityDetails?.statusDate?.let {
                    listOfStatusItems.add(Pair(when {
                            it.isToday() -> {
                                getString(R.string.confirmPaymentsAuthorizationAskedTodayAt)
                            }
                            it.isYesterday() -> {
                                 getString(R.string.confirmPaymentsAuthorizationAskedYesterday)
                            }
                            else -> {
                                 getString(R.string.confirmPaymentsAuthorizationAskedAt)
                            }},
                            activityStatusDate))
                }
            }
            // A completed authorization can show a receipt but never the split or request-money
            // shortcuts.
            EnumActivitiesOperationStatus.AUTHORIZATION_COMPLETED-> {
                presenter.activityDetails?.statusDate?.let {
                    listOfStatusItems.add(Pair(when {
                            it.isToday() -> {
                                getString(R.string.paymentStatusAuthorizationCompletedToday)
                            }
                            it.isYesterday() -> {
                                 getString(R.string.paymentStatusAuthorizationCompletedYesterday)
                            }
                            else -> {
                                 getString(R.string.paymentStatusAuthorizationCompleted)
                            }},
                            activityStatusDate))
                }
                hasReceipt = presenter.activityDetails?.hasReceipt ?: false
                setAcceleratorsAndInvoice(hasReceipt, false)
            }
            // A cancelled authorization lists the original authorization date first and the
            // cancellation date second. It sets no accelerators, so that container keeps its
            // layout visibility.
            EnumActivitiesOperationStatus.CANCEL_AUTHORIZATION -> {
                presenter.activityDetails?.referencedOperationDate?.let {
                    listOfStatusItems.add(Pair(when {
                            it.isToday() -> {
                                getString(R.string.paymentStatusAuthorizationCompletedToday)
                            }
                            it.isYesterday() -> {
                                 getString(R.string.paymentStatusAuthorizationCompletedYesterday)
                            }
                            else -> {
                                 getString(R.string.paymentStatusAuthorizationCompleted)
                            }},
                            activityReferenceDate))
                }
                presenter.activityDetails?.statusDate?.let {
                    listOfStatusItems.add(Pair(when {
                            it.isToday() -> {
                                getString(R.string.paymentStatusCancelAuthorizationToday)
                            }
                            it.isYesterday() -> {
                                 getString(R.string.paymentStatusCancelAuthorizationYesterday)
                            }
                            else -> {
                                 getString(R.string.paymentStatusCancelAuthorization)
                            }},
                            activityStatusDate))
                }
            }
            // Two rows are added: when the authorization was made (from the referenced date) and
            // when the purchase completed (from the status date). Split and request-money are
            // requested, subject to the card checks in setAcceleratorsAndInvoice.
            EnumActivitiesOperationStatus.PURCHASE_AFTER_AUTHORIZATION -> {
                presenter.activityDetails?.referencedOperationDate?.let {
                    listOfStatusItems.add(Pair(when {
                            it.isToday() -> {
                                getString(R.string.paymentStatusAuthorizationCompletedToday)
                            }
                            it.isYesterday() -> {
                                 getString(R.string.paymentStatusAuthorizationCompletedYesterday)
                            }
                            else -> {
                                 getString(R.string.paymentStatusAuthorizationCompleted)
                            }},
                            activityReferenceDate))
                }
                presenter.activityDetails?.statusDate?.let {
                    listOfStatusItems.add(Pair(when {
                            it.isToday() -> {
                                getString(R.string.activityDetailsStatusDatePayedToday)
                            }
                            it.isYesterday() -> {
                                 getString(R.string.paymentStatusPurchaseCompletedYesterday)
                            }
                            else -> {
                                 getString(R.string.paymentStatusPurchaseCompleted)
                            }},
                            activityStatusDate))
                }
                hasReceipt = presenter.activityDetails?.hasReceipt ?: false
                setAcceleratorsAndInvoice(hasReceipt, true)
            }
            // A pending state payment always adds the final-payment-date row, even when the limit
            // date text is empty.
            EnumActivitiesOperationStatus.STATE_PAYMENT_INACTIVE -> {
                showCardSelector()
                listOfStatusItems.add(Pair(getString(R.string.finalPaymentDateSimple), activityPublicSectorLimitDate))
            }
            EnumActivitiesOperationStatus.PURCHASE_QR_CODE -> {
                presenter.activityDetails?.statusDate?.let {
                    listOfStatusItems.add(Pair(when {
                            it.isToday() -> {
                                getString(R.string.activityDetailsStatusDatePayedToday)
                            }
                            it.isYesterday() -> {
                                 getString(R.string.paymentStatusPurchaseCompletedYesterday)
                            }
                            else -> {
                                 getString(R.string.paymentStatusPurchaseCompleted)
                            }},
                            activityStatusDate))
                }
                // Accelerators are set up before the NIF and billing-email rows are added. A blank
                // NIF or email adds no row.
                showSplitAndRequestMoney = true
                hasReceipt = presenter.activityDetails?.hasReceipt ?: false
                setAcceleratorsAndInvoice(hasReceipt, showSplitAndRequestMoney)
                presenter.activityDetails?.nif?.let {
                    if(!it.isBlank()) {
                        listOfStatusItems.add(Pair(getString(R.string.editProfileNifDotV2), it.applyMask(NIF_MASK)))
                    }
                }
                presenter.activityDetails?.billingEmail?.let {
                    if(!it.isBlank()) {
                        listOfStatusItems.add(Pair(getString(R.string.staticQRCodeBillingEmailLabel), it))
                    }
                }
            }
            // A reversal lists the original purchase date and then the reversal date.
            // showSplitAndRequestMoney is still false here, so only the receipt can appear.
            EnumActivitiesOperationStatus.REVERSAL -> {
                presenter.activityDetails?.referencedOperationDate?.let {
                    listOfStatusItems.add(Pair(when {
                            it.isToday() -> {
                                getString(R.string.confirmPaymentsStatusPurchaseTodayAt)
                            }
                            it.isYesterday() -> {
                                 getString(R.string.confirmPaymentsStatusPurchaseYesterday)
                            }
                            else -> {
                                 getString(R.string.confirmPaymentsStatusPurchaseAt)
                            }},
                            activityReferenceDate))
                }
                presenter.activityDetails?.statusDate?.let {
                    listOfStatusItems.add(Pair(when {
                            it.isToday() -> {
                                getString(R.string.paymentStatusReversalToday)
                            }
                            it.isYesterday() -> {
                                 getString(R.string.paymentStatusReversalYesterday)
                            }
                            else -> {
                                 getString(R.string.paymentStatusReversal)
                            }},
                            activityStatusDate))
                }
                hasReceipt = presenter.activityDetails?.hasReceipt ?: false
                setAcceleratorsAndInvoice(hasReceipt, showSplitAndRequestMoney)
            }
            // For a return, the return date comes first, then the original purchase date, then the
            // original amount. The amount row is added only when that amount is above zero and
            // falls back to the EUR code when the currency is null.
            EnumActivitiesOperationStatus.PURCHASE_NFC_RETURN,
            EnumActivitiesOperationStatus.PURCHASE_QR_CODE_RETURN,
            EnumActivitiesOperationStatus.PURCHASE_RETURN -> {
                presenter.activityDetails?.statusDate?.let {
                    listOfStatusItems.add(Pair(when {
                            it.isToday() -> {
                                getString(R.string.paymentStatusPurchaseReturnToday)
                            }
                            it.isYesterday() -> {
                                 getString(R.string.paymentStatusPurchaseReturnYesterday)
                            }
                            else -> {
                                 getString(R.string.paymentStatusPurchaseReturn)
                            }},
                            activityStatusDate))
                }
                presenter.activityDetails?.referencedOperationDate?.let {
                    listOfStatusItems.add(Pair(when {
                            it.isToday() -> {
                                getString(R.string.confirmPaymentsStatusPurchaseTodayAt)
                            }
                            it.isYesterday() -> {
                                 getString(R.string.confirmPaymentsStatusPurchaseYesterday)
                            }
                            else -> {
                                 getString(R.string.confirmPaymentsStatusPurchaseAt)
                            }},
                            activityReferenceDate))
                }
                presenter.activityDetails?.referencedOperationAmount?.let {
                    if (it > 0) {
                        listOfStatusItems.add(Pair(getString(R.string.confirmPaymentsStatusAmountBought),
                            it.getFormattedAmount(presenter.activityDetails?.currencyCode ?: EnumCurrencyCode.EUR.code, true)))
                    }
                }
                hasReceipt = presenter.activityDetails?.hasReceipt ?: false
                setAcceleratorsAndInvoice(hasReceipt, showSplitAndRequestMoney)
            }
            // The card row is relabelled for authorizing before it is made visible.
            EnumActivitiesOperationStatus.ACV_AUTHORIZATION_PENDING -> {
                binding.rowCardPay.textTitle = getString(R.string.activityDetailsAuthorizeFromCard)
                showCardSelector()
                presenter.activityDetails?.statusDate?.let {
                    listOfStatusItems.add(Pair(when {
                        it.isToday() -> {
                            getString(R.string.activityDetailsAuthorizationToday)
                        }
                        it.isYesterday() -> {
                            getString(R.string.activityDetailsAuthorizationYesterday)
                        }
                        else -> {
                            getString(R.string.activityDetailsAuthorization)
                        }
                    }, activityStatusDate))
                }
            }
            // Only the title of the paid-card row changes here. Its visibility stays as the layout
            // sets it.
            EnumActivitiesOperationStatus.ACV_AUTHORIZATION_ACCEPTED -> {
                binding.rowCardPaid.textTitle = getString(R.string.activityDetailsAuthorizedFromCard)
                presenter.activityDetails?.statusDate?.let {
                    listOfStatusItems.add(Pair(when {
                        it.isToday() -> {
                            getString(R.string.paymentStatusAuthorizationCompletedToday)
                        }
                        it.isYesterday() -> {
                            getString(R.string.paymentStatusAuthorizationCompletedYesterday)
                        }
                        else -> {
                            getString(R.string.paymentStatusAuthorizationCompleted)
                        }
                    }, activityStatusDate))
                }
            }
            else -> {}
        }

        // The wallet row always goes last, after the status rows of every branch.
        setupWallet()
    }

    /**
     * Switches from the read-only paid-card row to the selectable pay-card row. setupView then
     * copies that visibility to the button container.
     */
    private fun showCardSelector() {
        binding.rowCardPay.visibility = View.VISIBLE
        binding.rowCardPaid.visibility = View.GONE
    }

    private fun setHeader() {
        // ACV authorizations have no amount or merchant brand to show. Instead they show the
        // activate label, with the merchant name placed in the ACV brand view.
        if(presenter.activityDetails?.operationTypeCode == EnumOperationTypeCode.ACV_AUTHORIZATION) {
            binding.paymentAmount.visibility = View.GONE
            binding.productBrand.visibility = View.GONE
            binding.description.visibility = View.GONE
            binding.donationsToArea.text = getString(R.string.activityDetailsActivateOneClickInLabel)
            binding.acvBrand.text = presenter.activityDetails?.merchantName
            binding.acvLabel.visibility = View.VISIBLE
            binding.acvBrand.visibility = View.VISIBLE
        } else {
            binding.productBrand.text = presenter.activityDetails?.merchantName
            setDescription()
            // The amount text becomes null when there are no activity details.
            binding.paymentAmount.text = presenter.activityDetails?.let {
                it.amount.getFormattedAmount(it.currencyCode, true)
            }
        }

        // A value of -1 in a status resource field means that status has no such resource. Colour,
        // text and icon are each checked and applied on their own.
        presenter.operationStatus?.let { status: EnumActivitiesOperationStatus ->
            if (status.statusColorID != -1) {
                binding.statusBadge.backgroundTintList = ContextCompat.getColorStateList(this, status.statusColorID)
            }
            if (status.statusStringID != -1) binding.statusBadge.text = getString(status.statusStringID)
            if (status.iconID != -1) binding.operationIcon.setImageResource(status.iconID)
        }
    }

    /**
     * Adds the "through app" row only when the service provider has a wallet name that is neither
     * null nor empty.
     */
    private fun setupWallet() {
        if(!presenter.activityDetails?.serviceProvider?.walletName.isNullOrEmpty()) {
            listOfStatusItems.add(Pair(getString(R.string.transferSummaryThroughApp), presenter.activityDetails?.serviceProvider?.walletName ?: ""))
        }
    }

    /**
     * The accelerator container is always made visible. Split and request-money appear only when
     * the flag is set, the activity's card is known and has inhibition parameters, and the status
     * is neither REVERSAL nor PURCHASE_RETURN. Otherwise both buttons and their separator are
     * hidden.
     */
    private fun setAcceleratorsAndInvoice(hasReceipt: Boolean?, showSplitAndRequestMoney: Boolean) {
        binding.acceleratorButtonsContainer.visibility = View.VISIBLE

        if (showSplitAndRequestMoney) {
            if (presenter.getCardByIdc(presenter.activityDetails?.idc) != null && presenter.getCardByIdc(presenter.activityDetails?.idc)?.cardInhibitionParameters != null
                    && presenter.activityDetails?.activityOperationStatus != EnumActivitiesOperationStatus.REVERSAL
                    && presenter.activityDetails?.activityOperationStatus != EnumActivitiesOperationStatus.PURCHASE_RETURN) {
                // The card that receives the money is chosen in this order: the activity's own
                // card when it may receive transfers, else the default transfer card, else the
                // last card allowed to receive that has a non-empty idc. For example, receiving
                // cards with idc "", "b1" and "c1" give "c1".
                val idcToBeUsed = if (presenter.getCardByIdc(presenter.activityDetails?.idc)?.cardInhibitionParameters?.isAllowedToReceiveTransfers == true) {
                    presenter.activityDetails?.idc ?: ""
                } else {
                    var idc = ""
                    if (!CardsWrapperUtil.cardDefaultForTransfer?.idc.isNullOrEmpty()) {
                        idc = CardsWrapperUtil.cardDefaultForTransfer?.idc!!
                    } else if (CardsWrapperUtil.getCardsAllowedToReceive().isNotEmpty()) {
                        CardsWrapperUtil.getCardsAllowedToReceive().forEach {
                            if (it.idc?.isNotEmpty() == true) {
                                idc = it.idc!!
                            }
                        }
                    }

                    idc
                }

                // No receiving card leaves nothing to pass to request-money or split, so both
                // buttons and their separator are hidden.
                if (idcToBeUsed.isNotEmpty()) {
                    binding.buttonRequestMoney.setOnClickListener {
                        // The analytics action defaults to the NFC variant. QR-code and plain
                        // PURCHASE operations override it with their own action.
                        var action = MBWayAnalyticsAction.OPEN_NFC_ACTIVITY_REQUEST_MONEY_ACCELERATOR
                        if (presenter.activityDetails?.operationTypeCode == EnumOperationTypeCode.PURCHASE_QR_CODE) {
                            action = MBWayAnalyticsAction.OPEN_QRCODE_ACTIVITY_REQUEST_MONEY_ACCELERATOR
                        } else if (presenter.activityDetails?.operationTypeCode == EnumOperationTypeCode.PURCHASE) {
                            action = MBWayAnalyticsAction.OPEN_PHONE_NUMBER_ACTIVITY_REQUEST_MONEY_ACCELERATOR
                        }

                        MBWayAnalyticsControl.logEvent(
                                MBWayAnalyticsControl.Type.ALL,
                                MBWayAnalyticsEvent.ACTIVITY,
                                action)

                        // The receiving idc was fixed when this listener was set up. A card chosen
                        // later on this screen does not change it.
                        presenter.activityDetails?.let { presenter.goToRequestMoney(idcToBeUsed, it.amount) }
                    }
                    binding.buttonBillSplit.setSingleOnClickListener {
                        var action = MBWayAnalyticsAction.OPEN_NFC_ACTIVITY_BILLSPLIT_ACCELERATOR
                        if (presenter.activityDetails?.operationTypeCode == EnumOperationTypeCode.PURCHASE_QR_CODE) {
                            action = MBWayAnalyticsAction.OPEN_QRCODE_ACTIVITY_BILLSPLIT_ACCELERATOR
                        } else if (presenter.activityDetails?.operationTypeCode == EnumOperationTypeCode.PURCHASE) {
                            action = MBWayAnalyticsAction.OPEN_PHONE_NUMBER_ACTIVITY_BILLSPLIT_ACCELERATOR
                        }
                        MBWayAnalyticsControl.logEvent(
                                MBWayAnalyticsControl.Type.ALL,
                                MBWayAnalyticsEvent.ACTIVITY,
                                action)

                        presenter.activityDetails?.let { presenter.goToBillSplit(idcToBeUsed, it.amount) }
                    }
                } else {
                    binding.buttonRequestMoney.visibility = View.GONE
                    binding.separatorAccelerator2.visibility = View.GONE
                    binding.buttonBillSplit.visibility = View.GONE
                }
            } else {
                binding.buttonRequestMoney.visibility = View.GONE
                binding.separatorAccelerator2.visibility = View.GONE
                binding.buttonBillSplit.visibility = View.GONE
            }
        } else {
            binding.buttonRequestMoney.visibility = View.GONE
            binding.separatorAccelerator2.visibility = View.GONE
            binding.buttonBillSplit.visibility = View.GONE
        }

        // A null hasReceipt counts as no receipt. The receipt label changes only when the
        // presenter reports that the operation uses PDF receipts.
        if(hasReceipt == true) {
            if(presenter.checkActivityOperationsUseReceiptPdf()) {
                binding.buttonReceipt.text = getString(R.string.confirmPaymentDigitalReceipt)
            }
            binding.buttonReceipt.visibility = View.VISIBLE
            // The separator between the receipt and the accelerators copies the visibility of
            // request-money, so it disappears when that button is hidden.
            binding.separatorAccelerator.visibility = binding.buttonRequestMoney.visibility
        } else {
            binding.buttonReceipt.visibility = View.GONE
            binding.separatorAccelerator.visibility = View.GONE
        }
    }

    private fun setListeners() {
        binding.solidButtonsLayout.solidButtonsNegativeButton.setSingleOnClickListener {
            showPaymentRefuseDialog()
        }
        binding.solidButtonsLayout.solidButtonsPositiveButton.setSingleOnClickListener {
            // idc is read when the button is clicked, so a card chosen afterwards through the
            // choose-card screen is the one confirmed.
            presenter.confirmFinancialOperation(idc, presenter.operationPlayerCode)
        }

        binding.buttonReceipt.setSingleOnClickListener {
            // Only QR-code and plain PURCHASE types set an action. For other types the field keeps
            // its earlier value, null at first, and no event is logged, but the receipt is still
            // requested.
            when(presenter.activityDetails?.operationTypeCode) {
                EnumOperationTypeCode.PURCHASE_QR_CODE -> {
                    analyticsAction = MBWayAnalyticsAction.REQUEST_QRCODE_PURCH_RECEIPT_ACTIVITY_DTL
                }
                EnumOperationTypeCode.PURCHASE -> {
                    analyticsAction = MBWayAnalyticsAction.REQUEST_PHONE_NR_PURCH_RECEIPT_ACTIVITY_DTL
                }
                else -> {}
            }

            analyticsAction?.let {
                MBWayAnalyticsControl.logEvent(
                    MBWayAnalyticsControl.Type.ALL,
                    MBWayAnalyticsEvent.PAY_WITH_MBWAY,
                    it
                )
            }

            presenter.requestReceipt()
        }
    }

    /**
     * Without activity details no dialog is shown. ACV refusals quote only the merchant, while
     * other refusals quote the formatted amount and the merchant.
     */
    private fun showPaymentRefuseDialog() {
        presenter.activityDetails?.let { activityDetails ->

            val dialogMessage = when(activityDetails.operationTypeCode) {
                EnumOperationTypeCode.ACV_AUTHORIZATION -> {
                    getString(R.string.acvAuthorizationRefusePaymentPopupMessage, activityDetails.merchantName)
                } else -> {
                    getString(R.string.refusePaymentPopupMessage,
                        activityDetails.amount.getFormattedAmount(activityDetails.currencyCode, true),
                        activityDetails.merchantName)
                }
            }

            val refuseButtonTitleString = getString(when(activityDetails.operationTypeCode) {
                EnumOperationTypeCode.ACV_AUTHORIZATION -> {
                    R.string.acvAuthorizationRefusePaymentRefuseButtonTitle
                } else -> {
                    R.string.refusePaymentRefuseButtonTitle
                }
            })

            // Refusing from the dialog asks the presenter to reject the operation for the same
            // player code that was read from the intent.
            EnumDialogs.PaymentRefuse.show(this, dialogMessage, refuseButtonTitleString) {
                presenter.rejectFinancialOperation(presenter.operationPlayerCode)
                true
            }
        }
    }

    private fun fillCard() {
        // Fall back to the default payment card, or the first card available for payments
        if (idc.isEmpty()) {
            idc = (CardsWrapperUtil.cardDefaultForMBWayPayments?.idc ?: CardsWrapperUtil.getCardsForPayments().firstOrNull()?.idc) ?: ""
        }

        // Pending statuses show the card the user will pay with. All other statuses show, and
        // store into idc, the card the activity was made with.
        val receivedCard = when(presenter.operationStatus) {
            EnumActivitiesOperationStatus.PURCHASE_INACTIVE,
            EnumActivitiesOperationStatus.AUTHORIZATION_INACTIVE,
            EnumActivitiesOperationStatus.STATE_PAYMENT_INACTIVE,
            EnumActivitiesOperationStatus.ACV_AUTHORIZATION_PENDING -> {
                CardsWrapperUtil.getCardByIdc(idc)
            }
            else -> {
                presenter.activityDetails?.idc?.let {
                    idc = it
                    CardsWrapperUtil.getCardByIdc(it)
                }
            }
        }

        // Both card rows get the same card image and masked number. A missing card, or a null idc
        // on the activity, sends the user to the generic error instead.
        receivedCard?.let {card ->
            binding.rowCardPay.setCardImage(card.cardBitmap)
            binding.rowCardPay.textValue = card.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
            binding.rowCardPaid.setCardImage(card.cardBitmap)
            binding.rowCardPaid.textValue = card.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
        } ?: presenter.goToGenericError()

        // Change card to pay
        if(CardsWrapperUtil.getCardsForPayments().size > 1) {
            binding.rowCardPay.showArrowImage = true
            binding.rowCardPay.setSingleOnClickListener {
                presenter.activityDetails?.let{
                    presenter.goToChooseCard(idc, it.amount, it.operationTypeCode, null)
                }
            }
        }
    }

    /**
     * Hides the white overlay view once setupView has filled the screen.
     */
    private fun dismissWhiteScreen() {
        binding.whiteScreen.visibility = View.GONE
    }

    /**
     * Confirm and reject both open the success screen with the same card and amount. The final
     * flag tells accepted (true) from refused (false).
     */
    override fun confirmedFinancialOperation(response: FinancialOperationResponsePresenterModel) {
        presenter.activityDetails?.let { presenter.goToSuccessActivity(idc, response, it.amount.toLong(), true) }
    }

    override fun rejectedFinancialOperation(response: FinancialOperationResponsePresenterModel) {
        presenter.activityDetails?.let { presenter.goToSuccessActivity(idc, response, it.amount.toLong(), false) }
    }

    override fun receiptSuccess() {
        // The confirmation is shown at the top of the activity's root layout.
        TopSnackBar(rootLayout as ViewGroup, this, getString(R.string.paymentReceiptSuccess), false, false, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result for request code 1, whatever its result code, ends in navigation to the main
        // screen.
        if (requestCode == 1) {
            presenter.goToMain()
        }

        // Request Card Selection from chooseCardActivity
        if(requestCode == 99 && resultCode == RESULT_OK) {
            // A missing extra yields an empty idc, and fillCard then falls back to the default or
            // first payment card.
            idc = data?.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""
            fillCard()
        }

        // Retry the receipt once an email is available
        if(requestCode == 98 && !presenter.emailIsEmpty()) {
            presenter.requestReceipt()
        }
    }

    override fun onPinOptionChangedError(statusMessage: String?) {
        // Not needed
    }

    override fun showErrorPopup(errorMessage: String, errorTitle: String?, showTryAgainButtons: Boolean) {
        // Not needed
    }

    override fun handleShowTopSnackBar(text: String) {
        // Not needed
    }

    /**
     * This callback and the contract callbacks below it, up to replaceFragment, have empty bodies,
     * so calls to them change nothing on this screen.
     */
    override fun setupViews() {
    }

    override fun showInvalidCardDonationDialog(cardIdc: String) {
    }

    override fun showNoValidCardsDonationDialog() {
    }

    override fun checkNfcCapabilityResponse(hasNFC: Boolean) {
    }

    override fun checkNfcIsEnabledResponse(result: Boolean) {
    }

    override fun onGetAccountBalanceResult(balanceResult: BalanceInContextViewModel?, response: BaseSDKResponse) {
    }

    override fun onQRCodeParsed(response: QRCodePresenterModel) {
    }

    override fun paymentResult(response: PaymentQRCcodeResponsePresenterModel) {
    }

    override fun operationRegistered(response: RegisterFinancialOperationResponseModel) {
    }

    override fun requiresPaymentPin(requiresPin: Boolean, amount: Long, currencyCode: Int) {
    }

    override fun updateNFCTransactionFinishStatus(status: Int) {
    }

    override fun isHCEDefault(result: Boolean) {
    }

    override fun replaceFragment(fragment: Fragment) {
    }

    /**
     * Closing the dialog leaves the screen, while the add-card option opens card registration.
     * Each callback returns true to the dialog.
     */
    private fun showNoCardsAllowedDialog() {
        EnumDialogs.NoCardsAllowed.show(this, closeCallback = { presenter.goBack(); true }, addCardCallback = { presenter.goToAddCard(); true })
    }

    /**
     * The dialog is told whether the operation uses PDF receipts. Its action opens profile
     * editing, and the receipt is retried through request code 98 once an email exists.
     */
    override fun showNoEmailDialog() {
        EnumDialogs.NoEmailReceipt.show(this, presenter.checkActivityOperationsUseReceiptPdf(), callback = { presenter.goToEditProfile(); true })
    }

    companion object {
        /**
         * Mask pattern passed to applyMask for the NIF row of QR-code purchases.
         */
        const val NIF_MASK = "### ### ###"
    }
}
