/*
 * Shows a result screen that fills its title, description, image or animation and button from an
 * optional BaseSDKResponse passed in the launching intent, with built-in strings and a default
 * icon when it is absent. onCreate binds the layout, runs createScene, hides the toolbar, and then
 * reads the intent extras. Those extras also set comingFrom and feature on the presenter. The
 * button click logs an analytics event chosen by comingFrom. Both the button and back navigation
 * then hand off to presenter.syncDataAndClose.
 */
package pt.sibs.android.mbway.mobileui.verified.success

import android.os.Build
import android.os.Bundle
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.parsedHtml
import pt.sibs.android.mbway.databinding.ActivityVerifiedSuccessBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.verified.success.VerifiedSuccessContract
import pt.sibs.android.mbway.presentation.verified.success.createScene
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class VerifiedSuccessActivity: BaseActivity(), VerifiedSuccessContract.View {

    /**
     * Read by extractBundleKeys, the button click and onGoBack; any access before assignment
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: VerifiedSuccessContract.Presenter
    private lateinit var binding: ActivityVerifiedSuccessBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verified_success)
        // The binding is attached to the already inflated root found by id, so this id must exist
        // in the layout set just above.
        val view = findViewById<View>(R.id.activity_verified_success_layout)
        binding = ActivityVerifiedSuccessBinding.bind(view)
        // createScene runs before extractBundleKeys, which writes to the lateinit presenter and
        // must find it assigned.
        createScene()
        hideMainToolbar()
        extractBundleKeys()
    }

    /**
     * Each extra comes back null if it is missing, and on older APIs also if its type differs,
     * because the as? cast yields null instead of throwing.
     */
    private fun extractBundleKeys() {
        // The typed getSerializableExtra overload only exists from API 33 on
        val baseSDKResponse =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra(
                    NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey,
                    BaseSDKResponse::class.java
                )
            } else {
                intent.getSerializableExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey) as? BaseSDKResponse
            }

        // comingFrom later selects which analytics event the button logs.
        presenter.comingFrom =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra(
                    NavigationBundleKeys.COMING_FROM.bundleKey,
                    EnumFeatures::class.java
                )
            } else {
                intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures
            }

        presenter.feature =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra(
                    NavigationBundleKeys.FEATURE.bundleKey,
                    EnumFeatures::class.java
                )
            } else {
                intent.getSerializableExtra(NavigationBundleKeys.FEATURE.bundleKey) as? EnumFeatures
            }

        // A null response is passed on as is, and each setup method falls back to its own
        // defaults.
        setupMessage(baseSDKResponse)

        setupImage(baseSDKResponse)

        setupButton(baseSDKResponse)
    }

    private fun setupMessage(baseSDKResponse: BaseSDKResponse?) {
        binding.run {
            tvTitle.text = baseSDKResponse?.title ?: getString(R.string.verifiedSuccessTitle)
            // statusMessage is rendered as HTML; only a null message, not an empty one, falls back
            // to the default description.
            tvDescription.text =
                baseSDKResponse?.statusMessage?.let { parsedHtml(it) } ?: getString(R.string.verifiedSuccessDescription)
        }
    }

    private fun setupImage(baseSDKResponse: BaseSDKResponse?) {
        // An empty icon string is treated like null. Both, and a null lookup result, end at
        // VERIFIED_BIOMETRICS_SUCCESS.
        val imageResource = baseSDKResponse?.icon?.takeIf { it.isNotEmpty() }?.let {
            EnumIcons.getEnumIcons(it)
        } ?: EnumIcons.VERIFIED_BIOMETRICS_SUCCESS

        // An icon with an animation shows and plays animView and hides imageView. Otherwise only
        // the drawable is set, and visibilities stay as the layout defines them.
        imageResource.animationID?.let { anim ->
            binding.run {
                animView.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                animView.setAnimation(anim)
                animView.playAnimation()
            }
        } ?: run {
            binding.imageView.setImageResource(imageResource.drawableID)
        }
    }
    /**
     * Back navigation closes the same way as the button but logs no analytics event.
     */
    override fun onGoBack() {
        presenter.syncDataAndClose(this)
    }

    private fun setupButton(baseSDKResponse: BaseSDKResponse?) {
        binding.btn.run {
            text = baseSDKResponse?.actionText ?: getString(R.string.continuar)
            setSingleOnClickListener {
                // Only ACTIVATION, SEND_MONEY and MORE_MENU log. SEND_MONEY uses Type.ALL, while
                // the others use MOBILE_SERVICE. A null or any other origin logs nothing.
                when(presenter.comingFrom) {
                    // Onboarding
                    EnumFeatures.ACTIVATION -> MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.MOBILE_SERVICE, MBWayAnalyticsEvent.ONBOARDING_JOIN_VERIFIED_SUCCESS)
                    // Send Money
                    EnumFeatures.SEND_MONEY -> MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.SEND_MONEY_JOIN_VERIFIED_SUCCESS)
                    // More Menu
                    EnumFeatures.MORE_MENU -> MBWayAnalyticsControl.logEvent(
                        MBWayAnalyticsControl.Type.MOBILE_SERVICE,
                        MBWayAnalyticsEvent.MORE_MENU_JOIN_VERIFIED_SUCCESS
                    )
                    else -> {}
                }
                // The qualified this is needed because inside btn.run a plain this is the button,
                // not the activity.
                presenter.syncDataAndClose(this@VerifiedSuccessActivity)
            }
        }
    }
}
