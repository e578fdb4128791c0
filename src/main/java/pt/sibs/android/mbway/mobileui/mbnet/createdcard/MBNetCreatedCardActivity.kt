/*
 * Shows the details of a newly created virtual card, which arrives as a parcelable in the
 * launching intent, and lets the user hide, show, copy or zoom them. onCreate reads the card, sets
 * the toolbar title, fills the views through setFields and then wires the listeners. Two flags are
 * shared across methods. setFields reveals every field and clears appPaused. hideVirtualCardDetail
 * masks the fields, and onPause both masks them and sets appPaused. While appPaused is set, Show
 * and Copy run presenter.checkUserPin before revealing anything.
 */
package pt.sibs.android.mbway.mobileui.mbnet.createdcard

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumBankLogos
import pt.sibs.android.mbway.core.shared.enums.EnumCardBrand
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.utils.sendTextToClipboard
import pt.sibs.android.mbway.databinding.ActivityMbnetCreatedCardBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail.CardZoomViewModel
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.presentation.mbnet.createdcard.MBNetCreatedCardContract
import pt.sibs.android.mbway.presentation.mbnet.createdcard.MBNetCreatedCardScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class MBNetCreatedCardActivity : BaseActivity(), MBNetCreatedCardContract.View {

    override lateinit var presenter: MBNetCreatedCardContract.Presenter
    private lateinit var binding: ActivityMbnetCreatedCardBinding

    /**
     * Set only by onPause and cleared only by setFields; while true, Show and Copy reveal data
     * only inside the presenter's PIN-check callback.
     */
    private var appPaused = false
    private var virtualCard: VirtualCard? = null
    /**
     * -1 means no bank logo was found; the value is also passed to the zoom model.
     */
    private var bankLogoRes: Int = -1
    private var brandLogoRes: Int = -1
    /**
     * True after setFields and false after hideVirtualCardDetail; it picks what the Show button
     * does and whether the zoom control is enabled.
     */
    private var numberVisible = true
    /**
     * Fallback shown by hideVirtualCardDetail when the card has no masked PAN; the card-number
     * mask is applied before display.
     */
    private var maskedPan = "****************"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mbnet_created_card)
        // Binds to the root view of the layout that was just set, so setContentView must come
        // first.
        binding = ActivityMbnetCreatedCardBinding.bind(findViewById(R.id.activityMbnetCreatedCardRoot))
        MBNetCreatedCardScene(this)
        setWindowSecure(true)
        virtualCard = intent.extras?.getParcelable(NavigationBundleKeys.MB_NET_CARD.bundleKey)
        virtualCard?.virtualCardMaskedPAN?.run {
            maskedPan = this
        }
        // The bound reference presenter::goToFaq reads the lateinit presenter right away, so it
        // must already be assigned at this point. The title is the card description, or else the
        // getCardRenewalPolicy text when the description is null or empty.
        showMainToolbar(
            if (virtualCard?.virtualCardDescription.isNullOrEmpty()) virtualCard?.let { getCardRenewalPolicy(it) } else virtualCard?.virtualCardDescription,
            false,
            presenter::goToFaq
        )
        setFields()
        setListeners()
        showSnackBar(getString(R.string.mbNetCreatedCardCardReadyToUse),
            TopSnackBar.Mode.SUCCESS)
    }

    override fun onGoBack() {
        presenter.goToMainActivity()
    }

    /**
     * A result for request 997 refills the fields, which reveals the details again and clears
     * appPaused.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 997) {
            setFields()
        }
    }

    /**
     * Masks the details and marks the screen paused, so after returning the data stays hidden
     * until Show or Copy passes the PIN check.
     */
    override fun onPause() {
        appPaused = true
        hideVirtualCardDetail()
        super.onPause()
    }

    /**
     * Reveals all card data and resets the visibility state; it is called from onCreate, the Show
     * and Copy listeners and onActivityResult.
     */
    private fun setFields() {
        appPaused = false
        numberVisible = true
        binding.buttonShow.setText(R.string.mbNetCreatedCardHide)
        binding.buttonShow.setImageResource(R.drawable.ic_hide)

        bankLogoRes = EnumBankLogos.getBankLogo(virtualCard?.virtualCardBankCode)
        if (bankLogoRes != -1) {
            binding.mbNetCreatedCardBankLogo.setImageResource(bankLogoRes)
        }

        // Shows the full PAN formatted with the card-number mask; the editable buffer keeps the
        // text selectable.
        binding.mbNetCreatedCardNumber.setText(
            virtualCard?.virtualCardPAN?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask),
            TextView.BufferType.EDITABLE
        )

        // The expiry is stored as epoch milliseconds in a string; toLong throws if the string is
        // not numeric.
        virtualCard?.virtualCardExpirationDate?.run {
            val date = Date(this.toLong())
            binding.mbNetCreatedCardExpDate.setText(DateUtils.getFormattedCardExpDate(date))
        }
        // Brands with embossing show both titles and both codes joined by a slash; other brands
        // show one title and one code.
        EnumCardBrand.getEnumVirtualCardBrand(virtualCard?.virtualCardBrandType).let { virtualcardbranded ->
            val title = virtualcardbranded.virtualCardSecurityCodeTitleRes
            val titleEmb = virtualcardbranded.virtualCardSecurityCodeTitleResWithEmbossing
            if (virtualcardbranded.hasEmbossing) {
                binding.mbNetCreatedCardSecretCodeLabel.text =
                    resources.getString(title) + "/" + resources.getString(titleEmb)
                binding.mbNetCreatedCardSecretCode.text = "${virtualCard?.virtualCardSecurityCode}/${virtualCard?.virtualCardSecurityCodeEmbossing}"
            } else {
                binding.mbNetCreatedCardSecretCodeLabel.text = resources.getString(title)
                binding.mbNetCreatedCardSecretCode.text = virtualCard?.virtualCardSecurityCode
            }
        }

        brandLogoRes = EnumCardBrand.getEnumVirtualCardBrand(virtualCard?.virtualCardBrandType).virtualCardBrandRes
        binding.mbNetCreatedCardBrand.setImageResource(brandLogoRes)

        // The renewal policy string is compared as an int; a value outside the three known types
        // leaves the type text unchanged.
        when (virtualCard?.virtualCardRenewalPolicy?.toInt()) {
            EnumVirtualCardType.TRADITIONAL.cardType -> {
                binding.mbNetCreatedCardType.text = resources.getString(R.string.mbNetSingleTransaction)
            }
            EnumVirtualCardType.MERCHANT_MULTIPLE.cardType -> {
                binding.mbNetCreatedCardType.text = resources.getString(R.string.mbNetMultipleTransactions)
            }
            EnumVirtualCardType.MERCHANT_RECURRENT.cardType -> {
                binding.mbNetCreatedCardType.text =
                    resources.getString(R.string.mbNetRecurrentPaymentAbreviated)
            }
        }

        // Falls back to the EUR code when the card has no currency.
        val currencyCode = virtualCard?.virtualCardCurrencyCode ?: EnumCurrencyCode.EUR.code
        // This compares the raw string with cardType.toString(), while the when above converts to
        // int first. So a policy such as "03" would match a type there but not here.
        val limitText = if (virtualCard?.virtualCardRenewalPolicy == EnumVirtualCardType.MERCHANT_RECURRENT.cardType.toString()) {
            resources.getString(R.string.mbNetCreatedCardAmount) + " " +
                    getString(R.string.mbNetRecurrentAmountLabel,
                        virtualCard?.virtualCardAmountLimit?.let { it.getFormattedAmount(currencyCode) })
        } else {
            resources.getString(R.string.mbNetCreatedCardAmount) + " " +
                    virtualCard?.virtualCardAmountLimit?.let { it.getFormattedAmount(currencyCode) }
        }
        binding.mbNetCreatedCardLimit.text = limitText
        changeZoomVisibility()
    }

    fun setListeners() {
        binding.mbNetCreatedCardNumber.setSingleOnClickListener {
            binding.mbNetCreatedCardNumber.isSelected = true
        }
        // Copy reads the number view's text, so the view is refilled first whenever it holds the
        // masked PAN; otherwise asterisks would be copied.
        binding.buttonCopy.setSingleOnClickListener {
            if (appPaused) {
                presenter.checkUserPin {
                    setFields()
                    copyToClipboard()
                }
            } else {
                if (!numberVisible) {
                    setFields()
                }
                copyToClipboard()
            }
        }
        binding.btmMBNetCreatedCardClose.setSingleOnClickListener {
            presenter.goToMainActivity()
        }
        // Toggles between hidden and shown; revealing after a pause needs the PIN check, but
        // hiding never does.
        binding.buttonShow.setSingleOnClickListener {
            if (!numberVisible) {
                if (appPaused) {
                    presenter.checkUserPin {
                        setFields()
                    }
                } else {
                    setFields()
                }
            } else {
                hideVirtualCardDetail()
            }
        }
        setAnimationClickListeners()
    }

    private fun setAnimationClickListeners() {
        // The zoom model takes the text currently shown in the views; the control is enabled only
        // while the details are visible.
        binding.mbNetCreatedCardExpand.setSingleOnClickListener {
            val toolbarText = getToolbarText()
            val cardNumberText = binding.mbNetCreatedCardNumber.text.toString()
            val expDateText = binding.mbNetCreatedCardExpDate.text.toString()
            val secretCodeLabelText = binding.mbNetCreatedCardSecretCodeLabel.text.toString()
            val secretCodeText = binding.mbNetCreatedCardSecretCode.text.toString()
            // Requires both the card and its renewal policy to be non-null and numeric, otherwise
            // the click throws.
            val type = EnumVirtualCardType.getTypeByCode(virtualCard!!.virtualCardRenewalPolicy!!.toInt())
            val model = CardZoomViewModel(
                toolbarText,
                cardNumberText,
                expDateText,
                secretCodeLabelText,
                secretCodeText,
                bankLogoRes,
                brandLogoRes,
                type
            )
            presenter.goToCardZoom(binding.mbNetCreatedCardContainer, model)
        }
    }

    /**
     * Snackbars close by themselves; mode defaults to DEFAULT, and onCreate passes SUCCESS.
     */
    private fun showSnackBar(message: String, mode: TopSnackBar.Mode = TopSnackBar.Mode.DEFAULT) {
        TopSnackBar(
            rootLayout as ViewGroup,
            this,
            message,
            autoDismiss = true,
            mode = mode,
        )
    }

    /**
     * Maps known policies to their labels; any other value falls back to the card's PAN groups
     * joined by spaces.
     */
    private fun getCardRenewalPolicy(virtualCard: VirtualCard): String {
        return when (virtualCard.virtualCardRenewalPolicy?.toInt()) {
            EnumVirtualCardType.TRADITIONAL.cardType -> {
                resources.getString(R.string.mbNetSingleTransaction)
            }
            EnumVirtualCardType.MERCHANT_MULTIPLE.cardType -> {
                resources.getString(R.string.mbNetMultipleTransactions)
            }
            EnumVirtualCardType.MERCHANT_RECURRENT.cardType -> {
                resources.getString(R.string.mbNetRecurrentPayment)
            }
            else -> formatCardPanWithSpaces(virtualCard.getCardPANArray())
        }
    }

    /**
     * Puts a space before every group except the first. For example, ["1234","5678"] gives "1234
     * 5678", and a null or empty list gives "".
     */
    private fun formatCardPanWithSpaces(cardPanArray: List<String>?): String {
        var value = ""
        cardPanArray?.forEachIndexed { index, value1 ->
            if (index != 0)
                value = "$value "

            value = "$value$value1"
        }
        return value
    }

    /**
     * Replaces the PAN, expiry and security code with placeholders and flips the Show button to
     * its show state.
     */
    private fun hideVirtualCardDetail() {
        numberVisible = false
        binding.mbNetCreatedCardNumber.setText(
            maskedPan.applyMask(
                InputTypes.EnumTypes.CARD_NUMBER.typeMask
            ), TextView.BufferType.EDITABLE
        )
        binding.mbNetCreatedCardExpDate.setText("**/**")
        binding.buttonShow.setText(R.string.mbNetCreatedCardShow)
        binding.buttonShow.setImageResource(R.drawable.ic_show)
        EnumCardBrand.getEnumVirtualCardBrand(virtualCard?.virtualCardBrandType).let { virtualcardbranded ->
            val title = virtualcardbranded.virtualCardSecurityCodeTitleRes
            val titleEmb = virtualcardbranded.virtualCardSecurityCodeTitleResWithEmbossing
            // When hidden, embossed brands show only the embossing title, while setFields shows
            // both titles.
            if (virtualcardbranded.hasEmbossing) {
                binding.mbNetCreatedCardSecretCodeLabel.text = getString(titleEmb)
                binding.mbNetCreatedCardSecretCode.text = "***/****"
            } else {
                binding.mbNetCreatedCardSecretCodeLabel.text = resources.getString(title)
                binding.mbNetCreatedCardSecretCode.text = "***"
            }
        }
        changeZoomVisibility()
    }

    /**
     * The zoom control is disabled and dimmed to half opacity whenever details are hidden.
     */
    private fun changeZoomVisibility() {
        binding.mbNetCreatedCardExpand.isEnabled = numberVisible
        binding.mbNetCreatedCardExpand.alpha = if (numberVisible) 1.0f else 0.5f
    }

    /**
     * Removes all whitespace before copying, so the masked display "1234 5678" is copied as
     * "12345678".
     */
    private fun copyToClipboard() {
        sendTextToClipboard(
            this,
            binding.mbNetCreatedCardNumber.text.replace("""\s+""".toRegex(), ""),
            "cardNumber"
        )
        showSnackBar(getString(R.string.mbNetCreatedCardCopyMessage))

        // Only multiple-purchase and recurrent cards log a copy event; traditional and unknown
        // policies log nothing.
        when (virtualCard?.virtualCardRenewalPolicy?.toInt()) {
            EnumVirtualCardType.MERCHANT_MULTIPLE.cardType -> MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.MBNET_CDS_FLOW,
                MBWayAnalyticsAction.MULTIPLE_PURCH_CARD_COPY_PAN
            )
            EnumVirtualCardType.MERCHANT_RECURRENT.cardType -> MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.MBNET_CDS_FLOW,
                MBWayAnalyticsAction.RECURRING_PURCH_CARD_COPY_PAN
            )
        }
    }
}
