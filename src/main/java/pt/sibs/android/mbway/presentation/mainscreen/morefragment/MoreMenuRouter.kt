/*
 * Turns each More-menu entry of MoreMenuContract.Router into an Android navigation by building an
 * Intent for the target screen, attaching extras, and starting it from the activity inherited from
 * BaseRouter. Web pages all go through WebViewActivity with a URL extra and a toolbar-title extra.
 * The URL comes either from an SDKUtils service parameter read at call time or from a fixed
 * string. Screens whose outcome matters are started with startActivityForResult, so results reach
 * that host activity's onActivityResult keyed by an EnumRequestCodes code or a companion constant.
 * The activity field must be set before any call, which MoreMenuScene does when wiring the
 * presenter.
 */
package pt.sibs.android.mbway.presentation.mainscreen.morefragment

import android.content.Intent
import android.net.Uri
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.cards.CardOrderActivity
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.documents.documentslist.DocumentsListActivity
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.mbchallenge.enrolment.MBChallengeEnrolmentActivity
import pt.sibs.android.mbway.mobileui.moremenu.biometric.BiometricSettingsActivity
import pt.sibs.android.mbway.mobileui.moremenu.cardname.cardlist.CardManagerListActivity
import pt.sibs.android.mbway.mobileui.moremenu.cardoptions.predefinedcard.CardOptionsActivity
import pt.sibs.android.mbway.mobileui.moremenu.changepinmbway.ChangePinMBWayActivity
import pt.sibs.android.mbway.mobileui.moremenu.developer.DeveloperOptionsActivity
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.EditProfileActivity
import pt.sibs.android.mbway.mobileui.moremenu.locksettings.LockCodeSettingsActivity
import pt.sibs.android.mbway.mobileui.moremenu.privacy.PrivacySettingsActivity
import pt.sibs.android.mbway.mobileui.moremenu.shoppingpreferences.ShoppingPreferencesActivity
import pt.sibs.android.mbway.mobileui.tutorial.CardOptionsTutorialActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.mobileui.verified.info.VerifiedInfoParam
import pt.sibs.android.mbway.mobileui.verified.operation.VerifiedRequestHandlerActivity
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.consent.traffic.ManageTrafficConsentParam
import pt.sibs.android.mbway.presentation.eventtickets.listing.EventTicketsListingParam
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Holds no state of its own beyond the inherited activity; each method launches at most one screen
 * and returns at once without waiting for it.
 */
class MoreMenuRouter : BaseRouter(), MoreMenuContract.Router {

    override fun showEditProfileScreen() {
        activity.startActivityForResult(Intent(activity, EditProfileActivity::class.java), EnumRequestCodes.EDIT_PROFILE.code)
    }

    override fun sendUserToAppRating() {
        // Opens the store listing through an implicit ACTION_VIEW intent; any exception, such as
        // ActivityNotFoundException when no app handles the market scheme, is caught and dropped,
        // so the user simply stays on the menu.
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.wallet&hl=pt_PT")
                )
            )
        } catch (e: Exception) {
            // Do nothing
        }
    }

    override fun openPromotions() {
        // The event goes to the FACEBOOK analytics type only, and it is logged before navigation
        // starts.
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.FACEBOOK,
            MBWayAnalyticsEvent.EVENT_NAME_ACHIEVED_LEVEL
        )
        // The URL is read from the service parameters under key "wpu"; banks, merchants, FAQs and
        // the ATM finder follow the same pattern with their own keys.
        val wpuUrl = SDKUtils.getServiceParameter("wpu", "")
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.WEBVIEW_URL.bundleKey,
                    wpuUrl
                )
                .putExtra(
                    NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
                    activity.getString(R.string.moreMenuPromotions)
                )
        )
    }

    override fun openEnrolledBanks() {
        val wbuUrl = SDKUtils.getServiceParameter("webu", "")
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.WEBVIEW_URL.bundleKey,
                    wbuUrl
                )
                .putExtra(
                    NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
                    activity.getString(R.string.moreMenuAdherentBanks)
                )
        )
    }

    override fun openMerchantsMBWAY() {
        val wemuUrl = SDKUtils.getServiceParameter("wemu", "")
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.WEBVIEW_URL.bundleKey,
                    wemuUrl
                )
                .putExtra(
                    NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
                    activity.getString(R.string.moreMenuMerchantsWithMbway)
                )
        )
    }

    /**
     * Unlike the parameter-driven pages, the terms, privacy policy, challenge rules and help bot
     * pages use URLs fixed in this code.
     */
    override fun openTermsAndConditions() {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.WEBVIEW_URL.bundleKey,
                    "https://www.wallet.example/termos-condicoes-app/"
                )
                .putExtra(
                    NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
                    activity.getString(R.string.moreMenuTermsAndConditions)
                )
        )
    }

    override fun openPrivacyPolicy() {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.WEBVIEW_URL.bundleKey,
                    "https://www.wallet.example/politica-de-privacidade/"
                )
                .putExtra(
                    NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
                    activity.getString(R.string.moreMenuPrivacyPolicyV2)
                )
        )
    }

    override fun openFaqs() {
        val wfuUrl = SDKUtils.getServiceParameter("wfu", "")
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.WEBVIEW_URL.bundleKey,
                    wfuUrl
                )
                .putExtra(
                    NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
                    activity.getString(R.string.moreMenuFaqs)
                )
        )
    }

    override fun openChallengeRules() {
        // Logged to every analytics type (ALL) under the settings flow with the hyperlink action,
        // before the rules page opens.
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.MORE_SETTINGS_FLOW,
            MBWayAnalyticsAction.OPEN_CHALLENGE_REG_HYPERLINK
        )
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.WEBVIEW_URL.bundleKey,
                    "https://www.wallet.example/challenge-regulamento-app/"
                )
                .putExtra(
                    NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
                    activity.getString(R.string.moreMenuChallengeRegulation)
                )
        )
    }

    override fun openChangePin() {
        // CHANGE_PIN_KEY lets the host activity recognise when the PIN change screen returns.
        activity.startActivityForResult(Intent(activity, ChangePinMBWayActivity::class.java), EnumRequestCodes.CHANGE_PIN_KEY.code)
    }

    override fun openChangePurchaseLimits() {
        // The target class is not named here; it comes from the CHANGE_LIMITS tutorial entry, and
        // EnumFeatures.CHANGE_LIMIT travels under the FEATURE key. No result comes back.
        activity.startActivity(
            Intent(activity, EnumTutorials.CHANGE_LIMITS.getUserProceedActivity())
                .putExtra(
                    NavigationBundleKeys.FEATURE.bundleKey,
                    EnumFeatures.CHANGE_LIMIT
                )
        )
    }

    override fun openPrivacySettings() {
        activity.startActivityForResult(
            Intent(activity, PrivacySettingsActivity::class.java),
            EnumRequestCodes.PRIVACY_SETTINGS.code
        )
    }

    override fun openDeviceSettings() {
        // Same tutorial-driven pattern as purchase limits, with DEVICE_SETTINGS as both the
        // tutorial entry and the feature, and likewise started without a request code.
        activity.startActivity(
            Intent(activity, EnumTutorials.DEVICE_SETTINGS.getUserProceedActivity())
                .putExtra(
                    NavigationBundleKeys.FEATURE.bundleKey,
                    EnumFeatures.DEVICE_SETTINGS
                )
        )
    }

    override fun openBiometricSettings() {
        activity.startActivityForResult(
            Intent(activity, BiometricSettingsActivity::class.java),
            EnumRequestCodes.BIOMETRIC_SETTINGS.code
        )
    }

    override fun openPaymentOptions() {
        // Of the tutorial-driven entries, only payment options is started for result, with the
        // PAYMENT_OPTIONS code.
        activity.startActivityForResult(
            Intent(activity, EnumTutorials.PAYMENT_OPTIONS.getUserProceedActivity())
                .putExtra(
                    NavigationBundleKeys.FEATURE.bundleKey,
                    EnumFeatures.PAYMENT_OPTIONS
                ),
            EnumRequestCodes.PAYMENT_OPTIONS.code
        )

    }

    override fun openDefaultCard() {
        // True only when the "incd" parameter is exactly the string "0"; any other value, e.g.
        // "1", takes the else branch.
        val isCardTecInactive =
            SDKUtils.getServiceParameter("incd", "") == "0"
        // When the flag is set, the card options tutorial opens with no request code. Otherwise
        // CardOptionsActivity opens for result under REQUEST_CODE_CARD_OPTIONS (3531).
        if (isCardTecInactive) {
            activity.startActivity(
                Intent(activity, CardOptionsTutorialActivity::class.java)
            )
        } else {
            activity.startActivityForResult(
                Intent(activity, CardOptionsActivity::class.java),
                REQUEST_CODE_CARD_OPTIONS
            )
        }
    }

    override fun openCardManagement() {
        // COMING_FROM carries MORE_MENU as the entry point of the card list, and its result
        // arrives under REQUEST_CODE_CARD_MANAGE_LIST (3533).
        activity.startActivityForResult(
            Intent(activity, CardManagerListActivity::class.java).putExtra(
                NavigationBundleKeys.COMING_FROM.bundleKey,
                EnumFeatures.MORE_MENU
            ),
            REQUEST_CODE_CARD_MANAGE_LIST
        )
    }

    override fun openLockSettings() {
        activity.startActivityForResult(
            Intent(activity, LockCodeSettingsActivity::class.java),
            EnumRequestCodes.LOCK_CODE_SETTINGS.code
        )
    }

    override fun goToError(response: BaseSDKResponse) {
        // Copies four fields of the SDK response into extras for ErrorActivity: status code,
        // title, action text and status message. The screen is started without a request code, so
        // no outcome returns here.
        val intent = Intent(activity, ErrorActivity::class.java)
            .putExtra(
                NavigationBundleKeys.ERROR_CODE.bundleKey,
                response.statusCode
            )
            .putExtra(
                NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey,
                response.title
            )
            .putExtra(
                NavigationBundleKeys.ERROR_ACTION_TEXT.bundleKey,
                response.actionText
            )
            .putExtra(
                NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey,
                response.statusMessage
            )
        activity.startActivity(intent)
    }

    override fun openFindATM() {
        // The ATM finder URL comes from the "wfau" service parameter.
        val atmUrl = SDKUtils.getServiceParameter("wfau", "")
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.WEBVIEW_URL.bundleKey, atmUrl)
                .putExtra(
                    NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
                    activity.getString(R.string.moreMenuFindATM)
                )
        )
    }

    override fun openMyDocuments() {
        activity.startActivity(Intent(activity, DocumentsListActivity::class.java))
    }

    override fun goToHelpBot() {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.WEBVIEW_URL.bundleKey,
                    "https://www.wallet.example/static_html/chatbot.html"
                )
                .putExtra(
                    NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
                    activity.getString(R.string.helpBotNeedHelpButton)
                )
        )
    }

    override fun openCardOrder() {
        activity.startActivityForResult(Intent(activity, CardOrderActivity::class.java), EnumRequestCodes.CARD_ORDER.code)
    }

    override fun openChallengeEnrollment() {
        activity.startActivity(Intent(activity, MBChallengeEnrolmentActivity::class.java))
    }

    override fun openDarkModeSettings() {
        // Compose screens share one host; MainComposeActivity.getIntent picks the destination from
        // a NavigationComposeScreens value and, in other calls, also takes a parameter object and
        // a tutorial entry.
        activity.startActivity(
            MainComposeActivity.getIntent(
                activity,
                NavigationComposeScreens.CONFIG_DARK_MODE
            )
        )
    }

    override fun goToDeveloperOptions() {
        activity.startActivity(Intent(activity, DeveloperOptionsActivity::class.java))
    }

    override fun goToShopPreferences() {
        activity.startActivityForResult(
            Intent(
                activity,
                ShoppingPreferencesActivity::class.java
            ),
            EnumRequestCodes.SHOPPING_PREFERENCES.code
        )
    }

    override fun goToEventTickets() {
        // Passes a default EventTicketsListingParam and the EVENT_TICKETS tutorial entry along
        // with the destination.
        activity.startActivity(
            MainComposeActivity.getIntent(
                activity,
                NavigationComposeScreens.EVENT_TICKETS_LISTING,
                EventTicketsListingParam(),
                EnumTutorials.EVENT_TICKETS
            )
        )
    }

    override fun goToManageTrafficConsent() {
        val param = ManageTrafficConsentParam(true, true)
        val intent = MainComposeActivity.getIntent(
            activity,
            NavigationComposeScreens.MANAGE_TRAFFIC_CONSENT,
            param
        )
        activity.startActivity(intent)
    }

    override fun goToVerified() {
        // Verified settings is the only Compose screen here started for result, using
        // REQUEST_CODE_MANAGE_VERIFIED (3534).
        activity.startActivityForResult(
            MainComposeActivity.getIntent(
                activity,
                NavigationComposeScreens.VERIFIED_SETTINGS
            ),
            REQUEST_CODE_MANAGE_VERIFIED
        )
    }

    override fun goToJoinVerified() {
        // VerifiedInfoParam receives MORE_MENU as the entry point of the info screen.
        activity.startActivity(
            MainComposeActivity.getIntent(
                activity,
                NavigationComposeScreens.VERIFIED_INFO,
                VerifiedInfoParam(EnumFeatures.MORE_MENU)
            )
        )
    }

    override fun goToConfirmIdentity() {
        // The FEATURE extra carries VERIFIED_CONFIRM_IDENTITY to the handler activity, which is
        // started without a request code.
        val intent = Intent(activity, VerifiedRequestHandlerActivity::class.java)
        intent.putExtra(
            NavigationBundleKeys.FEATURE.bundleKey,
            EnumFeatures.VERIFIED_CONFIRM_IDENTITY
        )
        activity.startActivity(intent)
    }

    companion object {
        /**
         * These request codes share the host activity's onActivityResult with the EnumRequestCodes
         * values, so each must stay distinct from every code that activity handles.
         */
        const val REQUEST_CODE_CARD_OPTIONS = 3531

        const val REQUEST_CODE_CARD_OPTIONS_TUTORIAL = 3532

        const val REQUEST_CODE_CARD_MANAGE_LIST = 3533

        const val REQUEST_CODE_MANAGE_VERIFIED = 3534
    }
}
