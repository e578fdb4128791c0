/*
 * Performs the activation screen's navigation through the activity it is bound to. Choosing a
 * card, an expiration date and a limit without PIN each open a screen for result under a request
 * code from the companion object, so their answers return to the activity's onActivityResult. The
 * terms page opens without a result. Both exits set a result before finishing: goBack maps its
 * flag to OK or CANCELED, and the finished-screen path always reports OK.
 */
package pt.sibs.android.mbway.presentation.oneclick.activation

import android.app.Activity
import android.content.Intent
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.expdatecalendar.ExpirationDateCalendarActivity
import pt.sibs.android.mbway.mobileui.oneclick.activation.OneClickActivationFinishedActivity
import pt.sibs.android.mbway.mobileui.oneclick.setlimit.OneClickSetLimitActivity
import pt.sibs.android.mbway.mobileui.transfer.choosecard.ChooseCardActivity
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class OneClickActivationRouter: BaseRouter(), OneClickActivationContract.Router {

    /**
     * setResult must come before finish so the caller receives it; for example, goBack(false)
     * reports RESULT_CANCELED.
     */
    override fun goBack(isStateChanged: Boolean) {
        activity.setResult(if(isStateChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        activity.finish()
    }

    override fun goToChooseCard(
        merchantName: String?,
        merchantLogoUrl: String?,
        selectedCardIdc: String,
        oneClickContractType: EnumOneClickContractType?
    ) {
        val intent = Intent(activity, ChooseCardActivity::class.java)
        intent.putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, selectedCardIdc)
        intent.putExtra(NavigationBundleKeys.MERCHANT_NAME.bundleKey, merchantName)
        intent.putExtra(NavigationBundleKeys.MERCHANT_LOGO_URL.bundleKey, merchantLogoUrl)
        // Tags the picker with ONE_CLICK as the operation type; the contract type travels
        // alongside it and may be null.
        intent.putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, EnumOperationTypeCode.ONE_CLICK)
        intent.putExtra(NavigationBundleKeys.ONE_CLICK_CONTRACT_TYPE.bundleKey, oneClickContractType)
        // The title is resolved from resources here, so the picker receives text rather than a
        // resource id.
        intent.putExtra(NavigationBundleKeys.MESSAGE_TITLE.bundleKey, activity.getString(R.string.payFromCard))
        activity.startActivityForResult(intent, CHOOSE_CARD_REQUEST_CODE)
    }

    override fun goToChooseExpirationDate(
        merchantName: String?,
        merchantLogoUrl: String?,
        currentExpirationDate: Date?,
        maxExpirationDate: Date?
    ) {
        // maxExpirationDate goes under CARD_EXPIRATION_DATE and currentExpirationDate under
        // SELECTED_EXPIRATION_DATE. Date is Serializable, so both travel as Serializable extras,
        // and a null date is stored as a null value.
        val intent = Intent(activity, ExpirationDateCalendarActivity::class.java)
            .putExtra(NavigationBundleKeys.MERCHANT_NAME.bundleKey, merchantName)
            .putExtra(NavigationBundleKeys.MERCHANT_LOGO_URL.bundleKey, merchantLogoUrl)
            .putExtra(NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey, maxExpirationDate)
            .putExtra(NavigationBundleKeys.SELECTED_EXPIRATION_DATE.bundleKey, currentExpirationDate)
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.ONE_CLICK)
        activity.startActivityForResult(intent, EDIT_EXPIRATION_DATE_REQUEST_CODE)
    }

    override fun goToChooseLimitWithoutPin(
        merchantName: String?,
        merchantLogoUrl: String?,
        currentLimit: Int?,
        minLimit: Int?,
        maxLimit: Int?,
        currencyCode: EnumCurrencyCode?
    ) {
        val intent = Intent(activity, OneClickSetLimitActivity::class.java)
        intent.putExtra(NavigationBundleKeys.MERCHANT_NAME.bundleKey, merchantName)
        intent.putExtra(NavigationBundleKeys.MERCHANT_LOGO_URL.bundleKey, merchantLogoUrl)
        // The Int? values resolve to the Serializable overload of putExtra rather than the int
        // one, so they arrive boxed and may be null.
        intent.putExtra(NavigationBundleKeys.ONE_CLICK_LIMIT_WITHOUT_PIN.bundleKey, currentLimit)
        intent.putExtra(NavigationBundleKeys.ONE_CLICK_MIN_LIMIT_ALLOWED_BY_MERCHANT.bundleKey, minLimit)
        intent.putExtra(NavigationBundleKeys.ONE_CLICK_MAX_LIMIT_ALLOWED_BY_MERCHANT.bundleKey, maxLimit)
        intent.putExtra(NavigationBundleKeys.CURRENCY_CODE.bundleKey, currencyCode)
        activity.startActivityForResult(intent, EDIT_LIMIT_REQUEST_CODE)
    }

    /**
     * Opened with startActivity, so no result comes back and the activation screen stays below the
     * web view.
     */
    override fun goToMerchantTermsAndConditions(url: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
            .putExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey, url)
            .putExtra(NavigationBundleKeys.TOOLBAR_TITLE.bundleKey, activity.getString(R.string.moreMenuTermsAndConditions))
        activity.startActivity(intent)
    }

    override fun goToActivationFinishedScreen(
        merchantName: String?,
        status: EnumOperationStatus,
        response: BaseSDKResponse) {
        // RESULT_OK is set for every status, so the opener learns that the state changed even
        // after a rejection.
        activity.setResult(Activity.RESULT_OK)

        val intent = Intent(activity, OneClickActivationFinishedActivity::class.java)
            .putExtra(NavigationBundleKeys.MERCHANT_NAME.bundleKey, merchantName)
            .putExtra(NavigationBundleKeys.OPERATION_STATUS.bundleKey, status)
            .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, response)
        activity.startActivity(intent)
        // Finishing after starting the finished screen removes the activation screen from the back
        // stack, so back from the finished screen does not return to it.
        activity.finish()
    }

    /**
     * Keep these codes distinct: the requestCode on a returned result is what tells the three
     * for-result screens apart.
     */
    companion object {
        const val CHOOSE_CARD_REQUEST_CODE = 1
        const val EDIT_EXPIRATION_DATE_REQUEST_CODE = 2
        const val EDIT_LIMIT_REQUEST_CODE = 3
    }
}
