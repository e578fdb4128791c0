/*
 * Shows a looping loading animation while bank information is retrieved and hands every user or
 * system event to the presenter. onCreate binds the layout and builds the scene, then copies the
 * intent extras into the presenter before setting up the animation, toolbar and listeners. A
 * deep-link launch triggers restartApp. A fresh launch that is not a deep link sends the task to
 * the background instead. A later new intent or a tap on the skip link calls proceedAfterSuccess,
 * while both back paths open a cancel dialog whose callback calls onCancel.
 */
package pt.sibs.android.mbway.mobileui.onboardingsca.retrievebankinformation

import android.content.Intent
import android.os.Bundle

import com.airbnb.lottie.LottieDrawable

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumDeepLinks
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityBankInformationLoadingBinding
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.onboardingsca.retrievebankinformation.RetrieveBankInformationLoadingContract
import pt.sibs.android.mbway.presentation.onboardingsca.retrievebankinformation.RetrieveBankInformationLoadingScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class RetrieveBankInformationLoadingActivity : BaseActivity(), RetrieveBankInformationLoadingContract.View {
    lateinit var binding: ActivityBankInformationLoadingBinding
    /**
     * Every use goes through a safe call, so while this is null, bundle values, clicks and new
     * intents are silently ignored.
     */
    override var presenter: RetrieveBankInformationLoadingContract.Presenter? = null

    override fun onGoBack() {
        showCancelOnboardingDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_information_loading)
        binding =
            ActivityBankInformationLoadingBinding.bind(findViewById(R.id.bankInformationLoadingRootLayout))
        // Runs before parseBundle. The presenter has to be assigned by this point, or the extras
        // read next are never stored.
        RetrieveBankInformationLoadingScene(this)

        parseBundle()
        setLoading()
        hideMainToolbar()
        setListeners()
        // The savedInstanceState check means a recreated activity, such as after rotation, does
        // not push the task back a second time.
        if (isFromDeepLink())
            presenter?.restartApp()
        else if (savedInstanceState == null)
            moveTaskToBack(true)
    }

    /**
     * The content of the new intent is not inspected. Any delivery counts as the signal to
     * continue.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter?.proceedAfterSuccess()
    }

    private fun setLoading() {
        binding.loadingAnimationView.apply {
            // Loops until the view is discarded, since nothing here stops the animation.
            repeatCount = LottieDrawable.INFINITE
            speed = 1F

            this.setAnimation(R.raw.lottie_loading_green)
            this.playAnimation()
        }
    }

    private fun setListeners() {
        binding.backButton.setOnClickListener {
            showCancelOnboardingDialog()
        }

        ViewsUtils.setLinkOnTextView(
            this,
            binding.skipLoadingText,
            getString(R.string.createServiceWithScaSkipLoading),
            normalFont = FontUtils.EnumFonts.BarlowMedium
        ) {
            presenter?.proceedAfterSuccess()
        }
    }

    private fun parseBundle() {
        // The "as?" cast turns a missing or differently typed extra into null instead of throwing.
        // The phone number, in contrast, gets a non-null default.
        presenter?.aliasStatus = intent?.extras?.getSerializable(NavigationBundleKeys.ALIAS_STATUS.bundleKey) as? EnumAliasStatus
        presenter?.phoneNumber = intent?.extras?.getString(NavigationBundleKeys.PHONE_NUMBER.bundleKey) ?: ""
        presenter?.comingFrom = intent?.extras?.getSerializable(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures
        presenter?.token = intent?.extras?.getString(NavigationBundleKeys.ONBOARDING_TOKEN.bundleKey)
    }

    private fun showCancelOnboardingDialog() {
        // Confirming the dialog calls onCancel. The true returned from the callback is whatever
        // show expects from its handler.
        EnumDialogs.CancelOnboardingDialog.show(this) {
            presenter?.onCancel()
            return@show true
        }
    }

    private fun isFromDeepLink(): Boolean {
        // The URI authority is upper-cased before lookup. When the intent has no data URI, null is
        // passed to getDeepLink.
        return EnumDeepLinks.getDeepLink(intent.data?.authority?.uppercase()) == EnumDeepLinks.CARD_SCA
    }
}
