/*
 * Navigates from PIN creation to SMS confirmation. goToSmsConfirmation always starts
 * AutoSMSConfirmationActivity with the enrolment data as extras. When a bank token is given, it
 * also starts MainComposeActivity on the bank-service creation screen. It relies on activity from
 * BaseRouter being set first, which CreatePinScene does.
 */
package pt.sibs.android.mbway.presentation.createpin

import android.content.Intent
import android.os.Bundle
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.authentication.smsauth.AutoSMSConfirmationActivity
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.presentation.onboardingsca.createBankService.CreateBankServiceParam
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class CreatePinRouter : BaseRouter(), CreatePinContract.Router {
    /**
     * Set by CreatePinScene from the launching intent's extras, or to an empty Bundle when there
     * are none.
     */
    override lateinit var bundle: Bundle

    override fun goToSmsConfirmation(
        phoneNumber: String,
        cardNumber: String,
        expirationDate: String,
        pin: String,
        aliasStatus: EnumAliasStatus?,
        bankToken: String?
    ) {
        // Extras are keyed by NavigationBundleKeys, and COMING_FROM marks the flow as enrolment.
        // HAS_BANK_TOKEN carries only a boolean derived from the token, so a null token gives
        // false and the token itself is not put in this intent.
        activity.startActivity(Intent(
                activity,
                AutoSMSConfirmationActivity::class.java
            )
                .putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, phoneNumber)
                .putExtra(NavigationBundleKeys.CARD_NUMBER.bundleKey, cardNumber)
                .putExtra(NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey, expirationDate)
                .putExtra(NavigationBundleKeys.PIN.bundleKey, pin)
                .putExtra(
                    NavigationBundleKeys.COMING_FROM.bundleKey,
                    EnumFeatures.ENROLLMENT
                )
                .putExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey, aliasStatus)
                .putExtra(NavigationBundleKeys.HAS_BANK_TOKEN.bundleKey, bankToken != null)
        )

        // Runs only for a non-null token. The compose activity is started second, after the SMS
        // confirmation one, and receives the token, PIN, phone and alias status in a
        // CreateBankServiceParam.
        bankToken?.let {
            activity.startActivity(
                MainComposeActivity.getIntent(
                    activity,
                    NavigationComposeScreens.CREATE_BANK_SERVICE,
                    CreateBankServiceParam(
                        EnumFeatures.ENROLLMENT,
                        bankToken,
                        pin,
                        phoneNumber,
                        aliasStatus
                    )
                )
            )
        }
    }
}
