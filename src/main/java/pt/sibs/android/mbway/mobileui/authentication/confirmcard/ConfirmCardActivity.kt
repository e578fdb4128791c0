/*
 * Asks the user to confirm a card by typing either its last four digits or the digits at given
 * positions, then hands the code to the presenter. onCreate reads the launch extras and picks the
 * prompt mode from a positions string. It defers span and focus setup until the input view runs
 * its posted task. One origin check on comingFrom decides both where the positions come from and,
 * on submit, whether the presenter confirms a pending card by idc or requests disambiguation with
 * the PIN and an SDK case id.
 */
package pt.sibs.android.mbway.mobileui.authentication.confirmcard

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityConfirmCardBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.LinkTouchMovementMethod
import pt.sibs.android.mbway.mobileui.shared.TouchableSpan
import pt.sibs.android.mbway.presentation.authentication.confirmcard.ConfirmCardContract
import pt.sibs.android.mbway.presentation.authentication.confirmcard.ConfirmCardScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

@Suppress("DEPRECATION")
class ConfirmCardActivity : BaseActivity(), ConfirmCardContract.View {
    override lateinit var presenter: ConfirmCardContract.Presenter
    lateinit var binding: ActivityConfirmCardBinding
    /**
     * Null when the launching intent has no PIN extra, and passed unchanged to
     * requestDisambiguation.
     */
    private var pin: String? = null
    private lateinit var comingFrom: EnumFeatures
    /**
     * Initialized only for the card carousel and splash screen origins; the click handler reads it
     * only under that same condition.
     */
    private lateinit var idc: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_card)
        binding = ActivityConfirmCardBinding.bind(findViewById(R.id.activityConfirmCardRoot))
        ConfirmCardScene(this)

        //region GET BUNDLE INFO
        showMainToolbar(R.string.ConfirmCardTitle)
        pin = intent.extras?.getString(NavigationBundleKeys.PIN.bundleKey, null)
        // The caller must supply COMING_FROM as an EnumFeatures; a missing extra makes this cast
        // fail.
        comingFrom = intent.extras?.get(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures
        if (comingFrom == EnumFeatures.CARD_CAROUSEL || comingFrom == EnumFeatures.SPLASH_SCREEN) {
            idc = intent.extras?.get(NavigationBundleKeys.CARD_IDC.bundleKey) as String
            // An unknown idc or a card without positions yields null, which falls back to the
            // last-four-digits prompt.
            getConfirmPositionsString(CardsWrapperUtil.getCardByIdc(idc)?.cardConfirmationPositions)
        }
        else { getConfirmPositionsString(SDKUtils.getString(EnumSDKParameters.KEY_APP_ACTIVATION_DISAMBIGUATION_RANDOM_POS, "")) }
        //endregion

        binding.etInputLastDigits.post {
            // Runs after onCreate returns, so getConfirmPositionsString has already configured the
            // input before the terms span and focus are set here.
            setViews()
            binding.etInputLastDigits.clearUnderText()
        }
        setListeners()
    }

    override fun onResume() {
        super.onResume()
        binding.etInputLastDigits.addFocus()
    }

    private fun setListeners() {
        binding.etInputLastDigits.setSecretCodeFillStateCallback {
            // Submitting becomes possible only once every digit slot is filled, and is disabled
            // again if a slot is cleared.
            binding.btn.isEnabled = binding.etInputLastDigits.isSecretCodeCompletelyFilled
        }
        binding.btn.setSingleOnClickListener {
            if(comingFrom == EnumFeatures.CARD_CAROUSEL || comingFrom == EnumFeatures.SPLASH_SCREEN) presenter.confirmPendingCard(idc, binding.etInputLastDigits.getText())
            else {
                // -1 is passed when the SDK has no stored case id.
                val idCase = SDKUtils.getInt(EnumSDKParameters.KEY_APP_ACTIVATION_DISAMBIGUATION_CASE_ID, -1)
                presenter.requestDisambiguation(pin, idCase, binding.etInputLastDigits.getText(), comingFrom)
            }
        }
    }

    private fun setViews() {
        val spannable = SpannableString(getString(R.string.addCardTermsLabel))
        val font = FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowRegular)
        val fontBold = FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowBold)

        // Start 52 and end 83 are character offsets into the label, so every translation of it
        // must be at least 83 characters long or setSpan throws.
        spannable.setSpan(object : TouchableSpan(font, fontBold) {
            override fun onClick(widget: View) { presenter.openBankTerms() }
        },52,83,Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        binding.tvTermsLinks.text = spannable
        // Taps on the terms span are routed to its onClick through this movement method.
        binding.tvTermsLinks.movementMethod = LinkTouchMovementMethod()

        binding.etInputLastDigits.setSecretCodeInfoVisibility(View.GONE)
        binding.etInputLastDigits.addFocus()
    }

    private fun getConfirmPositionsString(cardPos: String?) {
        // A null or empty positions string leaves the input in its existing configuration and only
        // changes the label.
        if(cardPos.isNullOrEmpty()) binding.tvConfirmationInfo.text = getString(R.string.CardLastFourDigitsLabel)
        else {
            binding.tvConfirmationInfo.text = getString(R.string.CardPositionsLabel)
            binding.etInputLastDigits.configureComponent(InputTypes.EnumTypes.CODE_CARD_RANDOM_DIGITS, cardPos)
        }
    }
}
