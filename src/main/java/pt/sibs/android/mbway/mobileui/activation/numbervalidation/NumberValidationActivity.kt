/*
 * Collects the phone number for activation and routes it on. The Continue button is enabled only
 * while the phone input reports a valid number. On press it builds the alias with its country
 * prefix and either goes straight to PIN entry or searches by alias, depending on the launch
 * intent's origin feature. A country picked elsewhere comes back through onActivityResult. A
 * layout listener shifts the toolbar, icon and scroll view up while the keyboard is open and back
 * afterwards.
 */
package pt.sibs.android.mbway.mobileui.activation.numbervalidation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumCountries
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityNumberActivationBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.activation.numberactivation.NumberActivationScene
import pt.sibs.android.mbway.presentation.activation.numberactivation.NumberValidationContract
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class NumberValidationActivity: BaseActivity(), NumberValidationContract.View {

    /**
     * Being lateinit, it must be assigned before any click or link callback below runs, or the
     * access throws.
     */
    override lateinit var presenter: NumberValidationContract.Presenter
    lateinit var binding: ActivityNumberActivationBinding
    /**
     * Origin feature from the intent; it decides which path the Continue button takes.
     */
    private var comingFrom: EnumFeatures? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_number_activation)
        NumberActivationScene(this)
        binding = ActivityNumberActivationBinding.bind(findViewById(R.id.smart_onboarding_layout))
        // This is an unsafe cast: a missing extra gives null, but a value of another type throws
        // ClassCastException.
        comingFrom = intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures?
        if(SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.NeedingActivation.ordinal) == EnumLocalAppStates.NeedingActivation.ordinal)
            SDKUtils.saveString(EnumSDKParameters.FCM_TOKEN, "")
        hideMainToolbar()
        setViews()
        setListeners()
    }

    private fun setViews() {
        ViewsUtils.setMultiWordsFont(
            binding.tvInstructions,
            getString(R.string.numberValidationDescription),
            listOf(getString(R.string.numberValidationDescriptionBold)),
            FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowSemiBold)
        )

        // The callback gets the index of the tapped link in the list: 0 opens the app terms, 1 the
        // bank terms, and any other index is ignored.
        ViewsUtils.setMultiLink(
            this,
            binding.tvTermsAndConditions,
            getString(R.string.numberValidationTermsAndConditions),
            listOf(
                getString(R.string.numberValidationTermsAndConditionsFirstLink),
                getString(R.string.numberValidationTermsAndConditionsSecondLink)
            ),
            FontUtils.EnumFonts.BarlowRegular,
            FontUtils.EnumFonts.BarlowSemiBold,
            R.color.blue_4a90e2
        ) {
            when (it) {
                0 -> presenter.goToAppTermsAndConditions()
                1 -> presenter.goToBankTermsAndConditions()
            }
        }
    }

    private fun setListeners() {
        // Only the validity flag is used. The button follows it on every change, so it re-disables
        // as soon as the number becomes invalid.
        binding.phoneNumberInput.phoneSettedCallback = { _, isValid, _ -> binding.btn.isEnabled = isValid }

        binding.phoneNumberInput.callbackSelectCountry = { presenter.selectCountry() }

        binding.btn.setSingleOnClickListener {

            val aliasFormatted = binding.phoneNumberInput.getFormatedAliasWithCountryPrefix()

            // These two origins skip the alias search and go straight to PIN with manual
            // login-or-activate status. The elvis fallback is only needed because a mutable
            // property is not smart-cast inside the lambda.
            if(comingFrom == EnumFeatures.ACTIVITIES || comingFrom == EnumFeatures.MODIFY_REGISTRATION_ALIAS){
                presenter.goToPin(aliasFormatted, EnumAliasStatus.LOGIN_OR_ACTIVATE_MANUAL, comingFrom ?: EnumFeatures.MODIFY_REGISTRATION_ALIAS)
            }else{

                // The analytics event is logged only on the search path, not on the direct PIN
                // path.
                MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.APP_ACTIVATION_FLOW, MBWayAnalyticsAction.INPUT_DATA_CONTINUE)

                // With no origin in the intent, the search runs as ACTIVATION.
                presenter.requestSearchServiceByAlias(aliasFormatted, comingFrom ?: EnumFeatures.ACTIVATION)
            }
        }

        // A shrinking layout bottom means the soft keyboard appeared
        binding.smartOnboardingLayout.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            when {
                // A zero bottom (as oldBottom is on the first layout pass) and an unchanged bottom
                // are ignored. For example, going from 1800 to 1100 counts as the keyboard
                // showing, and going back to 1800 as it hiding.
                bottom != 0 && oldBottom != 0 && bottom != oldBottom ->
                    if (bottom < oldBottom) {
                        handleShowKeyboard()
                    } else {
                        handleHideKeyboard()
                    }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful country-picker results are handled. A missing COUNTRY extra passes null
        // to changeCountry. super is still called for every result.
        if (requestCode == EnumRequestCodes.SELECT_COUNTRY.code && resultCode == Activity.RESULT_OK) {
            binding.phoneNumberInput.changeCountry(
                data?.extras?.getSerializable(NavigationBundleKeys.COUNTRY.bundleKey) as EnumCountries?
            )
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Zero duration makes the views jump instead of animate. The toolbar and scroll view both move
     * up by the toolbar height divided by 2.5, so they stay aligned: a 250 px toolbar gives -100
     * px.
     */
    private fun handleShowKeyboard() {
        binding.onboardingExpandedToolbar.animate().run {
            duration = 0
            translationY(-(binding.onboardingExpandedToolbar.height / 2.5).toFloat())
        }

        binding.icMbway.animate().run {
            duration = 0
            // scaleXBy and scaleYBy are relative, so this shrinks from the current scale. Show and
            // hide must alternate, or the icon's size drifts.
            scaleXBy(-0.2f); scaleYBy(-0.2f)
            // The integer division happens before toFloat: a 90 px icon moves down 22 px, not
            // 22.5.
            translationY((binding.icMbway.height / 4).toFloat())
        }

        binding.customScrollView.animate().run {
            duration = 0
            translationY(-(binding.onboardingExpandedToolbar.height / 2.5).toFloat())
        }
    }

    /**
     * Resets every translation to 0 and adds back the 0.2 scale removed in handleShowKeyboard.
     */
    private fun handleHideKeyboard() {
        binding.onboardingExpandedToolbar.animate().run {
            duration = 0
            translationY(0f)
        }
        binding.icMbway.animate().run {
            duration = 0
            scaleXBy(0.2f); scaleYBy(0.2f)
            translationY(0f)
        }
        binding.customScrollView.animate().run {
            duration = 0
            translationY(0f)
        }
    }
}
