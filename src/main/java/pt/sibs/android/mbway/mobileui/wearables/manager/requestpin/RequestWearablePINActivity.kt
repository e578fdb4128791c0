/*
 * Runs the screen where the user types a one-time code to request a PIN for a wearable, with a
 * presenter doing the work behind the contract. onCreate inflates and binds the layout, then calls
 * createScene, then copies the intent extras into the presenter, then builds the view from those
 * values. Clicks go to the presenter's requestOTP and requestWearablePin, and the presenter calls
 * back showOTPSentSnackBar once a code has been requested.
 */
package pt.sibs.android.mbway.mobileui.wearables.manager.requestpin

import android.os.Bundle
import android.view.ViewGroup
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityRequestWearablePinBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.wearables.manager.requestpin.RequestWearablePINContract
import pt.sibs.android.mbway.presentation.wearables.manager.requestpin.createScene

class RequestWearablePINActivity : BaseActivity(), RequestWearablePINContract.View {

    // region VIEW ATTRIBUTES
    lateinit var binding: ActivityRequestWearablePinBinding
    // endregion

    // region ABSTRACT ATTRIBUTES
    override lateinit var presenter: RequestWearablePINContract.Presenter
    // endregion

    // region ACTIVITY LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_wearable_pin)
        // The binding is built from the root view that setContentView just inflated, and setUpView
        // relies on it being set first.
        binding = ActivityRequestWearablePinBinding.bind(findViewById(R.id.rootRequestPin))
        // This must come before parseBundle and setUpView, because both read the lateinit
        // presenter, which throws if it is read while unset.
        createScene()

        parseBundle()
        setUpView()
    }
    // endregion

    // region CONTRACT VIEW METHODS
    override fun showOTPSentSnackBar() {
        // The cast throws if rootLayout is not a ViewGroup.
        TopSnackBar(rootLayout as ViewGroup, this, getString(R.string.wearablesManagementDefinitionsOTPRequested), false, false, true, false, TopSnackBar.Mode.DEFAULT_NARROW)
    }
    // endregion

    // region ACTIVITY LOGIC
    private fun parseBundle() {
        val bundle = intent.extras
        // With no extras nothing is copied. The title then falls back to the management string,
        // and the phone falls back to the service parameter.
        bundle?.let {
            presenter.wearableDetails = (
                bundle.getParcelable<WearableDetailsViewModel>(NavigationBundleKeys.WEARABLE_DETAILS.bundleKey)
            )
            presenter.comingFrom = (
                bundle.getSerializable(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures
            )
            presenter.aliasName = (
                bundle.getString(NavigationBundleKeys.PHONE_NUMBER.bundleKey)
            )
        }
    }

    private fun setUpView(){
        // Only WEARABLES_ACTIVATION picks the activation title. A null origin or any other feature
        // gets the management title.
        val title: Int = if(presenter.comingFrom == EnumFeatures.WEARABLES_ACTIVATION) R.string.wearableActivationRequestPINTitle else R.string.wearablesManagementDefinitionsRequestPIN
        showMainToolbar(getString(title))

        binding.infoTitle.setSingleOnClickListener { presenter.requestOTP() }
        binding.oneTimePassword.onTextChanged = {
            // The request is only enabled once the code has 7 characters
            binding.requestPin.isEnabled = it.textValue.length == 7
        }
        // This sends the current field text as it is. Whether the button is enabled is decided by
        // the text-change listener above.
        binding.requestPin.setOnClickListener {
            presenter.requestWearablePin(
                binding.oneTimePassword.textValue
            )
        }

        // A null or empty alias falls back to the "an" service parameter, whose default is an
        // empty string.
        val phone = presenter.aliasName.takeIf {
            !it.isNullOrEmpty()
        }?:SDKUtils.getServiceParameter("an", "")
        val parsedPhone = phone.getFormattedPhoneNumber()

        val message = getString(R.string.wearablesManagementDefinitionsInsertCode, parsedPhone)

        with(ViewsUtils) {
            // The message already contains the formatted phone. That phone is passed as the only
            // word, along with the bold typeface; listOfNotNull drops it if it is null.
            setMultiWordsFont(
                binding.title,
                message,
                listOfNotNull(parsedPhone),
                FontUtils.getCustomTypeface(this@RequestWearablePINActivity,
                FontUtils.EnumFonts.BarlowBold)
            )
        }
    }
    // endregion
}
