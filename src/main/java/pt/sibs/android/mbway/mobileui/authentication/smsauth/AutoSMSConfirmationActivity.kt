/*
 * Drives the screen where the user confirms a phone number with a code sent by SMS, either
 * captured automatically or typed in. onCreate binds the layout, calls createScene, copies the
 * launching intent's extras onto the presenter and wires the listeners. Each onResume clears the
 * code field and picks one of three paths: manual entry with a fresh code request, loading an
 * operation's details, or listening for an SMS through SmsReceiveObservable. The presenter calls
 * back through the View methods to fill in a received code, open manual entry, ask for the PIN
 * again or reveal the content.
 */
package pt.sibs.android.mbway.mobileui.authentication.smsauth

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import java.util.Observable
import java.util.Observer
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityAutoSmsAuthBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.inputfield.InputFieldValidation
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.presentation.authentication.autosmsauth.AutoSMSConfirmationContract
import pt.sibs.android.mbway.presentation.authentication.autosmsauth.SmsReceiveObservable
import pt.sibs.android.mbway.presentation.authentication.autosmsauth.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class AutoSMSConfirmationActivity : BaseActivity(), AutoSMSConfirmationContract.View, Observer {

    /**
     * Assigned in onCreate before any other member reads it, so anything that runs earlier would
     * throw.
     */
    lateinit var binding: ActivityAutoSmsAuthBinding

    /**
     * Copied from the presenter in readIntent. It picks the toolbar title and which analytics
     * event confirmSMS logs.
     */
    var comingFrom: EnumFeatures? = null
    /**
     * Read straight from the PHONE_NUMBER extra, so it stays null when that extra is missing,
     * unlike presenter.phoneNumber, which falls back to an empty string.
     */
    override var mAliasName: String? = null

    override var presenter: AutoSMSConfirmationContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_sms_auth)
        binding = ActivityAutoSmsAuthBinding.bind(findViewById(R.ViewIds.activityAutoSmsAuthRoot))
        createScene()

        // The extras are written into the presenter through safe calls, so they take effect only
        // if presenter is already set once createScene returns.
        readIntent()

        // This must run after readIntent, because it formats the phone number that readIntent
        // stored.
        binding.tvConfirmationLabel.text = getString(R.string.confirmationInputCodeLabelV2, presenter?.phoneNumber?.getFormattedPhoneNumber())

        ViewsUtils.setPartialLink(this, binding.tvFaq, getString(R.string.confirmationProblemsFaq), getString(R.string.confirmationProblemsFaqHighlightLink),
            FontUtils.EnumFonts.BarlowSemiBold, linkColour = R.color.blue_4a90e2) { presenter?.goToAppFaq() }

        // The title getter reads comingFrom, which readIntent sets, so this call has to stay after
        // readIntent.
        showMainToolbar(this.toolbarTitle)

        setListeners()

    }

    //region public functions

    override fun onResume() {
        super.onResume()
        // The field is cleared on every resume, so a code typed before the screen left the
        // foreground is lost and a new attempt starts empty.
        binding.etInputCodAuth.clear()
        setupSMS()
    }

    private fun setListeners() {
        // The only rule is that the field is not empty. Once it passes, the button is enabled, and
        // none of the code here disables it again.
        binding.etInputCodAuth.validations = listOf(InputFieldValidation.isFilled())
        binding.etInputCodAuth.onValidated = {
            binding.btn.isEnabled = true
        }

        binding.btn.setSingleOnClickListener { confirmSMS() }

        binding.tvSMSAuthHelp.setSingleOnClickListener {
            // The arrow shows the next state. It points down while the info block is hidden and up
            // while it is shown.
            if (binding.llSMSAuthInfo.visibility == View.VISIBLE) {
                binding.tvSMSAuthHelp.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(this, R.drawable.ic_arrow_down),
                    null
                )
                binding.llSMSAuthInfo.visibility = View.GONE
            } else {
                binding.tvSMSAuthHelp.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(this, R.drawable.ic_arrow_up),
                    null
                )
                binding.llSMSAuthInfo.visibility = View.VISIBLE
            }

        }

        binding.tvAskForSMS.setSingleOnClickListener {
            // Passing false marks this as a request the user asked for, so showNewCodeSnackBar
            // shows its notice.
            presenter?.requestNewCode(false)
        }
    }

    private fun confirmSMS() {
        // The confirmation is requested before the analytics event is logged. Only ENROLLMENT and
        // ACTIVATION log anything; any other origin, including null, sends only the request.
        presenter?.requestConfirmation(binding.etInputCodAuth.textValue)

        when {
            comingFrom == EnumFeatures.ENROLLMENT -> {
                MBWayAnalyticsControl.logEvent(
                    type = MBWayAnalyticsControl.Type.ALL,
                    event = MBWayAnalyticsEvent.IN_APP_ENROL_FLOW,
                    action = MBWayAnalyticsAction.CONFIRM_PHONE_NR_CONTINUE
                )
            }

            comingFrom == EnumFeatures.ACTIVATION -> {
                MBWayAnalyticsControl.logEvent(
                    type = MBWayAnalyticsControl.Type.ALL,
                    event = MBWayAnalyticsEvent.APP_ACTIVATION_FLOW,
                    action = MBWayAnalyticsAction.CONFIRM_PHONE_NR_CONTINUE
                )
            }
        }
    }

    private fun setupSMS() {
        // The field starts disabled on every resume. Only allowManualInput turns it back on, so
        // the SMS and operation paths keep it locked until the presenter falls back to manual
        // entry.
        binding.etInputCodAuth.isEnabled = false

        // The alias status wins over an operation code. For example, LOGIN_OR_ACTIVATE_MANUAL with
        // a non-blank operation code still takes the manual branch.
        if (presenter?.aliasStatus == EnumAliasStatus.LOGIN_OR_ACTIVATE_MANUAL) {
            allowManualInput()
            presenter?.requestNewCode(true)
        }
        else if (!presenter?.operationPlayerCode.isNullOrBlank()) {
            presenter?.getOperationDetails(presenter?.operationPlayerCode ?: "")
            // The content stays invisible until activityDetailsResponded makes it visible again.
            binding.screenContent.visibility = View.INVISIBLE
        } else {
            if (presenter?.canStartSmsRetriever(this) == true) {
                presenter?.startSMSRetrieverTask(this)
                // The activity registers as an observer only when the retriever could start, so
                // update is called only on this path.
                SmsReceiveObservable.addObserver(this)
            } else {
                presenter?.goToMobileServiceUnavailableError()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy(this)
        // This clears every observer registered on the shared observable, not only this activity.
        SmsReceiveObservable.deleteObservers()
    }

    //region utils

    /**
     * Read intent info (Bundle extras) to initialize the presenter and screen state
     */
    private fun readIntent() {
        // A missing extra, or missing extras altogether, gives an empty phone number. The card
        // fields and the operation code are left null instead.
        presenter?.phoneNumber =
            intent.extras?.getString(NavigationBundleKeys.PHONE_NUMBER.bundleKey, "") ?: ""
        presenter?.comingFrom = intent.extras?.getSerializable(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures
        presenter?.pin = intent.extras?.getString(NavigationBundleKeys.PIN.bundleKey, "") ?: ""
        presenter?.cardNumber = intent?.extras?.getString(NavigationBundleKeys.CARD_NUMBER.bundleKey, null)
        presenter?.expirationDate = intent?.extras?.getString(NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey, null)
        presenter?.aliasStatus = intent?.extras?.getSerializable(NavigationBundleKeys.ALIAS_STATUS.bundleKey) as? EnumAliasStatus
        presenter?.operationPlayerCode = intent?.extras?.getString(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, null)
        presenter?.hasBankToken = intent?.extras?.getBoolean(NavigationBundleKeys.HAS_BANK_TOKEN.bundleKey, false) ?: false

        this.comingFrom = presenter?.comingFrom
        this.mAliasName = this.intent.getStringExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey)
    }

    private val toolbarTitle: String
        get() = when (comingFrom) {
            EnumFeatures.ENROLLMENT -> getString(R.string.enrolmentTitle)
            EnumFeatures.ACTIVITIES -> getString(R.string.editProfileVerifyEmail)
            else -> getString(R.string.activationTitle)
        }

    //endregion
    override fun update(o: Observable?, arg: Any?) {
        // A String argument counts as an SMS body. Null or any other type counts as a timeout,
        // which restarts the retriever with false.
        val message = arg as? String
        if (message != null && presenter != null) {
            presenter?.extractOtpFromMessage(message)
        } else {
            presenter?.smsRetrieverTimeout()
            presenter?.startSMSRetrieverTask(this, false)
        }
    }

    override fun onActivationCodeReceived(activationCode: String) {
        // Only a code of exactly seven characters is used. For example, "1234567" is filled in and
        // confirmed at once, while six or eight characters are dropped silently.
        if (activationCode.length == 7) {
            binding.etInputCodAuth.setText(activationCode)
            confirmSMS()
        }
    }

    override fun allowManualInput() {
        binding.etInputCodAuth.isEnabled = true
        binding.llBottomContainer.visibility = View.VISIBLE
        // The label is rebuilt from mAliasName, so a missing PHONE_NUMBER extra leaves the number
        // out of the text.
        binding.tvConfirmationLabel.text = getString(R.string.confirmationManualInputCodeLabel, mAliasName?.getFormattedPhoneNumber())
    }

    /**
     * The PIN this screen sends was typed on the screen before, so no PIN request of its own is there to show again:
     * a refused PIN is asked for here, with the server's message, and the code is asked for again with it.
     */
    override fun retryPin(newExtras: Bundle?) {
        requestPin(silent = false, savePin = false, extras = newExtras) { pin, _, _ ->
            if (pin.isNotEmpty()) {
                presenter?.pin = pin
                presenter?.requestNewCode(true)
            }
        }
    }

    override fun smsConfirmationFailed() {
        // The retriever is restarted with false, the same argument used after a timeout in update,
        // so that a corrected code can still arrive by SMS.
        presenter?.startSMSRetrieverTask(this, false)
    }

    override fun activityDetailsResponded() {
        binding.screenContent.visibility = View.VISIBLE
    }

    override fun showNewCodeSnackBar(isFirstCodeRequest: Boolean) {
        //we shouldnt do this when it's the first code request
        if (isFirstCodeRequest) {
            // The automatic request made from setupSMS and retryPin passes true, so the user sees
            // no notice for a code they did not ask for.
            return
        }

        TopSnackBar(
            parent = rootLayout as ViewGroup,
            context = this,
            message = getString(R.string.emailConfirmationNewCodeSent),
            isError = false
        )
    }
}
