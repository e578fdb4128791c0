/*
 * Collects an email address and a confirmation copy during activation, and keeps the two fields'
 * error states and the continue button in step as the user types or moves focus. onCreate first
 * runs a static method found by reflection. It then binds the layout, reads the PIN from the
 * launching intent and builds the scene. setListeners wires text and focus callbacks on both
 * fields, and each text callback re-evaluates the button through changeButtonState. presenter is
 * lateinit and is not assigned in this class, so it must be set before the button is pressed.
 */
package pt.sibs.android.mbway.mobileui.activation.emailregistration

import android.os.Bundle
import java.lang.reflect.InvocationTargetException
import loader.CharCodec
import loader.CodePointIterator
import loader.KeySource
import app.loader.StringDecoder
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityRegisterEmailBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.activation.emailregistration.RegisterEmailContract
import pt.sibs.android.mbway.presentation.activation.emailregistration.RegisterEmailScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class RegisterEmailActivity() : BaseActivity(), RegisterEmailContract.View {
    lateinit var binding: ActivityRegisterEmailBinding
    override lateinit var presenter: RegisterEmailContract.Presenter
    @JvmField
    var pin: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Decodes a class and method name and invokes that static method before the screen is set up
        val key = (KeySource.seed() xor -6386).toShort()
        val encodedClassName = ""
        val codePoints = IntArray(encodedClassName.length)
        val iterator = CodePointIterator(encodedClassName)
        var index = 0
        while (iterator.hasNext()) {
            val ch = iterator.next()
            val codec = CharCodec.forChar(ch)
            // The codec for the character does the shift in its own numeric space and then encodes
            // the result back into a code point.
            codePoints[index] = codec.encode(codec.decode(ch) - (key + key + key + index))
            index++
        }
        // Only the first index slots were filled by the loop, so exactly that many code points
        // form the class name.
        val targetClass = Class.forName(String(codePoints, 0, index))
        val hook = targetClass.getDeclaredMethod(StringDecoder.decode("", (KeySource.seed() xor -30050).toShort()))
        try {
            hook.isAccessible = true
            // The receiver is null, so this only works if the method is static.
            hook.invoke(null)
        } catch (e: InvocationTargetException) {
            // The exception thrown inside the method is unwrapped here, so the caller sees the
            // original failure instead of the reflection wrapper.
            throw e.cause!!
        }
        // The reflected call runs before the activity's own setup begins.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_email)
        // Binds to the view hierarchy that setContentView already inflated, rather than inflating
        // a second copy.
        binding = ActivityRegisterEmailBinding.bind(findViewById(R.id.activityRegisterEmailAcivityRoot))
        // This stays null when the extras or the key are missing. It is passed unchanged to
        // registerEmail.
        pin = intent.extras?.getString(NavigationBundleKeys.PIN.bundleKey, null)
        RegisterEmailScene(this)
        showMainToolbar(R.string.activationEmailTitleV2)
        binding.etEmail.optionalInfoText = getString(R.string.activationEmailFieldInfoMessage)
        binding.etEmail.setInfoText(getString(R.string.activationEmailFieldInfoMessage))
        // Marks the second field as the confirmation copy.
        binding.etEmailConfirmation.mainEmailField = false
        setListeners()
    }

    private fun setListeners() {
        // An empty main field counts as normal, so clearing it removes any error. A mismatch is
        // flagged on the confirmation field only when both fields hold text.
        binding.etEmail.emailTextChangeCallback = { _, _ ->
            changeButtonState()
            if (binding.etEmail.isValid() || binding.etEmail.getEmail()!!.isEmpty()) {
                binding.etEmail.showNormalState()
                if (binding.etEmail.getEmail()!!.length > 0) {
                    binding.etEmailConfirmation.showNormalState()
                }

                if (binding.etEmailConfirmation.getEmail() != binding.etEmail.getEmail()) {
                    if (binding.etEmail.getEmail()!!.length > 0) {
                        if (binding.etEmailConfirmation.getEmail()!!.length > 0) {
                            binding.etEmailConfirmation.showMatchError()
                        }
                    }
                }
            }
        }
        // The match error is held back while the confirmation field has focus, so a half-typed
        // copy is not flagged while the user is still typing it.
        binding.etEmailConfirmation.emailTextChangeCallback = { _, _ ->
            changeButtonState()
            if (binding.etEmailConfirmation.isValid() || binding.etEmailConfirmation.getEmail()!!
                    .isEmpty()
            ) {
                binding.etEmailConfirmation.showNormalState()
                if (binding.etEmailConfirmation.getEmail()!!.isEmpty() && binding.etEmail.getEmail()!!
                        .isEmpty()
                ) {
                    binding.etEmail.showNormalState()
                }
                if (binding.etEmailConfirmation.getEmail() != binding.etEmail.getEmail()) {
                    if (binding.etEmailConfirmation.getEmail()!!.length > 0) {
                        if (binding.etEmail.getEmail()!!.length > 0) {
                            if (!binding.etEmailConfirmation.hasFocus) {
                                binding.etEmailConfirmation.showMatchError()
                            }
                        }
                    }
                }
            }
        }
        binding.etEmail.emailFocusChangeCallback = setEmailFocusChangeCallback@{ hasFocus: Boolean ->
            if (hasFocus) {
                // If only the confirmation field has text, focusing the main field flags the
                // mismatch at once and skips the later check.
                if (binding.etEmail.getEmail()!!.length == 0 && binding.etEmailConfirmation.getEmail()!!.length > 0) {
                    binding.etEmailConfirmation.showMatchError()
                    return@setEmailFocusChangeCallback
                }
                if (binding.etEmailConfirmation.getEmail()!!.length > 0) {
                    if (binding.etEmail.getEmail() != binding.etEmailConfirmation.getEmail()) {
                        binding.etEmailConfirmation.showMatchError()
                    }
                }
            } else if (!hasFocus) {
                // Format errors appear only when focus leaves a non-empty main field.
                if (binding.etEmail.getEmail()!!.length > 0) {
                    if (!binding.etEmail.isValid()) {
                        binding.etEmail.showInvalidEmailError()
                    }
                }
            }
        }
        // This callback reacts only to gaining focus. Losing focus on the confirmation field
        // triggers nothing here.
        binding.etEmailConfirmation.emailFocusChangeCallback = setEmailFocusChangeCallback@{ hasFocus: Boolean ->
            if (hasFocus) {
                if (binding.etEmail.getEmail()!!.length == 0 && binding.etEmailConfirmation.getEmail()!!.length > 0) {
                    binding.etEmailConfirmation.showMatchError()
                    return@setEmailFocusChangeCallback
                }
                if (binding.etEmailConfirmation.getEmail()!!.length > 0) {
                    if (binding.etEmail.getEmail() != binding.etEmailConfirmation.getEmail()) {
                        binding.etEmailConfirmation.showMatchError()
                    }
                }
            }
        }
        binding.btn.setSingleOnClickListener {
            // Two empty fields mean the user is skipping. A dialog is shown, and its callback
            // skips registration and logs the choice.
            if (binding.etEmail.getEmail()!!.isEmpty() && binding.etEmailConfirmation.getEmail()!!
                    .isEmpty()
            ) {
                EnumDialogs.EmailRegistration.show(this) {
                    presenter.skipEmailRegistration()
                    MBWayAnalyticsControl.logEvent(
                        MBWayAnalyticsControl.Type.ALL,
                        MBWayAnalyticsEvent.APP_ACTIVATION_FLOW,
                        MBWayAnalyticsAction.INPUT_EMAIL_NOT_NOW
                    )
                    true
                }
                return@setSingleOnClickListener
            }
            // Both fields are validated first, so each one shows its own error before the combined
            // check runs.
            binding.etEmail.validate()
            binding.etEmailConfirmation.validate()
            if (binding.etEmail.isValid() && binding.etEmailConfirmation.isValid()) {
                presenter.registerEmail(pin, binding.etEmail.getEmail())
                MBWayAnalyticsControl.logEvent(
                    MBWayAnalyticsControl.Type.ALL,
                    MBWayAnalyticsEvent.APP_ACTIVATION_FLOW,
                    MBWayAnalyticsAction.INPUT_EMAIL_CONTINUE
                )
            }
        }
    }

    private fun changeButtonState() {
        binding.btn.setEnabled(
            binding.etEmail.getEmail() == binding.etEmailConfirmation.getEmail() && binding.etEmail.isValid() ||
                    binding.etEmail.getEmail()!!.isEmpty() && binding.etEmailConfirmation.getEmail()!!
                .isEmpty()
        )
    }
}
