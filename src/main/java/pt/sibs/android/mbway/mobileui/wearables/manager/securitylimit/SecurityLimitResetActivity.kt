/*
 * Shows a wearable's security limit: its balance and monthly maximum as text and a progress bar, a
 * warning line, and a subtitle with the app-wide maximum, and offers a button that asks the
 * presenter to reset the limit. onCreate binds the layout, builds the scene, copies the wearable
 * details from the intent into the presenter, draws the screen from those details and wires the
 * button. The presenter holds the details between parsing and drawing, so the steps must run in
 * that order.
 */
package pt.sibs.android.mbway.mobileui.wearables.manager.securitylimit

import android.os.Bundle
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivitySecurityLimitResetBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.wearables.manager.securitylimit.SecurityLimitResetContract
import pt.sibs.android.mbway.presentation.wearables.manager.securitylimit.createScene
import java.math.BigInteger
import kotlin.math.roundToInt

class SecurityLimitResetActivity: BaseActivity(), SecurityLimitResetContract.View {

    /**
     * Nullable, and every use goes through ?., so while it is null the details, errors, FAQ and
     * reset calls are all skipped.
     */
    override var presenter: SecurityLimitResetContract.Presenter? = null

    lateinit var binding: ActivitySecurityLimitResetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_limit_reset)
        binding = ActivitySecurityLimitResetBinding.bind(findViewById(R.id.activitySecurityLimitResetRoot))
        createScene()
        // parseBundle stores the details on the presenter and setUpView reads them back from it,
        // so these two calls must keep this order.
        parseBundle()
        setUpView()
        setListeners()
    }

    private fun parseBundle() {
        intent.extras?.let {
            presenter?.wearableDetails = (
                it.getParcelable<WearableDetailsViewModel>(NavigationBundleKeys.WEARABLE_DETAILS.bundleKey)
            )
        }
    }

    private fun setUpView() {
        showMainToolbar(R.string.wearablesManagementDefinitionsResetMaxLimitV2, faq = { presenter?.goToFaq() })

        presenter?.wearableDetails?.let {  wearable ->
            val maxLimit = wearable.securityLimitAmountNotNull
            val limitBalance = wearable.securityBalanceAmountNotNull
            val currency = wearable.currencyCode.code

            // Reset is offered only when there is a balance to clear; a balance of exactly zero
            // disables it.
            binding.btnResetLimit.isEnabled = limitBalance != BigInteger("0") //only enable reset button if balance is different than zero

            binding.amountInfo.visibility = View.VISIBLE
            binding.amountValue.text = limitBalance.getFormattedAmount(currency)
            val monthlyLimit = maxLimit.getFormattedAmount(currency)
            binding.amountMaximum.text = getString(R.string.wearablesManagementDefinitionsCardMonthlyLimit, monthlyLimit)

            // The text chooses between "reached" and "close"; whether any warning shows depends
            // only on the flag below. A null flag counts as false.
            binding.limitWarning.text = if(maxLimit == limitBalance) getString(R.string.wearablesManagementSecurityLimitLimitReached)
                else  getString(R.string.wearablesManagementSecurityLimitCloseToLimit)
            binding.limitWarning.visibility = if (wearable.securityLimitWarningInd == true) View.VISIBLE else View.GONE

            // Example: limit 200 and balance 50 give 100 - (150 / 200 * 100) = 25.
            var percentage =
                100 - (maxLimit.subtract(limitBalance).toFloat() / maxLimit.toFloat() * 100)

            // prevent crash when setting progress to NaN
            if (percentage.isNaN()) {
                // A limit of 0 with a balance of 0 makes 0f / 0f, which is NaN.
                percentage = 0F
            }

            binding.progressBar.progress = percentage.roundToInt()

            val usedLimit =
                limitBalance.getFormattedAmount(currency)
            // The label shows the balance. Limit 100 and balance 25 read as 25 here, matching the
            // bar.
            binding.progressBarText.text = getString(R.string.wearablesManagementSecurityLimitProgressLabel,
                usedLimit
            )

            val mobileAppCurrency = SDKUtils.getServiceParameter("cc", "")
                .toIntOrNull()
                ?: EnumCurrencyCode.EUR.code // fall back to EUR when the parameter is not a number

            // Formatted in the app currency from the "cc" parameter, not in the wearable's
            // currency. Unlike "cc", this uses toInt, so a non-numeric value throws.
            val maxLimitGlobal = SDKUtils.getServiceParameter("nfcma", "5000")
                .toInt()
                .getFormattedAmount(mobileAppCurrency)

            // The monthly limit fills two placeholders of the subtitle string.
            binding.tvSubtitle.text = getString(
                R.string.wearablesManagementSecurityLimitResetSubTitle,
                maxLimitGlobal,
                monthlyLimit,
                monthlyLimit
            )

        }?:let{
            // Runs when the presenter holds no wearable details, for example when the intent had
            // no extras.
            presenter?.onError()
        }
    }

    private fun setListeners() {
        binding.btnResetLimit.setSingleOnClickListener {
            presenter?.resetLimit()
        }
    }
}
