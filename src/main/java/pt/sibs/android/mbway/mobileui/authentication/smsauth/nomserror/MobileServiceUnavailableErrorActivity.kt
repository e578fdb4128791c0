/*
 * Shows an error screen whose description depends on the device's mobile service type. onCreate
 * binds the layout, calls createScene, reads the GO_BACK extra and then fills the views. The
 * primary button later takes one of two presenter navigation paths, chosen by that flag. Part of
 * the description becomes a link that asks the presenter to open the mobile service settings.
 * Every presenter call is a safe call, so it does nothing while presenter is null.
 */
package pt.sibs.android.mbway.mobileui.authentication.smsauth.nomserror

import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.mobileservices.EnumMobileServiceType
import pt.sibs.android.mbway.databinding.ActivityErrorBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.authentication.autosmsauth.nomserror.MobileServiceUnavailableContract
import pt.sibs.android.mbway.presentation.authentication.autosmsauth.nomserror.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class MobileServiceUnavailableErrorActivity : BaseActivity(), MobileServiceUnavailableContract.View {

    override var presenter: MobileServiceUnavailableContract.Presenter? = null
    private lateinit var binding: ActivityErrorBinding

    /**
     * Set once from the GO_BACK intent extra; when the extra is absent it stays false, so the
     * button leads back to number validation.
     */
    private var goBackByDefault = false

    /**
     * Pairs the string resource id of the full description with the id of the part of it shown as
     * a link.
     */
    enum class MobileServiceSpecificText(val fullText: Int, val highlightedText: Int){
        Google(R.string.gmsErrorDescription, R.string.gmsErrorDescriptionLink),
        Huawei(R.string.hmsErrorDescription, R.string.hmsErrorDescriptionLink)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)
        binding = ActivityErrorBinding.bind(findViewById(R.id.activityErrorRoot))
        createScene()
        goBackByDefault = intent.getBooleanExtra(NavigationBundleKeys.GO_BACK.bundleKey, false)

        hideMainToolbar()

        setupViews()

        binding.btnPrimary.setSingleOnClickListener {
            if (goBackByDefault) presenter?.goBack()
            else presenter?.goBackToNumberValidation()
        }

    }

    private fun setupViews() {
        // Any type other than HMS, including a null presenter or service, falls back to the Google
        // texts.
        val mobileServiceType = presenter?.mobileService?.type
        val mobileServiceSpecificText =
            if (mobileServiceType == EnumMobileServiceType.HMS) MobileServiceSpecificText.Huawei
            else MobileServiceSpecificText.Google

        binding.tvTitle.text = getString(R.string.gmsErrorTitle)
        binding.tvDescription.text = getString(mobileServiceSpecificText.fullText)
        binding.btnPrimary.text = getString(R.string.tryAgain)

        // Receives the same full string set as the description above, plus the highlighted part;
        // tapping the link asks the presenter to open the mobile service settings.
        ViewsUtils.setPartialLink( this,
            binding.tvDescription,
            getString(mobileServiceSpecificText.fullText),
            getString(mobileServiceSpecificText.highlightedText)
        ) { presenter?.goToMSSettings() }

    }

}
