package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.view.isVisible
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.TransferActivityDetailsContract
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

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
                ?: presenter.getOperationFees()?.destinationAccount?.accountName.takeIf { !it.isNullOrEmpty() }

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
}
