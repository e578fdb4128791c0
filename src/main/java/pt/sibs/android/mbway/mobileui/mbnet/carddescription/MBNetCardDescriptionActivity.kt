/*
 * Collects an optional description for an MBNet virtual card. It then passes that description to
 * the presenter's review step, together with the card identifier, type and amount from the
 * launching intent. onCreate builds the view, picks a title from the card type, limits the field
 * to 20 characters and a character pattern, wires the proceed button and focuses the field. On
 * proceed, a valid or empty description logs an analytics action for the card type and goes to
 * review. Any other text puts the field in its error state.
 */
package pt.sibs.android.mbway.mobileui.mbnet.carddescription

import android.os.Bundle
import android.text.InputFilter
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityMbnetCardDescriptionBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.mbnet.carddescription.MBNetCardDescriptionContract
import pt.sibs.android.mbway.presentation.mbnet.carddescription.MBNetCardDescriptionScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

/**
 * An activity that shows the MBNet Card Description menu
 */
class MBNetCardDescriptionActivity : BaseActivity(), MBNetCardDescriptionContract.View {

    /**
     * Bound to the root view inflated by setContentView, so it is usable only after onCreate has
     * done that step.
     */
    private lateinit var binding: ActivityMbnetCardDescriptionBinding

    /**
     * Presenter that will control the logic for this view
     */
    override lateinit var presenter: MBNetCardDescriptionContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mbnet_card_description)
        binding = ActivityMbnetCardDescriptionBinding.bind(findViewById(R.id.activityMbnetCardDescriptionRoot))
        // The presenter is lateinit and is first read by the toolbar's FAQ reference, so the scene
        // is built with this view before the toolbar is set up.
        MBNetCardDescriptionScene(this)

        val idc = intent.extras?.getString(NavigationBundleKeys.CARD_IDC.bundleKey)
        // The launching intent must carry a card type, because with no extras or no value the cast
        // throws. The amount is read with a non-null assertion, so extras must exist; a missing
        // amount key reads as 0.
        val cardType = intent.extras?.getSerializable(NavigationBundleKeys.MB_NET_CARD_TYPE.bundleKey) as EnumVirtualCardType
        val amount = intent.extras!!.getInt(NavigationBundleKeys.MB_NET_CARD_AMOUNT.bundleKey)

        // Matches on the type's code rather than on the enum constant. Any code other than
        // multiple or recurrent gets the single-transaction title.
        val titleId = when (cardType.cardType) {
            EnumVirtualCardType.MERCHANT_MULTIPLE.cardType ->
                R.string.mbNetMultipleTransactionCard
            EnumVirtualCardType.MERCHANT_RECURRENT.cardType ->
                R.string.mbNetRecurrentPaymentCard
            else -> R.string.mbNetSingleTransactionCard
        }

        showMainToolbar(titleId, faq = presenter::goToFaq)
        setMaxLength()
        setListeners(idc, cardType, amount)
        // The whole input must match this pattern for isValid to pass. It works alongside the
        // 20-character filter set just before.
        binding.etMBNetCardDescription.setRegex("^[^\\[\\^\\-\\\\/\"#\u00bb\u00ab*=_><)(}{\\]]+$")
        showKeyboard()
    }

    private fun setMaxLength() {
        // Characters past the 20th are dropped as they are typed rather than flagged as an error.
        val maxLength = 20
        binding.etMBNetCardDescription.setEditTextFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
    }

    fun setListeners(cardIdc: String?, cardType: EnumVirtualCardType, amount: Int) {
        binding.btnMBNetDescriptionProceed.setSingleOnClickListener {
            // An empty description skips validation, which makes the description optional.
            if (binding.etMBNetCardDescription.isValid() || binding.etMBNetCardDescription.editTextContent.isNullOrEmpty()) {
                val action = when (cardType) {
                    EnumVirtualCardType.TRADITIONAL ->
                        MBWayAnalyticsAction.SINGLE_PURCH_DESC_INPUT
                    EnumVirtualCardType.MERCHANT_RECURRENT ->
                        MBWayAnalyticsAction.RECURRING_PURCH_DESC_INPUT
                    EnumVirtualCardType.MERCHANT_MULTIPLE ->
                        MBWayAnalyticsAction.MULTIPLE_PURCH_DESC_INPUT
                    else -> null
                }
                MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL,
                    MBWayAnalyticsEvent.MBNET_CDS_FLOW, action)
                // Passes the field's text as it stands, which can be empty.
                presenter.goToMBNetCardReview(cardIdc, cardType, amount, binding.etMBNetCardDescription.text)
            } else {
                binding.etMBNetCardDescription.showErrorState()
            }
        }
    }

    private fun showKeyboard() {
        binding.etMBNetCardDescription.requestFocus()
    }
}
