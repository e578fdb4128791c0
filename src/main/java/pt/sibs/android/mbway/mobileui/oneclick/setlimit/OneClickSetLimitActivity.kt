/*
 * Lets the user edit a One Click limit for a merchant. It caches merchant and limit data from the
 * launching intent, configures an amount input with them, and passes the entered value to the
 * presenter's saveLimit when Save is tapped. onCreate builds the views only after parseBundle,
 * because setupViews and setupAmountInput read the cached fields. The Save button's enabled state
 * follows the amount input's validation callback.
 */
package pt.sibs.android.mbway.mobileui.oneclick.setlimit

import android.os.Bundle
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.ImageLoader
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityOneClickSetLimitBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.oneclick.setlimit.OneClickSetLimitContract
import pt.sibs.android.mbway.presentation.oneclick.setlimit.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

/**
 * Activity for setting One Click limit without PIN
 */
class OneClickSetLimitActivity : BaseActivity(), OneClickSetLimitContract.View {

    override var presenter: OneClickSetLimitContract.Presenter? = null
    private lateinit var binding: ActivityOneClickSetLimitBinding

    // Cached data from previous screen
    private var merchantName: String = ""
    private var merchantLogoUrl: String = ""
    private var currentLimit: Int? = null
    private var merchantMinLimit: Int? = null
    private var merchantMaxLimit: Int? = null
    private var amountSpentSoFar: Int? = null
    private var currencyCode: EnumCurrencyCode = EnumCurrencyCode.EUR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_click_set_limit)
        // setContentView must run first, since the binding is built from a view found in that
        // layout.
        binding = ActivityOneClickSetLimitBinding.bind(findViewById(R.id.oneClickSetLimitLayout))
        createScene()
        parseBundle()
        setupViews()
    }

    private fun parseBundle() {
        intent.extras?.let { bundle ->
            merchantName = bundle.getString(NavigationBundleKeys.MERCHANT_NAME.bundleKey, "")
            merchantLogoUrl = bundle.getString(NavigationBundleKeys.MERCHANT_LOGO_URL.bundleKey, "")
            // getInt returns 0 for a missing key, so whenever extras exist these four fields
            // become 0 instead of staying null; they stay null only when the intent carries no
            // extras.
            currentLimit = bundle.getInt(NavigationBundleKeys.ONE_CLICK_LIMIT_WITHOUT_PIN.bundleKey)
            merchantMinLimit = bundle.getInt(NavigationBundleKeys.ONE_CLICK_MIN_LIMIT_ALLOWED_BY_MERCHANT.bundleKey)
            merchantMaxLimit = bundle.getInt(NavigationBundleKeys.ONE_CLICK_MAX_LIMIT_ALLOWED_BY_MERCHANT.bundleKey)
            amountSpentSoFar = bundle.getInt(NavigationBundleKeys.AMOUNT.bundleKey)
            bundle.getSerializable(NavigationBundleKeys.CURRENCY_CODE.bundleKey)?.let {
                // The stored value must be an EnumCurrencyCode or the cast throws; when the key is
                // absent, EUR is kept.
                currencyCode = it as EnumCurrencyCode
            }
        }
    }

    private fun setupViews() {
        showMainToolbar(R.string.oneClickEditLimitWithoutPinTitleV2)
        
        // Setup merchant info if available
        if (merchantName.isNotEmpty()) {
            binding.merchantName.text = merchantName
            loadMerchantLogo()
            binding.layoutMerchantInfo.visibility = View.VISIBLE
        } else {
            // Hiding the block also covers the logo, which is only loaded when a name exists.
            binding.layoutMerchantInfo.visibility = View.GONE
        }
        
        setupAmountInput()
        
        binding.btnSave.setSingleOnClickListener {
            // Sends whatever amount the input holds at tap time; the button's enabled state is
            // driven by the validationCallback set in setupAmountInput.
            presenter?.saveLimit(binding.etAmount.value)
        }
        
        // The root layout is made visible only after every view above has been configured.
        binding.oneClickSetLimitLayout.visibility = View.VISIBLE
    }

    private fun setupAmountInput() {
        binding.etAmount.feature = EnumFeatures.ONE_CLICK

        // Limits are only applied when provided
        merchantMinLimit?.let {
            binding.etAmount.minAmount = it
        }
        merchantMaxLimit?.let {
            binding.etAmount.maxAmount = it
        }
        
        amountSpentSoFar?.let {
            binding.etAmount.amountSpent = it
        }
        
        // With intent extras present, the pre-filled value is the passed limit, or 0 if that key
        // was missing.
        currentLimit?.let {
            binding.etAmount.value = it
        }
        
        binding.etAmount.setupCurrencyText(currencyCode)
        binding.etAmount.validationCallback = { isValid ->
            binding.btnSave.isEnabled = isValid
        }
        // post defers the focus request until work already queued for the view has run, so focus
        // is asked for after the input is set up and attached.
        binding.etAmount.post { binding.etAmount.requestFocus() }
    }

    private fun loadMerchantLogo() {
        ImageLoader.loadImageWithProgressBar(
            this,
            merchantLogoUrl,
            binding.merchantLogo,
            R.drawable.ic_one_click_rounded
        )
        // The logo view is made visible right after the load is started, not when it finishes.
        binding.merchantLogo.visibility = View.VISIBLE
    }
}
