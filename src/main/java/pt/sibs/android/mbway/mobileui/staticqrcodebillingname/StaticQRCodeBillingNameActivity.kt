package pt.sibs.android.mbway.mobileui.staticqrcodebillingname

import android.os.Bundle
import java.io.Serializable
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.R.ViewIds
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityStaticQrcodeBillingNameBinding
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NameData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.StaticQRCodeReceiverNameFragment
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.staticqrcodebillingname.StaticQRCodeBillingNameContract
import pt.sibs.android.mbway.presentation.staticqrcodebillingname.StaticQRCodeBillingNameScene

/**
 * Activity is used as a host to the fragment where we ask for the name of the receiver.
 */
class StaticQRCodeBillingNameActivity : BaseActivity(),
    StaticQRCodeBillingNameContract.View {

    lateinit var binding: ActivityStaticQrcodeBillingNameBinding

    override lateinit var presenter: StaticQRCodeBillingNameContract.Presenter

    /**
     * Overrides onCreate; Inflates layout and sets up name fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StaticQRCodeBillingNameScene(this)
        setContentView(R.layout.activity_static_qrcode_billing_name)
        // This must run after setContentView, because the root view only exists once the layout is
        // inflated.
        binding = ActivityStaticQrcodeBillingNameBinding.bind(findViewById(ViewIds.activityStaticQrcodeBillingNameRoot))
        setupBillingNameFragment()
    }

    /**
     * A missing extra, a non-list extra, or a list without any NameData whose nifName is true all
     * fall back to an empty NameData with nifName set to true. When several entries match, the
     * last one is used.
     */
    private fun setupBillingNameFragment() {
        // To check if we should go back instead of proceeding to the review
        val goBack = intent.getBooleanExtra(NavigationBundleKeys.GO_BACK.bundleKey, false)
        // Gets the form data containing the receiver name (the last NIF name entry, if any)
        val formData = (intent.getSerializableExtra(NavigationBundleKeys.FORM_DATA.bundleKey)
                as? ArrayList<*>)?.lastOrNull { it is NameData && it.nifName }
            ?: NameData("", "", true)
        val fragment = StaticQRCodeReceiverNameFragment().apply {
            this.setFormData(formData as Serializable)
            // goBack is read once when the fragment is set up, so the button's behaviour is fixed
            // for the lifetime of this fragment instance.
            this.continueBtnCallback = {
                if (goBack) {
                    // if goBack is true, then we go back
                    presenter.goBack(it)
                } else {
                    // if go back is false, then we proceed to review static qr code
                    presenter.goToReviewQRCode(it, intent)
                }
            }
        }
        // replaces fragment with the contents of the name data fragment
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .commit()
    }
}
