/*
 * Lets the user pick a new maximum limit for a wearable, bounded by service parameters, and
 * returns it to the caller as an activity result. The current amount comes in through the intent.
 * The save button stays off until the input is valid and differs from it. Saving puts the value
 * under the same bundle key it arrived with.
 */
package pt.sibs.android.mbway.mobileui.wearables.manager.update.limit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityUpdateWearableMaximumLimitBinding
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.wearables.manager.update.limit.UpdateWearableMaximumLimitContract
import pt.sibs.android.mbway.presentation.wearables.manager.update.limit.createScene

class UpdateWearableMaximumLimitActivity: BaseActivity(), UpdateWearableMaximumLimitContract.View {
    override lateinit var presenter: UpdateWearableMaximumLimitContract.Presenter

    private lateinit var binding: ActivityUpdateWearableMaximumLimitBinding

    /**
     * Stays 0 when the intent has no extras, and Bundle.getInt also returns 0 when the key is
     * missing.
     */
    private var currentAmount = 0
    private var maxAmountToSet = 0

    private var minAmountToSet = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_wearable_maximum_limit)
        binding = ActivityUpdateWearableMaximumLimitBinding.bind(findViewById(R.id.rootUpdateWearableMaxLimit))
        createScene()
        // The bounds must be set before setUpView hands them to the input. The parameters are
        // parsed with toInt, so a non-numeric value throws.
        setAmountLimits()
        parseBundle()
        setUpView()
    }

    private fun setAmountLimits() {
        minAmountToSet = SDKUtils.getServiceParameter("mnla", "500").toInt()
        maxAmountToSet = SDKUtils.getServiceParameter("mxla", "15000").toInt()
    }

    private fun parseBundle() {
        intent.extras?.let {
            currentAmount = it.getInt(NavigationBundleKeys.WEARABLE_MAX_AMOUNT.bundleKey)
        }
    }

    private fun setUpView() {

        showMainToolbar(getString(R.string.wearablesManagementDefinitionsMaxLimitV2), faq = { presenter.goToFaq() })
        binding.maxValue.maxAmount = maxAmountToSet
        binding.maxValue.minAmount = minAmountToSet
        binding.maxValue.value = currentAmount
        binding.maxValue.feature = EnumFeatures.WEARABLES
        // Example: current 1000 and the user enters 1000, so save stays off even when the input
        // reports it valid. Entering 2000 with a valid result turns it on.
        binding.maxValue.validationCallback = {validation ->
            if(binding.maxValue.value!=currentAmount) {
                binding.saveValue.isEnabled = validation
            }else{
                binding.saveValue.isEnabled = false
            }
        }

        binding.saveValue.setOnClickListener {
            saveNewLimit(binding.maxValue.value)
        }
    }

    private fun saveNewLimit(newLimit: Int){
        val returnIntent = Intent()
        returnIntent.putExtra(NavigationBundleKeys.WEARABLE_MAX_AMOUNT.bundleKey, newLimit)
        // The result is set before goBack so that it is in place when the screen is left.
        setResult(Activity.RESULT_OK, returnIntent)
        goBack()
    }


}
