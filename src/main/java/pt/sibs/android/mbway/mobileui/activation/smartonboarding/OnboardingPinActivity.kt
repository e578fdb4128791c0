/*
 * Runs the PIN entry step of onboarding, used both for activation and for adding a new device.
 * onCreate binds the layout, builds the scene, then copies the phone number, alias status and
 * origin from the intent into the activity and presenter before building views and listeners. The
 * origin value decides the toolbar title, whether the enrolment link shows and whether the
 * location permission step can run. The submit button and the permission-cancel result both end in
 * presenter.proceed with the phone number and the typed PIN.
 */
package pt.sibs.android.mbway.mobileui.activation.smartonboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityOnboardingPinBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.activation.smartonboarding.OnboardingPinContract
import pt.sibs.android.mbway.presentation.activation.smartonboarding.OnboardingPinScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class OnboardingPinActivity : BaseActivity(), OnboardingPinContract.View {

    /**
     * Set in onCreate before any listener is attached, so every handler below can use it.
     */
    lateinit var binding: ActivityOnboardingPinBinding
    lateinit var phoneNumber: String
    override lateinit var presenter: OnboardingPinContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_pin)
        binding = ActivityOnboardingPinBinding.bind(findViewById(R.id.activityOnboardingPinRoot))
        // The presenter is lateinit and read on the next lines, so it must be assigned by the time
        // this constructor returns.
        OnboardingPinScene(this)

        // A missing extra becomes an empty string, so the lateinit field is always set and later
        // proceed calls cannot throw for an uninitialised property.
        phoneNumber = intent.getStringExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey).orEmpty()

        // The safe cast gives null for a missing extra or one of another type, rather than
        // throwing.
        presenter.aliasStatus =
                intent.getSerializableExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey) as? EnumAliasStatus

        presenter.comingFrom =
                intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures

        // ADD_NEW_DEVICE gets its own title; every other origin, including null, gets the
        // activation title.
        if (presenter.comingFrom == EnumFeatures.ADD_NEW_DEVICE) {
            showMainToolbar(R.string.addNewDeviceToolbarTitle)
        } else {
            showMainToolbar(R.string.activationTitle)
        }

        setViews()
        setListeners()
        // Posting waits until the view is attached before focusing. onResume focuses it again when
        // the screen returns.
        binding.etInputPin.post { binding.etInputPin.addFocus() }
    }

    override fun onResume() {
        super.onResume()
        binding.etInputPin.addFocus()
    }

    private fun setViews() {
        if (presenter.comingFrom == EnumFeatures.ADD_NEW_DEVICE) {
            // The enrolment footer and its tutorial link only show outside the add-new-device
            // flow.
            binding.tvPinEnrollment.visibility = View.GONE
        } else {
            ViewsUtils.setPartialLink(
                    this@OnboardingPinActivity,
                    binding.tvPinEnrollment,
                    getString(R.string.onboardingPinEnrolmentFooter),
                    getString(R.string.onboardingPinEnrolmentLink),
                    FontUtils.EnumFonts.BarlowRegular,
                    FontUtils.EnumFonts.BarlowSemiBold,
                    R.color.blue_4a90e2
            ) {
                presenter.goToEnrolmentTutorial()
            }
        }
    }

    private fun setListeners() {
        // The submit button stays disabled until the code input reports it is full, and turns off
        // again if it stops being full.
        binding.etInputPin.setSecretCodeFillStateCallback { isFull -> binding.btn.isEnabled = isFull }

        binding.tvForgotPinLabel.setSingleOnClickListener {
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.APP_ACTIVATION_FLOW, MBWayAnalyticsAction.FORGOT_PIN)

            // Each tap toggles the help text and flips the arrow icon to match. An info view
            // hidden with INVISIBLE falls into the else branch and becomes GONE.
            binding.tvForgotPinInfo.visibility =
                    if (binding.tvForgotPinInfo.visibility == View.GONE) {
                        binding.tvForgotPinLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this, R.drawable.ic_arrow_up), null)
                        View.VISIBLE
                    } else {
                        binding.tvForgotPinLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this, R.drawable.ic_arrow_down), null)
                        View.GONE
                    }
        }

        binding.btn.setSingleOnClickListener {
            // With approximate location not granted and still askable, activation asks for
            // permission first. Add-new-device, or any case where the permission is granted or no
            // longer askable, goes straight to proceed.
            if (needPermission() && presenter.comingFrom != EnumFeatures.ADD_NEW_DEVICE) {
                presenter.goToRequestPermissions()
            } else {
                presenter.proceed(phoneNumber, binding.etInputPin.getText())
            }
        }
    }

    private fun needPermission(): Boolean {
        val permissionUtils = PermissionUtils(this)

        // Both checks must hold, so a permission that is already granted never triggers the
        // request.
        return !permissionUtils.checkPermission(PermissionUtils.EnumPermissions.LOCATION_APPROXIMATE) &&
                PermissionUtils.shouldAskForPermission(PermissionUtils.EnumPermissions.LOCATION_APPROXIMATE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Location permission denied: continue without it
        if (requestCode == EnumRequestCodes.REQUEST_LOCATION_PERMISSION.code && resultCode == RESULT_CANCELED) {
            presenter.proceed(phoneNumber, binding.etInputPin.getText())
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}
