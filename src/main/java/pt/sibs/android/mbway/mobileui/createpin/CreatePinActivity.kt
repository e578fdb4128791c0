/*
 * Runs the enrolment PIN screen. The user types a PIN, then repeats it in a confirmation field
 * that stays hidden until the first PIN is complete. Fill-state callbacks on both fields call
 * verifyPins, which enables the button only when the two texts match. The button sends the PIN to
 * the presenter's createPin, with the phone, card, expiry and optional bank token read from the
 * launching intent.
 */
package pt.sibs.android.mbway.mobileui.createpin

import android.os.Bundle
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityCreatePinBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.createpin.CreatePinContract
import pt.sibs.android.mbway.presentation.createpin.CreatePinScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class CreatePinActivity : BaseActivity(), CreatePinContract.View {

    override lateinit var presenter: CreatePinContract.Presenter

    private lateinit var binding: ActivityCreatePinBinding
    private lateinit var cardNumber: String
    private lateinit var phoneNumber: String
    private lateinit var expirationDate: String
    private var bankToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_pin)
        binding = ActivityCreatePinBinding.bind(findViewById(R.id.activityCreatePinRoot))
        // parseBundle writes to the lateinit presenter, and this class never assigns it, so the
        // presenter must already be set up before parseBundle runs.
        CreatePinScene(this)

        parseBundle()
        showMainToolbar(R.string.enrolmentTitle)

        setListeners()

        // Posting the focus request runs it after the field's queued UI work. onResume requests
        // focus again whenever the screen returns.
        binding.etPin.post {
            binding.etPin.addFocus()
        }

        // The PIN callback reveals this container the first time the PIN is completed.
        binding.llPinConfirmationContainer.visibility = View.INVISIBLE
        binding.etPin.shouldShowError = false
        binding.etPinConfirmation.shouldShowError = false
    }

    override fun onResume() {
        super.onResume()
        binding.etPin.addFocus()
    }

    private fun parseBundle() {
        // Missing extras become empty strings. aliasStatus is null if the extra is absent or is
        // not an EnumAliasStatus, and bankToken stays null.
        phoneNumber = intent?.extras?.getString(NavigationBundleKeys.PHONE_NUMBER.bundleKey) ?: ""
        cardNumber = intent?.extras?.getString(NavigationBundleKeys.CARD_NUMBER.bundleKey) ?: ""
        expirationDate = intent?.extras?.getString(NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey) ?: ""
        presenter.aliasStatus = intent?.extras?.getSerializable(NavigationBundleKeys.ALIAS_STATUS.bundleKey) as? EnumAliasStatus
        bankToken = intent?.extras?.getString(NavigationBundleKeys.ONBOARDING_TOKEN.bundleKey)
    }

    private fun setListeners() {
        binding.etPin.setSecretCodeFillStateCallback { isCompleted ->
            if (isCompleted) {
                // The confirmation may already be full, for example after the first PIN was edited
                // and finished again. In that case the match is checked at once instead of moving
                // focus.
                if (binding.etPinConfirmation.isSecretCodeCompletelyFilled) {
                    verifyPins()
                } else {
                    binding.llPinConfirmationContainer.visibility = View.VISIBLE
                    binding.etPinConfirmation.addFocus()
                }
            } else {
                // Editing the PIN again clears a mismatch error on the confirmation field
                if (binding.etPinConfirmation.hasError) {
                    binding.etPinConfirmation.removeError()
                }
            }
        }

        binding.etPinConfirmation.setSecretCodeFillStateCallback { isCompleted ->
            if (binding.etPin.isSecretCodeCompletelyFilled && isCompleted) {
                verifyPins()
            } else {
                // An incomplete confirmation disables submission. Clearing the error lets the user
                // retype without a stale mismatch message.
                if (!isCompleted) {
                    binding.btn.isEnabled = false
                }
                if (binding.etPinConfirmation.hasError) {
                    binding.etPinConfirmation.removeError()
                }
            }
        }

        // Only etPin's text is sent. The confirmation's only role is the match check in
        // verifyPins.
        binding.btn.setSingleOnClickListener {
            presenter.createPin(
                phoneNumber = phoneNumber,
                cardNumber = cardNumber,
                expirationDate = expirationDate,
                pin = binding.etPin.getText(),
                bankToken = bankToken
            )

            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.IN_APP_ENROL_FLOW,
                MBWayAnalyticsAction.INPUT_PIN_CONTINUE
            )
        }
    }

    private fun verifyPins() {
        // This is plain text equality. For example, "1234" against "1243" fails, which disables
        // the button and shows the different-PINs error.
        if (binding.etPin.getText() == binding.etPinConfirmation.getText()) {
            binding.btn.isEnabled = true
            binding.etPinConfirmation.removeError()
        } else {
            binding.btn.isEnabled = false
            binding.etPinConfirmation.showError(R.string.pinCreationErrorDifferentPins)
        }
    }
}
