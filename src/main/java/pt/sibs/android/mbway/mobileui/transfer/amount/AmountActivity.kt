/*
 * Hosts the screen where the user types a transfer amount and, for most features, a description.
 * onCreate inflates the view binding, calls createScene() and then extractBundleData().
 * extractBundleData() fills the presenter from the intent extras and wires up the views only when
 * a source card can be resolved; otherwise it shows the no-card dialog. While the user types, the
 * amount field's validation callback enables or disables the continue button and re-checks the
 * verified banner. The continue button sends the amount and description to
 * presenter.requestTransfer.
 */
package pt.sibs.android.mbway.mobileui.transfer.amount

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.VerifiedUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityAmountBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.components.verifiedbanner.VerifiedBannerType
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.transfer.amount.AmountContract
import pt.sibs.android.mbway.presentation.transfer.amount.createScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class AmountActivity : BaseActivity(), AmountContract.View {

    /**
     * Assigned in onCreate before any setup method runs. Every view lookup in this class goes
     * through it.
     */
    lateinit var binding: ActivityAmountBinding

    override lateinit var presenter: AmountContract.Presenter
    /**
     * Preset amount read from the intent, defaulting to 0. Zero means no preset, so
     * setupAmountComponent leaves the field untouched in that case.
     */
    private var amount: Int = 0
    /**
     * True only for QR_CODE_REQUEST_MONEY. In that case a separate hint label is shown and is
     * hidden while the description has text.
     */
    private var showHintWhenDescriptionFilled = false

    companion object {
        /**
         * Base minimum for the amount field. For BILL_SPLIT the participant count is added, so 3
         * participants give a minimum of 4.
         */
        private const val MIN_AMOUNT = 1
        private const val MAX_DESCRIPTION_LENGTH = 140
        private const val LINE_BREAK = "\n"
        private const val SPACE = " "
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAmountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before extractBundleData(), which reads and writes the lateinit presenter and would
        // throw if it were still unset.
        createScene()
        extractBundleData()
    }

    /**
     * Hides the banner first, so each call starts from a clean state. A banner is shown only for
     * SEND_MONEY when the typed value exceeds the field's maxAmount. The blocked banner takes
     * priority over the join banner.
     */
    private fun validateShowVerifiedBanner() {
        with(binding) {
            verifiedBanner.visibility = View.GONE
            val inputAmount = etAmount.value
            if (inputAmount > etAmount.maxAmount &&
                presenter.feature == EnumFeatures.SEND_MONEY
            ) {
                when {
                    VerifiedUtils.showChooseAmountBlockedVerifiedBanner() -> showBlockVerifiedBanner()
                    VerifiedUtils.showChooseAmountJoinVerifiedBanner() -> showJoinVerifiedBanner()
                    else -> {}
                }
            }
        }
    }

    private fun showJoinVerifiedBanner() {
        binding.verifiedBanner.visibility = View.VISIBLE

        binding.verifiedBanner.setBannerType(VerifiedBannerType.JOIN_VERIFIED)

        // Stores that the join banner was closed, then runs the full banner check again instead of
        // simply hiding the view.
        binding.verifiedBanner.setOnCloseClickListener {
            SDKUtils.saveBoolean(
                EnumSDKParameters.CHOOSE_AMOUNT_JOIN_VERIFIED_BANNER_CLOSED,
                true
            )
            validateShowVerifiedBanner()
        }

        binding.verifiedBanner.setOnHyperlinkClickListener {
            presenter.joinVerified()
        }
    }

    /**
     * Same wiring as the join banner, but with the blocked-specific flag and an
     * identity-confirmation link.
     */
    private fun showBlockVerifiedBanner() {
        with(binding) {
            verifiedBanner.visibility = View.VISIBLE
            verifiedBanner.background.let {
                verifiedBanner.setBannerType(VerifiedBannerType.BLOCKED_VERIFIED)

                verifiedBanner.setOnCloseClickListener {
                    SDKUtils.saveBoolean(
                        EnumSDKParameters.CHOOSE_AMOUNT_BLOCKED_VERIFIED_BANNER_CLOSED,
                        true
                    )
                    validateShowVerifiedBanner()
                }

                verifiedBanner.setOnHyperlinkClickListener {
                    presenter.confirmIdentity()
                }
            }
        }
    }

    private fun setupAmountComponent() {
        binding.run {
            // Posted so that focus is requested after the view is attached and laid out.
            etAmount.post {
                etAmount.requestFocus()
            }
            etAmount.setupCurrencyText(presenter.currency)
            // Fires on every validation result. The continue button stays disabled while the
            // amount is invalid.
            etAmount.validationCallback = { validated ->
                validateShowVerifiedBanner()
                btn.isEnabled = validated
            }

            etAmount.maxAmount = presenter.maxAmount
            etAmount.minAmount = (if (presenter.feature == EnumFeatures.BILL_SPLIT) {
                MIN_AMOUNT + presenter.getParticipantsNumber()
            } else {
                MIN_AMOUNT
            })

            // Request money hides the description, so there is no field to move focus to once the
            // amount is complete.
            if (presenter.feature != EnumFeatures.REQUEST_MONEY) {
                etAmount.fulfilledCallback = {
                    etDescription.requestFocus()
                }
            }

            // The preset is applied after maxAmount and minAmount are set, so it is validated
            // against those bounds.
            if (amount != 0) {
                etAmount.value = amount
            }

            // For SEND_MONEY with limits removed, the normal maximum is replaced by the verified
            // limit. This also raises the threshold that validateShowVerifiedBanner compares
            // against.
            if (presenter.feature == EnumFeatures.SEND_MONEY &&
                presenter.shouldRemoveLimits()
            ) {
                etAmount.maxAmount = presenter.getMaxVerifiedLimit()
            }
        }
    }

    private fun setupTitle() {
        binding.tvAmountTitle.text = getFeatureTitle()
    }

    /**
     * Features without a dedicated title get an empty string.
     */
    private fun getFeatureTitle(): String {
        return when (presenter.feature) {
            EnumFeatures.SEND_MONEY -> resources.getString(R.string.amountSendMoneyTitle)
            EnumFeatures.REQUEST_MONEY,
            EnumFeatures.QR_CODE_REQUEST_MONEY ->
                resources.getString(R.string.amountRequestMoneyTitle)
            EnumFeatures.BILL_SPLIT -> resources.getString(R.string.amountBillSplitTitle)
            else -> ""
        }
    }

    private fun setupContinueButton() {
        binding.btn.setSingleOnClickListener {
            // Only BILL_SPLIT logs an analytics event before the transfer is requested.
            when (presenter.feature) {
                EnumFeatures.BILL_SPLIT -> {
                    MBWayAnalyticsControl.logEvent(
                        MBWayAnalyticsControl.Type.ALL,
                        MBWayAnalyticsEvent.BILLSPLIT,
                        MBWayAnalyticsAction.SET_AMOUNT_AND_DESCRIPTION,
                    )
                }
                else -> {
                }
            }

            // The description field is hidden for REQUEST_MONEY, so an empty string is sent in its
            // place.
            val description = if (presenter.feature == EnumFeatures.REQUEST_MONEY) {
                ""
            } else {
                binding.etDescription.value
            }
            presenter.requestTransfer(
                binding.etAmount.value,
                description
            )
        }

        // Only the QR request flow changes the default button label.
        if (presenter.feature == EnumFeatures.QR_CODE_REQUEST_MONEY) {
            binding.btn.text = getString(R.string.amountContinueButtonReceiveWithQRCodeText)
        }
    }

    private fun setupDescription() {
        showHintWhenDescriptionFilled =
            presenter.feature == EnumFeatures.QR_CODE_REQUEST_MONEY
        // REQUEST_MONEY hides both the description field and its label. Every other feature gets a
        // multi-line field capped at 140 characters.
        if (presenter.feature != EnumFeatures.REQUEST_MONEY) {
            with(binding.etDescription) {

                setLayoutParameters(
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                )
                setHintText(context.getString(R.string.amountDescriptionExample))
                setMaxLength(MAX_DESCRIPTION_LENGTH)
                setSingleLine(false)
            }

            if (showHintWhenDescriptionFilled) {
                binding.tvDescriptionHint.text = getString(R.string.amountDescriptionExample)
            }

            // filled toggles the QR hint label. s is the current text and is checked for line
            // breaks.
            binding.etDescription.setTextChangeCallback { filled, s ->
                if (showHintWhenDescriptionFilled) {
                    binding.tvDescriptionHint.visibility = if (filled) View.GONE else View.VISIBLE
                }

                // Keep the description on a single line
                if (s.contains(LINE_BREAK)) {
                    // Example: "lunch\nfriday" becomes "lunch friday". If setting the value fires
                    // this callback again, the new text has no line break, so it does not loop.
                    binding.etDescription.value = s.replace(
                        Regex(LINE_BREAK),
                        SPACE
                    )
                }
            }
        } else {
            with(binding) {
                etDescription.visibility = View.GONE
                tvDescription.visibility = View.GONE
            }
        }
    }

    private fun setupAmountComponentFeature() {
        with(binding) {
            etAmount.feature = presenter.feature
        }
    }

    private fun extractBundleData() {
        with(presenter) {
            // A missing or wrongly typed FEATURE extra makes this cast throw. A missing target
            // falls back to TARGET_UNKNOWN instead.
            feature = intent.getSerializableExtra(NavigationBundleKeys.FEATURE.bundleKey) as EnumFeatures
            transferTarget =
                intent.getSerializableExtra(NavigationBundleKeys.TRANSFER_TARGET.bundleKey) as? EnumTransferTarget
                    ?: EnumTransferTarget.TARGET_UNKNOWN
            this@AmountActivity.amount = intent.getIntExtra(NavigationBundleKeys.AMOUNT.bundleKey, 0)

            // For contacts, a missing array is passed as an empty one. For cards, a missing id
            // becomes "" and a failed lookup shows the no-card dialog.
            if (transferTarget == EnumTransferTarget.CONTACT) {
                intent.getParcelableArrayExtra(NavigationBundleKeys.CONTACTS.bundleKey).let {
                    setContacts(it ?: emptyArray())
                }
            } else if (transferTarget == EnumTransferTarget.CARD) {
                val targetCardIDC = intent.getStringExtra(NavigationBundleKeys.TARGET_CARD_IDC.bundleKey) ?: ""
                CardsWrapperUtil.getCardByIdc(targetCardIDC).let { card ->
                    if (card != null) {
                        targetCard = card.toCardViewModel(true)
                    } else {
                        showNoCardSelectedDialog()
                    }
                }
            }

            // The source card comes from the CARD_IDC extra, then from the default transfer card,
            // then from "". Any of these may fail to match a card.
            val cardIDC = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
                ?: CardsWrapperUtil.getCardDefaultForTransfer()?.idc
            val card = CardsWrapperUtil.getCardByIdc(cardIDC ?: "")
            if (card != null) {
                selectedCard = card.toCardViewModel(true)
                // The presenter currency is replaced only when the card's code maps to an
                // EnumCurrencyCode. Otherwise the presenter keeps its existing currency.
                card.cardInhibitionParameters?.currencyCode.let { currency ->
                    EnumCurrencyCode.getCurrencyCodeEnum(currency)
                        ?.run { presenter.currency = this }
                }
                // These setups run only when a source card exists. setupAmountComponent comes
                // after the currency update above, because it passes presenter.currency to the
                // field.
                setupAmountComponentFeature()
                setupActionBar()
                setupDescription()
                setupContinueButton()
                setupAmountComponent()
                setupTitle()
            } else {
                // Without a source card, none of the view setup runs and only the dialog is shown.
                showNoCardSelectedDialog()
            }
        }
    }

    private fun setupActionBar() {
        // Toolbar with the presenter's title. Its action opens the FAQ.
        showMainToolbar(presenter.getToolbarTitle()) { presenter.goToFaq() }
    }

    override fun onGoBack() {
        presenter.goBack()
    }

    /**
     * The first handler leaves the screen and the second opens the add-card flow.
     */
    private fun showNoCardSelectedDialog() {
        EnumDialogs.NoCardsAllowed.show(
            this,
            { _ ->
                presenter.goBack()
                true
            },
            { _ ->
                presenter.goToAddCard()
                true
            },
        )
    }
}
