/*
 * Router that launches the automatic SMS confirmation activity, passing the onboarding details as
 * intent extras under NavigationBundleKeys keys.
 */
package pt.sibs.android.mbway.presentation.onboardingsca.createBankService

import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.authentication.smsauth.AutoSMSConfirmationActivity
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter

class CreateBankServiceRouter(view: CreateBankServiceContract.View) : BaseComposeRouter(view),
    CreateBankServiceContract.Router {
    override fun navigateToSmsAuth(
        phoneNumber: String,
        pin: String,
        comingFrom: EnumFeatures,
        aliasStatus: EnumAliasStatus?,
        token: String
    ) {
        // activity is nullable here, so with no attached activity the safe call skips the launch
        // and nothing starts. The enum values go in as Serializable extras, and a null aliasStatus
        // is still added under its key. Request code 1 is what the launching activity receives in
        // onActivityResult.
        activity?.startActivityForResult(
            Intent(activity, AutoSMSConfirmationActivity::class.java)
                .putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, phoneNumber)
                .putExtra(NavigationBundleKeys.PIN.bundleKey, pin)
                .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
                .putExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey, aliasStatus)
                .putExtra(NavigationBundleKeys.ONBOARDING_TOKEN.bundleKey, token),
            1
        )
    }
}
