/*
 * Implements the settings navigation by building explicit intents for the expiration-date
 * calendar, the set-limit screen and the card chooser. Each intent is started through the caller's
 * ActivityResultLauncher, so the result returns to whoever registered that launcher. Every intent
 * carries the merchant name and logo URL, plus extras for that screen under NavigationBundleKeys.
 * goBackWithSnackBar ends the flow instead: it sets an OK result that carries the snackbar text,
 * then leaves through the inherited goBack. All of these methods rely on activity, which the
 * settings scene assigns.
 */
package pt.sibs.android.mbway.presentation.oneclick.details.settings

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import java.util.Date
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.expdatecalendar.ExpirationDateCalendarActivity
import pt.sibs.android.mbway.mobileui.oneclick.setlimit.OneClickSetLimitActivity
import pt.sibs.android.mbway.mobileui.transfer.choosecard.ChooseCardActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/** Settings Router implements the Router contract for navigation */
class OneClickContractSettingsRouter: BaseRouter(), OneClickContractSettingsContract.Router {
    override fun goToChooseExpirationDate(
        merchantName: String?,
        merchantLogoUrl: String?,
        currentExpirationDate: Date?,
        maxExpirationDate: Date?,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(activity, ExpirationDateCalendarActivity::class.java).apply {
            putExtra(NavigationBundleKeys.MERCHANT_NAME.bundleKey, merchantName)
            putExtra(NavigationBundleKeys.MERCHANT_LOGO_URL.bundleKey, merchantLogoUrl)
            // The upper bound for the date goes under the card-expiration key, not under a key
            // named for a maximum.
            putExtra(NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey, maxExpirationDate)
            putExtra(NavigationBundleKeys.SELECTED_EXPIRATION_DATE.bundleKey, currentExpirationDate)
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.ONE_CLICK)
        }
        // The result goes to the callback bound to this launcher, not to this router.
        resultLauncher.launch(intent)
    }

    override fun goToChooseLimitWithoutPin(
        merchantName: String?,
        merchantLogoUrl: String?,
        currentLimit: Int?,
        amountSpent: Int?,
        minLimit: Int?,
        maxLimit: Int?,
        currencyCode: EnumCurrencyCode?,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(activity, OneClickSetLimitActivity::class.java).apply {
            putExtra(NavigationBundleKeys.MERCHANT_NAME.bundleKey, merchantName)
            putExtra(NavigationBundleKeys.MERCHANT_LOGO_URL.bundleKey, merchantLogoUrl)
            putExtra(NavigationBundleKeys.ONE_CLICK_LIMIT_WITHOUT_PIN.bundleKey, currentLimit)
            // amountSpent goes under the generic AMOUNT key.
            putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amountSpent)
            putExtra(NavigationBundleKeys.ONE_CLICK_MIN_LIMIT_ALLOWED_BY_MERCHANT.bundleKey, minLimit)
            putExtra(NavigationBundleKeys.ONE_CLICK_MAX_LIMIT_ALLOWED_BY_MERCHANT.bundleKey, maxLimit)
            // Enum values such as the currency code are stored as Serializable extras, because
            // every Java enum is Serializable.
            putExtra(NavigationBundleKeys.CURRENCY_CODE.bundleKey, currencyCode)
        }
        resultLauncher.launch(intent)
    }

    override fun goBackWithSnackBar(snackBarText: String?) {
        // The result is set before goBack runs, because Android ignores a result set after an
        // activity finishes. A null snackBarText still returns RESULT_OK, with a null extra.
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(NavigationBundleKeys.SNACKBAR_TEXT.bundleKey, snackBarText)
        })
        goBack()
    }

    override fun goToChooseCard(
        merchantName: String?,
        merchantLogoUrl: String?,
        selectedCardIdc: String,
        oneClickContractType: EnumOneClickContractType?,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(activity, ChooseCardActivity::class.java).apply {
            // Only this picker sends the current card identifier, together with an operation type
            // fixed to ONE_CLICK.
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, selectedCardIdc)
            putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, EnumOperationTypeCode.ONE_CLICK)
            putExtra(NavigationBundleKeys.MERCHANT_NAME.bundleKey, merchantName)
            putExtra(NavigationBundleKeys.MERCHANT_LOGO_URL.bundleKey, merchantLogoUrl)
            // The contract type may be null, and it is then stored as a null extra.
            putExtra(NavigationBundleKeys.ONE_CLICK_CONTRACT_TYPE.bundleKey, oneClickContractType)
        }
        resultLauncher.launch(intent)
    }
}
