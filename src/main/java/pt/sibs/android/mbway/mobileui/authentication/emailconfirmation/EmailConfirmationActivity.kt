/*
 * Runs the email confirmation screen, where the user enters a digit code for the email address
 * passed in the launching intent and sends it to the presenter for confirmation. onCreate reads
 * the email, the operation player code and the origin feature from the extras, requests a code if
 * none came in, then shows the email, asks the presenter to update the pending email and wires the
 * listeners. The email and operationPlayerCode fields are shared by every presenter call. The
 * presenter calls showCodeRequestedMessage to replace the code, so the next confirmation uses the
 * new one.
 */
package pt.sibs.android.mbway.mobileui.authentication.emailconfirmation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityEmailConfirmationBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.authentication.emailconfirmation.EmailConfirmationContract
import pt.sibs.android.mbway.presentation.authentication.emailconfirmation.EmailConfirmationScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class EmailConfirmationActivity : BaseActivity(), EmailConfirmationContract.View {
    private lateinit var binding: ActivityEmailConfirmationBinding
    override lateinit var presenter: EmailConfirmationContract.Presenter
    /**
     * Both fields default to empty, so a missing extra leaves them blank instead of null.
     */
    private var email = ""
    private var operationPlayerCode = ""

    /**
     * Infrastructure method to create the activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_email_confirmation)

        binding = ActivityEmailConfirmationBinding.bind(findViewById(R.id.activityEmailConfirmationRoot))
        // Built only for its side effects on this view; presenter is lateinit and is read straight
        // after, so it must be assigned by then or those reads throw.
        EmailConfirmationScene(this)

        intent.extras?.let {
            email = it.getString(NavigationBundleKeys.EMAIL.bundleKey, "")
            operationPlayerCode = it.getString(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, "")
            // A missing key gives null, but a value of another type throws ClassCastException.
            presenter.comingFrom = it.get(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures?
        }

        // Blank when the extras or the key are absent, for example on a first entry, so a code is
        // requested at once with the second argument set to true.
        if (operationPlayerCode.isBlank()) {
            presenter.askForAnotherCode(email, true)
        }

        showMainToolbar(R.string.activationEmailConfirmationTitle)
        showEmail()
        updatePendingEmail()
        setListeners()
    }

    /**
     * Method to show the email in the screen
     */
    private fun showEmail() {
        presenter.email = email
        binding.tvEmail.text = email
    }

    private fun setListeners() {
        // Keeps the confirm button enabled only while every digit of the code input is filled.
        binding.tvCodInput.fillStateCallback = { areDigitsFilled ->
            binding.btn.isEnabled = areDigitsFilled
        }

        binding.tvCodProblems.setSingleOnClickListener {
            // The description's visibility is the toggle state: when it is shown, both texts are
            // hidden and the arrow points down, otherwise both are shown and the arrow points up.
            if (binding.tvCodProblemsDescription.visibility == View.VISIBLE) {
                binding.tvCodProblems.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this, R.drawable.ic_arrow_down), null)
                binding.tvAskForAnotherCode.visibility = View.GONE
                binding.tvCodProblemsDescription.visibility = View.GONE
            } else {
                binding.tvCodProblems.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this, R.drawable.ic_arrow_up), null)
                binding.tvAskForAnotherCode.visibility = View.VISIBLE
                binding.tvCodProblemsDescription.visibility = View.VISIBLE
            }
        }

        binding.tvAskForAnotherCode.setSingleOnClickListener {
            presenter.askForAnotherCode(email)
        }

        binding.btn.setSingleOnClickListener {
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.APP_ACTIVATION_FLOW,
                MBWayAnalyticsAction.CONFIRM_EMAIL_CONTINUE
            )
            // Sends the code currently held, which may have been replaced by
            // showCodeRequestedMessage since the screen opened.
            presenter.confirmEmail(email, operationPlayerCode, binding.tvCodInput.text)
        }
    }

    /**
     * Contract method to show a snackbar signalizing the user about another code sent
     */
    override fun showCodeRequestedMessage(operationPlayerCode: String) {
        TopSnackBar(rootLayout as ViewGroup, this, getString(R.string.emailConfirmationNewCodeSent), false, false, true)
        // Stores the new code so that later confirmEmail calls use it instead of the original one.
        this.operationPlayerCode = operationPlayerCode
        // Empties the input so that digits typed for the previous code are not submitted with the
        // new one.
        binding.tvCodInput.clear()
    }

    /**
     * Asks the presenter to update the pending email
     */
    private fun updatePendingEmail() {
        presenter.updatePendingEmail(email)
    }
}
