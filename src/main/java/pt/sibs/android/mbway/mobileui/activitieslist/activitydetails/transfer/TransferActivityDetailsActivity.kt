package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import org.jetbrains.anko.contentView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.BankAccountData
import pt.sibs.android.mbway.core.entities.Gif
import pt.sibs.android.mbway.core.entities.OperationFee
import pt.sibs.android.mbway.core.entities.TransferFee
import pt.sibs.android.mbway.core.presentermodels.transfer.FeeExhibitionRulesPresenterModel
import pt.sibs.android.mbway.core.shared.ImageLoader
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.addAmountsAndFormat
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumBillSplitStatusCompletedVariation
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumKnownOwnerCode
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityTransferActivityDetailBinding
import pt.sibs.android.mbway.databinding.DialogSummaryFeesBinding
import pt.sibs.android.mbway.databinding.LayoutSummarySingleContactBinding
import pt.sibs.android.mbway.databinding.ListItemActivityDetailsBillsplitContactBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.DisplayUtils
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.shared.isToday
import pt.sibs.android.mbway.mobileui.shared.isTomorrow
import pt.sibs.android.mbway.mobileui.shared.isYesterday
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.TransferActivityDetailsContract
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationFeesObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.TransferFeeObject

class TransferActivityDetailsActivity : BaseActivity(), TransferActivityDetailsContract.View {

    override lateinit var presenter: TransferActivityDetailsContract.Presenter
    private lateinit var binding: pt.sibs.android.mbway.databinding.ActivityTransferActivityDetailBinding
    /**
     * Created on first use and bound to the main looper, so posted work runs on the UI thread.
     */
    private val handler: Handler by lazy { Handler(mainLooper) }

    companion object {
        const val REMIND_SNACKBAR_DELAY = 5000L
        const val GIF_NOTIFICATION_POPUP_DURATION = 5000L
        const val RQ_VALIDATE_CARD = 1
        const val RQ_ERROR = 3
    }

    private var loadingCount = 0
    var aliasName: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_activity_detail)
        binding = pt.sibs.android.mbway.databinding.ActivityTransferActivityDetailBinding.bind(
            findViewById(R.id.activityDetailsLayout)
        )
        createScene()
        setupScrollView()
        // Bundle data reaches the presenter before the details are requested.
        extractNavigationBundleData()
        presenter.getActivityDetails()
    }

    private fun isProcessing(): Boolean =
        presenter.activityDetails.operationStatus == EnumOperationStatus.PROCESSING

    private fun extractNavigationBundleData() {
        intent.extras?.let {
            // A missing player code is passed on as an empty string.
            presenter.operationPlayerCode = (it.getString(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey)
                ?: "")
            // The extras must carry COMING_FROM, since a missing value fails the non-null cast.
            presenter.comingFrom = it.getSerializable(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures
        }
    }

    private fun setupScrollView() {
        binding.mainScrollView.isVerticalFadingEdgeEnabled = true
        binding.mainScrollView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun setupViews() {
        // Counts setupViews calls so the fee-dependent branch below can tell the first render from
        // a later one.
        loadingCount++

        setupToolbar()
        setupOperationIcon()
        setupAmount()
        setupCardDivider()
        setupContactsView()
        setupDescription()
        setupBadge()
        setupContactsList()
        setupOriginCard()
        setupDestinationCard()
        setupOperationDate()
        setupQRCodeReadDate()
        setupStatusDate()
        setupExpirationDate()
        setupTransferFees()
        setupOutlineButtons()
        setupSolidButtons()
        setupWallet()
        setupGif()
        setUpAccountDestinationNameRow()
        setupSchemeNameRow()
        setupContactMerchantInfo()
        // With no usable card the popup is shown and the layout keeps its current visibility.
        if (presenter.verifyAvailableCards()) {
            if (presenter.shouldGetOperationFees()) {
                if (loadingCount > 1) {
                    // Shown only from the second setupViews call on, so a first pass made while
                    // operation fees are still pending leaves the layout hidden.
                    binding.activityDetailsLayout.visibility = View.VISIBLE
                }
            } else {
                binding.activityDetailsLayout.visibility = View.VISIBLE
            }
        } else {
            showNoAvailableCardsPopup()
        }
    }

    private fun setupContactMerchantInfo() {
        binding.infoCardCallMerchant.isVisible =
            presenter.activityDetails.activityOperationStatus == EnumActivitiesOperationStatus.CASHOUT_FROM_MERCHANT_REFUSED

    }

    private fun setupSchemeNameRow() {
        // A completed receiver gets the receiver label, and an owned P2P transfer gets the sender
        // label. Any other case has no title, so the row is hidden.
        val title: Int? = when (presenter.activityDetails.activityOperationStatus) {
            EnumActivitiesOperationStatus.SEND_MONEY_RECEIVER_COMPLETED -> R.string.activityDetailsTransferReceiverSchemeNameLabel
            else -> {
                if (presenter.activityDetails.operationTypeCode == EnumOperationTypeCode.P2P_TRANSFER && presenter.activityDetails.owner) {
                    R.string.activityDetailsTransferSenderSchemeNameLabel
                } else null
            }
        }

        // Shown only when a title was chosen and the scheme name is non-empty. Otherwise the row
        // is hidden.
        if (title != null && !presenter.activityDetails.schemeName.isNullOrEmpty()) {
            binding.schemeNameRow.visibility = View.VISIBLE
            binding.schemeNameRow.textTitle = getString(title)
            binding.schemeNameRow.textValue = presenter.activityDetails.schemeName
            binding.schemeNameRow.setInfoOnClick {
                EnumDialogs.TransferSchemeNameInfo(title).show(this)
            }
        } else {
            binding.schemeNameRow.visibility = View.GONE
        }
    }

    private fun setUpAccountDestinationNameRow() {
        // Donations never show the destination account name row.
        if (presenter.activityDetails.p2pDonationInd == true) {
            return
        }

        // Transfers in service show the destination account title on the account name row
        if (presenter.activityDetails.activityOperationStatus in listOf(
                EnumActivitiesOperationStatus.TRANSFER_IN_SERVICE,
                EnumActivitiesOperationStatus.TRANSFER_IN_SERVICE_REFUSED,
                EnumActivitiesOperationStatus.TRANSFER_IN_SERVICE_PROCESSING
            )
        ) {
            binding.accountNameRow.textTitle = getString(R.string.transferSummaryDestinationAccountIbanTitle)
        }
        val sendMoneyOwnerStatuses = listOf(
            EnumActivitiesOperationStatus.SEND_MONEY_OWNER_COMPLETED,
            EnumActivitiesOperationStatus.SEND_MONEY_OWNER_REFUSED,
            EnumActivitiesOperationStatus.SEND_MONEY_OWNER_CANCELED,
            EnumActivitiesOperationStatus.SEND_MONEY_OWNER_PROCESSING,
            EnumActivitiesOperationStatus.SEND_MONEY_OWNER_ANNULLED
        )

        //Transfers in service
        val outOfServiceStatuses = listOf(
            EnumActivitiesOperationStatus.TRANSFER_IN_SERVICE,
            EnumActivitiesOperationStatus.TRANSFER_IN_SERVICE_REFUSED,
            EnumActivitiesOperationStatus.TRANSFER_IN_SERVICE_PROCESSING
        )

        //RTP
        val requestMoneyReceiverStatuses = listOf(
            EnumActivitiesOperationStatus.REQUEST_MONEY_RECEIVER_PENDING,
            EnumActivitiesOperationStatus.REQUEST_MONEY_RECEIVER_COMPLETED,
            EnumActivitiesOperationStatus.REQUEST_MONEY_RECEIVER_REJECTED,
            EnumActivitiesOperationStatus.REQUEST_MONEY_RECEIVER_CANCELED,
            EnumActivitiesOperationStatus.REQUEST_MONEY_RECEIVER_PROCESSING,
            EnumActivitiesOperationStatus.REQUEST_MONEY_RECEIVER_ANNULLED,
            EnumActivitiesOperationStatus.REQUEST_MONEY_RECEIVER_REFUSED
        )

        //RTP TPA
        val qrCodeRequestMoneyPayerStatuses = listOf(
            EnumActivitiesOperationStatus.QR_CODE_REQUEST_MONEY_PAYER_COMPLETED,
            EnumActivitiesOperationStatus.QR_CODE_REQUEST_MONEY_PAYER_REJECTED,
            EnumActivitiesOperationStatus.QR_CODE_REQUEST_MONEY_PAYER_PROCESSING,
            EnumActivitiesOperationStatus.QR_CODE_REQUEST_MONEY_PAYER_REFUSED,
            EnumActivitiesOperationStatus.QR_CODE_REQUEST_MONEY_PAYER_ANNULLED
        )

        //BillSplit
        val billSplitReceiverStatuses = listOf(
            EnumActivitiesOperationStatus.BILLSPLIT_RECEIVER_PENDING,
            EnumActivitiesOperationStatus.BILLSPLIT_RECEIVER_COMPLETED,
            EnumActivitiesOperationStatus.BILLSPLIT_RECEIVER_REJECTED,
            EnumActivitiesOperationStatus.BILLSPLIT_RECEIVER_PROCESSING,
            EnumActivitiesOperationStatus.BILLSPLIT_RECEIVER_ANULLED,
            EnumActivitiesOperationStatus.BILLSPLIT_RECEIVER_REFUSED
        )

        // Only the listed owner, in-service, request-money, QR-code payer and bill-split statuses
        // get an account name. The in-service title above has already been set by this point.
        if (presenter.activityDetails.activityOperationStatus !in (
                    sendMoneyOwnerStatuses +
                            outOfServiceStatuses +
                            requestMoneyReceiverStatuses +
                            qrCodeRequestMoneyPayerStatuses +
                            billSplitReceiverStatuses)
        ) return

        val accountName =
            presenter.activityDetails.destinationAccount?.accountName.takeIf { !it.isNullOrBlank() }
                ?: presenter.operationFees?.destinationAccount?.accountName.takeIf { !it.isNullOrEmpty() }

        if (accountName != null) {
            binding.accountNameRow.visibility = View.VISIBLE
            binding.accountNameRow.textValue = accountName
            binding.accountNameRow.setInfoOnClick {
                EnumDialogs.DestinationAccountNameSummary.show(this)
            }
        }
    }

    private fun setupWallet() {
        // A null or empty wallet name hides the row.
        presenter.activityDetails.serviceProvider?.walletName?.let {
            if (it.isNotEmpty()) {
                binding.rowWallet.textValue = it
            } else binding.rowWallet.visibility = View.GONE
        } ?: kotlin.run {
            binding.rowWallet.visibility = View.GONE
        }
    }

    override fun showNoAvailableCardsPopup() {
        EnumDialogs.NoCardsAllowed.show(
            this, {
                presenter.goBack()
                true
            },
            {
                presenter.goToAddCard()
                true
            }
        )
    }

    /**
     * Must be assigned before any setup method runs. Otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */

    private fun setupQRCodeReadDate() {
        /*
          Define when to show the qrCodeReadDate.
          - Only shown if the operationTypeCode is QR_CODE_REQUEST_MONEY;
          - Only shown if the operation status is one of operationEndedStatus.
         */

        val qrCodeReadDate = presenter.activityDetails.qrCodeReadDate
        val operationEndedStatus = listOf(
            EnumOperationStatus.ANNULLED,
            EnumOperationStatus.REFUSED,
            EnumOperationStatus.EXPIRED,
            EnumOperationStatus.COMPLETED,
            EnumOperationStatus.REJECTED,
            EnumOperationStatus.PROCESSING
        )

        when {
            // All three conditions must hold: a read date exists, the type is
            // QR_CODE_REQUEST_MONEY, and the status is in the list. PROCESSING counts as ended
            // here, while CANCELLED and any status not listed hide the row.
            qrCodeReadDate != null && presenter.activityDetails.operationTypeCode == EnumOperationTypeCode.QR_CODE_REQUEST_MONEY && presenter.activityDetails.operationStatus in operationEndedStatus -> {
                binding.rowDateQRCodeRead.visibility = View.VISIBLE
                binding.rowDateQRCodeRead.textTitle = (
                    if (presenter.activityDetails.owner) {
                        getString(
                            R.string.activityDetailsOwnerQRCodeRead,
                            presenter.getPreposition(qrCodeReadDate)
                        )
                    } else {
                        getString(
                            R.string.activityDetailsQRCodeRead,
                            presenter.getPreposition(qrCodeReadDate)
                        )
                    })
                // The date is formatted with this activity as context. The title's preposition
                // comes from the presenter for the same date.
                binding.rowDateQRCodeRead.textValue = qrCodeReadDate.getFormattedDate(this)
            }
            else -> {
                // Both branches set visibility, so calling this again after the details change
                // shows or hides the row to match.
                binding.rowDateQRCodeRead.visibility = View.GONE
            }
        }
    }

    private fun setupStatusDate() {
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.P2P_TRANSFER, EnumOperationTypeCode.REQUEST_MONEY, EnumOperationTypeCode.REQUEST_BILL_SPLIT, EnumOperationTypeCode.CASHOUT_FROM_MERCHANT, EnumOperationTypeCode.CASHOUT, EnumOperationTypeCode.WITHDRAWAL_WITHOUT_CONTACT -> {
                when (presenter.activityDetails.operationStatus) {
                    // PROCESSING and statuses not listed hide the row without calling
                    // fillStatusDate. fillStatusDate can still hide it when statusDate is null.
                    EnumOperationStatus.ANNULLED, EnumOperationStatus.REFUSED, EnumOperationStatus.EXPIRED, EnumOperationStatus.CANCELED, EnumOperationStatus.COMPLETED, EnumOperationStatus.REJECTED, EnumOperationStatus.ACCEPTED -> fillStatusDate()
                    else -> binding.rowDateStatus.visibility = View.GONE
                }
            }
            // For PAY_MERCHANT the status date is shown only when the payment was refused.
            EnumOperationTypeCode.PURCHASE -> {
                if (presenter.activityDetails.operationStatus == EnumOperationStatus.REFUSED)
                    fillStatusDate()
                else binding.rowDateStatus.visibility = View.GONE
            }
            else -> {
                // Any other operation type never shows the status date row.
                binding.rowDateStatus.visibility = View.GONE
            }
        }
    }

    /**
     * Silences the lint format check for the getString calls in this method that pass the
     * preposition as a format argument.
     */
    @SuppressLint("StringFormatInvalid")
    private fun fillStatusDate() {
        val statusDate = presenter.activityDetails.statusDate

        // A null statusDate hides the row whatever the status or type.
        if (statusDate != null) {
            binding.rowDateStatus.visibility = View.VISIBLE
            binding.rowDateStatus.textTitle = (
                when(presenter.activityDetails.operationStatus){
                    EnumOperationStatus.ANNULLED, EnumOperationStatus.REFUSED-> {
                        when(presenter.activityDetails.operationTypeCode){
                            EnumOperationTypeCode.P2P_TRANSFER->{
                                // Moves the status date row right before the destination card row
                                binding.layoutDetails.removeView(binding.rowDateStatus)
                                // This reorder is a side effect inside the title expression. It
                                // only happens for annulled or refused SEND_MONEY.
                                binding.layoutDetails.addView(
                                    binding.rowDateStatus,
                                    binding.layoutDetails.indexOfChild(binding.rowCardDestination)
                                )
                                // Strings passed to getString with the preposition as an argument
                                // must contain a format placeholder. Strings joined with " " +
                                // preposition are used as is, so changing a string resource means
                                // matching the style of its call here.
                                getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                        presenter.getPreposition(statusDate)
                            }
                            EnumOperationTypeCode.REQUEST_MONEY->{
                                if (presenter.activityDetails.owner) {
                                    getString(R.string.activitiesListStatusOwnerRequestMoneyRejected) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            EnumOperationTypeCode.CASHOUT_FROM_MERCHANT->{
                                if (presenter.activityDetails.owner) {
                                    getString(
                                        R.string.adCashoutStatusDateRefusedNull,
                                        presenter.getPreposition(statusDate)
                                    )
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            EnumOperationTypeCode.CASHOUT, EnumOperationTypeCode.WITHDRAWAL_WITHOUT_CONTACT->{
                                getString(
                                    R.string.adCashoutStatusDateRefusedNull,
                                    presenter.getPreposition(statusDate)
                                )
                            }
                            else -> {
                                // PAY_MERCHANT and SPLIT_REQUEST_MONEY with ANNULLED or REFUSED
                                // use this generic annulled title.
                                getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                        presenter.getPreposition(statusDate)
                            }
                        }
                    }
                    EnumOperationStatus.EXPIRED->{
                        when (presenter.activityDetails.operationTypeCode) {
                            EnumOperationTypeCode.REQUEST_MONEY -> {
                                if (presenter.activityDetails.owner) {
                                    getString(
                                        R.string.adRMStatusDateExpiredOwner,
                                        presenter.getPreposition(statusDate)
                                    )
                                } else {
                                    getString(
                                        R.string.adRMStatusDateExpired,
                                        presenter.getPreposition(statusDate)
                                    )
                                }
                            }
                            // WITHDRAW is not listed here, so an expired WITHDRAW gets the generic
                            // transfer-expired title.
                            EnumOperationTypeCode.CASHOUT_FROM_MERCHANT, EnumOperationTypeCode.CASHOUT->{
                                getString(
                                    R.string.adCashoutStatusDateExpired,
                                    presenter.getPreposition(statusDate)
                                )
                            }
                            else -> getString(R.string.activityDetailsStatusDateTransferExpired) + " " +
                                    presenter.getPreposition(statusDate)
                        }
                    }
                    EnumOperationStatus.CANCELED->{
                        when (presenter.activityDetails.operationTypeCode) {
                            EnumOperationTypeCode.REQUEST_MONEY -> {
                                if (presenter.activityDetails.owner) {
                                    getString(R.string.activitiesListStatusRequestMoneyCanceled) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferCancelled) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            else -> {
                                getString(R.string.activityDetailsStatusDateTransferCancelled) + " " +
                                        presenter.getPreposition(statusDate)
                            }
                        }
                    }
                    EnumOperationStatus.COMPLETED, EnumOperationStatus.ACCEPTED->{
                        when(presenter.activityDetails.operationTypeCode){
                            EnumOperationTypeCode.P2P_TRANSFER->{
                                if (presenter.activityDetails.owner) {
                                    getString(R.string.activityDetailsStatusDateTransferCompletedOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferCompleted) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            EnumOperationTypeCode.REQUEST_MONEY->{
                                if (presenter.activityDetails.owner) {
                                    // This overrides the VISIBLE set at the start of
                                    // fillStatusDate. While processing, the title is still set but
                                    // the row stays hidden.
                                    binding.rowDateStatus.visibility = if(!isProcessing()) View.VISIBLE else View.GONE
                                    getString(R.string.activityDetailsStatusDateRequestMoneyOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferCompletedOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            EnumOperationTypeCode.REQUEST_BILL_SPLIT-> {
                                if (presenter.activityDetails.owner ) {
                                    // This when is used as a value and has no else branch. A new
                                    // EnumBillSplitStatusCompletedVariation value needs a branch
                                    // here or the file stops compiling.
                                    when(presenter.billSplitCompletedVariation){
                                        EnumBillSplitStatusCompletedVariation.ALL_REJECTED, EnumBillSplitStatusCompletedVariation.REJECTED, EnumBillSplitStatusCompletedVariation.ONE_REJECTED->
                                        {
                                            getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                                    presenter.getPreposition(statusDate)
                                        }
                                        EnumBillSplitStatusCompletedVariation.CANCELLED->{
                                            getString(R.string.activityDetailsStatusDateTransferCancelled) + " " +
                                                    presenter.getPreposition(statusDate)
                                        }
                                        EnumBillSplitStatusCompletedVariation.EXPIRED->{
                                            getString(
                                                R.string.adCashoutStatusDateExpired,
                                                presenter.getPreposition(statusDate)
                                            )
                                        }
                                        EnumBillSplitStatusCompletedVariation.ALL_PAID->{
                                            getString(R.string.activityDetailsStatusDateTransferCompleted) + " " +
                                                    presenter.getPreposition(statusDate)
                                        }
                                    }
                                }else{
                                    when {
                                        // When the caller is not the owner of a bill split, the
                                        // title depends on isProcessing() instead of the split
                                        // variation.
                                        isProcessing() -> {
                                            getString(R.string.activityDetailsStatusDateTransferCompletedOwner) + " " +
                                                    presenter.getPreposition(statusDate)
                                        }
                                        else -> {
                                            getString(
                                                R.string.confirmPaymentsStatusPaidAtDate,
                                                presenter.getPreposition(statusDate)
                                            )
                                        }
                                    }
                                }
                            }
                            EnumOperationTypeCode.CASHOUT_FROM_MERCHANT->{
                                if (presenter.activityDetails.owner) {
                                    getString(R.string.activityDetailsStatusDateTransferCompleted) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferCompletedOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            EnumOperationTypeCode.CASHOUT, EnumOperationTypeCode.WITHDRAWAL_WITHOUT_CONTACT->{
                                // Same override as for REQUEST_MONEY: CASHOUT and WITHDRAW hide
                                // the row while processing even though a date exists.
                                binding.rowDateStatus.visibility = if(!isProcessing()) View.VISIBLE else View.GONE

                                getString(R.string.activityDetailsStatusDateTransferCompleted) + " " +
                                        presenter.getPreposition(statusDate)
                            }
                            else -> ""
                        }
                    }
                    EnumOperationStatus.REJECTED-> {
                        when(presenter.activityDetails.operationTypeCode){
                            EnumOperationTypeCode.REQUEST_MONEY->{
                                if (presenter.activityDetails.owner) {
                                    getString(R.string.activitiesListStatusOwnerRequestMoneyRejected) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            EnumOperationTypeCode.CASHOUT_FROM_MERCHANT->{
                                if (presenter.activityDetails.owner) {
                                    getString(R.string.activityDetailsStatusDateTransferAnnuled) + " " +
                                            presenter.getPreposition(statusDate)
                                } else {
                                    getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                            presenter.getPreposition(statusDate)
                                }
                            }
                            // WITHDRAW is not listed here, so a rejected WITHDRAW gets the generic
                            // annulled title.
                            EnumOperationTypeCode.CASHOUT->{
                                getString(
                                    R.string.adCashoutStatusDateRejected,
                                    presenter.getPreposition(statusDate)
                                )
                            }
                            else -> {
                                getString(R.string.activityDetailsStatusDateTransferAnnuledOwner) + " " +
                                        presenter.getPreposition(statusDate)
                            }
                        }
                    }
                    else -> ""
                }
            )
            // The value is the formatted statusDate for every title branch, including the
            // empty-title fallbacks.
            binding.rowDateStatus.textValue = statusDate.getFormattedDate(this)

        } else {
            binding.rowDateStatus.visibility = View.GONE

        }
    }

    /**
     * Must be assigned before either setup method runs, or Kotlin throws
     * UninitializedPropertyAccessException on first access.
     */

    /**
     * Chooses how the origin row shows from operation type, status and whether the viewer owns the
     * operation. A card can only be picked while a request or bill split made to the viewer is still
     * CREATED or PENDING (the viewer is not the owner).
     */
    private fun setupOriginCard() {
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.TRANSFER_OUTBOUND -> {
                when (presenter.activityDetails.operationStatus) {
                    EnumOperationStatus.FAILED,
                    EnumOperationStatus.COMPLETED,
                    EnumOperationStatus.VALIDATED,
                    EnumOperationStatus.PROCESSING,
                    EnumOperationStatus.CREATED,
                    EnumOperationStatus.REFUNDED -> {
                        // For an outbound transfer, only the owner sees where the money came from,
                        // in any of the listed statuses.
                        if (presenter.activityDetails.owner) {
                            fillOriginCardUnselectable()
                        } else {
                            binding.rowCardOrigin.isVisible = false
                        }
                    }
                    else -> binding.rowCardOrigin.isVisible = false
                }
            }
            EnumOperationTypeCode.ACCEPT_REQUEST_MONEY, EnumOperationTypeCode.REQUEST_MONEY -> {
                if (!presenter.activityDetails.owner) {
                    when (presenter.activityDetails.operationStatus) {
                        EnumOperationStatus.COMPLETED,
                        EnumOperationStatus.PROCESSING -> fillOriginCardUnselectable()
                        EnumOperationStatus.CREATED, EnumOperationStatus.PENDING -> fillSelectableOriginCard()
                        else -> binding.rowCardOrigin.isVisible = false
                    }
                }
            }
            EnumOperationTypeCode.BILL_SPLITS, EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                if (!presenter.activityDetails.owner) {
                    when (presenter.activityDetails.operationStatus) {
                        EnumOperationStatus.COMPLETED,
                        EnumOperationStatus.PROCESSING -> fillOriginCardUnselectable()
                        EnumOperationStatus.CREATED, EnumOperationStatus.PENDING -> fillSelectableOriginCard()
                        else -> binding.rowCardOrigin.isVisible = false
                    }
                }
            }
            EnumOperationTypeCode.PAY_SERVICE -> {
                if (!presenter.activityDetails.owner) {
                    when (presenter.activityDetails.operationStatus) {
                        EnumOperationStatus.COMPLETED,
                        EnumOperationStatus.VALIDATED,
                        EnumOperationStatus.PROCESSING -> fillOriginCardUnselectable()
                        else -> binding.rowCardDestination.isVisible = false
                    }
                }
            }
            // A plain transfer shows its origin read-only whatever its status.
            EnumOperationTypeCode.TRANSFER -> fillOriginCardUnselectable()
            else -> binding.rowCardOrigin.isVisible = false
        }
    }

    private fun fillSelectableOriginCard() {
        // A default card is chosen only when none is selected yet. A card the user already picked
        // survives a refill, and it must be set before the reads below.
        if (presenter.selectedCard == null) {
            presenter.selectCardToSendTransfer()
        }
        binding.rowCardOrigin.apply {
            isVisible = true
            setCardImage(presenter.selectedCard?.cardBitmap)
            textValue = (
                when (presenter.activityDetails.operationTypeCode) {
                    EnumOperationTypeCode.TRANSFER_OUTBOUND,
                    EnumOperationTypeCode.ACCEPT_REQUEST_MONEY, EnumOperationTypeCode.REQUEST_MONEY,
                    EnumOperationTypeCode.BILL_SPLITS, EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                        // The IBAN is built from the fee's origin account and the selected card's
                        // account data.
                        val maskedIban = BankAccountData.getMaskedIban(
                            presenter.operationFees?.originAccount,
                            presenter.selectedCard?.accountData
                        )
                        // This runs inside the branch, so only IBAN text gets the extra-small
                        // size. Masked card numbers keep the row's own size.
                        textValueSize = DisplayUtils.getDimension(context, R.dimen.generic_text_size_extra_small)
                        maskedIban
                    }
                    else -> {
                        presenter.selectedCard?.maskedPan
                            ?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
                    }
                }
            )
            // Other types keep whatever title the row already has.
            when (presenter.activityDetails.operationTypeCode) {
                EnumOperationTypeCode.ACCEPT_REQUEST_MONEY, EnumOperationTypeCode.REQUEST_MONEY -> {
                    textTitle = getString(R.string.activityDetailsFromCardAcceptRequestMoneyNew)
                }
                EnumOperationTypeCode.BILL_SPLITS, EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                    textTitle = getString(R.string.activityDetailsFromCardBillSplitPayment)
                }
                else -> Unit
            }

            // The arrow and the click handler follow the same presenter flag, so the row only
            // looks tappable when a tap changes the card.
            val originCardClickable = presenter.originCardShouldBeClickable()

            if (originCardClickable) {
                setOnClick {
                    presenter.selectCard()
                }
            }

            showArrowImage = originCardClickable
        }
    }

    /**
     * Mirrors the origin logic for the receiving side. A card can be chosen while an inbound
     * transfer is CREATED, or while an outbound one is CREATED and the viewer is not the owner.
     */
    private fun setupDestinationCard() {
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.TRANSFER_OUTBOUND -> {
                if (!presenter.activityDetails.owner) {
                    when (presenter.activityDetails.operationStatus) {
                        EnumOperationStatus.COMPLETED,
                        EnumOperationStatus.PROCESSING -> fillDestinationCardUnselectable()
                        EnumOperationStatus.CREATED -> fillSelectableDestinationCard()
                        else -> binding.rowCardDestination.isVisible = false
                    }
                }
            }
            EnumOperationTypeCode.ACCEPT_REQUEST_MONEY -> {
                if (presenter.activityDetails.owner) {
                    fillDestinationCardUnselectable()
                } else {
                    binding.rowCardDestination.isVisible = false
                }
            }
            EnumOperationTypeCode.BILL_SPLITS -> {
                if (presenter.activityDetails.owner) {
                    fillDestinationCardUnselectable()
                } else {
                    binding.rowCardDestination.isVisible = false
                }
            }
            EnumOperationTypeCode.PAY_SERVICE -> {
                // A paid service shows its destination only to the owner, and only once completed.
                if (presenter.activityDetails.owner && presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED) {
                    fillDestinationCardUnselectable()
                } else {
                    binding.rowCardDestination.isVisible = false
                }
            }
            EnumOperationTypeCode.TRANSFER_INBOUND,
            EnumOperationTypeCode.TRANSFER_INBOUND_REVERSAL -> {
                when (presenter.activityDetails.operationStatus) {
                    EnumOperationStatus.COMPLETED -> fillDestinationCardUnselectable()
                    EnumOperationStatus.CREATED -> fillSelectableDestinationCard()
                    else -> binding.rowCardDestination.isVisible = false
                }
            }
            EnumOperationTypeCode.TRANSFER -> {
                // Any status other than COMPLETED or PROCESSING hides the row.
                if (presenter.activityDetails.operationStatus in listOf(EnumOperationStatus.COMPLETED, EnumOperationStatus.PROCESSING)) {
                    fillDestinationCardUnselectable()
                } else {
                    binding.rowCardDestination.isVisible = false
                }
            }
            else -> binding.rowCardDestination.isVisible = false
        }
    }

    private fun fillSelectableDestinationCard() {
        // As with the origin card, a receiving card is preselected only when nothing is chosen
        // yet.
        if (presenter.selectedCard == null) {
            presenter.selectCardToReceive()
        }
        binding.rowCardDestination.apply {
            isVisible = true
            setCardImage(presenter.selectedCard?.cardBitmap)
            textValue = (
                when (presenter.activityDetails.operationTypeCode) {
                    EnumOperationTypeCode.TRANSFER_OUTBOUND,
                    EnumOperationTypeCode.TRANSFER_INBOUND -> {
                        // Account-based types show a smaller masked IBAN of the selected card.
                        // Everything else shows a masked card number, or null when no card is
                        // selected.
                        textValueSize = DisplayUtils.getDimension(context, R.dimen.generic_text_size_extra_small)
                        BankAccountData.getMaskedIban(presenter.selectedCard?.accountData)
                    }
                    else -> {
                        presenter.selectedCard?.maskedPan
                            ?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
                    }
                }
            )
            // The same title is used for every operation type that reaches this method.
            textTitle = getString(R.string.transferSummarySelectedCardTitleRequestMoney)

            val destinationCardClickable = presenter.destinationCardShouldBeClickable()

            if (destinationCardClickable) {
                setOnClick {
                    presenter.selectCard()
                }
            }

            showArrowImage = destinationCardClickable
        }
    }

    /**
     * Passed as text to the refusal dialog along with the formatted amount.
     */

    // **************************************************************************************
    // *****************************   UI - SOLID BUTTONS  **********************************
    // **************************************************************************************
    /**
     * Shows the solid buttons, with the labels of the operation type, for pending operations
     * the user can act on, and hides them in the other handled cases.
     */
    private fun setupSolidButtons() {
        when (presenter.activityDetails.operationTypeCode) {
            // The positive label depends on the type: accept for P2P_TRANSFER, send money for
            // REQUEST_MONEY, accept for QR_TRANSFER and receive for PAY_REQUEST. The negative
            // button always refuses.
            EnumOperationTypeCode.P2P_TRANSFER -> {
                // Only the receiver can accept or refuse the money
                if (!presenter.activityDetails.owner) {
                    // Receiver of money can see two options to handle the incoming money
                    if (presenter.activityDetails.operationStatus == EnumOperationStatus.PENDING) {
                        setupSolidButtonsListeners()
                        binding.solidButtonsLayout.solidButtonsNegativeButton.text =
                                getString(R.string.confirmPaymentsButtonRefuse)
                        binding.solidButtonsLayout.solidButtonsPositiveButton.text =
                                getString(R.string.activityDetailsActionAccept)
                    } else {
                        // No action is required, so the solid buttons are hidden
                        binding.solidButtonsLayout.root.visibility = View.GONE
                    }
                }
            }
            // A share of someone's bill split is paid or refused as a request.
            EnumOperationTypeCode.REQUEST_MONEY, EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                // Only the user who received the request can act on it
                if (!presenter.activityDetails.owner) {
                    // Only the pending state allows the interaction
                    if (presenter.activityDetails.operationStatus == EnumOperationStatus.PENDING) {
                        setupSolidButtonsListeners()
                        binding.solidButtonsLayout.solidButtonsNegativeButton.text =
                                getString(R.string.confirmPaymentsButtonRefuse)
                        binding.solidButtonsLayout.solidButtonsPositiveButton.text =
                                getString(R.string.transferSummaryActionSendMoney)
                    } else {
                        // No action is required, so the solid buttons are hidden
                        binding.solidButtonsLayout.root.visibility = View.GONE
                    }

                }

            }
            EnumOperationTypeCode.QR_TRANSFER -> {
                if (!presenter.activityDetails.owner && presenter.activityDetails.operationStatus == EnumOperationStatus.PENDING) {
                    setupSolidButtonsListeners()
                    binding.solidButtonsLayout.solidButtonsNegativeButton.text =
                            getString(R.string.confirmPaymentsButtonRefuse)
                    binding.solidButtonsLayout.solidButtonsPositiveButton.text =
                            getString(R.string.confirmPaymentsButtonAccept)
                } else {
                    // No action needed, so the solid buttons are hidden
                    binding.solidButtonsLayout.root.visibility = View.GONE
                }
            }
            // Unlike the other types, PAY_REQUEST has no owner check, so either party gets the
            // buttons while it is pending.
            EnumOperationTypeCode.PAY_REQUEST -> {
                if (presenter.activityDetails.operationStatus == EnumOperationStatus.PENDING) {
                    setupSolidButtonsListeners()
                    binding.solidButtonsLayout.solidButtonsNegativeButton.text =
                            getString(R.string.activityDetailsActionRefuse)
                    binding.solidButtonsLayout.solidButtonsPositiveButton.text =
                            getString(R.string.activityDetailsActionReceive)
                } else {
                    // No action needed, so the solid buttons are hidden
                    binding.solidButtonsLayout.root.visibility = View.GONE
                }
            }
            else -> binding.solidButtonsLayout.root.visibility = View.GONE
        }
    }

    // *******************************   SOLID BUTTONS LIST!  *******************************
    private fun setupSolidButtonsListeners() {
        // Set listeners
        binding.solidButtonsLayout.run {

            // Attaching the listeners is also what makes the buttons visible. Each branch that
            // wants the buttons shown relies on this call instead of setting visibility itself.
            root.visibility = View.VISIBLE

            solidButtonsPositiveButton.setSingleOnClickListener {
                presenter.pressPositiveButton()
            }

            solidButtonsNegativeButton.setSingleOnClickListener {
                EnumDialogs.TransferRefuse.show(
                    this@TransferActivityDetailsActivity,
                    presenter.activityDetails.operationTypeCode ?: EnumOperationTypeCode.DEFAULT,
                    presenter.activityDetails.owner,
                    aliasName.toString(),
                    formattedAmount()
                ) {
                    // The rejection runs only from the dialog callback, so it waits for the user
                    // to confirm the refusal.
                    presenter.rejectOperation()
                    true
                }
            }

        }
    }

    // **************************************************************************************
    // *********************************   ACTIONS   ****************************************
    // **************************************************************************************
    override fun showSendMoneyToUnknownContactWithNoNameInfo() {
        // All three contact dialogs lead into confirmOperation, so the same contacts check and PIN
        // step follow whichever dialog was shown.
        EnumDialogs.SendMoneyContactUnknownNameInfo.show(this) {
            confirmOperation()
            true
        }
    }

    override fun showSendMoneyToUnknownContactWithNameInfo() {
        val originAlias: AliasObject? = presenter.activityDetails.originAlias
        // Get contactName
        val contactName = originAlias?.aliasName.getFormattedPhoneNumber()
        // The amount is formatted with the activity's own currency code, not a fixed one.
        val amount = presenter.activityDetails.amount.getFormattedAmount(
                presenter.activityDetails.currencyCode
        )
        EnumDialogs.SendMoneyContactUnknown.show(this, amount, contactName ?: ""){
            confirmOperation()
            true
        }
    }

    override fun showSendMoneyToKnownContactWithNoNameInfo() {
        EnumDialogs.NoNameInfoDialog.show(this) {
            confirmOperation()
            true
        }
    }

    override fun confirmOperation() {
        // Check status of contacts permission
        val mPermissionUtils = PermissionUtils(this)
        // The contacts permission is checked again on every confirmation, since it can change
        // while the screen is open.
        val hasContactsPermissionGranted =
                mPermissionUtils.checkPermission(PermissionUtils.EnumPermissions.CONTACTS)

        // Check if the sender is in our contacts
        val knownContact: EnumKnownOwnerCode = if(presenter.isOriginAliasInContacts()) {
            EnumKnownOwnerCode.KNOWN // Known contact
        } else {
            if (hasContactsPermissionGranted) EnumKnownOwnerCode.UNKNOWN else EnumKnownOwnerCode.CONTACTS_NOT_ALLOWED
        }

        // A P2P transfer is confirmed without asking for the PIN
        if(presenter.activityDetails.operationTypeCode == EnumOperationTypeCode.P2P_TRANSFER){
            // P2P transfers skip the PIN prompt, so an empty PIN and a false flag are passed in
            // its place.
            presenter.confirmOperation("", false, knownContact)
        }else{
            requestPin(silent = false, callback = {
                pin: String, isChecked: Boolean, _: Boolean ->
                if (pin.isNotEmpty()) {
                    presenter.confirmOperation(pin, isChecked, knownContact)
                }
            })
        }
    }

    // **************************************************************************************
    // ************************************   AUX   *****************************************
    // **************************************************************************************

    private fun setupExpirationDate() {
        // Validate status and fill values
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.P2P_TRANSFER -> {
                if (!presenter.activityDetails.owner) {
                    when (presenter.activityDetails.operationStatus) {
                        EnumOperationStatus.PENDING -> {
                            fillExpirationDate()
                        }
                        else -> {
                            binding.rowDateExpiration.visibility = View.GONE
                        }
                    }
                }
            }
            EnumOperationTypeCode.REQUEST_MONEY -> {
                // The requester still sees the date while the request is ACTIVE or PENDING. The
                // beneficiary's branch below allows PENDING only.
                if (presenter.activityDetails.owner) {
                    when (presenter.activityDetails.operationStatus) {
                        EnumOperationStatus.ACTIVE,
                        EnumOperationStatus.PENDING -> {
                            fillExpirationDate()
                        }
                        else -> {
                            binding.rowDateExpiration.visibility = View.GONE
                        }
                    }
                } else {
                    when (presenter.activityDetails.operationStatus) {
                        EnumOperationStatus.PENDING -> {
                            // The beneficiary only shows the expiration date while the request is pending
                            fillExpirationDate()
                        }
                        else -> {
                            binding.rowDateExpiration.visibility = View.GONE
                        }
                    }
                }
            }
            // QR transfers show the date for ACTIVE or PENDING no matter who the owner is.
            EnumOperationTypeCode.QR_TRANSFER -> {
                if (presenter.activityDetails.operationStatus != EnumOperationStatus.ACTIVE
                        && presenter.activityDetails.operationStatus != EnumOperationStatus.PENDING) {
                    binding.rowDateExpiration.visibility = View.GONE
                } else {
                    fillExpirationDate()
                }
            }
            EnumOperationTypeCode.PAY_REQUEST -> {
                if (presenter.activityDetails.operationStatus == EnumOperationStatus.PENDING) {
                    fillExpirationDate()
                } else {
                    binding.rowDateExpiration.visibility = View.GONE
                }
            }
            else -> {
                binding.rowDateExpiration.visibility = View.GONE
            }
        }
    }

    private fun fillExpirationDate() {
        // The null check here is what makes the expirationDate!! calls below safe, because they
        // only run in this else branch. A row with no expiration date is always hidden, whatever
        // the status.
        if (presenter.activityDetails.expirationDate == null) {
            binding.rowDateExpiration.visibility = View.GONE
        } else {
            binding.rowDateExpiration.visibility = View.VISIBLE
            when (presenter.activityDetails.operationStatus) {
                EnumOperationStatus.EXPIRED,
                EnumOperationStatus.REVERTED -> {
                    binding.rowDateExpiration.textTitle = (
                            when {
                                // Each title string gets an empty format argument. The date itself
                                // goes in the row value, set after the title.
                                presenter.activityDetails.expirationDate!!.isToday() -> getString(
                                        R.string.activityDetailsExpiredDateToday,
                                        ""
                                )
                                presenter.activityDetails.expirationDate!!.isYesterday() -> getString(
                                        R.string.activityDetailsExpiredDateYesterday,
                                        ""
                                )
                                else -> getString(R.string.activityDetailsExpiredDate, "")
                            }
                    )
                }
                else -> {
                    binding.rowDateExpiration.textTitle = (
                            when {
                                presenter.activityDetails.expirationDate!!.isToday() -> getString(
                                        R.string.activityDetailsExpirationDateToday,
                                        ""
                                )
                                // Outside EXPIRED and REVERTED, a date that fell yesterday still
                                // takes the activityDetailsExpiredDateYesterday title. Today is
                                // tested first, so the first matching day wins.
                                presenter.activityDetails.expirationDate!!.isYesterday() -> getString(
                                        R.string.activityDetailsExpiredDateYesterday,
                                        ""
                                )
                                // A date falling tomorrow takes the
                                // activityDetailsStatusDatePending title rather than an expiration
                                // wording.
                                presenter.activityDetails.expirationDate!!.isTomorrow() -> getString(
                                        R.string.activityDetailsStatusDatePending,
                                        ""
                                )
                                else -> getString(R.string.activityDetailsExpirationDate, "")
                            }
                    )
                }
            }
            // The title above and this value together make up the row. The value holds the
            // formatted date.
            binding.rowDateExpiration.textValue = (
                    presenter.activityDetails.expirationDate?.getFormattedDate(this)
            )
        }
    }

    /**
     * The thumbnail is hidden for cashouts and QR code requests, when the service parameter is
     * off, and when no gif is attached.
     */
    private fun setupGif() {
        /**
         * Check if the activity is of a type in which the gifs can't be shown ->
         * Cashout, CashoutFromMerchant, QrCodeRequestMoney
         */
        val dontShowGif = listOf(
            EnumOperationTypeCode.CASHOUT,
            EnumOperationTypeCode.CASHOUT_FROM_MERCHANT,
            EnumOperationTypeCode.QR_CODE_REQUEST_MONEY
        ).contains(presenter.activityDetails.operationTypeCode)

        if (dontShowGif) {
            binding.transferActivityDetailsCard.ivGif.isVisible = false
        } else {
            // The thumbnail shows only when the "agfs" service parameter equals "1"; the default
            // "0" hides it when the parameter is absent.
            val showGif = SDKUtils.getServiceParameter("agfs", "0") == "1"
            if (showGif) {
                val gif = presenter.activityDetails.attachedGif
                if (gif != null) {
                    binding.transferActivityDetailsCard.ivGif.loadGif(gif.urlThumbnail)
                    binding.transferActivityDetailsCard.ivGif.visibility = View.VISIBLE

                    // Tapping the thumbnail opens the full confirm view for the same gif.
                    binding.transferActivityDetailsCard.ivGif.setSingleOnClickListener {
                        showGifConfirm(gif)
                    }

                    if (presenter.comingFrom == EnumFeatures.SPLASH_SCREEN) {
                        showGifConfirm(gif)
                        // Arriving from the splash screen opens the confirm view at once and
                        // closes it after GIF_NOTIFICATION_POPUP_DURATION, but only if it is still visible by then.
                        handler.postDelayed({
                            if (binding.viewGifConfirm.isVisible) {
                                binding.viewGifConfirm.onResult?.invoke(false)
                            }
                        }, GIF_NOTIFICATION_POPUP_DURATION)
                    }
                } else {
                    binding.transferActivityDetailsCard.ivGif.isVisible = false
                }
            } else {
                binding.transferActivityDetailsCard.ivGif.isVisible = false
            }
        }
    }

    private fun showGifConfirm(gif: Gif) {
        val isOwner = presenter.activityDetails.owner
        val statusCode = presenter.activityDetails.operationStatus
        // The owner counts as one more destination when included in the operation
        val totalNumberOfOperations = presenter.activityDetails.operationCounters.let {
            // Counts every destination plus one when the owner is included; e.g. 3 destinations
            // with the owner included gives 4, and null counters give 0.
            it?.totalDestinations ?: 0
        }.let { it + ((1).takeIf { presenter.activityDetails.operationCounters?.isOwnerIncludedInd() == true } ?: 0) }

        // For send and request money the title is empty unless the status is PENDING or COMPLETED;
        // for bill split the divider is empty instead.
        val (title, divider) = when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.P2P_TRANSFER -> {
                (
                    when (statusCode) {
                        EnumOperationStatus.PENDING, EnumOperationStatus.COMPLETED -> {
                            when (isOwner) {
                                true -> getString(R.string.gifsTitleSendMoneyOwnerActivity)
                                else -> getString(R.string.gifsTitleSendMoney)
                            }
                        }
                        else -> ""
                    }
                ) to (
                    when (isOwner) {
                        true -> getString(R.string.gifsDividerSendMoneyOwner)
                        else -> getString(R.string.gifsDividerSendMoney)
                    }
                    )
            }
            EnumOperationTypeCode.REQUEST_MONEY -> {
                (
                    when (statusCode) {
                        EnumOperationStatus.PENDING, EnumOperationStatus.COMPLETED -> {
                            when (isOwner) {
                                true -> getString(R.string.gifsTitleRequestMoneyOwnerActivity)
                                else -> getString(R.string.gifsTitleRequestMoney)
                            }
                        }
                        else -> ""
                    }
                ) to (
                    when (isOwner) {
                        true -> getString(R.string.gifsDividerRequestMoneyOwner)
                        else -> getString(R.string.gifsDividerRequestMoney)
                    }
                    )
            }
            EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                (
                    when (isOwner) {
                        true -> getString(R.string.gifsTitleBillSplitOwnerActivity)
                        else -> getString(R.string.gifsTitleBillSplit, totalNumberOfOperations)
                    }
                ) to (
                    when (statusCode) {
                        EnumOperationStatus.PENDING, EnumOperationStatus.COMPLETED -> {
                            val id = when (isOwner) {
                                true -> R.string.gifsDividerBillSplitOwner
                                else -> R.string.gifsDividerBillSplit
                            }
                            getString(id)
                        }
                        else -> ""
                    }
                    )
            }
            else -> return
        }

        with(binding.viewGifConfirm) {
            // Any result, true or false, hides the view as INVISIBLE and brings the main toolbar
            // back.
            onResult = {
                binding.viewGifConfirm.visibility = View.INVISIBLE
                showMainToolbar()
            }
            show(
                gif,
                title,
                divider,
                presenter.activityDetails.amount.getFormattedAmount(
                    presenter.activityDetails.currencyCode
                ),
                presenter.gifViewDestination,
                presenter.activityDetails.description.orEmpty()
            )
            // The view is made visible before the toolbar and keyboard are hidden, so it shows at
            // full screen.
            showBack = false
            isVisible = true
            hideMainToolbar()
            hideKeyboard()
        }
    }

    /**
     * Chooses which outline buttons to show from the operation type, its status and whether we own
     * it.
     */
    private fun setupOutlineButtons() {
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.P2P_TRANSFER -> {
                // When we are not the owner, the outline buttons' visibility is not changed here.
                if (presenter.activityDetails.owner) { // We are the owner
                    when (presenter.activityDetails.operationStatus
                    ) {
                        EnumOperationStatus.COMPLETED -> {
                            binding.outlineButtonsLayout.root.isVisible = true
                            setupReceipt()
                        }
                        EnumOperationStatus.ACTIVE, EnumOperationStatus.PAID -> {
                            binding.outlineButtonsLayout.root.isVisible = true
                            setupCancelButton()
                        }
                        else -> {
                            binding.outlineButtonsLayout.root.isVisible = false
                        }
                    }
                }
            }
            EnumOperationTypeCode.REQUEST_MONEY -> {
                if (presenter.activityDetails.owner) { // We are the owner
                    if (presenter.activityDetails.operationStatus == EnumOperationStatus.ACTIVE) {
                        binding.outlineButtonsLayout.root.isVisible = true
                        setupCancelButton()
                        binding.outlineButtonsLayout.buttonRemind.isVisible = true
                        // Only the first destination decides both the remind state and whether the
                        // remind button is enabled.
                        val isReminderIndicator =
                            presenter.activityDetails.destinationList?.get(0)?.isReminderIndicator() == true
                        setupRemindState(isReminderIndicator)
                        binding.outlineButtonsLayout.buttonRemind.isEnabled =
                            presenter.activityDetails.destinationList?.get(0)?.isReminderIndicator() ?: false
                    } else {
                        binding.outlineButtonsLayout.root.isVisible = false
                        // The remind snackbar is hidden because reminding is possible only while
                        // the request is active.
                        binding.inhibitedToRemindSnackbar.isVisible = false
                    }
                } else {
                    // We aren't the owner, we will only see received money so we can only get the receipt
                    if (presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED) {
                        binding.outlineButtonsLayout.root.isVisible = true
                        setupReceipt()
                    } else {
                        binding.outlineButtonsLayout.root.isVisible = false
                    }
                }
            }
            EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                // We are the owner and the operation is still active
                if (presenter.activityDetails.owner &&
                    presenter.activityDetails.operationStatus == EnumOperationStatus.ACTIVE
                ) {
                    // For a bill split, one destination with the reminder indicator is enough to
                    // set the remind state.
                    val isReminderIndicator =
                        presenter.activityDetails.destinationList.let { list ->
                            list?.any {
                                it.isReminderIndicator()
                            }
                        } == true
                    binding.outlineButtonsLayout.root.isVisible = true
                    setupCancelButton()
                    binding.outlineButtonsLayout.buttonRemind.isVisible = true
                    setupRemindState(isReminderIndicator)
                } else {
                    // The remind snackbar is hidden because reminding is possible only for the
                    // owner of an active split.
                    binding.inhibitedToRemindSnackbar.isVisible = false
                    if (presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED) {
                        binding.outlineButtonsLayout.root.isVisible = true
                        setupReceipt()
                    } else {
                        binding.outlineButtonsLayout.root.isVisible = false
                    }
                }
            }
            EnumOperationTypeCode.QR_CODE_REQUEST_MONEY -> {
                // For the owner of a QR code request, the outline buttons' visibility is not
                // changed here.
                if (!presenter.activityDetails.owner) {
                    if (presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED) {
                        binding.outlineButtonsLayout.root.isVisible = true
                        setupReceipt()
                    } else {
                        binding.outlineButtonsLayout.root.isVisible = false
                    }
                }
            }
            // A cashout shows the receipt whatever its status or owner.
            EnumOperationTypeCode.CASHOUT -> {
                binding.outlineButtonsLayout.root.isVisible = true
                setupReceipt()
            }
            else -> binding.outlineButtonsLayout.root.isVisible = false
        }
    }

    private fun setupRemindState(isActive: Boolean) {
        with(binding) {
            if (isActive) {
                outlineButtonsLayout.buttonRemind.setSingleOnClickListener {
                    presenter.remindAllPlayers()
                }
                outlineButtonsLayout.buttonRemind.isEnabled = true
                inhibitedToRemindSnackbar.visibility = View.GONE
            } else {
                // Clearing the listener as well as disabling the button stops a stale remind
                // action from firing.
                outlineButtonsLayout.buttonRemind.setSingleOnClickListener(null)
                outlineButtonsLayout.buttonRemind.isEnabled = false
                // An empty service parameter, which is also the default, means no snackbar is
                // shown. The button is still disabled.
                val inhibitedBoundary =
                    SDKUtils.getServiceParameter("rrmbst", "")
                if (inhibitedBoundary.isNotEmpty()) {
                    inhibitedToRemindSnackbar.visibility = View.VISIBLE
                    // A null destination list counts as zero. More than one destination selects
                    // the "all" wording, otherwise the single-person wording.
                    inhibitedToRemindSnackbar.text = if ((presenter.activityDetails.destinationList?.size ?: 0) > 1) {
                        getString(
                            R.string.activityDetailsInhibitedToRemindBillsplitTextAll,
                            inhibitedBoundary
                        )
                    } else {
                        getString(
                            R.string.activityDetailsInhibitedToRemindBillsplitTextOne,
                            inhibitedBoundary
                        )
                    }
                }
            }
        }
    }

    private fun setupCancelButton() {
        with(binding.outlineButtonsLayout.buttonCancel) {
            visibility = View.VISIBLE
            setSingleOnClickListener {
                EnumDialogs.TransferRefuse.show(
                    this@TransferActivityDetailsActivity,
                    presenter.activityDetails.operationTypeCode
                        ?: EnumOperationTypeCode.DEFAULT,
                    presenter.activityDetails.owner,
                    aliasName.toString(),
                    ""
                ) {
                    presenter.cancel()
                    true
                }
            }
        }
    }

    private fun setupReceipt() {
        with(binding.outlineButtonsLayout.buttonReceipt) {
            // The receipt button is shown only when hasReceipt is explicitly true; null hides it.
            visibility =
                if (presenter.activityDetails.hasReceipt == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            setSingleOnClickListener {
                presenter.getReceipt()
                // Analytics are logged only for bill-split receipts, after the receipt request has
                // been issued.
                if (presenter.activityDetails.operationTypeCode == EnumOperationTypeCode.REQUEST_BILL_SPLIT) {
                    MBWayAnalyticsControl.logEvent(
                        MBWayAnalyticsControl.Type.ALL,
                        MBWayAnalyticsEvent.BILLSPLIT,
                        MBWayAnalyticsAction.REQUEST_BILLSPLIT_RECEIPT_ACTIVITY_DTL
                    )
                }
            }
        }
    }

    private fun setupTransferFees() {
        // Fee-row rules by operation type and status. Where a branch sets nothing (an owner of a
        // bill split or payment request, or a non-owner of a transfer in a listed status), the row
        // keeps whatever visibility it already had.
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.P2P_TRANSFER -> {
                if (presenter.activityDetails.operationStatus in listOf(
                        EnumOperationStatus.COMPLETED,
                        EnumOperationStatus.PROCESSING,
                        EnumOperationStatus.CANCELED,
                        EnumOperationStatus.PENDING
                    )
                ) {
                    if (presenter.activityDetails.owner) {
                        // Requires transferFee to be set for an owned transfer in any of these
                        // four statuses; a null value throws here.
                        fillTransferFees(presenter.activityDetails.transferFee!!)
                    }
                } else {
                    binding.rowFee.visibility = View.GONE
                }
            }
            EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                if (!presenter.activityDetails.owner) {
                    // Fees from the presenter win when it asks for them and they are present;
                    // otherwise the transfer fee is used, but only while still processing or
                    // pending.
                    if (presenter.shouldGetOperationFees() && presenter.operationFees != null) {
                        fillOperationFees(presenter.operationFees)
                    } else {
                        if (presenter.activityDetails.operationStatus in listOf(
                                EnumOperationStatus.PROCESSING,
                                EnumOperationStatus.PENDING
                            )
                        ) {
                            // Requires transferFee to be set for a non-owned bill split that is
                            // processing or pending.
                            fillTransferFees(presenter.activityDetails.transferFee!!)
                        } else {
                            binding.rowFee.visibility = View.GONE
                        }
                    }
                }
            }
            EnumOperationTypeCode.REQUEST_MONEY -> {
                if (!presenter.activityDetails.owner) {
                    if (presenter.activityDetails.operationStatus in listOf(
                            EnumOperationStatus.COMPLETED,
                            EnumOperationStatus.PENDING,
                            EnumOperationStatus.PROCESSING
                        )
                    ) {
                        if (presenter.shouldGetOperationFees() && presenter.operationFees != null) {
                            fillOperationFees(presenter.operationFees)
                        } else {
                            // Fallback when the presenter fees are not used; transferFee must be
                            // non-null in the listed statuses.
                            fillTransferFees(presenter.activityDetails.transferFee!!)
                        }
                    } else {
                        binding.rowFee.visibility = View.GONE
                    }
                }
            }
            EnumOperationTypeCode.PAY_REQUEST_BILL_SPLIT -> {
                if (presenter.activityDetails.operationStatus in listOf(
                        EnumOperationStatus.COMPLETED,
                        EnumOperationStatus.PROCESSING
                    )
                ) {
                    // The row's owner flag is not checked for this type, so the fee is shown to
                    // either side.
                    fillTransferFees(presenter.activityDetails.transferFee!!)
                } else {
                    binding.rowFee.visibility = View.GONE
                }
            }
            else -> {
                binding.rowFee.visibility = View.GONE
            }
        }
    }

    private fun fillOperationFees(operationFees: OperationFee?) {
        binding.rowFee.visibility = View.VISIBLE
        // Missing parts count as zero. For example, fee 50 and tax 10 give 60, which is formatted;
        // both null give 0, which shows the no-fee text.
        val totalFee = (operationFees?.fee ?: 0) + (operationFees?.tax ?: 0)
        binding.rowFee.textValue = (
            if (totalFee <= 0) {
                getString(R.string.transferSummaryNoFee)
            } else {
                totalFee.getFormattedAmount(operationFees?.currencyCode ?: EnumCurrencyCode.EUR.code)
            }
        )
        // The breakdown icon only appears when there is a positive total to explain.
        binding.rowFee.showInfoImage = totalFee > 0
        binding.rowFee.setInfoOnClick {
            val builder = AlertDialog.Builder(this)
            val inflater = layoutInflater
            val view = inflater.inflate(R.layout.dialog_summary_fees, null)
            val dialogBinding = DialogSummaryFeesBinding.bind(view)
            val currencyCode = operationFees?.currencyCode ?: EnumCurrencyCode.EUR.code
            with(dialogBinding) {
                // A missing fee or tax is still shown as a formatted zero, so the dialog always
                // has three amounts.
                feeSameBank.text =
                    operationFees?.fee?.let {
                        it.getFormattedAmount(currencyCode)
                    } ?: 0.getFormattedAmount(currencyCode)
                taxStampSameBank.text =
                    operationFees?.tax?.let {
                        it.getFormattedAmount(currencyCode)
                    } ?: 0.getFormattedAmount(currencyCode)
                finalCostSameBank.text = addAmountsAndFormat(
                    arrayOf(
                        operationFees?.fee,
                        operationFees?.tax
                    ),
                    currencyCode
                )
                // Only the same-bank rows are filled; the title is blanked and the other-bank
                // block is hidden.
                feeSameBankTitle.text = ""
                otherBankValues.visibility = View.GONE
            }
            val dialog: AlertDialog = builder.setView(view).create()
            // A transparent window lets the inflated layout's own background and shape show
            // instead of the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            with(dialogBinding) {
                // The listener is attached after create() because it needs the dialog instance to
                // dismiss.
                btnClose.setSingleOnClickListener {
                    dialog.dismiss()
                }
            }
        }
    }

    private fun fillTransferFees(transferFees: TransferFeeObject) {
        binding.rowFee.visibility = View.VISIBLE

        val feeExhibitionRules = getFeeExhibitionRules(transferFees)
        binding.rowFee.textValue = (
                if (feeExhibitionRules.maxValue <= 0) {
                    getString(R.string.transferSummaryNoFee)
                } else {
                    "${
                        if (feeExhibitionRules.shouldShowMaxIndicator) {
                            getString(R.string.transferSummaryMaxIndicator)
                        } else {
                            ""
                        }
                    } ${feeExhibitionRules.maxValueFormatted}"
                }
            )
        // Whether the info icon is shown comes from the exhibition rules, not from the amount.
        binding.rowFee.showInfoImage = feeExhibitionRules.shouldShowInfoIcon
        binding.rowFee.setInfoOnClick {
            showFeesDialog(transferFees)
        }
    }

    private fun showFeesDialog(transferFee: TransferFeeObject?) {
        val view = layoutInflater.inflate(R.layout.dialog_summary_fees, null)
        val bind = DialogSummaryFeesBinding.bind(view)
        // EUR is used when there is no fee object or it has no currency code.
        val currency = transferFee?.currencyCode ?: EnumCurrencyCode.EUR.code

        // A missing fee or stamp is displayed as a formatted zero rather than left blank.
        bind.feeSameBank.text = transferFee?.feeSameBank
            ?.getFormattedAmount(currency)
            ?: 0.getFormattedAmount(currency)
        bind.feeOtherBank.text = transferFee?.feeOtherBank
            ?.getFormattedAmount(currency)
            ?: 0.getFormattedAmount(currency)
        bind.taxStampSameBank.text = transferFee?.taxStampSameBank
            ?.getFormattedAmount(currency)
            ?: 0.getFormattedAmount(currency)
        bind.taxStampOtherBank.text = transferFee?.taxStampOtherBank
            ?.getFormattedAmount(currency)
            ?: 0.getFormattedAmount(currency)
        // The final cost for each bank is the fee plus its tax stamp.
        bind.finalCostSameBank.text = addAmountsAndFormat(arrayOf(
            transferFee?.feeSameBank,
            transferFee?.taxStampSameBank
        ), currency)
        bind.finalCostOtherBank.text = addAmountsAndFormat(arrayOf(
            transferFee?.feeOtherBank,
            transferFee?.taxStampOtherBank
        ), currency)

        // Hide a bank's values when its fee doesn't exist or the other bank's fee applies
        if (transferFee?.feeSameBank == null ||
            presenter.activityDetails.appliedFee == "OTHER_BANK")
            // When appliedFee is neither known value, both sections stay visible as long as their
            // fees exist.
            bind.sameBankValues.visibility = View.GONE
        if (transferFee?.feeOtherBank == null ||
            presenter.activityDetails.appliedFee == "SAME_BANK")
            bind.otherBankValues.visibility = View.GONE

        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        val dialog = builder.create()
        // A transparent window background stops the default dialog background from drawing behind
        // the custom layout.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        bind.btnClose.setSingleOnClickListener { dialog.dismiss() }
    }

    /**
     * Any appliedFee value other than the two known strings, including null, falls back to
     * weighing both banks.
     */
    private fun getFeeExhibitionRules(transferFee: TransferFeeObject?): FeeExhibitionRulesPresenterModel {
        return when (presenter.activityDetails.appliedFee) {
            "SAME_BANK" -> getExhibitionrRulesForSameBankAppliedFee(transferFee)
            "OTHER_BANK" -> getExhibitionrRulesForOtherBankAppliedFee(transferFee)
            else -> getExhibitionrRulesForNonSpecifiedAppliedFee(transferFee)
        }
    }

    private fun getExhibitionrRulesForOtherBankAppliedFee(transferFee: TransferFeeObject?): FeeExhibitionRulesPresenterModel {
        // Missing parts count as 0, so a fee with no data totals 0 and shouldShow is false. The
        // info flag is always false when a single bank's fee applies.
        val otherBankTotal = (transferFee?.feeOtherBank ?: 0) + (transferFee?.taxStampOtherBank ?: 0)
        val shouldShow = otherBankTotal > 0
        val currencyCode = transferFee?.currencyCode ?: EnumCurrencyCode.EUR.code
        val appliedFee = otherBankTotal.getFormattedAmount(currencyCode)
        // Only the other-bank slots are filled; the same-bank slots stay null. The currency passed
        // here is the raw value and may be null, unlike the EUR default used for formatting.
        val transferFeeObject = TransferFee(
            null,
            transferFee?.feeOtherBank,
            null,
            transferFee?.taxStampOtherBank,
            transferFee?.currencyCode
        )
        return FeeExhibitionRulesPresenterModel(shouldShow, false, otherBankTotal, appliedFee, transferFeeObject)
    }

    private fun getExhibitionrRulesForSameBankAppliedFee(transferFee: TransferFeeObject?): FeeExhibitionRulesPresenterModel {
        val sameBankTotal = (transferFee?.feeSameBank ?: 0) + (transferFee?.taxStampSameBank ?: 0)
        val shouldShow = sameBankTotal > 0
        val currencyCode = transferFee?.currencyCode ?: EnumCurrencyCode.EUR.code
        val appliedFee = sameBankTotal.getFormattedAmount(currencyCode)
        // Mirrors the other-bank case: only the same-bank fee and stamp are kept.
        val transferFeeObject = TransferFee(
            transferFee?.feeSameBank,
            null,
            transferFee?.taxStampSameBank,
            null,
            transferFee?.currencyCode
        )
        return FeeExhibitionRulesPresenterModel(shouldShow, false, sameBankTotal, appliedFee, transferFeeObject)
    }

    private fun getExhibitionrRulesForNonSpecifiedAppliedFee(transferFee: TransferFeeObject?): FeeExhibitionRulesPresenterModel {
        val feeSameBank = transferFee?.feeSameBank
        val feeOtherBank = transferFee?.feeOtherBank
        val taxStampSameBank = transferFee?.taxStampSameBank
        val taxStampOtherBank = transferFee?.taxStampOtherBank
        val sameBankTotal = (feeSameBank ?: 0) + (taxStampSameBank ?: 0)
        val otherBankTotal = (feeOtherBank ?: 0) + (taxStampOtherBank ?: 0)
        // Picks the fee to headline. With no same-bank fee the other-bank total is used; with both
        // fees the larger total wins; otherwise the same-bank total. Example: same-bank 50 + stamp
        // 2 = 52, other-bank 100 + stamp 4 = 104, so total is 104.
        val total = when {
            feeSameBank == null -> otherBankTotal
            feeOtherBank != null -> maxOf(sameBankTotal, otherBankTotal)
            else -> sameBankTotal
        }
        val shouldShow = sameBankTotal > 0 || otherBankTotal > 0
        // The extra info flag needs both fees present and totals that differ, so the user sees
        // that the charge depends on the destination bank. Equal totals, or a single known fee,
        // leave it false.
        val shouldDisplayInfo =
            shouldShow &&
                sameBankTotal != otherBankTotal &&
                transferFee?.feeSameBank != null &&
                transferFee.feeOtherBank != null
        val currencyCode = transferFee?.currencyCode ?: EnumCurrencyCode.EUR.code
        val appliedFee = total.getFormattedAmount(currencyCode)
        val transferFeeObject = TransferFee(
            transferFee?.feeSameBank,
            transferFee?.feeOtherBank,
            transferFee?.taxStampSameBank,
            transferFee?.taxStampOtherBank,
            transferFee?.currencyCode
        )
        return FeeExhibitionRulesPresenterModel(shouldShow, shouldDisplayInfo, total, appliedFee, transferFeeObject)
    }

    private fun setupOperationDate() {
        // The date row is filled only for these three operation types and hidden for all others.
        if (presenter.activityDetails.operationTypeCode in listOf(
                EnumOperationTypeCode.TRANSFER_IN_SERVICE,
                EnumOperationTypeCode.REQUEST_MONEY,
                EnumOperationTypeCode.REQUEST_BILL_SPLIT
            )
        )
            fillOperationDate()
        else binding.rowDateOperation.visibility = View.GONE
    }

    private fun fillOperationDate() {
        val dateOperation = presenter.activityDetails.date
        if (dateOperation != null) {
            // The row is made visible first so the branches below only need to hide it. With a
            // null date, visibility is left as it was.
            binding.rowDateOperation.visibility = View.VISIBLE

            when (presenter.activityDetails.operationTypeCode) {
                EnumOperationTypeCode.REQUEST_MONEY -> {
                    // For a money request the row is hidden only for a non-owner whose request is
                    // refused, annulled or processing. An owner always gets a title.
                    if (!presenter.activityDetails.owner
                        && presenter.activityDetails.operationStatus in listOf(EnumOperationStatus.REFUSED, EnumOperationStatus.ANNULLED, EnumOperationStatus.PROCESSING)
                    ) {
                        binding.rowDateOperation.visibility = View.GONE
                    } else {
                        if (presenter.activityDetails.owner) {
                            binding.rowDateOperation.textTitle = (
                                getString(
                                    R.string.activityDetailsOperationDateRequestMoneyOwner,
                                    presenter.getPreposition(dateOperation)
                                )
                            )
                        } else {
                            binding.rowDateOperation.textTitle = (
                                getString(
                                    R.string.activityDetailsOperationDateRequestMoney,
                                    presenter.getPreposition(dateOperation)
                                )
                            )
                        }
                    }
                }
                EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                    binding.rowDateOperation.textTitle = (
                        if (presenter.activityDetails.owner) {
                            getString(
                                R.string.adBSOperationDateOwner,
                                presenter.getPreposition(dateOperation)
                            )
                        } else {
                            // The visibility is set while the title argument is being built. A
                            // non-owner's row is hidden while processing, but its title is still
                            // set.
                            binding.rowDateOperation.setVisibility(
                                if (isProcessing().not()) View.VISIBLE else View.GONE
                            )
                            getString(R.string.adBSOperationDate, presenter.getPreposition(dateOperation))
                        }
                    )
                }
                EnumOperationTypeCode.TRANSFER_IN_SERVICE -> {
                    if (presenter.activityDetails.operationStatus == EnumOperationStatus.REFUSED) {
                        binding.rowDateOperation.visibility = View.GONE
                    } else {
                        binding.rowDateOperation.textTitle = getString(R.string.activityDetailsOperationDateSendMoneyInService) + " " + presenter.getPreposition(dateOperation)
                    }
                }
                else -> {
                    if (presenter.activityDetails.owner) {
                        binding.rowDateOperation.textTitle = (
                            getString(
                                R.string.activityDetailsStatusDateSendMoneyCompleteOwner,
                                presenter.getPreposition(dateOperation)
                            )
                        )
                    } else {
                        binding.rowDateOperation.textTitle = (
                            getString(
                                R.string.activityDetailsStatusDateSendMoneyComplete,
                                presenter.getPreposition(dateOperation)
                            )
                        )
                    }
                }
            }

            // The formatted date is set even when a branch above has hidden the row.
            binding.rowDateOperation.textValue = dateOperation.getFormattedDate(this)

        }
    }

    private fun fillDestinationCardUnselectable(){
        // For TRANSFER_IN_SERVICE the destination row looks up idcDestination. For every other
        // type it looks up idc, the same card the origin row uses.
        val idcRef: String? =
            if (presenter.activityDetails.operationTypeCode == EnumOperationTypeCode.TRANSFER_IN_SERVICE) presenter.activityDetails.idcDestination
            else presenter.activityDetails.idc

        // The destination row is made visible only when a card entity is found. With no card its
        // visibility is left as it was.
        presenter.getCardEntity(idcRef)?.let {
            binding.rowCardDestination.visibility = View.VISIBLE
            binding.rowCardDestination.setCardImage(it.cardBitmap)

            binding.rowCardDestination.textValue = (
                when(presenter.activityDetails.operationTypeCode){
                    EnumOperationTypeCode.DEPOSIT_MONEY_TRANSFER,
                    EnumOperationTypeCode.REQUEST_MONEY_COLLECTION,
                    EnumOperationTypeCode.DEPOSIT_BILL_SPLIT_PAYMENT,
                    EnumOperationTypeCode.PUSH_MONEY_TRANSFER,
                    EnumOperationTypeCode.PULL_MONEY_TRANSFER,
                    EnumOperationTypeCode.TRANSFER_FROM_SERVICE,
                    EnumOperationTypeCode.TRANSFER_IN_SERVICE -> {
                        BankAccountData.getMaskedIban(
                            presenter.activityDetails.destinationAccount,
                            presenter.operationFees?.destinationAccount,
                            it.accountData
                        ).apply {
                            // apply returns the masked IBAN unchanged. The block only shrinks the
                            // text size, and only on this branch. The card-number branch never
                            // resets the size.
                            binding.rowCardDestination.textValueSize = (
                                DisplayUtils.getDimension(
                                    this@TransferActivityDetailsActivity, R.dimen.generic_text_size_extra_small)
                            )
                        }
                    }
                    else ->{
                        // If maskedPan is null, the row text is set to null.
                        it.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
                    }
                }
            )

            binding.rowCardDestination.textTitle = (
                when(presenter.activityDetails.operationTypeCode){
                    EnumOperationTypeCode.REQUEST_MONEY_COLLECTION,
                    EnumOperationTypeCode.DEPOSIT_BILL_SPLIT_PAYMENT,
                    EnumOperationTypeCode.PUSH_MONEY_TRANSFER,
                    EnumOperationTypeCode.TRANSFER_IN_SERVICE ->{
                        getString(R.string.activityDetailsToCardDestinationGeneric)
                    }
                    EnumOperationTypeCode.DEPOSIT_MONEY_TRANSFER,
                    EnumOperationTypeCode.PULL_MONEY_TRANSFER,
                    EnumOperationTypeCode.TRANSFER_FROM_SERVICE ->{
                        getString(R.string.activityDetailsToCardReceiveMoneyIban)
                    }
                    else -> { getString(R.string.activityDetailsToCardReceiveMoney) }
                }
            )
            // Both rows are display-only, with no arrow and no click handler.
            binding.rowCardDestination.showArrowImage = false
            binding.rowCardDestination.setOnClick(null)
        }
    }

    private fun fillOriginCardUnselectable(){

        // Unlike the destination row, the origin row is made visible before the lookup, so it
        // shows even when no card entity is found.
        binding.rowCardOrigin.visibility = View.VISIBLE

        presenter.getCardEntity(presenter.activityDetails.idc)?.let {
            binding.rowCardOrigin.setCardImage(it.cardBitmap)

            binding.rowCardOrigin.textValue = (
                when(presenter.activityDetails.operationTypeCode){
                    EnumOperationTypeCode.DEPOSIT_MONEY_TRANSFER,
                    EnumOperationTypeCode.REQUEST_MONEY_COLLECTION,
                    EnumOperationTypeCode.DEPOSIT_BILL_SPLIT_PAYMENT,
                    EnumOperationTypeCode.PUSH_MONEY_TRANSFER,
                    EnumOperationTypeCode.TRANSFER_IN_SERVICE -> {
                        BankAccountData.getMaskedIban(
                            presenter.activityDetails.originAccount,
                            presenter.operationFees?.originAccount,
                            it.accountData
                        ).apply {
                            binding.rowCardOrigin.textValueSize = (
                                DisplayUtils.getDimension(
                                    this@TransferActivityDetailsActivity, R.dimen.generic_text_size_extra_small)
                            )}
                    }
                    else ->{
                        it.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
                    }

                }
            )

            binding.rowCardOrigin.textTitle = (
                when(presenter.activityDetails.operationTypeCode){
                    EnumOperationTypeCode.DEPOSIT_BILL_SPLIT_PAYMENT -> {
                        getString(R.string.activityDetailsFromCardBillSplitPaymentCompleted)
                    }
                    EnumOperationTypeCode.DEPOSIT_MONEY_TRANSFER,
                    EnumOperationTypeCode.REQUEST_MONEY_COLLECTION,
                    EnumOperationTypeCode.PUSH_MONEY_TRANSFER,
                    EnumOperationTypeCode.TRANSFER_IN_SERVICE -> {
                        getString(R.string.activityDetailsFromCardRequestMoneyCompletedIban)
                    }
                    else -> { getString(R.string.activityDetailsFromCardGenericCompleted) }

                }
            )

            binding.rowCardOrigin.showArrowImage = false
            binding.rowCardOrigin.setOnClick(null)
        }
    }

    private fun setupContactsList(){
        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.billsplitContactsWrapper.removeAllViews()

        // Participant rows are built only for the owner of a REQUEST_BILL_SPLIT. Otherwise the
        // wrapper stays empty.
        if (presenter.activityDetails.operationTypeCode == EnumOperationTypeCode.REQUEST_BILL_SPLIT && presenter.activityDetails.owner) {
            presenter.activityDetails.destinationList?.forEach { contactObject ->
                val contactView = layoutInflater.inflate(R.layout.list_item_activity_details_billsplit_contact, null)
                val contactBinding = ListItemActivityDetailsBillsplitContactBinding.bind(contactView)

                // The callback can replace the name later. If it runs before getAliasName returns,
                // the assignment below overwrites its text. When no alias comes back, the
                // formatted phone number is used.
                val contactAliasName = presenter.getAliasName(contactObject.aliasName) {
                    contactBinding.contactName.text = it
                }
                contactBinding.contactName.visibility = View.VISIBLE
                contactBinding.contactName.text = contactAliasName
                    ?: contactObject.aliasName.getFormattedPhoneNumber()

                // Without a reminder indicator, the icon is dimmed to 0.3 alpha and its click
                // listener is removed.
                if (contactObject.isReminderIndicator) {
                    contactBinding.reminderIndication.alpha = 1f
                    contactBinding.reminderIndication.setSingleOnClickListener { presenter.sendReminder(contactObject) }
                } else {
                    contactBinding.reminderIndication.alpha = 0.3f
                    contactBinding.reminderIndication.setSingleOnClickListener(null)
                }

                if (contactObject.playerStatusCode == EnumOperationStatus.COMPLETED.type) {
                    contactBinding.reminderIndication.visibility = View.GONE
                    contactBinding.paidIndication.visibility = View.VISIBLE
                    contactBinding.amount.setTextColor(ContextCompat.getColor(this, R.color.green_68bd06))
                } else {
                    contactBinding.paidIndication.visibility = View.GONE
                }

                // The status checks below run after this, so they can hide the amount or replace
                // its text.
                contactBinding.amount.visibility = View.VISIBLE
                contactBinding.amount.text = contactObject.amount.getFormattedAmount(presenter.activityDetails.currencyCode)
                // Refused, rejected and annulled rows show the refused mark in place of the amount
                // and the reminder.
                if (
                    contactObject.playerStatusCode == EnumOperationStatus.REFUSED.type ||
                    contactObject.playerStatusCode == EnumOperationStatus.REJECTED.type ||
                    contactObject.playerStatusCode == EnumOperationStatus.ANNULLED.type
                ) {
                    contactBinding.reminderIndication.visibility = View.GONE
                    contactBinding.refusedIndication.visibility = View.VISIBLE
                    contactBinding.amount.visibility = View.GONE
                }

                // For canceled and expired rows, the amount text is replaced by a status label.
                // This has to come after the amount is set, or the label would be overwritten.
                if (
                    contactObject.playerStatusCode == EnumOperationStatus.CANCELED.type ||
                    contactObject.playerStatusCode == EnumOperationStatus.EXPIRED.type
                ) {
                    contactBinding.reminderIndication.visibility = View.GONE
                    contactBinding.amount.text = when (contactObject.playerStatusCode) {
                        EnumOperationStatus.CANCELED.type -> {
                            getString(R.string.mbNetActivityDetailStateCanceled)
                        }
                        else -> {
                            getString(R.string.wearablesManagementDefinitionsExpired)
                        }
                    }
                }

                binding.billsplitContactsWrapper.addView(contactView)
            }

            // The owner's row is appended after all participant rows.
            if (presenter.activityDetails.operationCounters?.isOwnerIncludedInd == true) {
                // The sum is null when destinationList is null, and 0 when the list is empty. In
                // both cases the owner is shown the full amount. Example: amount 3000 with
                // participants of 1000 and 1200 gives the owner 800.
                val sum = presenter.activityDetails.destinationList?.sumBy {
                    it.amount
                }

                val contactView = layoutInflater.inflate(R.layout.list_item_activity_details_billsplit_contact, null)
                val contactBinding = ListItemActivityDetailsBillsplitContactBinding.bind(contactView)

                contactBinding.contactName.visibility = View.VISIBLE
                contactBinding.contactName.setTextColor(ContextCompat.getColor(this, R.color.bill_split_owner_text))
                contactBinding.contactName.text = getString(R.string.activityDetailsOwnerIncludedName)

                contactBinding.reminderIndication.visibility = View.GONE

                contactBinding.amount.visibility = View.VISIBLE
                contactBinding.amount.setTextColor(ContextCompat.getColor(this, R.color.bill_split_owner_text))
                // The owner's share is the total minus what the other participants pay
                contactBinding.amount.text =
                    (sum?.let { presenter.activityDetails.amount.minus(it) } ?: presenter.activityDetails.amount).getFormattedAmount(presenter.activityDetails.currencyCode)

                binding.billsplitContactsWrapper.addView(contactView)
            }
        }
    }

    private fun setupBadge() = with(binding) {
        // -1 marks a missing status. The generic branch below needs both IDs set; otherwise the
        // badge is hidden.
        val statusColorID = presenter.activityDetails.activityOperationStatus?.statusColorID ?: -1
        val statusStringID = presenter.activityDetails.activityOperationStatus?.statusStringID ?: -1
        val counters = presenter.activityDetails.operationCounters

        // Rejected, refused and revoked destinations count together, with a null counter taken as
        // 0. For example, 1 rejected, 2 refused and null revoked give 3.
        val totalRejected = (counters?.totalRejectedDestinations ?: 0) +
            (counters?.totalRefusedDestinations ?: 0) +
            (counters?.totalRevokedDestinations ?: 0)

        when {
            // With null counters, a bill-split owner status skips its own text and falls through
            // to the generic status badge.
            presenter.activityDetails.activityOperationStatus == EnumActivitiesOperationStatus.BILLSPLIT_OWNER_ACTIVE && counters != null -> {
                // The number in the "payed" text comes from totalPendingDestinations.
                val payed: Int = counters.totalPendingDestinations ?: 0

                var statusStringPayed =
                    if (payed == 1) getString(R.string.activitiesListStatusOwnerBillsplitActivePayedOne) else getString(
                        R.string.activitiesListStatusOwnerBillsplitActivePayedMultiple,
                        payed
                    )

                // The refused suffix is added only when totalRejected is non-zero, singular for
                // exactly one and plural with the count otherwise.
                statusStringPayed = when (totalRejected) {
                    0 -> statusStringPayed
                    1 -> statusStringPayed + getString(
                        R.string.activitiesListStatusOwnerBillsplitActiveRefusedOne
                    )
                    else -> statusStringPayed + getString(
                        R.string.activitiesListStatusOwnerBillsplitActiveRefusedMultiple,
                        totalRejected
                    )
                }

                transferActivityDetailsCard.statusBadge.backgroundTintList = ContextCompat.getColorStateList(
                    this@TransferActivityDetailsActivity,
                    R.color.grey_bcc2c8
                )
                transferActivityDetailsCard.statusBadge.text = statusStringPayed
            }
            // Branch order decides the badge: all succeeded wins first, then all rejected, then
            // any canceled, then any expired. A split with both canceled and expired destinations
            // therefore shows the canceled text.
            presenter.activityDetails.activityOperationStatus == EnumActivitiesOperationStatus.BILLSPLIT_OWNER_COMPLETED && counters != null -> when {
                counters.totalSucceedDestinations == counters.totalDestinations -> {
                    transferActivityDetailsCard.statusBadge.backgroundTintList = ContextCompat.getColorStateList(
                        this@TransferActivityDetailsActivity,
                        R.color.green_e5ecc9
                    )
                    transferActivityDetailsCard.statusBadge.text =
                        getString(R.string.activitiesListStatusOwnerBillsplitCompletedScenario1)
                }
                // Reached only when not every destination succeeded, so this matches a split where
                // every destination was rejected, refused or revoked.
                counters.totalDestinations == totalRejected -> {
                    transferActivityDetailsCard.statusBadge.backgroundTintList = ContextCompat.getColorStateList(
                        this@TransferActivityDetailsActivity,
                        R.color.grey_bcc2c8
                    )
                    transferActivityDetailsCard.statusBadge.text =
                        getString(R.string.activitiesListStatusOwnerBillsplitCompletedScenario4)
                }
                counters.totalCanceledDestinations > 0 -> {
                    transferActivityDetailsCard.statusBadge.backgroundTintList = ContextCompat.getColorStateList(
                        this@TransferActivityDetailsActivity,
                        R.color.grey_bcc2c8
                    )
                    transferActivityDetailsCard.statusBadge.text =
                        getString(R.string.activitiesListStatusOwnerBillsplitCompletedScenario2)
                }
                counters.totalExpiredDestinations > 0 -> {
                    transferActivityDetailsCard.statusBadge.backgroundTintList = ContextCompat.getColorStateList(
                        this@TransferActivityDetailsActivity,
                        R.color.grey_bcc2c8
                    )
                    transferActivityDetailsCard.statusBadge.text =
                        getString(R.string.activitiesListStatusOwnerBillsplitCompletedScenario3)
                }
                else -> {
                    // Fallback when nothing was canceled or expired. The singular text is used for
                    // exactly one rejection, and the plural text with the count otherwise.
                    transferActivityDetailsCard.statusBadge.text =
                        if (totalRejected == 1) getString(R.string.activitiesListStatusOwnerBillsplitCompletedScenario5)
                        else getString(
                            R.string.activitiesListStatusOwnerBillsplitCompletedScenario6,
                            totalRejected
                        )
                    transferActivityDetailsCard.statusBadge.backgroundTintList = ContextCompat.getColorStateList(
                        this@TransferActivityDetailsActivity,
                        R.color.grey_bcc2c8
                    )
                }
            }
            // Statuses outside the bill-split owner cases use the colour and text carried by the
            // status itself.
            statusColorID != -1 && statusStringID != -1 -> {
                transferActivityDetailsCard.statusBadge.backgroundTintList =
                    ContextCompat.getColorStateList(this@TransferActivityDetailsActivity, statusColorID)
                transferActivityDetailsCard.statusBadge.text = getString(statusStringID)
            }
            else -> {
                transferActivityDetailsCard.statusBadge.visibility = View.GONE
            }
        }
    }

    private fun setupDescription() = with(binding) {
        // Request-money details never show a description, even when one is present.
        if (presenter.activityDetails.description.isNullOrBlank() || presenter.activityDetails.operationTypeCode == EnumOperationTypeCode.REQUEST_MONEY) {
            transferActivityDetailsCard.description.visibility = View.GONE
        } else {
            // The description is wrapped in quotes with a space on each side.
            transferActivityDetailsCard.description.text = " \"${presenter.activityDetails.description}\" "
        }
    }

    private fun setupContactsView() = with(binding) {
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.SERVICE_PAYMENT -> {
                if (presenter.activityDetails.owner) {
                    setupSingleContactView(presenter.activityDetails.destinationAlias?.aliasName)
                } else {
                    // ClientName has a long text that needs to be before the extraInfoText containing the dates, so in this view it is inserted in the extraInfoText
                    if (presenter.activityDetails.clientName.isNotEmpty()) {
                        LayoutSummarySingleContactBinding.bind(
                            layoutInflater.inflate(R.layout.layout_summary_single_contact, transferActivityDetailsCard.contactsContainer)
                        ).apply {
                            tvContactPhoneNumber.visibility = View.GONE
                            tvExtraInfo.text = presenter.activityDetails.clientName.trim()
                        }

                        // aliasName holds the same trimmed client name shown in the contact view.
                        aliasName = presenter.activityDetails.clientName.trim()
                    } else {
                        setupSingleContactView(presenter.activityDetails.originAlias?.aliasName)
                    }
                }
            }
            EnumOperationTypeCode.REQUEST_MONEY -> {
                // The owner of a request sees the first destination, and the receiver sees the
                // origin.
                val player =
                    if (presenter.activityDetails.owner) presenter.activityDetails.destinationList?.get(
                        0
                    )?.aliasName
                    else presenter.activityDetails.originAlias?.aliasName

                setupSingleContactView(player)
            }
            // Cash-in shows the client name, while cash-out below shows the merchant name.
            EnumOperationTypeCode.CASHIN_CLIENT -> {
                setCashoutSenderName(presenter.activityDetails.clientName)
            }
            EnumOperationTypeCode.CASHOUT_EN_CLIENT -> {
                setCashoutSenderName(presenter.activityDetails.merchantName)
            }
            else -> {

                // For other types, only the receiving side gets a contact view, and only when an
                // origin alias exists.
                if (!presenter.activityDetails.owner) {
                    presenter.activityDetails.originAlias?.let {
                        setupSingleContactView(it.aliasName)
                    }
                }
            }
        }
    }

    private fun setupCardDivider() = with(binding) {
        when (presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.SERVICE_PAYMENT -> {
                transferActivityDetailsCard.cardDividerText.text =
                    if (presenter.activityDetails.owner) getString(R.string.activityDetailsCardDividerTextSendMoneyInService)
                    else getString(R.string.activityDetailsCardDividerTextReceiveMoney)
            }
            EnumOperationTypeCode.REQUEST_MONEY -> {
                if (presenter.activityDetails.owner) {
                    transferActivityDetailsCard.cardDividerText.text = getString(R.string.activityDetailsCardDividerTextRequestMoneyOwner)
                } else {
                    transferActivityDetailsCard.cardDividerText.text = getString(R.string.activityDetailsCardDividerTextRequestMoney)
                }
            }
            EnumOperationTypeCode.BILLSPLIT -> {
                // The bill-split owner gets no divider text, while a participant sees the
                // bill-split label.
                if (presenter.activityDetails.owner) {
                    transferActivityDetailsCard.cardDividerText.visibility = View.GONE
                } else {
                    transferActivityDetailsCard.cardDividerText.text = getString(R.string.activityDetailsCardDividerTextBillSplit)
                }
            }
            EnumOperationTypeCode.CASHIN_VOUCHERS -> {
                transferActivityDetailsCard.cardDividerText.visibility = View.GONE
            }
            // Both cash-in and cash-out by client use the receive-money label.
            EnumOperationTypeCode.CASHIN_CLIENT, EnumOperationTypeCode.CASHOUT_EN_CLIENT -> {
                transferActivityDetailsCard.cardDividerText.text =
                    getString(R.string.activityDetailsCardDividerTextReceiveMoney)
            }
            EnumOperationTypeCode.PAYMENT_IN_SERVICE -> {
                transferActivityDetailsCard.cardDividerText.visibility = View.GONE
            }
            else -> {

            }

        }
    }

    private fun setupAmount() = with(binding){
        transferActivityDetailsCard.amount.text = formattedAmount()
    }

    /**
     * The amount is formatted with the activity's own currency code.
     */
    private fun formattedAmount(): String = presenter.activityDetails.amount.getFormattedAmount(
            presenter.activityDetails.currencyCode
    )

    /**
     * Sets up the operation icon.
     */
    private fun setupOperationIcon() {
        // CASHOUT ignores the status icon. It shows the merchant logo only while the operation is
        // PENDING and a non-blank logo URL exists; otherwise it shows the default recipient icon.
        when(presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.CASHOUT -> {
                val iconUrl = presenter.activityDetails.merchantLogoUrl
                val defaultIconResId = R.drawable.ic_activities_send_money_recipient
                if(!iconUrl.isNullOrBlank() && presenter.activityDetails.operationStatus == EnumOperationStatus.PENDING) {
                    ImageLoader.loadImageWithProgressBar(
                        this,
                        iconUrl,
                        binding.transferActivityDetailsCard.operationIcon,
                        defaultIconResId
                    )
                } else {
                    binding.transferActivityDetailsCard.operationIcon.setImageResource(defaultIconResId)
                }
            }
            else -> {
                val opStatus = presenter.activityDetails.activityOperationStatus
                // A status-specific icon takes precedence. The type-based icon is only the
                // fallback when the status has none.
                val iconResId = opStatus?.iconID ?: when(presenter.activityDetails.operationTypeCode) {
                    EnumOperationTypeCode.P2P_TRANSFER -> {
                        if (presenter.activityDetails.owner) {
                            R.drawable.ic_activities_send_money_sender
                        } else {
                            R.drawable.ic_activities_send_money_recipient
                        }
                    }
                    EnumOperationTypeCode.REQUEST_MONEY -> R.drawable.ic_activities_request_money
                    EnumOperationTypeCode.REQUEST_BILL_SPLIT -> R.drawable.ic_activities_bill_split
                    // For a QR request, the owner sees the request icon, while the other party,
                    // who pays it, sees the send icon.
                    EnumOperationTypeCode.QR_CODE_REQUEST_MONEY -> {
                        if(presenter.activityDetails.owner) {
                            R.drawable.ic_activities_request_money_qrcode
                        } else {
                            R.drawable.ic_activities_send_money_sender
                        }
                    }
                    EnumOperationTypeCode.TRANSFER_IN_SERVICE -> R.drawable.ic_activities_send_money_sender
                    else -> null
                }

                // Null (an unmapped type) and -1 both mean no icon, so the view keeps whatever
                // image it already had.
                if(iconResId != null && iconResId != -1) {
                    binding.transferActivityDetailsCard.operationIcon.setImageResource(iconResId)
                }
            }
        }
    }

    override fun onGoBack() {
        presenter.goBack()
    }

    /**
     * Sets up the screen toolbar.
     */
    private fun setupToolbar() {
        // The first call only wires the back action. Each branch below calls showMainToolbar again
        // to set the title.
        showMainToolbar()
        when(presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.P2P_TRANSFER -> {
                val resIdTitle = if(presenter.activityDetails.owner) {
                    if(presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED)
                        R.string.activityDetailsToobarTitleSendMoneyCompleted
                    else
                        R.string.activityDetailsToobarTitleSendMoney
                } else {
                    if(presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED)
                        R.string.activityDetailsToobarTitleReceiveMoneyCompleted
                    else
                        R.string.activityDetailsToobarTitleReceiveMoney
                }
                showMainToolbar(resIdTitle)
            }
            EnumOperationTypeCode.REQUEST_MONEY ->
                showMainToolbar(R.string.activityDetailsToobarTitleRequestMoney)
            EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                // The participant count is the destinations plus one if the owner takes part. For
                // example, 3 destinations with the owner included give 4. Missing counters count
                // as 0.
                val partCount = (presenter.activityDetails.operationCounters?.totalDestinations ?: 0) +
                    if(presenter.activityDetails.operationCounters?.isOwnerIncludedInd == true) 1 else 0
                val titleText = if(presenter.activityDetails.owner)
                    getString(R.string.activityDetailsToobarTitleBillSplit, partCount)
                else
                    getString(R.string.activityDetailsToobarTitleBillSplitV2)
                showMainToolbar(titleText)
            }
            EnumOperationTypeCode.QR_CODE_REQUEST_MONEY -> {
                val titleRes = if(presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED) {
                    if(presenter.activityDetails.owner) R.string.activitiesTitleOwnerRequestMoneyQRCodeCompleted
                    else R.string.activityDetailsToobarTitleSendMoneyQRCodeCompleted
                }
                else {
                    if(presenter.activityDetails.owner) R.string.activitiesTitleOwnerRequestMoneyQRCode
                    else R.string.activityDetailsToobarTitleSendMoneyQRCode
                }
                showMainToolbar(titleRes)
            }
            EnumOperationTypeCode.CASHOUT ->{
                val resIdTitle = if(presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED)
                    R.string.activityDetailsToobarTitleCashoutCompleted
                else
                    R.string.activityDetailsToobarTitleCashout
                showMainToolbar(resIdTitle)
            }
            EnumOperationTypeCode.CASHOUT_FROM_MERCHANT ->
                showMainToolbar(R.string.activityDetailsToobarTitleCashoutCompleted)
            EnumOperationTypeCode.TRANSFER_IN_SERVICE ->
                showMainToolbar(
                    when(presenter.activityDetails.operationStatus) {
                        EnumOperationStatus.COMPLETED -> R.string.activityDetailsToobarTitleSendMoneyInServiceCompleted
                        else -> R.string.activityDetailsToobarTitleSendMoneyInService
                    }
                )
            else ->
                setToolbarShowFaq(false)
        }
    }

    private fun setCashoutSenderName(senderName : String){
        // The inflate below attaches to the container, so it must be cleared first. Otherwise
        // repeated calls would stack contact rows.
        binding.transferActivityDetailsCard.contactsContainer.removeAllViews()
        val view = LayoutSummarySingleContactBinding.bind(layoutInflater.inflate(R.layout.layout_summary_single_contact, binding.transferActivityDetailsCard.contactsContainer,true))
        aliasName = senderName
        with(view) {
            tvExtraInfo.text = aliasName
        }
    }

    private fun setupSingleContactView(alias: String?) {
        binding.transferActivityDetailsCard.contactsContainer.removeAllViews()
        aliasName = presenter.getAliasName(alias)
        val view = LayoutSummarySingleContactBinding.bind(layoutInflater.inflate(R.layout.layout_summary_single_contact, binding.transferActivityDetailsCard.contactsContainer,true))
        val formattedAlias = if(alias != null) alias?.getFormattedPhoneNumber() else null
        with(view) {
            // When the alias name is just the formatted number, the number row is hidden and the
            // name is shown once, at medium size, so it isn't repeated.
            if(aliasName == formattedAlias) {
                tvExtraInfo.setTextSize(DisplayUtils.getDimensionSp(
                    this@TransferActivityDetailsActivity,
                    R.dimen.generic_text_size_medium
                ))
                tvContactPhoneNumber.visibility = View.GONE
                tvExtraInfo.text = aliasName
            }else {
                tvContactPhoneNumber.text = formattedAlias
                tvExtraInfo.text = aliasName
                tvContactPhoneNumber.visibility = View.VISIBLE
            }
            // With no alias name, the name row is hidden too, whichever branch ran above.
            if(aliasName.isNullOrEmpty())
                tvExtraInfo.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == RQ_VALIDATE_CARD && resultCode == RESULT_OK -> {
                // A missing extra becomes an empty IDC. The lookup must still find a card, because
                // a null result throws.
                val cardIdc = data?.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""
                val card = CardsWrapperUtil.getCardByIdc(cardIdc)!!.toCardViewModel(true)
                // When fees apply, the card is passed through the fee request. Otherwise it is
                // selected directly and the views are rebuilt.
                if (presenter.shouldGetOperationFees())
                    presenter.getOperationFees(
                        true,
                        presenter.getCardEntity(card.idc!!)!!
                    )
                else {
                    presenter.setSelectCard(card)
                    setupViews()
                }
            }
            // RQ_ERROR returns to main whatever the result code is.
            requestCode == RQ_ERROR -> presenter.goToMain()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun updateFee(operationFees: OperationFeesObject) {
        // Fee and tax are shown as one total. For example, fee 0.50 and tax 0.12 display as 0.62
        // in the operation currency. A total of zero or less shows the no-fee text.
        val totalFee = operationFees.fee + operationFees.tax
        binding.rowFee.textValue = if (totalFee <= 0) getString(R.string.transferSummaryNoFee) else totalFee.getFormattedAmount(operationFees.currencyCode)
    }

    override fun showRemindSnackbar(message: String) {
        binding.remindSnackbar.visibility = View.VISIBLE
        binding.remindSnackbar.text = message

        // The hide runs on the main looper 5000 ms after each call, whatever message is showing by
        // then.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.remindSnackbar.visibility = View.GONE
        }, 5000)
    }

    override fun showNoEmailDialog() {
        EnumDialogs.NoEmailReceipt.show(this) {
            presenter.goToEditProfile()
            true
        }
    }

    private fun hideKeyboard(){
        val inputMethodManager= getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(contentView?.windowToken,0)
    }
}
