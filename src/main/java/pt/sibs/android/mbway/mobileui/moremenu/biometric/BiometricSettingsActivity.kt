/*
 * Lets the user turn biometric authentication on or off with a single switch whose labels match
 * the sensors the device reports. BiometricSettingsScene(this) runs before setupUI, which reads
 * presenter.useBiometric, so presenter must be set by then. Each switch change goes to
 * presenter.saveUseBiometric, and the presenter reports the stored state back through
 * onBiometricSettingsChanged. That callback sets RESULT_OK whenever the reported state differs
 * from the one shown at opening.
 */
package pt.sibs.android.mbway.mobileui.moremenu.biometric

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.text.buildSpannedString
import androidx.core.text.toSpannable

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.BiometricUtil
import pt.sibs.android.mbway.databinding.ActivityBiometricSettingsBinding
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.TouchableSpan
import pt.sibs.android.mbway.presentation.moremenu.biometric.BiometricSettingsContract
import pt.sibs.android.mbway.presentation.moremenu.biometric.BiometricSettingsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class BiometricSettingsActivity : BaseActivity(), BiometricSettingsContract.View {
    override lateinit var presenter: BiometricSettingsContract.Presenter
    private lateinit var binding: ActivityBiometricSettingsBinding
    /**
     * Switch state right after setupUI. It stays false when biometrics are unavailable, because
     * the switch is then only disabled.
     */
    private var initialSwitchState: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biometric_settings)
        binding = ActivityBiometricSettingsBinding.bind(findViewById(R.id.activityBiometricSettingsRoot))
        BiometricSettingsScene(this)

        showMainToolbar(R.string.moreMenuBiometric)

        setupUI()

        // Registered after setupUI, so setting isChecked from the saved preference does not
        // trigger a save. Setting isChecked in onBiometricSettingsChanged to a different value
        // does fire this listener.
        binding.swBiometric.setOnCheckedChangeListener { _, isChecked ->
            presenter.saveUseBiometric(isChecked, this)
        }
    }

    private fun setupUI() {
        if (!BiometricUtil.isAvailable()) {
            binding.swBiometric.isEnabled = false
        } else {
            binding.swBiometric.isChecked = presenter.useBiometric
            initialSwitchState = binding.swBiometric.isChecked
            when {
                // The combined fingerprint-plus-face-or-iris case must come first. Otherwise the
                // fingerprint-only branch would also match devices that have both.
                BiometricUtil.hasFeatureFingerprint() && (BiometricUtil.hasFeatureFaceId() || BiometricUtil.hasFeatureIris()) -> {
                    binding.tvTitle.text = getString(R.string.biometricTitleFingerprintFaceId)
                    binding.tvSwitch.text = getString(R.string.biometricSwitchFingerprintFaceId)
                    binding.tvDescription.visibility = View.VISIBLE

                    binding.tvDescription.run {
                        // The description is a single text with a tappable span that opens the
                        // system settings. The span runs from the first occurrence of "definições"
                        // to the end of the text.
                        text = buildSpannedString {
                            append(getString(R.string.biometricDescriptionFingerprintFaceId))
                            val fontRegular: Typeface = FontUtils.getCustomTypeface(this@BiometricSettingsActivity, FontUtils.EnumFonts.BarlowRegular)
                            val fontBold: Typeface = FontUtils.getCustomTypeface(this@BiometricSettingsActivity, FontUtils.EnumFonts.BarlowBold)
                            setSpan(
                                object : TouchableSpan(fontRegular, fontBold) {
                                    override fun onClick(widget: View) {
                                        presenter.goToSystemSettings()
                                    }
                                },
                                indexOf("definições"), length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }.toSpannable()
                        // Without a movement method, taps on the span would never reach
                        // TouchableSpan.onClick.
                        movementMethod = LinkMovementMethod()
                    }
                }
                BiometricUtil.hasFeatureFingerprint() -> {
                    binding.tvTitle.text = getString(R.string.biometricTitleFingerprint)
                    binding.tvSwitch.text = getString(R.string.biometricSwitchFingerprint)
                    binding.tvDescription.visibility = View.GONE
                }
                // Iris and face are treated alike and share the face texts.
                BiometricUtil.hasFeatureIris() || BiometricUtil.hasFeatureFaceId() -> {
                    binding.tvTitle.text = getString(R.string.biometricTitleFaceId)
                    binding.tvSwitch.text = getString(R.string.biometricSwitchFaceId)
                    binding.tvDescription.visibility = View.GONE
                }
                else -> {
                    binding.tvTitle.text = getString(R.string.biometricTitleFingerprintFaceId)
                    binding.tvSwitch.text = getString(R.string.biometricSwitchFingerprintFaceId)
                    binding.tvDescription.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onBiometricSettingsChanged(switchState: Boolean) {
        binding.swBiometric.isChecked = switchState
        // Example: the screen opens with the switch on, the user turns it off, and the result
        // becomes RESULT_OK. Turning it back on sets no new result, so the earlier RESULT_OK stays
        // in place.
        if (switchState != initialSwitchState) setResult(Activity.RESULT_OK)
    }
}
