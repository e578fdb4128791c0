/*
 * Shows one virtual card's detail screen: masked card fields, spending state, recent financial
 * operations, and buttons to reveal, copy, zoom or cancel the card. onCreate reads the card from
 * the intent and setFields paints placeholders. The presenter is then asked for the card by idc,
 * and its callbacks showCardData, showFinancialOps and showVirtualCardDetail fill in the rest in
 * that order. numberVisible is the shared switch between masked and revealed fields, and
 * changeZoomVisibility follows it. setVirtualCardState repaints the status bar, amount text and
 * logos from virtualCard's state and renewal policy after placeholders, after operations load and
 * after cancellation.
 */
package pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumBankLogos
import pt.sibs.android.mbway.core.shared.enums.EnumCardBrand
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardState
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.utils.sendTextToClipboard
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityMbnetDetailActivityBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetActivityDetailViewModel
import pt.sibs.android.mbway.presentation.mbnet.activitydetail.MBNetActivityDetailContract
import pt.sibs.android.mbway.presentation.mbnet.activitydetail.MBNetActivityDetailScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

/**
 * Alpha for the zoom button: half-transparent while the number is hidden, fully opaque once
 * revealed; applied in changeZoomVisibility.
 */
private const val ZOOM_DISABLED = 0.5F
private const val ZOOM_ENABLED = 1F

class MBNetActivityDetailActivity : BaseActivity(), MBNetActivityDetailContract.View {

    var bankCode: String? = null
    /**
     * When present, idc starts the presenter chain in onCreate and is passed with every detail,
     * operations and cancel request.
     */
    var idc: String? = null
    /**
     * Card taken from the intent; its state is changed in place on cancellation, and its amounts,
     * policy and brand drive all state rendering.
     */
    var virtualCard: VirtualCard? = null
    /**
     * Read with a "" default, so it is null only when the intent has no extras at all; forwarded
     * to the detail, operations and cancel requests.
     */
    private var virtualCardTemporaryPanId: String? = null
    /**
     * Assigned only in showFinancialOps; until then the More button's listener does nothing
     * because of its null check.
     */
    private var viewModel: MBNetActivityDetailViewModel? = null
    /**
     * True while real card data is requested or shown; toggled by the Show button, forced true by
     * restoreCardDetails and reset to false by onPause.
     */
    private var numberVisible: Boolean = false
    private lateinit var cardLayout: ConstraintLayout
    private var cardParams: ViewGroup.LayoutParams? = null
    private lateinit var binding: ActivityMbnetDetailActivityBinding
    /**
     * lateinit: it must be assigned before onCreate reaches getCardByIdc, otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: MBNetActivityDetailContract.Presenter
    /**
     * Set when Copy is pressed while the number is masked; showVirtualCardDetail consumes it once
     * the real number arrives and performs the copy.
     */
    private var copyRequested: Boolean = false
    /**
     * Becomes true only after a cancellation and is handed to presenter.goBack.
     */
    private var isStateChanged: Boolean = false
    /**
     * Defaults to the EUR code and is replaced by the card's currency code when the card carries
     * one; used for every formatted amount.
     */
    private var currencyCode: Int = EnumCurrencyCode.EUR.code
    /**
     * -1 means no logo resource; setFields assigns both values and the zoom handler forwards them
     * to CardZoomViewModel.
     */
    private var bankLogoRes: Int = -1
    private var brandLogoRes: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mbnet_detail_activity)
        binding = ActivityMbnetDetailActivityBinding.bind(findViewById(R.id.activityMbnetDetailActivityRoot))

        MBNetActivityDetailScene(this)
        setWindowSecure(true)

        // Extras are read before setFields, which needs virtualCard for nearly every field it
        // paints.
        bankCode = intent.extras?.getString(NavigationBundleKeys.CARD_BANK_CODE.bundleKey)
        idc = intent.extras?.getString(NavigationBundleKeys.CARD_IDC.bundleKey, "")
        virtualCard = intent.extras?.get(NavigationBundleKeys.MB_NET_CARD.bundleKey) as VirtualCard?

        virtualCardTemporaryPanId = intent.extras?.getString(NavigationBundleKeys.VIRTUAL_CARD_TEMPORARY_PAN_ID.bundleKey,"")
        virtualCard?.virtualCardCurrencyCode?.let { currencyCode = it }

        // Title is the card description, or, when that is null or empty, the label from
        // getCardRenewalPolicy; with no card at all the title is null.
        showMainToolbar(if (virtualCard?.virtualCardDescription.isNullOrEmpty()) virtualCard?.let { getCardRenewalPolicy(it) } else
            virtualCard?.virtualCardDescription) { presenter.goToFaq() }
        cardLayout = binding.mbNetActivityDetailCardArea

        // Placeholders are painted before listeners are wired, so the first Show press always
        // starts from the masked state.
        setFields()
        setListeners()

        // Without an idc the card is never requested, so showCardData, the zoom listener and the
        // operations request never run.
        idc?.let { presenter.getCardByIdc(it) }
    }

    /**
     * Callback for getCardByIdc; only here is the zoom listener installed and the operations
     * request sent, so operations are requested only after the card image is set.
     */
    override fun showCardData(card: Card?) {
        binding.rowCard.setCardImage(card?.cardBitmap)

        setAnimationClickListeners()
        presenter.getFinancialOperations(idc, virtualCard?.virtualCardId, virtualCard?.virtualCardPAN, virtualCardTemporaryPanId)
    }

    @SuppressLint("SetTextI18n")
    override fun showVirtualCardDetail(viewModel: MBNetActivityDetailViewModel) {
        // Real PAN replaces the placeholder using the same mask and buffer type as setFields, so
        // both states render alike.
        binding.mbNetActivityDetailNumber.setText(viewModel.virtualCard?.virtualCardPAN?.let {
            it.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
        }, TextView.BufferType.EDITABLE)

        if (viewModel.virtualCard?.virtualCardExpirationDate != null)
            binding.mbNetActivityDetailExpDate.text = DateUtils.getFormattedCardExpDate(if (viewModel.virtualCard!!.virtualCardExpirationDate != null) Date(viewModel.virtualCard!!.virtualCardExpirationDate!!.toLong()) else Date())

        // Copied card number is stripped of whitespace
        binding.mbNetActivityDetailNumber.onTextCopied = {
            Regex("\\s+").replace(it, "")
        }

        val brandType = viewModel.virtualCard?.virtualCardBrandType
        val secCodeView = binding.mbNetActivityDetailSecretCode

        if (EnumCardBrand.getEnumVirtualCardBrand(brandType).hasEmbossing)
            secCodeView.text = viewModel.virtualCard?.virtualCardSecurityCode + "/" + viewModel.virtualCard?.virtualCardSecurityCodeEmbossing
        else
            secCodeView.text = viewModel.virtualCard?.virtualCardSecurityCode

        // Cleared before copying so a later detail refresh does not copy a second time.
        if (copyRequested) {
            copyRequested = false
            copyCardNumber()
        }
    }

    override fun showFinancialOps(viewModel: MBNetActivityDetailViewModel) {
        this.viewModel = viewModel
        binding.mbNetActivityDetailProgressRing.visibility = View.GONE

        // An empty list hides the whole movements container; the amount row and zoom below are
        // shown either way.
        if (viewModel.financialOpList.isNotEmpty()) {
            binding.mbNetActivityDetailMovementsContainer.visibility = View.VISIBLE
            binding.mbNetActivityDetailMovementsLabel.visibility = View.VISIBLE
            binding.mbNetActivityDetailMovementsList.visibility = View.VISIBLE

            // With more than two operations only the first two are listed and More reveals the
            // rest; e.g. five operations show two until More swaps in all five.
            if (viewModel.financialOpList.size > 2)
                binding.mbNetActivityDetailMovementsMore.visibility = View.VISIBLE

            val financialOpList = if (viewModel.financialOpList.size > 2)
                arrayListOf(viewModel.financialOpList[0], viewModel.financialOpList[1])
            else
                viewModel.financialOpList

            // A new adapter is built on each call; the More listener casts the list's adapter back
            // to ActivitiesMBNetDetailAdapter.
            binding.mbNetActivityDetailMovementsList.adapter =
                ActivitiesMBNetDetailAdapter(this, financialOpList)
            binding.mbNetActivityDetailMovementsList.layoutManager = LinearLayoutManager(this)
            binding.mbNetActivityDetailMovementsList.itemAnimator = DefaultItemAnimator()
            binding.mbNetActivityDetailMovementsList.smoothScrollToPosition(0)
        } else
            binding.mbNetActivityDetailMovementsContainer.visibility = View.GONE

        // Amount row and zoom button appear only once operations have loaded; changeZoomVisibility
        // then keeps zoom disabled until the number is revealed.
        binding.rowAmount.visibility = View.VISIBLE
        binding.mbNetActivityDetailCardZoom.visibility = View.VISIBLE

        changeZoomVisibility()
        cardParams = cardLayout.layoutParams

        setVirtualCardState()
    }

    @SuppressLint("SetTextI18n")
    private fun setAnimationClickListeners() {

        // Reads the values currently on screen, so the zoom shows whatever setFields or
        // showVirtualCardDetail last wrote.
        binding.mbNetActivityDetailCardZoom.setSingleOnClickListener {
            val toolbarText = getToolbarText()
            val number = binding.mbNetActivityDetailNumber.text.toString()
            val expDate = binding.mbNetActivityDetailExpDate.text.toString()
            val secretCodeLabel = binding.mbNetActivityDetailSecretCodeLabel.text.toString()
            val secretCode = binding.mbNetActivityDetailSecretCode.text.toString()
            // Requires virtualCard and a numeric renewal policy: the !! operators throw on null
            // and toInt throws on non-numeric text.
            val renewalPolicy = EnumVirtualCardType.getTypeByCode(virtualCard!!.virtualCardRenewalPolicy!!.toInt())
            val cardTopBarModel = CardZoomViewModel(toolbarText, number, expDate, secretCodeLabel, secretCode, bankLogoRes, brandLogoRes, renewalPolicy)
            presenter.goToCardZoom(binding.mbNetActivityDetailCardArea, cardTopBarModel)
        }

    }

    /**
     * Keeps the container visible but swaps the movements label for the error container and stops
     * the progress ring.
     */
    override fun onFinancialOpsError() {
        binding.mbNetActivityDetailMovementsContainer.visibility = View.VISIBLE
        binding.mbNetActivityDetailProgressRing.visibility = View.GONE
        binding.mbNetActivityDetailMovementsLabel.visibility = View.GONE
        binding.mbNetActivityDetailMovementsErrorContainer.visibility = View.VISIBLE
    }

    /**
     * Updates the local card in place instead of reloading it, then repaints; the CANCELLED branch
     * greys the logos and disables Cancel.
     */
    override fun onVirtualCardCanceled() {
        virtualCard?.virtualCardState = EnumVirtualCardState.CANCELLED.stateCode
        isStateChanged = true

        setVirtualCardState()
    }

    override fun onGoBack() {
        presenter.goBack(isStateChanged)
    }

    /**
     * Resets the screen to its masked state; called from onCreate, when Show hides the number, and
     * from onPause.
     */
    @SuppressLint("DefaultLocale")
    fun setFields() {
        bankLogoRes = EnumBankLogos.getBankLogo(virtualCard?.virtualCardBankCode)
        // -1 from getBankLogo means no logo, so the view keeps its current image and filter.
        if (bankLogoRes != -1) {
            binding.mbNetActivityDetailBankLogo.clearColorFilter() // removing gray scale

            binding.mbNetActivityDetailBankLogo.setImageResource(bankLogoRes)
        }
        // Shows the PAN carried in the intent's card, formatted with the card-number mask.
        binding.mbNetActivityDetailNumber.setText(virtualCard?.virtualCardPAN?.let {
            it.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
        }, TextView.BufferType.EDITABLE)
        // Fixed placeholders replace any revealed expiry, and the Show button returns to its Show
        // label and icon to match the hidden state.
        binding.mbNetActivityDetailExpDate.text = "**/**"
        binding.buttonShow.setText(R.string.mbNetActivityDetailShow)
        binding.buttonShow.setImageResource(R.drawable.ic_show)

        val enumBrandType = EnumCardBrand.getEnumVirtualCardBrand(virtualCard?.virtualCardBrandType)
        val secCodeLabel  = enumBrandType.virtualCardSecurityCodeTitleRes
        val secCodeEmbossingLabel  = enumBrandType.virtualCardSecurityCodeTitleResWithEmbossing

        // Placeholder length follows the brand: embossing brands show two code groups, others one.
        if (enumBrandType.hasEmbossing) {
            binding.mbNetActivityDetailSecretCodeLabel.text = getString(secCodeEmbossingLabel)
            binding.mbNetActivityDetailSecretCode.text = "***/****"
        } else {
            binding.mbNetActivityDetailSecretCodeLabel.text = resources.getString(secCodeLabel)
            binding.mbNetActivityDetailSecretCode.text = "***"
        }

        binding.mbNetActivityDetailBrand.setImageResource(EnumCardBrand.getEnumVirtualCardBrand(virtualCard?.virtualCardBrandType).virtualCardBrandRes)

        binding.mbNetActivityDetailBrand.clearColorFilter() // removing gray scale

        // Kept for the zoom screen, which receives it through CardZoomViewModel.
        brandLogoRes = EnumCardBrand.getEnumVirtualCardBrand(virtualCard?.virtualCardBrandType).virtualCardBrandRes

        // Renewal policy is numeric text; a policy matching none of the three types leaves the
        // type label unchanged.
        when (virtualCard?.virtualCardRenewalPolicy?.toInt()) {
            EnumVirtualCardType.TRADITIONAL.cardType -> binding.mbNetActivityDetailType.setText(resources.getString(R.string.mbNetSingleTransaction))
            EnumVirtualCardType.MERCHANT_MULTIPLE.cardType -> binding.mbNetActivityDetailType.setText(resources.getString(R.string.mbNetMultipleTransactions))
            EnumVirtualCardType.MERCHANT_RECURRENT.cardType -> binding.mbNetActivityDetailType.setText(resources.getString(R.string.mbNetRecurrentPaymentAbreviated))
        }

        // Recurrent cards wrap the formatted limit in the recurrent-amount format string; other
        // policies append the formatted limit directly.
        binding.mbNetActivityDetailLimit.text = if (virtualCard?.virtualCardRenewalPolicy == EnumVirtualCardType.MERCHANT_RECURRENT.cardType.toString()) {
            resources.getString(R.string.mbNetCreatedCardAmount) + " " + getString(R.string.mbNetRecurrentAmountLabel,virtualCard?.virtualCardAmountLimit?.getFormattedAmount(currencyCode))
        } else {
            resources.getString(R.string.mbNetCreatedCardAmount) + " " + virtualCard?.virtualCardAmountLimit?.getFormattedAmount(currencyCode)
        }

        virtualCard?.let {
            binding.rowCreatedAt.textValue =
                DateUtils.getFormattedCardDateMonthLiteral(it.virtualCardIssueDate, this)
        }
        // State is repainted after the placeholders, so for cancelled or downcast cards the grey
        // filters cleared above are applied again.
        setVirtualCardState()

        changeZoomVisibility()
    }

    private fun changeZoomVisibility() {
        binding.mbNetActivityDetailCardZoom.isEnabled = numberVisible
        binding.mbNetActivityDetailCardZoom.alpha = if (numberVisible) ZOOM_ENABLED else ZOOM_DISABLED
    }

    fun setListeners() {
        // Replaces the two-item list with the full list held in viewModel and hides More.
        binding.mbNetActivityDetailMovementsMore.setSingleOnClickListener {
            viewModel?.let {
                binding.mbNetActivityDetailMovementsMore.visibility = View.GONE
                (binding.mbNetActivityDetailMovementsList.adapter as ActivitiesMBNetDetailAdapter).setFinancialOpList(
                    it.financialOpList
                )
                (binding.mbNetActivityDetailMovementsList.adapter as ActivitiesMBNetDetailAdapter).notifyDataSetChanged()
            }
        }

        // Turning visible only sends the detail request; the fields change when
        // showVirtualCardDetail is called back. Turning hidden repaints placeholders at once.
        binding.buttonShow.setSingleOnClickListener {
            numberVisible = !numberVisible
            if (numberVisible) {
                presenter.getVirtualCardDetail(idc, virtualCard?.virtualCardId, virtualCardTemporaryPanId)

                binding.buttonShow.setText(R.string.mbNetActivityDetailHide)
                binding.buttonShow.setImageResource(R.drawable.ic_hide)
            } else {
                setFields()
            }
            changeZoomVisibility()
        }

        // When hidden, Copy reveals first: it flags copyRequested and runs the Show handler, and
        // the copy happens once the detail arrives. Analytics is logged at press time in both
        // cases, with a separate action for cancelled cards.
        binding.buttonCopy.setSingleOnClickListener {
            if (numberVisible) {
                copyCardNumber()
            } else {
                copyRequested = true
                binding.buttonShow.callOnClick()
            }
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.MBNET_CARDS_DETAIL_FLOW,
                if (virtualCard?.virtualCardState == EnumVirtualCardState.CANCELLED.stateCode)
                            MBWayAnalyticsAction.COPY_CANCELED_MBNET_CARD_PAN
                else MBWayAnalyticsAction.COPY_MBNET_CARD_PAN)
        }

        // Cancelled, downcast and empty cards ignore the press; any other state gets a
        // confirmation dialog whose callback sends the cancel request and returns true.
        binding.buttonCancel.setSingleOnClickListener {
            if (virtualCard?.virtualCardState == EnumVirtualCardState.CANCELLED.stateCode ||
                virtualCard?.virtualCardState == EnumVirtualCardState.DOWNCAST.stateCode ||
                virtualCard?.virtualCardState == EnumVirtualCardState.EMPTY.stateCode
            ) {
                return@setSingleOnClickListener

            } else {

                // A missing description is passed to the dialog as an empty string.
                val description = virtualCard?.virtualCardDescription ?: ""
                EnumDialogs.MBNetCancelCard.show(this, description) {

                    presenter.cancelVirtualCard(idc, virtualCard?.virtualCardId, virtualCardTemporaryPanId)
                    true
                }
            }
        }
    }

    /**
     * Copies whatever the number field holds at call time, so it is reached only when
     * numberVisible is true or after a requested detail arrives; e.g. "1234 5678" goes to the
     * clipboard as "12345678" under the label cardNumber, followed by a confirmation banner.
     */
    private fun copyCardNumber() {
        var editedText = binding.mbNetActivityDetailNumber.text
        if (editedText.isNotEmpty()) {
            // Remove all whitespace
            val cardNoSpaces = Regex("\\s+")
            editedText = cardNoSpaces.replace(editedText, "")
        }
        sendTextToClipboard(this, editedText, "cardNumber")
        TopSnackBar(
            rootLayout as ViewGroup,
            this,
            getString(R.string.mbNetCreatedCardCopyMessage),
            false,
            false,
            true
        )
    }

    /**
     * Sizes the progress bar to remaining times the status bar's measured width, divided by the
     * limit, in integer arithmetic: remaining 2500, limit 10000, width 400 gives 100 pixels. A
     * result of zero or less hides the bar and leaves its old width; before layout the measured
     * width is 0, so the bar is hidden.
     */
    private fun updateProgress() {
        if (virtualCard != null && !virtualCard!!.amountsAreValid()) return
        val cardPercentage = (virtualCard?.virtualCardAmountRemaining!! * binding.mbNetActivityDetailStatusBar.measuredWidth /
                virtualCard?.virtualCardAmountLimit!!)
        val layoutParams: ViewGroup.LayoutParams =
                binding.mbNetActivityDetailAmountProgress.layoutParams
        if (cardPercentage > 0)
            layoutParams.width = cardPercentage
        binding.mbNetActivityDetailAmountProgress.visibility =
            if (cardPercentage > 0) View.VISIBLE else View.GONE
        binding.mbNetActivityDetailAmountProgress.layoutParams = layoutParams
    }

    /**
     * Singular label only when the remaining amount is exactly 100; any other value, including
     * null, gets the plural.
     */
    private fun getAvailableLabel(): String {
       return if (virtualCard?.virtualCardAmountRemaining == 100)
                                                    getString(R.string.mbNetActivityDetailStateAvailable)
       else
                                                    getString(R.string.mbNetActivityDetailStateAvailablePlural)

    }

    /**
     * Recurrent cards show the remaining amount in the "available this month" text together with
     * the progress bar.
     */
    private fun updateRecurrentMerchantCardState(){
        updateAmountProgress(getString(R.string.sharedCardAvailableThisMonth, virtualCard?.virtualCardAmountRemaining?.getFormattedAmount(currencyCode), getAvailableLabel()))
    }

    /**
     * The grey background set here is replaced when the caller sets its own colour afterwards, as
     * the NOT_USED branch does.
     */
    private fun updateAmountProgress(text: String) {
        updateProgress()
        binding.mbNetActivityDetailStatusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_bcc2c8))
        binding.mbNetActivityDetailAmount.text = text
    }

    /**
     * Only not-used, used-auth and used states touch the row; other states leave it as it was.
     * Multiple-transaction cards show total spent, e.g. limit 5000 and remaining 1200 give 3800;
     * other policies show the remaining amount. Both amounts must be non-null because of the !!
     * operators.
     */
    private fun updateRowAmount(virtualCard: VirtualCard?) {
        when (virtualCard?.virtualCardState) {
          EnumVirtualCardState.NOT_USED.stateCode,
            EnumVirtualCardState.USED_AUTH.stateCode,
            EnumVirtualCardState.USED.stateCode -> {
                if (virtualCard.virtualCardRenewalPolicy == EnumVirtualCardType.MERCHANT_MULTIPLE.cardType.toString()) {
                    binding.rowAmount.visibility = View.VISIBLE
                    binding.rowAmount.textTitle = getString(R.string.mbNetActivityDetailTotalSpent)
                  binding.rowAmount.textValue =
                    (virtualCard.virtualCardAmountLimit!! - virtualCard.virtualCardAmountRemaining!!).getFormattedAmount(currencyCode)
                }
                else {
                    binding.rowAmount.visibility = View.VISIBLE
                    binding.rowAmount.textTitle = getString(R.string.mbNetActivityDetailAvailableAmount)
                    binding.rowAmount.textValue =
                        virtualCard.virtualCardAmountRemaining!!.getFormattedAmount(currencyCode)
                }
            }
        }
    }

    /**
     * The amount row is updated first, then the state-specific colour and text; a state matching
     * no branch changes nothing.
     */
    private fun setVirtualCardState() {

        updateRowAmount(virtualCard)

        when (virtualCard?.virtualCardState) {
            EnumVirtualCardState.NOT_USED.stateCode -> {

                // Either path is followed by the green background below, which overrides the grey
                // that updateAmountProgress sets for recurrent cards.
                if (virtualCard?.virtualCardRenewalPolicy == EnumVirtualCardType.MERCHANT_RECURRENT.cardType.toString()) {
                    updateRecurrentMerchantCardState()
                }
                else {
                    binding.mbNetActivityDetailAmount.text = virtualCard?.virtualCardAmountLimit?.getFormattedAmount(currencyCode) + " " + getAvailableLabel()
                }
                binding.mbNetActivityDetailStatusBar.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.green_e5ecc9)
                )
            }
            EnumVirtualCardState.USED_AUTH.stateCode,
            EnumVirtualCardState.USED.stateCode -> {
                // Single-transaction cards show the spent amount (limit minus remaining) on
                // yellow, with the singular label only when it is exactly 100; recurrent cards use
                // the monthly text; other policies show the remaining amount with the progress
                // bar.
                if (virtualCard?.virtualCardRenewalPolicy == EnumVirtualCardType.TRADITIONAL.cardType.toString()) {
                    virtualCard?.virtualCardAmountRemaining?.let {
                        virtualCard?.virtualCardAmountLimit?.let { it1 ->
                            val availableLabel = if ((it1 - it) == 100) getString(
                                R.string.mbNetActivityDetailStateSpent
                            ) else getString(R.string.mbNetActivityDetailStateSpentPlural)

                            binding.mbNetActivityDetailStatusBar.setBackgroundColor(
                                ContextCompat.getColor( this, R.color.yellow_f8df97
                                )
                            )
                            binding.mbNetActivityDetailAmount.text = (it1 - it).getFormattedAmount(currencyCode) + " " + availableLabel
                        }
                    }
                } else if (virtualCard?.virtualCardRenewalPolicy == EnumVirtualCardType.MERCHANT_RECURRENT.cardType.toString()) {
                    updateRecurrentMerchantCardState()
                }
                else {
                    updateAmountProgress(virtualCard?.virtualCardAmountRemaining?.getFormattedAmount(currencyCode) + " " + getAvailableLabel())
                }
            }
            // Hides the progress bar, greys the status bar, shows the state's name and greys both
            // logos; no method in this class enables Cancel again.
            EnumVirtualCardState.CANCELLED.stateCode,
            EnumVirtualCardState.DOWNCAST.stateCode -> {
                val availableLabel =
                    if (virtualCard?.virtualCardState == EnumVirtualCardState.CANCELLED.stateCode)
                        getString(EnumVirtualCardState.CANCELLED.stateRes)
                    else
                        getString(EnumVirtualCardState.DOWNCAST.stateRes)

                binding.mbNetActivityDetailAmountProgress.visibility = View.GONE
                binding.mbNetActivityDetailStatusBar.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.grey_bcc2c8)
                )
                binding.mbNetActivityDetailAmount.text = availableLabel

                // Local value shadows the bankLogoRes field, so the field passed to the zoom
                // screen is not changed here.
                val bankLogoRes = EnumBankLogos.getBankLogo(virtualCard?.virtualCardBankCode)
                if (bankLogoRes != -1) {
                    binding.mbNetActivityDetailBankLogo.setImageResource(bankLogoRes)

                    binding.mbNetActivityDetailBankLogo.colorFilter = ColorMatrixColorFilter(
                        ViewsUtils.grayscaleMatrixAsMixOfRGB
                    ) // disabled logos have gray scale
                }

                binding.mbNetActivityDetailBrand.setImageResource(
                    EnumCardBrand.getEnumVirtualCardBrand(virtualCard?.virtualCardBrandType).virtualCardBrandRes
                )

                binding.mbNetActivityDetailBrand.colorFilter = ColorMatrixColorFilter(
                    ViewsUtils.grayscaleMatrixAsMixOfRGB
                ) // disabled logos have gray scale

                binding.buttonCancel.isEnabled = false
            }
        }
    }

    /**
     * Toolbar fallback title; unlike setFields, the recurrent case uses the full recurrent-payment
     * label, and null or unknown policies fall back to the PAN groups joined with spaces.
     */
    private fun getCardRenewalPolicy(virtualCard: VirtualCard): String {
        return when (virtualCard.virtualCardRenewalPolicy?.toInt()) {
            EnumVirtualCardType.TRADITIONAL.cardType -> resources.getString(R.string.mbNetSingleTransaction)
            EnumVirtualCardType.MERCHANT_MULTIPLE.cardType -> resources.getString(R.string.mbNetMultipleTransactions)
            EnumVirtualCardType.MERCHANT_RECURRENT.cardType -> resources.getString(R.string.mbNetRecurrentPayment)
            else -> formatCardPanWithSpaces(virtualCard.getCardPANArray())
        }
    }

    /**
     * Joins groups with single spaces, e.g. ["ab","cd","ef"] gives "ab cd ef"; a null or empty
     * list gives an empty string.
     */
    private fun formatCardPanWithSpaces(cardPanArray: List<String>?): String {
        var cardNumber = ""
        cardPanArray?.forEachIndexed { index, s ->
            if (index != 0) cardNumber += " "
            cardNumber += s
        }

        return cardNumber
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 997 is handled here: the revealed state is restored, and a GO_BACK
        // extra set to true also finishes this screen.
        if (requestCode == 997) {
            restoreCardDetails()
            if (data?.getBooleanExtra(NavigationBundleKeys.GO_BACK.bundleKey, false) == true) {
                finish()
            }
        }
    }

    /**
     * Marks the number as visible and rebuilds the view model from the presenter's stored details,
     * or requests them again when none are stored.
     */
    private fun restoreCardDetails() {
        // Sets visibility directly instead of clicking Show, whose toggle could hide the number
        // instead.
        numberVisible = true
        binding.buttonShow.setText(R.string.mbNetActivityDetailHide)
        binding.buttonShow.setImageResource(R.drawable.ic_hide)
        changeZoomVisibility()

        // onPause clears virtualCardDetails, so this branch re-requests the detail unless it was
        // stored again after that pause.
        if (presenter.virtualCardDetails == null) {
            presenter.getVirtualCardDetail(idc, virtualCard?.virtualCardId, virtualCardTemporaryPanId)
            return
        }
        // A fresh view model carries only idc and the stored card; showVirtualCardDetail reads
        // only virtualCard and also runs any pending copy.
        val viewModel = MBNetActivityDetailViewModel()
        viewModel.idc = idc
        viewModel.virtualCard = presenter.virtualCardDetails
        showVirtualCardDetail(viewModel)
    }

    override fun onPause() {
        // Each pause returns the screen to its masked state and drops the stored details before
        // the superclass call; setFields also restores the Show button's label.
        numberVisible = false
        presenter.virtualCardDetails = null
        setFields()
        super.onPause()
    }

}
