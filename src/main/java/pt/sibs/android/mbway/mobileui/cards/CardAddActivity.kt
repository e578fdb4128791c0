/*
 * Runs the screen where a card number and expiry date are typed in or read by the camera, then
 * handed to the presenter to add the card. onCreate sets up the scene and copies the intent extras
 * into the presenter. It then builds the toolbar, the listeners, the camera view and the terms
 * link, in that order. The camera fragment replaces the root layout's content, and a valid read
 * passed back through fillFields removes it to show the form. The shared fragment field is
 * assigned during onCreate and later read by onResume, onGoBack and fillFields.
 */
package pt.sibs.android.mbway.mobileui.cards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.BankModel
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityAddCardBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.LinkTouchMovementMethod
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.TouchableSpan
import pt.sibs.android.mbway.mobileui.shared.qrcode.CameraCardFragment
import pt.sibs.android.mbway.presentation.cards.CardAddContract
import pt.sibs.android.mbway.presentation.cards.CardAddScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class CardAddActivity : BaseActivity(), CardAddContract.View {

    override lateinit var presenter: CardAddContract.Presenter
    private lateinit var binding: ActivityAddCardBinding
    lateinit var fragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_card)

        // The binding attaches to the view tree that setContentView just inflated, so it must come
        // after that call.
        binding = ActivityAddCardBinding.bind(this.findViewById(R.id.activityAddCardRoot))

        // This must run before parseBundle, which writes through the lateinit presenter and would
        // throw if it were still unassigned.
        CardAddScene(this)
        parseBundle()
        setupToolbar()
        setListeners()
        setupCardField()
        setupTermsLink()
    }

    private fun isFragmentInitialized() = this::fragment.isInitialized

    private fun parseBundle() {
        // The caller must supply COMING_FROM: unlike the other extras, this one uses a hard cast,
        // so a missing value throws here instead of becoming null.
        presenter.comingFrom =
            intent?.extras?.getSerializable(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures

        presenter.phoneNumber =
            intent?.extras?.getString(NavigationBundleKeys.PHONE_NUMBER.bundleKey) ?: ""

        presenter.aliasStatus =
            intent?.extras?.getSerializable(NavigationBundleKeys.ALIAS_STATUS.bundleKey) as? EnumAliasStatus

        presenter.onboardingToken =
            intent?.extras?.getString(NavigationBundleKeys.ONBOARDING_TOKEN.bundleKey) ?: ""

        presenter.onboardingBank =
            intent?.extras?.getSerializable(NavigationBundleKeys.ONBOARDING_BANK.bundleKey) as? BankModel
    }

    private fun setupCardField() {
        // Opening the camera straight away means onCreate always assigns the fragment before
        // onResume reads it.
        binding.etCardNumber.showCamera = true
        showCameraFragment()
    }

    private fun setupToolbar() {
        // Both when blocks list the same seven origins, so they must be kept in step. These
        // origins get the add-card title and an FAQ button, and any other origin gets the
        // enrolment title with no FAQ callback.
        val toolbarTitle = when (presenter.comingFrom) {
            EnumFeatures.SEND_MONEY,
            EnumFeatures.REQUEST_MONEY,
            EnumFeatures.BILL_SPLIT,
            EnumFeatures.WITHDRAWAL,
            EnumFeatures.CARD_CAROUSEL,
            EnumFeatures.CARD_CAROUSEL_DEACTIVATED_BY_NO_CARDS,
            EnumFeatures.PAYMENT_DETAILS -> {
                getString(R.string.carousselAddCardButton)
            }
            else -> {
                getString(R.string.enrolmentTitle)
            }
        }

        val toolbarButtonCallback = when (presenter.comingFrom) {
            EnumFeatures.SEND_MONEY,
            EnumFeatures.REQUEST_MONEY,
            EnumFeatures.BILL_SPLIT,
            EnumFeatures.WITHDRAWAL,
            EnumFeatures.CARD_CAROUSEL,
            EnumFeatures.CARD_CAROUSEL_DEACTIVATED_BY_NO_CARDS,
            EnumFeatures.PAYMENT_DETAILS -> {
                presenter::goToFaq
            }
            else -> {
                null
            }
        }

        showMainToolbar(toolbarTitle, faq = toolbarButtonCallback)
    }

    private fun setListeners() {
        binding.btn.setSingleOnClickListener {
            // Spaces used for grouping are stripped before sending, so "1234 5678" becomes
            // "12345678".
            val cardNumber = binding.etCardNumber.value.replace(" ", "")
            val cardDate = binding.etExpirationDate.date
            presenter.addCard(cardNumber, cardDate)

            // Clearing the fields and logging the enrol analytics event are skipped only for the
            // CARD_CAROUSEL and PAYMENT_DETAILS origins, and the === check works because enum
            // entries are singletons.
            if (!(presenter.comingFrom === EnumFeatures.CARD_CAROUSEL || presenter.comingFrom === EnumFeatures.PAYMENT_DETAILS)) {
                MBWayAnalyticsControl.logEvent(
                    MBWayAnalyticsControl.Type.ALL,
                    MBWayAnalyticsEvent.IN_APP_ENROL_FLOW,
                    MBWayAnalyticsAction.INPUT_CARD_DATA_CONTINUE
                )
                binding.etCardNumber.clearText()
                binding.etExpirationDate.clearText()
            }
        }

        // Either field changing re-runs the combined check, so the button reflects both fields and
        // not just the one that fired.
        binding.etCardNumber.fieldValidCallback = {
            enableNextButton()
        }

        binding.etCardNumber.onCameraClick {
            showCameraFragment()
        }

        binding.etExpirationDate.fieldFilledCallback = {
            enableNextButton()
        }
    }

    private fun showCameraFragment() {
        hideKeyboard()

        // The callbacks pass a read result to the presenter, ask for camera permission, and move
        // focus to the first invalid field, checking the card number before the date.
        fragment = CameraCardFragment.newInstance(
            hasCameraPermission(),
            { result, _ -> presenter.onCameraCardRead(result) },
            { requestCameraAccess() },
            {
                if (!binding.etCardNumber.isValid()) {
                    binding.etCardNumber.requestFocus()
                } else if (!binding.etExpirationDate.isDateValid()) {
                    binding.etExpirationDate.requestFocus()
                }
            })

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The fragment field is already reassigned even when the commit below is skipped, so later
        // reads see the new, uncommitted fragment.
        fragmentTransaction.replace(binding.activityAddCardRoot.id, fragment)

        // If the Activity can't be instantiated or is being torn down, we don't
        // perform any rendering so we don't crash the Application.
        if (isFinishing || isDestroyed) {
            return
        } else {
            fragmentTransaction.commit()
        }
    }

    private fun enableNextButton() {
        binding.btn.isEnabled = fieldsAreValid()
    }

    private fun fieldsAreValid(): Boolean {
        return binding.etCardNumber.isValid() && binding.etExpirationDate.isDateValid()
    }

    private fun setupTermsLink() {
        // The clickable span uses the fixed offsets 52 to 83, so it depends on the length and
        // wording of this string resource, and setSpan throws if the text is shorter than 83
        // characters.
        val spannableString = SpannableString(getString(R.string.addCardTermsLabel))
        val typefaceRegular = FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowRegular)
        val typefaceBold = FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowBold)
        spannableString.setSpan(
            object : TouchableSpan(typefaceRegular, typefaceBold) {
                override fun onClick(widget: View) {
                    presenter.showTermsAndConditions()
                }
            },
            52,
            83,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTermsAndConditions.text = spannableString
        // Without this movement method the TextView would not send touches to the span's onClick.
        binding.tvTermsAndConditions.movementMethod = LinkTouchMovementMethod()
    }

    override fun fillFields(cardNumber: String, cardExpire: String) {
        // If either value is blank the call does nothing, leaving the camera open and the fields
        // untouched.
        if (cardNumber.isNotBlank() && cardExpire.isNotBlank()) {
            binding.etCardNumber.cardNumber = cardNumber
            binding.etExpirationDate.setDate(cardExpire)
            if (binding.etCardNumber.isValid() && binding.etExpirationDate.isDateValid()) {
                // Only a read that passes both validators closes the camera. Otherwise the
                // presenter shows the read error and both fields are wiped, so no partial data is
                // left.
                supportFragmentManager.beginTransaction().remove(fragment).commit()
                enableNextButton()
            } else {
                presenter.goToCameraCardReadError()
                binding.etCardNumber.clearText()
                binding.etExpirationDate.clearText()
            }
        }
    }

    /**
     * Shows the dialog for when no bank app is found; confirming it proceeds with the token.
     * @param bankUrl bank url
     * @param cardNumber card number
     * @param expirationDate card expiration date
     */
    override fun showNoBankAppDialog(bankUrl: String, cardNumber: String, expirationDate: String) {
        EnumDialogs.NoBankAppFoundDialog.show(this) {
            presenter.proceedWithToken(bankUrl, cardNumber, expirationDate)
            true
        }
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        // Clearing focus on both fields stops either one from keeping the cursor while the camera
        // view covers the form.
        binding.etCardNumber.clearFocus()
        binding.etExpirationDate.clearFocus()
    }

    // Permission-related functions
    private fun hasCameraPermission() =
        PermissionUtils(this).checkPermission(PermissionUtils.EnumPermissions.CAMERA)

    internal fun requestCameraAccess() {
        // If the permission can't be requested, go to the app details
        if (!requestPermissions(
                PermissionUtils.EnumPermissions.CAMERA, EnumRequestCodes.REQUEST_CAMERA
            )
        ) {
            presenter.goToAppDetails()
        }
    }

    private fun wasCameraPermissionJustGranted(): Boolean {
        // Despite its name, this is true whenever the current fragment is the camera fragment and
        // the permission is held now, not only just after it was granted.
        return (isFragmentInitialized() && fragment is CameraCardFragment) && hasCameraPermission()
    }

    // Also called right after onCreate()
    override fun onResume() {
        super.onResume()
        (fragment as CameraCardFragment).hasPermission.value = wasCameraPermissionJustGranted()
    }

    override fun onGoBack() {
        // Once fillFields has removed the camera, pressing back reopens it instead of leaving the
        // screen; only a visible camera lets back go to the base handler.
        if (!fragment.isVisible) {
            showCameraFragment()
        } else {
            super.onGoBack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode reaches the presenter, so every request code and any returned data are
        // treated the same here.
        presenter.processResult(resultCode)
    }
}
