package pt.sibs.android.mbway.mobileui.oneclick.activation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.ImageLoader
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmountWithoutDecimal
import pt.sibs.android.mbway.databinding.ActivityOneClickActivationBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.presentation.oneclick.activation.OneClickActivationContract
import pt.sibs.android.mbway.presentation.oneclick.activation.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class OneClickActivationActivity : BaseActivity(), OneClickActivationContract.View {

    override var presenter: OneClickActivationContract.Presenter? = null

    lateinit var binding: ActivityOneClickActivationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_click_activation)

        // The binding wraps the view already inflated by setContentView, so it must come after
        // that call and before anything touches binding.
        binding = ActivityOneClickActivationBinding.bind(findViewById(R.id.oneClickActivationLayout))
        // Every presenter call here is a safe call and does nothing while presenter is null, so
        // bundle parsing and loading must follow createScene(this).
        createScene()

        parseBundle()

        initLayout()
        presenter?.loadActivityDetails()
    }

    private fun initLayout() {
        setToolbar(R.string.activitiesOneClickActivationTitle)
        binding.solidButtonsLayout.solidButtonsNegativeButton.text = getString(R.string.recusar)
        binding.solidButtonsLayout.solidButtonsPositiveButton.text = getString(R.string.activityDetailsActionActivateOneClickButton)

        binding.solidButtonsLayout.solidButtonsNegativeButton.setSingleOnClickListener {
            showRejectOneClickDialog()
        }
        binding.solidButtonsLayout.solidButtonsPositiveButton.setSingleOnClickListener {
            presenter?.confirmOneClickContract()
        }

        binding.tvActivateOneClickPayment.text = getString(R.string.activityDetailsActivateOneClickPaymentsLabel)
        binding.cardDividerText.text = getString(R.string.activityDetailsActivateOneClickInLabel)
    }

    private fun setTimer() {
        // The countdown panel appears only when the presenter supplies timer data. When the
        // counter ends, the presenter is notified.
        val data = presenter?.getTimerData()
        data?.let { timerData ->
            binding.countDownPanel.visibility = View.VISIBLE
            binding.countDown.startCounter(timerData.totalTime, timerData.timeout) {
                presenter?.onTimeFinished()
            }
        }
    }

    private fun parseBundle() {
        intent.extras?.also { bundle ->
            presenter?.operationPlayerCode = bundle.getString(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey).orEmpty()
            presenter?.comingFrom = bundle.getSerializable(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures
            // When the initial-details JSON is absent or malformed, the exception is swallowed and
            // the initial details are simply not set.
            try {
                val initialDetails = bundle.getString(NavigationBundleKeys.INITIAL_ACTIVITY_DETAILS.bundleKey)
                presenter?.initialActivityDetailsPresenterModel = (
                    Gson().fromJson(initialDetails, ActivityDetailsResponsePresenterModel::class.java)
                )
            } catch (_: Exception) { }
        }
    }

    override fun setupViewsFromActivityDetails() {
        val activityDetails = presenter?.activityDetails ?: return

        activityDetails.merchantLogoUrl?.let { url ->
            ImageLoader.loadImageWithProgressBar(this, url, binding.ivIcon, R.drawable.ic_one_click_rounded)
        }
        binding.merchantName.text = activityDetails.merchantName.orEmpty()
        binding.oneClickContractType.text = activityDetails.oneClickContractType?.textId?.let { getString(it) }.orEmpty()

        // -1 marks a missing resource id. The badge is styled only when both the colour and the
        // text are present, and otherwise keeps its layout defaults.
        val statusColorId = activityDetails.activityOperationStatus?.statusColorID ?: -1
        val statusStringId = activityDetails.activityOperationStatus?.statusStringID ?: -1
        if (statusColorId != -1 && statusStringId != -1) {
            binding.statusBadge.backgroundTintList = ContextCompat.getColorStateList(this, statusColorId)
            binding.statusBadge.text = getString(statusStringId)
        }

        // An unlisted or null status returns here, so the layout stays hidden and no timer is
        // started.
        when (activityDetails.operationStatus) {
            EnumOperationStatus.PENDING -> setupViewsForPendingStatus()
            EnumOperationStatus.COMPLETED -> setupViewsForCompletedStatus()
            EnumOperationStatus.REJECTED,
            EnumOperationStatus.REFUSED,
            EnumOperationStatus.EXPIRED -> setupViewsForOtherStatuses()
            else -> return
        }

        // The layout is revealed only after the status-specific rows are configured, so partially
        // filled rows are never shown.
        binding.oneClickActivationLayout.visibility = View.VISIBLE
        setTimer()
    }

    private fun setupViewsForPendingStatus() {
        // With no presenter the card row is not clickable.
        setCardRow(presenter?.cardSelectionShouldBeClickable() ?: false)

        binding.validUntilRow.visibility = View.VISIBLE
        binding.validUntilRow.showInfoImage = true
        setNewExpirationDate()
        binding.validUntilRow.setInfoOnClick {
            EnumDialogs.OneClickInfo.show(
                this,
                getString(R.string.activityDetailsOneClickExpirationDateInfoDialogTitle),
                getString(R.string.activityDetailsOneClickExpirationDateInfoDialogDescription, SDKUtils.getServiceParameter("occmvtd", "12")),
                presenter?.activityDetails?.merchantLogoUrl.orEmpty()
            )
        }
        setValidUntilArrow()

        binding.limitWithoutPinRow.visibility = View.VISIBLE
        // Monthly subscriptions get a different title for the limit row. Every other contract type
        // uses the set-limit title.
        val isSubscription = presenter?.activityDetails?.oneClickContractType == EnumOneClickContractType.MONTHLY_SUBSCRIPTION
        binding.limitWithoutPinRow.textTitle = (
            getString(if (isSubscription) R.string.oneClickMaxLimitTitleV2 else R.string.oneClickSetLimitAmountTitle)
        )
        binding.limitWithoutPinRow.showArrowImage = true
        binding.limitWithoutPinRow.showInfoImage = true
        binding.limitWithoutPinRow.setInfoOnClick {
            showLimitInfoDialog()
        }
        binding.limitWithoutPinRow.setOnClick {
            presenter?.goToChooseLimitWithoutPin()
        }

        binding.activationDateRow.visibility = View.GONE
        binding.walletRow.visibility = View.GONE

        binding.bottomContainer.visibility = View.VISIBLE
        setMerchantTermsAndConditions()
    }

    private fun setupViewsForCompletedStatus() {
        // setCardRow ends in setCardData, which turns on the valid-until arrow and click. The
        // lines below must run after it to turn them off again.
        setCardRow(false)

        binding.validUntilRow.visibility = View.VISIBLE
        binding.validUntilRow.showArrowImage = false
        binding.validUntilRow.showInfoImage = false
        presenter?.activityDetails?.oneClickContractExpirationDate?.let {
            binding.validUntilRow.textValue = DateUtils.getFormattedCardDateMonthLiteral(it, this)
        }
        binding.validUntilRow.setOnClick(null)

        binding.activationDateRow.visibility = View.VISIBLE
        binding.activationDateRow.showArrowImage = false
        presenter?.activityDetails?.statusDate?.let {
            binding.activationDateRow.textTitle = (
                getString(R.string.activitiesOneClickActivationCompleted) + " " + DateUtils.getPreposition(it, this)
            )
        }
        binding.activationDateRow.textValue = presenter?.activityDetails?.statusDate?.getFormattedDate(this)

        setWalletRow()

        binding.bottomContainer.visibility = View.GONE
    }

    private fun setupViewsForOtherStatuses() {
        binding.cardSelectorRow.visibility = View.GONE
        binding.validUntilRow.visibility = View.GONE

        binding.activationDateRow.visibility = View.VISIBLE
        presenter?.activityDetails?.statusDate?.let { date ->
            binding.activationDateRow.textTitle = (when (presenter?.activityDetails?.operationStatus) {
                EnumOperationStatus.REJECTED ->
                    getString(R.string.activitiesOneClickActivationRejected) + " " + DateUtils.getPreposition(date, this)
                EnumOperationStatus.REFUSED ->
                    getString(R.string.activitiesOneClickActivationRefused) + " " + DateUtils.getPreposition(date, this)
                else ->
                    getString(R.string.activitiesOneClickActivationExpired) + " " + DateUtils.getPreposition(date, this)
            })
        }

        // Expired contracts never show the wallet row. The other statuses show it only when a
        // wallet name exists.
        if (presenter?.activityDetails?.operationStatus != EnumOperationStatus.EXPIRED) {
            setWalletRow()
        } else {
            binding.walletRow.visibility = View.GONE
        }
        // If statusDate is null, the value is set to null and the title keeps its layout text.
        binding.activationDateRow.textValue = presenter?.activityDetails?.statusDate?.getFormattedDate(this)

        binding.bottomContainer.visibility = View.GONE
    }

    private fun setToolbar(toolbarTitleId: Int) {
        showMainToolbar(
            toolbarTitleId
        ) { presenter?.goToFaq() }
    }

    private fun setCardRow(clickable: Boolean) {
        binding.cardSelectorRow.visibility = View.VISIBLE
        if (clickable) {
            binding.cardSelectorRow.showArrowImage = true
            binding.cardSelectorRow.setOnClick {
                presenter?.goToChooseCard()
            }
        } else {
            binding.cardSelectorRow.showArrowImage = false
            binding.cardSelectorRow.setOnClick(null)
        }

        setCardData()
    }

    private fun setValidUntilArrow() {
        binding.validUntilRow.showArrowImage = true
        binding.validUntilRow.setOnClick {
            presenter?.goToChooseExpirationDate()
        }
    }

    // region View-Methods inherited from OneClickActivationContract.View

    override fun setCardData() {
        val card = presenter?.getCardByIdc() ?: return
        binding.cardSelectorRow.showCardImage = true
        binding.cardSelectorRow.setCardImage(card.cardBitmap)
        // This also re-enables navigation to the expiration date picker whenever card data is
        // refreshed.
        binding.cardSelectorRow.textValue = card.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
        setValidUntilArrow()
    }

    override fun setNewExpirationDate() {
        presenter?.currentExpirationDate?.let {
            binding.validUntilRow.textValue = DateUtils.getFormattedCardDateMonthLiteral(it, this)
        }
    }

    // endregion

    private fun setWalletRow() {
        // A null, empty or whitespace-only wallet name hides the row.
        if (presenter?.activityDetails?.serviceProvider?.walletName.isNullOrBlank()) {
            binding.walletRow.visibility = View.GONE
        } else {
            binding.walletRow.visibility = View.VISIBLE
            binding.walletRow.textValue = presenter?.activityDetails?.serviceProvider?.walletName
        }
    }

    private fun setMerchantTermsAndConditions() {

        // The list order fixes the span index. Position 0 is always the limit-info phrase, and
        // position 1 is the terms link, which is added only when a terms URL exists.
        val linkWords = ArrayList<String>()

        linkWords.add(getString(R.string.activityDetailsOneClickTermsAndConditionsHighlightLimitInfo))

        val url = presenter?.activityDetails?.oneClickTermsAndConditionsUrl
        if (!url.isNullOrEmpty()) {
            linkWords.add(getString(R.string.activityDetailsOneClickTermsAndConditionsHighlightLink))
        }

        ViewsUtils.setMultiLink(
            context = this,
            v = binding.termsAndConditions,
            phrase = getString(R.string.activityDetailsOneClickTermsAndConditionsV2),
            linkWords = linkWords,
            normalFont = FontUtils.EnumFonts.BarlowSemiBold,
            linkColour = R.color.blue_4a90e2
        ) { pos ->
            if (pos == 0)
                // Index 0 opens the limit dialog. Any other index can only be the terms link.
                showLimitInfoDialog()
            else
                presenter?.goToMerchantTermsAndConditions()
        }
    }

    private fun showRejectOneClickDialog() {
        val merchantName = presenter?.activityDetails?.merchantName ?: ""
        EnumDialogs.OneClickReject.show(this, merchantName) { _ ->
            presenter?.rejectOneClickContract()
            true
        }
    }

    private fun showLimitInfoDialog() {
        // A missing limit is shown as 0, and a missing currency falls back to EUR.
        val rawLimit = presenter?.activityDetails?.oneClickContractLimit ?: 0
        val currency = presenter?.activityDetails?.currencyCode ?: EnumCurrencyCode.EUR.code
        val formattedLimit = rawLimit.getFormattedAmountWithoutDecimal(currency)
        EnumDialogs.OneClickInfo.show(
            this,
            getString(R.string.activityDetailsOneClickLimitInfoDialogTitleV2),
            getString(R.string.activityDetailsOneClickLimitInfoDialogDescriptionV2, formattedLimit),
            presenter?.activityDetails?.merchantLogoUrl.orEmpty()
        )
    }

    // region ActivityResult

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from the card, limit and date choosers are handed to the presenter after the
        // base class has handled them.
        presenter?.onResultReturned(requestCode, resultCode, data)
    }

    // endregion
}
