/*
 * Screen that lets the user choose between activating the app for a phone number and adding this
 * device as a new one. onCreate reads the phone number, alias status and origin feature from the
 * launch intent into the presenter, then shows the formatted number in the title. Both buttons
 * only forward to the presenter. The presenter is nullable, so every access uses a safe call and
 * does nothing while it is null.
 */
package pt.sibs.android.mbway.mobileui.activation.chooseoption

import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityChooseOnboardingOptionBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.presentation.activation.chooseoption.ChooseOnboardingOptionContract
import pt.sibs.android.mbway.presentation.activation.chooseoption.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class ChooseOnboardingOptionActivity : BaseActivity(), ChooseOnboardingOptionContract.View {

    override var presenter: ChooseOnboardingOptionContract.Presenter? = null
    lateinit var binding: ActivityChooseOnboardingOptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_onboarding_option)
        binding = ActivityChooseOnboardingOptionBinding.bind(findViewById(R.id.activityChooseOnboardingOptionRootLayout))
        createScene()
        // Must come before setupView, because the title reads presenter.phoneNumber.
        extractBundleData()
        setupView()
        setListeners()
    }

    private fun extractBundleData() {
        // A missing phone extra becomes an empty string rather than null.
        presenter?.phoneNumber = intent.getStringExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey) ?: ""
        // The safe cast yields null both when the extra is absent and when it holds another type.
        presenter?.aliasStatus = intent.getSerializableExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey) as? EnumAliasStatus
        presenter?.comingFrom = (intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures)
    }

    private fun setupView() {
        showMainToolbar(R.string.activationTitle, true)
        binding.titleActivation.text = getString(R.string.onboardingOptionActivateMBWay, presenter?.phoneNumber?.getFormattedPhoneNumber())
    }

    private fun setListeners() {
        binding.buttonActivation.setSingleOnClickListener { presenter?.goToActivation() }
        binding.buttonAddNewDevice.setSingleOnClickListener { presenter?.goToAddNewDevice() }
    }
}
