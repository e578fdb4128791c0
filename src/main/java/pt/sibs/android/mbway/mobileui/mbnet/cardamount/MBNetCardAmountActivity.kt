/*
 * Collects the amount for an MBNet virtual card and forwards it, with the card reference and card
 * type from the launching intent, to the presenter. In onCreate the scene constructor runs before
 * anything reads the presenter. The card type is read before the text and listener setup because
 * those steps branch on it. The amount component's validation callback enables the proceed button.
 * The click handler logs an analytics event and then hands the entered value to the presenter.
 */
package pt.sibs.android.mbway.mobileui.mbnet.cardamount

import android.os.Bundle

import androidx.annotation.StringRes

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityMbnetCardAmountBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent
import pt.sibs.android.mbway.presentation.mbnet.cardamount.MBNetCardAmountContract
import pt.sibs.android.mbway.presentation.mbnet.cardamount.MBNetCardAmountScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class MBNetCardAmountActivity : BaseActivity(), MBNetCardAmountContract.View {

    private lateinit var binding: ActivityMbnetCardAmountBinding
    lateinit var cardType: EnumVirtualCardType

    override lateinit var presenter: MBNetCardAmountContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mbnet_card_amount)
        binding = ActivityMbnetCardAmountBinding.bind(findViewById(R.id.activityMbnetCardAmountRoot))

        // The presenter must be assigned by this call, because the next line reads it and an
        // unassigned lateinit property throws.
        MBNetCardAmountScene(this)
        presenter.cardIdc = intent.extras?.getString(NavigationBundleKeys.CARD_IDC.bundleKey)
        // The intent must carry this extra: a missing value makes the cast to the non-null type
        // throw.
        cardType = intent.extras?.getSerializable(NavigationBundleKeys.MB_NET_CARD_TYPE.bundleKey) as EnumVirtualCardType
        presenter.getToolbarTitle(cardType)

        setupAmountComponent()
        setDescription()
        setAmountTitle()
        setListeners(presenter.cardIdc, cardType)
    }

    private fun setDescription() {
        when (cardType) {
            // Types not listed here fall through to the same text that TRADITIONAL uses.
            EnumVirtualCardType.TRADITIONAL -> binding.tvCompraUnicaMontanteDescription.text = getString(R.string.compraUnicaMontanteLine2)
            EnumVirtualCardType.MERCHANT_MULTIPLE -> binding.tvCompraUnicaMontanteDescription.text = getString(R.string.mbNetPlaceAnAmmountSlightlyUp)
            EnumVirtualCardType.MERCHANT_RECURRENT -> binding.tvCompraUnicaMontanteDescription.text = getString(R.string.mbNetPlaceAnAmmountSlightlyUpForRecurrent)
            else -> binding.tvCompraUnicaMontanteDescription.text =  getString(R.string.compraUnicaMontanteLine2)
        }
    }

    private fun setAmountTitle() {
        when (cardType) {
            EnumVirtualCardType.MERCHANT_RECURRENT -> {
                binding.tvCompraUnicaMontanteTitle.text = getString(R.string.compraUnicaMontanteRecorrenteCardValue)
                // Only recurrent cards get the per-month suffix and an explicit text size. All
                // other types use the plain currency setup.
                binding.etMBNetCardAmount.setupCurrencyText(presenter.getCurrency(), AmountComponent.ExtraText.PER_MONTH, 0,
                    resources.getDimension(R.dimen.generic_text_size_medium_large))
            }
            else -> {
                binding.tvCompraUnicaMontanteTitle.text = getString(R.string.compraUnicaMontanteCardValue)
                binding.etMBNetCardAmount.setupCurrencyText(presenter.getCurrency())
            }
        }
    }

    /**
     * The FAQ navigation is passed as a method reference, so it is evaluated on the presenter
     * current when the toolbar is built.
     */
    override fun setToolbarTitle(@StringRes stringRes: Int) = super.showMainToolbar(stringRes, true, presenter::goToFaq)

    private fun setupAmountComponent() {
        binding.etMBNetCardAmount.apply {
            isDecimal = false
            maxAmount = -1
            minAmount = 500
            feature = EnumFeatures.MBNET
            // Together with the callback below, this lets the user keep typing while the value is
            // invalid. The proceed button stays disabled meanwhile.
            allowsTypingWhileInvalid = true
            // The callback receives the component's validity, so the button state follows every
            // change to the input.
            validationCallback = {
                binding.btnMBNetAmountProceed.isEnabled = it
            }
        }
    }

    /**
     * The card reference and type are captured when the listener is installed. Later changes to
     * the presenter or field do not reach the click handler.
     */
    fun setListeners(cardIdc: String?, cardType: EnumVirtualCardType) {
        binding.btnMBNetAmountProceed.setSingleOnClickListener {
            // Validity is checked again at click time, so an invalid value is never forwarded even
            // if the button was enabled.
            if (binding.etMBNetCardAmount.isValid) {
                val action = when (cardType) {
                    EnumVirtualCardType.TRADITIONAL -> MBWayAnalyticsAction.SINGLE_PURCH_VALUE_INPUT
                    EnumVirtualCardType.MERCHANT_MULTIPLE -> MBWayAnalyticsAction.MULTIPLE_PURCH_VALUE_INPUT
                    EnumVirtualCardType.MERCHANT_RECURRENT -> MBWayAnalyticsAction.RECURRING_PURCH_VALUE_INPUT
                    else -> null
                }
                // For card types outside the three listed, the event is still logged, with a null
                // action.
                MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MBNET_CDS_FLOW, action)
                presenter.goToMBNetCardDescription(cardIdc, cardType, binding.etMBNetCardAmount.value)
            }
        }
    }
}
