/*
 * Shows the outcome screen after a PIN request. parseBundle reads the icon, title, description,
 * origin and phone from the intent, and setUpViews draws them. The icon is shown either as a
 * static drawable or as a played animation, and the phone is substituted into the title's
 * placeholders. The close button and back navigation both end in presenter.close. The presenter is
 * nullable, so each call on it is skipped while it is null.
 */
package pt.sibs.android.mbway.mobileui.wearables.manager.requestpin.success

import android.os.Bundle
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getStringWithPlaceholdersReplaced
import pt.sibs.android.mbway.databinding.ActivityRequestPinSuccessBinding
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.wearables.manager.requestpin.success.RequestPINSuccessContract
import pt.sibs.android.mbway.presentation.wearables.manager.requestpin.success.createScene

class RequestPINSuccessActivity : BaseActivity(), RequestPINSuccessContract.View {

    // region VIEW ATTRIBUTES
    lateinit var binding: ActivityRequestPinSuccessBinding
    // endregion

    // region ABSTRACT ATTRIBUTES
    override var presenter: RequestPINSuccessContract.Presenter? = null
    // endregion

    // region LOCAL ATTRIBUTES
    private lateinit var description: String
    /**
     * These are assigned only inside parseBundle when extras exist, and setUpViews reads them, so
     * the intent must carry extras.
     */
    private lateinit var title: String
    private var extraIcon: String? = null
    // endregion

    // region ACTIVITY LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_pin_success)
        binding = ActivityRequestPinSuccessBinding.bind(
            findViewById(R.id.activityRequestPinSuccess)
        )
        createScene()
        parseBundle()
        setUpViews()
    }
    // endregion

    // region PRIVATE METHODS
    private fun parseBundle() {
        val bundle: Bundle? = intent.extras
        bundle?.run {
            extraIcon = getString(NavigationBundleKeys.MESSAGE_ICON.bundleKey)
            // A missing key yields an empty string rather than null.
            title = getString(NavigationBundleKeys.MESSAGE_TITLE.bundleKey) ?: ""
            description = getString(NavigationBundleKeys.MESSAGE_DESCRIPTION.bundleKey) ?: ""
            presenter?.comingFrom = (
                bundle.getSerializable(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures
            )

            presenter?.aliasName = getString(NavigationBundleKeys.PHONE_NUMBER.bundleKey)
        }
    }

    private fun setIcon() {
        // A null or empty icon name falls back to SAD_FACE. Any other name is resolved through
        // getEnumIcons.
        val icon = if (!extraIcon.isNullOrEmpty()) {
            EnumIcons.getEnumIcons(extraIcon)
        } else {
            EnumIcons.SAD_FACE
        }
        // Icons without an animation show their drawable. Icons with one hide the image view, show
        // animView and play it.
        if (icon.animationID == null) {
            binding.icon.setImageResource(icon.drawableID)
        } else {
            binding.animView.visibility = View.VISIBLE
            binding.icon.visibility = View.GONE
            // The let re-reads animationID, so setAnimation receives it without a null check at
            // the call.
            icon.animationID?.let { binding.animView.setAnimation(it) }
            binding.animView.playAnimation()
        }
    }

    private fun setUpViews() {
        hideMainToolbar()
        setIcon()

        // A null presenter or an empty alias both lead to the service parameter fallback.
        val phone = presenter?.aliasName.takeIf {
            !it.isNullOrEmpty()
        }?:SDKUtils.getServiceParameter("an", "")
        val parsedPhone = phone.getFormattedPhoneNumber()
        // Placeholders in the title are replaced with the formatted phone.
        binding.title.text = title.getStringWithPlaceholdersReplaced(this, phoneNumber = parsedPhone)

        binding.description.text = description
        binding.close.setOnClickListener {
            presenter?.close()
        }
    }
    // endregion

    // region OVERRIDEN METHODS
    override fun onGoBack() {
        // Back navigation ends the screen the same way as the close button.
        presenter?.close()
    }
    // endregion
}
