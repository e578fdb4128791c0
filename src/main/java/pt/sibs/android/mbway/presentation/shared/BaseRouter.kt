/*
 * Routes the user between screens from a single host activity: every method builds an Intent
 * against the `activity` field and starts it, or passes it to a result launcher. Error screens get
 * their content as Intent extras. Those extras come either from a BaseSDKResponse (icon, title,
 * status message, action text, status code) or from string resource ids resolved on the spot. Some
 * routes also reset state first: cancelApp clears MemoryData and the SDK before showing its error
 * screen. The `activity` field must be assigned before any method is called.
 */
package pt.sibs.android.mbway.presentation.shared

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.error.GenericErrorActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.shared.NoInternetActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

open class BaseRouter {
    /**
     * Every method reads this field, so reading it before assignment throws
     * UninitializedPropertyAccessException (Kotlin's lateinit rule).
     */
    lateinit var activity: Activity

    fun goBack() {
        activity.finish()
    }

    /**
     * Restarts the flow at SplashActivity through startActivityAndClearTop rather than plain
     * startActivity.
     */
    fun reenterApp() {
        val intent = Intent(activity, SplashActivity::class.java)
        activity.startActivityAndClearTop(intent)
    }

    /**
     * Builds the Intent with getIntentForGenericError and starts it at once, with DEFAULT as the
     * close action unless one is given.
     */
    fun goToGenericError(baseServerResponse: BaseSDKResponse, action: EnumCloseAction = EnumCloseAction.DEFAULT, amount: Int? = null, currencyCode: Int? = null, contactName: String? = null, allowGoBack: Boolean = true, goBackUsingCloseAction: Boolean = false, cardIdc: String? = null, merchantName: String? = null) {
        val intent = getIntentForGenericError(baseServerResponse, action, amount, currencyCode, contactName, allowGoBack, goBackUsingCloseAction, cardIdc, merchantName)
        activity.startActivity(intent)
    }

    /**
     * Returns the Intent without starting it, so a caller can start it another way. Every key is
     * written even when its argument is null, so ErrorActivity always finds these keys, possibly
     * holding null values.
     */
    fun getIntentForGenericError(baseServerResponse: BaseSDKResponse, action: EnumCloseAction, amount: Int? = null, currencyCode: Int? = null, contactName: String? = null, allowGoBack: Boolean = true, goBackUsingCloseAction: Boolean = false, cardIdc: String? = null, merchantName: String? = null): Intent {
        val intent = Intent(activity, ErrorActivity::class.java)
        intent.putExtra(NavigationBundleKeys.ERROR_MESSAGE_ICON.bundleKey, baseServerResponse.icon)
        intent.putExtra(NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey, baseServerResponse.title)
        intent.putExtra(NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey, baseServerResponse.statusMessage)
        intent.putExtra(NavigationBundleKeys.ERROR_ACTION_TEXT.bundleKey, baseServerResponse.actionText)
        // The enum's code is stored rather than the enum itself, so the receiving screen reads the
        // action back from that code.
        intent.putExtra(NavigationBundleKeys.ERROR_ACTION.bundleKey, action.code)
        intent.putExtra(NavigationBundleKeys.ERROR_CODE.bundleKey, baseServerResponse.statusCode)
        intent.putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amount)
        intent.putExtra(NavigationBundleKeys.CURRENCY_CODE.bundleKey, currencyCode)
        intent.putExtra(NavigationBundleKeys.CONTACT_NAME.bundleKey, contactName)
        intent.putExtra(NavigationBundleKeys.ALLOW_GO_BACK.bundleKey, allowGoBack)
        intent.putExtra(NavigationBundleKeys.GO_BACK_USING_CLOSE_ACTION.bundleKey, goBackUsingCloseAction)
        intent.putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIdc)
        intent.putExtra(NavigationBundleKeys.MERCHANT_NAME.bundleKey, merchantName)
        return intent
    }

    /**
     * resetApp and resetAppRegularError differ only in the error screen class they hand to
     * Util.resetApp: GenericErrorActivity here, ErrorActivity in the next method.
     */
    fun resetApp(baseServerResponse: BaseSDKResponse) {
        Util.resetApp(activity, baseServerResponse, GenericErrorActivity::class.java)
    }

    fun resetAppRegularError(baseServerResponse: BaseSDKResponse) {
        Util.resetApp(activity, baseServerResponse, ErrorActivity::class.java)
    }

    fun showPopUpNoInternet() {
        activity.startActivity(Intent(activity, NoInternetActivity::class.java))
    }
    /**
     * Same screen as showPopUpNoInternet, but launched through the caller's registered launcher so
     * the caller's result callback receives the outcome.
     */
    fun showPopUpNoInternetWithResult(resultLauncher: ActivityResultLauncher<Intent>) {
        resultLauncher.launch(Intent(activity, NoInternetActivity::class.java))
    }

    /**
     * This overload takes string resource ids. Each non-null id is resolved with
     * activity.getString, so the extras carry text rather than ids. A null argument leaves its key
     * out entirely, unlike getIntentForGenericError, which writes every key; iconId is stored as
     * given.
     */
    fun goToGenericError(iconId: String? = null, errorTitle: Int? = null, errorMessage: Int? = null, buttonText: Int? = null, action: EnumCloseAction = EnumCloseAction.DEFAULT, goBackUsingCloseAction: Boolean = false, partialBold: Int? = null) {
        val intent = Intent(activity, ErrorActivity::class.java)
        if (iconId != null) { intent.putExtra(NavigationBundleKeys.ERROR_MESSAGE_ICON.bundleKey, iconId) }
        if (errorTitle != null) { intent.putExtra(NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey, activity.getString(errorTitle)) }
        if (errorMessage != null) { intent.putExtra(NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey, activity.getString(errorMessage)) }
        if (buttonText != null) { intent.putExtra(NavigationBundleKeys.ERROR_ACTION_TEXT.bundleKey, activity.getString(buttonText)) }
        if (partialBold != null) { intent.putExtra(NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION_PARTIAL_BOLD.bundleKey, activity.getString(partialBold)) }

        // These two extras are always written, whatever the optional arguments are.
        intent.putExtra(NavigationBundleKeys.ERROR_ACTION.bundleKey, action.code)
        intent.putExtra(NavigationBundleKeys.GO_BACK_USING_CLOSE_ACTION.bundleKey, goBackUsingCloseAction)
        activity.startActivity(intent)
    }

    fun goToGenericErrorRed(baseServerResponse: BaseSDKResponse, action: EnumCloseAction) {
        // This route targets GenericErrorActivity and carries only the response fields plus the
        // action. It sends no amount, contact, card or merchant extras.
        val intent = Intent(activity, GenericErrorActivity::class.java)
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_ICON.bundleKey, baseServerResponse.icon)
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey, baseServerResponse.title)
            .putExtra(NavigationBundleKeys.ERROR_CODE.bundleKey, baseServerResponse.statusCode)
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey, baseServerResponse.statusMessage)
            .putExtra(NavigationBundleKeys.ERROR_ACTION_TEXT.bundleKey, baseServerResponse.actionText)
            .putExtra(NavigationBundleKeys.ERROR_ACTION.bundleKey, action.code)
        activity.startActivity(intent)
    }

    fun goToMainWithResponse(response: BaseSDKResponse) {
        val intent = Intent(activity, MainActivity::class.java)
            .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, response.convertChildToBaseSDKResponse())
        activity.startActivityAndClearTop(intent)
    }

    fun goToMainWithSync() {
        val intent = Intent(activity, MainActivity::class.java)
            .putExtra(NavigationBundleKeys.NEW_SYNC_CARDS.bundleKey, true)
        activity.startActivityAndClearTop(intent)
    }

    fun cancelApp(response: BaseSDKResponse) {
        // In-memory data and SDK data are cleared first. Then saveParameters runs and the
        // encryption-disable flag is set to false, all before the error screen opens.
        MemoryData.getInstance().clearData()
        MBWayAppSDK.clearData()
        MBWayAppSDK.saveParameters()
        MBWayAppSDK.setDisableEnc(false)

        val intent = Intent(activity, GenericErrorActivity::class.java)
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_ICON.bundleKey, response.icon)
            .putExtra(NavigationBundleKeys.ERROR_CODE.bundleKey, response.statusCode)
            .putExtra(NavigationBundleKeys.ERROR_ACTION.bundleKey, EnumCloseAction.GO_TO_SPLASH.code)
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey, response.title)
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey, response.statusMessage)
            .putExtra(NavigationBundleKeys.ERROR_ACTION_TEXT.bundleKey, response.actionText)

        activity.startActivityAndClearTop(intent)
    }

    fun goToAppDetails() {
        // For example, a package name "a.b" gives the URI "package:a.b", which is the form
        // ACTION_APPLICATION_DETAILS_SETTINGS takes to choose which app's settings page to open.
        val uri = Uri.fromParts("package", activity.packageName, null)
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = uri
        activity.startActivity(intent)
    }

    fun goToFaq(feature: EnumFeatures? = null) {
        // A null feature is passed through unchanged to Util.goToFaq.
        Util.goToFaq(activity, feature)
    }
}
