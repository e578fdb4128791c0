/*
 * Picks the screen that follows the splash screen and opens it: each method builds an explicit
 * Intent for one destination, attaches extras keyed by NavigationBundleKeys, and starts it from
 * the activity this router navigates from. Most methods use startActivityForResult with one of a
 * few request codes. SPLASH_ACTIVITY_REQUEST_CODE is used for onboarding and main-screen flows,
 * and SPLASH_PUSH_ACTIVITY_REQUEST_CODE for flows that handle one pending operation identified by
 * an operation player code. Permission requests get their own codes, and shortcut entries get a
 * code from getRequestCode based on their EnumShortcutOrigin. The class declares no fields, so
 * each call depends only on its arguments, a few stored SDK parameters and that activity.
 */
package pt.sibs.android.mbway.presentation.splash

import android.content.Intent
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumPredefinedCardOptions
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.activation.emailregistration.RegisterEmailActivity
import pt.sibs.android.mbway.mobileui.activation.numbervalidation.NumberValidationActivity
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsActivity
import pt.sibs.android.mbway.mobileui.associatoractivitydetails.AssociatorActivityDetailsActivity
import pt.sibs.android.mbway.mobileui.authentication.confirmcard.ConfirmCardActivity
import pt.sibs.android.mbway.mobileui.authentication.emailconfirmation.EmailConfirmationActivity
import pt.sibs.android.mbway.mobileui.authentication.smsauth.AutoSMSConfirmationActivity
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.consent.gdpr.GDPRActivity
import pt.sibs.android.mbway.mobileui.consent.marketing.MarketingActivity
import pt.sibs.android.mbway.mobileui.donations.details.DonationsDetailsActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.moremenu.cardoptions.cardlist.CardOptionsListActivity
import pt.sibs.android.mbway.mobileui.moremenu.cardoptions.predefinedcard.CardOptionsActivity
import pt.sibs.android.mbway.mobileui.moremenu.devicesettings.devicelist.DeviceSettingsListActivity
import pt.sibs.android.mbway.mobileui.moremenu.shoppingpreferences.ShoppingPreferencesActivity
import pt.sibs.android.mbway.mobileui.oneclick.activation.OneClickActivationActivity
import pt.sibs.android.mbway.mobileui.payments.confirm.PaymentDetailsActivity
import pt.sibs.android.mbway.mobileui.permissions.PermissionsActivity
import pt.sibs.android.mbway.mobileui.samcustomerauthentication.SamCustomerAuthenticationActivity
import pt.sibs.android.mbway.mobileui.scauthentication.ScAuthenticationActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.staticqrcodeactivitydetails.StaticQRCodeActivityDetailsActivity
import pt.sibs.android.mbway.mobileui.transfer.amount.AmountActivity
import pt.sibs.android.mbway.mobileui.transfer.receivemoney.merchant.ReceiveMoneyFromMerchantActivity
import pt.sibs.android.mbway.mobileui.transfer.requestmoney.RequestMoneyActivity
import pt.sibs.android.mbway.mobileui.tutorial.CardOptionsTutorialActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.mobileui.useAtm.detail.UseATMDetailActivity
import pt.sibs.android.mbway.mobileui.wearables.manager.WearableManagerActivity
import pt.sibs.android.mbway.mobileui.wearablespayment.WearablesPaymentActivity
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.mobileui.withdrawal.details.WithdrawalDetailsActivity
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListParam
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

/**
 * Implements SplashContract.Router on top of BaseRouter. The activity used by every method comes
 * from a supertype, and a new Intent is built on each call.
 */
class SplashRouter : BaseRouter(), SplashContract.Router {

    /**
     * The response is passed through convertChildToBaseSDKResponse before it is stored under
     * BASE_SDK_RESPONSE, and the origin is marked as SPLASH_SCREEN. FLAG_ACTIVITY_CLEAR_TOP means
     * that if a MainActivity is already in the task, the activities above it are finished rather
     * than another copy being stacked. Assigning flags with = replaces earlier flags, but none are
     * set before it here.
     */
    override fun goToMainScreen(sdkResponse: BaseSDKResponse, animateFade: Boolean) {
        val intent = Intent(activity, MainActivity::class.java)
            .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, sdkResponse.convertChildToBaseSDKResponse())
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
            .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }

        // overridePendingTransition applies to the transition that is pending right after a start
        // call, so it has to follow startActivityForResult. With animateFade false, the system's
        // default transition is kept.
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_ACTIVITY_REQUEST_CODE.code)
        if (animateFade) activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * The pin and the caller's comingFrom are forwarded unchanged, and a null pin is stored as a
     * null extra. SHOW_BACK is false, and unlike goToMainScreen this method always fades.
     */
    override fun goToEmailOptional(pin: String?, comingFrom: EnumFeatures) {
        val intent = Intent(activity, RegisterEmailActivity::class.java)
            .putExtra(NavigationBundleKeys.PIN.bundleKey, pin)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
            .putExtra(NavigationBundleKeys.SHOW_BACK.bundleKey, false)

        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_ACTIVITY_REQUEST_CODE.code)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Uses the same three extras as goToEmailOptional but opens ConfirmCardActivity.
     * goToCardConfirmation opens the same activity with a card idc and a fixed SPLASH_SCREEN
     * origin instead of a pin.
     */
    override fun goToDisambiguation(pin: String?, comingFrom: EnumFeatures) {
        val intent = Intent(activity, ConfirmCardActivity::class.java)
            .putExtra(NavigationBundleKeys.PIN.bundleKey, pin)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
            .putExtra(NavigationBundleKeys.SHOW_BACK.bundleKey, false)

        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_ACTIVITY_REQUEST_CODE.code)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Opens number validation with only SHOW_BACK set to false. No pin or origin is passed, and
     * the step always fades.
     */
    override fun goToActivation() {
        val intent = Intent(activity, NumberValidationActivity::class.java)
            .putExtra(NavigationBundleKeys.SHOW_BACK.bundleKey, false)

        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_ACTIVITY_REQUEST_CODE.code)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Opens the GDPR consent screen with the back option hidden and a fade, and tags the result
     * with the main splash request code.
     */
    override fun goToGDPR() {
        val intent = Intent(activity, GDPRActivity::class.java)
            .putExtra(NavigationBundleKeys.SHOW_BACK.bundleKey, false)

        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_ACTIVITY_REQUEST_CODE.code)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * The three permission methods differ only in the permission enum and the request code. Each
     * permission has its own code, so the returned result can be matched to the permission that
     * was asked for. The origin is APP_SETUP rather than SPLASH_SCREEN, and no fade transition is
     * applied.
     */
    override fun goToRequestContactPermission() {
        val intent = Intent(activity, PermissionsActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.APP_SETUP)
            .putExtra(NavigationBundleKeys.PERMISSION.bundleKey, PermissionUtils.EnumPermissions.CONTACTS)
        activity.startActivityForResult(intent, EnumRequestCodes.REQUEST_READ_CONTACTS_PERMISSION.code)
    }

    /**
     * Same pattern as the contacts request, but with NOTIFICATION and
     * REQUEST_NOTIFICATION_PERMISSION.
     */
    override fun goToRequestNotificationPermission() {
        val intent = Intent(activity, PermissionsActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.APP_SETUP)
            .putExtra(NavigationBundleKeys.PERMISSION.bundleKey, PermissionUtils.EnumPermissions.NOTIFICATION)
        activity.startActivityForResult(intent, EnumRequestCodes.REQUEST_NOTIFICATION_PERMISSION.code)
    }

    /**
     * Asks for the precise location permission (LOCATION_PRECISE) and tags the result with
     * REQUEST_LOCATION_PERMISSION.
     */
    override fun goToRequestLocationPermission() {
        val intent = Intent(activity, PermissionsActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.APP_SETUP)
            .putExtra(NavigationBundleKeys.PERMISSION.bundleKey, PermissionUtils.EnumPermissions.LOCATION_PRECISE)
        activity.startActivityForResult(intent, EnumRequestCodes.REQUEST_LOCATION_PERMISSION.code)
    }

    /**
     * Finishes only the activity this router holds. Other activities already in the task are not
     * affected by this call.
     */
    override fun closeApp() {
        activity.finish()
    }

    /**
     * Opens the device list with no extras, under the push request code.
     */
    override fun goToDevices() {
        val intent = Intent(activity, DeviceSettingsListActivity::class.java)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Opens MainActivity with the CHALLENGE bottom item selected and FROM_SHORTCUT true. No
     * CLEAR_TOP flag is set here, unlike in goToMainScreen. The intent and request code match
     * those built by goToChallenge.
     */
    override fun goToMainWithChallengeSelected() {
        val intent = Intent(activity, MainActivity::class.java).apply {
            putExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, true)
            putExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey, BottomNavigation.EnumBottomItems.CHALLENGE)
        }
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Opens strong customer authentication for one operation. merchantURL and
     * initialActivityDetailsJson may be null and are stored as-is, and the origin is always
     * SPLASH_SCREEN.
     */
    override fun goToSCA(operationPlayerCode: String, initialActivityDetailsJson: String?, merchantURL: String?) {
        val intent = Intent(activity, ScAuthenticationActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, operationPlayerCode)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
            .putExtra(NavigationBundleKeys.MERCHANT_URL.bundleKey, merchantURL)
            .putExtra(NavigationBundleKeys.INITIAL_ACTIVITY_DETAILS.bundleKey, initialActivityDetailsJson)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Receives the push operation code and stores it under the same OPERATION_PLAYER_CODE key that
     * goToSCA uses, together with the SPLASH_SCREEN origin.
     */
    override fun goToSAMSCA(pushOpCode: String) {
        val intent = Intent(activity, SamCustomerAuthenticationActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, pushOpCode)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Same extras as goToSAMSCA, sent to the associator activity details screen.
     */
    override fun goToSamAssociator(pushOpCode: String) {
        val intent = Intent(activity, AssociatorActivityDetailsActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, pushOpCode)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Same extras again, for the static QR code activity details screen.
     */
    override fun goToStaticQRCode(pushOpCode: String) {
        val intent = Intent(activity, StaticQRCodeActivityDetailsActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, pushOpCode)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Passes only the operation code, with no COMING_FROM extra, to the automatic SMS confirmation
     * screen.
     */
    override fun goToAliasPendingDetails(pushOpCode: String) {
        val intent = Intent(activity, AutoSMSConfirmationActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, pushOpCode)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Opens transfer details for the operation, with the SPLASH_SCREEN origin.
     */
    override fun goToTransferDetails(pushOpCode: String) {
        val intent = Intent(activity, TransferActivityDetailsActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, pushOpCode)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * goToActiveWithdrawalDetails and goToWithdrawalDetails open the same
     * WithdrawalDetailsActivity and differ only in OPERATION_STATUS: ACTIVE here and COMPLETED
     * below.
     */
    override fun goToActiveWithdrawalDetails(pushOpCode: String) {
        val intent = Intent(activity, WithdrawalDetailsActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, pushOpCode)
            .putExtra(NavigationBundleKeys.OPERATION_STATUS.bundleKey, EnumOperationStatus.ACTIVE)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Same as the active variant, but passes COMPLETED as the status.
     */
    override fun goToWithdrawalDetails(pushOpCode: String) {
        val intent = Intent(activity, WithdrawalDetailsActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, pushOpCode)
            .putExtra(NavigationBundleKeys.OPERATION_STATUS.bundleKey, EnumOperationStatus.COMPLETED)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Opens ATM unlock details with only the operation code.
     */
    override fun goToUnlockATMDetails(pushOpCode: String) {
        val intent = Intent(activity, UseATMDetailActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, pushOpCode)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Opens donation details with only the operation code.
     */
    override fun goToDonationDetails(pushOpCode: String) {
        val intent = Intent(activity, DonationsDetailsActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, pushOpCode)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Overload that passes only a non-null operation code. The other overload below also forwards
     * a merchant URL and initial details JSON.
     */
    override fun goToPurchaseDetails(pushOpCode: String) {
        val intent = Intent(activity, PaymentDetailsActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, pushOpCode)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * All three arguments may be null and are stored as extras unchanged. No COMING_FROM is set,
     * unlike in goToSCA.
     */
    override fun goToPurchaseDetails(operationPlayerCode: String?, merchantURL: String?, initialActivityDetailsJson: String?) {
        val intent = Intent(activity, PaymentDetailsActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, operationPlayerCode)
            .putExtra(NavigationBundleKeys.MERCHANT_URL.bundleKey, merchantURL)
            .putExtra(NavigationBundleKeys.INITIAL_ACTIVITY_DETAILS.bundleKey, initialActivityDetailsJson)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Only the card's idc is placed in the intent, not the Card object itself, so the destination
     * receives just that identifier.
     */
    override fun goToCardConfirmation(cardToActivate: Card) {
        val intent = Intent(activity, ConfirmCardActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
            .putExtra(NavigationBundleKeys.SHOW_BACK.bundleKey, false)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardToActivate.idc)

        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * The email alias and operation player code are read from stored SDK parameters at the moment
     * of the call rather than passed in, so they reflect whatever was saved before this call.
     * COMING_FROM is always SPLASH_SCREEN.
     */
    override fun goToEmailConfirmation(comingFrom: EnumFeatures) {
        val intent = Intent(activity, EmailConfirmationActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
            .putExtra(NavigationBundleKeys.SHOW_BACK.bundleKey, false)
            .putExtra(NavigationBundleKeys.EMAIL.bundleKey, SDKUtils.getString(EnumSDKParameters.EMAIL_CONFIRMATION_ALIAS, ""))
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, SDKUtils.getString(EnumSDKParameters.EMAIL_CONFIRMATION_OPERATION_PLAYER_CODE, ""))

        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * The destination class comes from EnumTutorials.PAYMENTS.getUserProceedActivity() rather than
     * a fixed class, and the raw QR string is forwarded as QRCODE_STRING. For example, origin
     * EGOI_NOTIFICATION gives the EGOI_NOTIFICATION request code, and any other origin gives
     * SHORTCUT.
     */
    override fun goToPaymentQrCode(idc: String?, origin: EnumShortcutOrigin, qrParam: String?) {
        val intent = Intent(activity, EnumTutorials.PAYMENTS.getUserProceedActivity()).apply {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.PAYMENTS)
            putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
            putExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, true)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
            putExtra(NavigationBundleKeys.QRCODE_STRING.bundleKey, qrParam)
        }
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * The alias is stored under PHONE_NUMBER, and idc may be null. The request code depends on the
     * origin, as it does for every shortcut entry.
     */
    override fun goToSendMoney(idc: String?, alias: String, origin: EnumShortcutOrigin) {
        val intent = Intent(activity, EnumTutorials.SEND_MONEY.getUserProceedActivity()).apply {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.SEND_MONEY)
            putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, alias)
            putExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, true)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        }
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * Unlike the neighbouring shortcut methods, this one targets RequestMoneyActivity directly
     * instead of going through an EnumTutorials entry.
     */
    override fun goToRequestMoney(idc: String?, alias: String, origin: EnumShortcutOrigin) {
        val intent = Intent(activity, RequestMoneyActivity::class.java).apply {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.REQUEST_MONEY)
            putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, alias)
            putExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, true)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        }
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * Unlike send money and request money, bill split sets no FROM_SHORTCUT extra, only the
     * feature, alias and card idc.
     */
    override fun goToBillSplit(idc: String?, alias: String, origin: EnumShortcutOrigin) {
        val intent = Intent(activity, EnumTutorials.BILL_SPLIT.getUserProceedActivity()).apply {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.BILL_SPLIT)
            putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, alias)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        }
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * Passes only the feature and the optional card idc, and the destination comes from the MBNET
     * tutorial entry.
     */
    override fun goToCreateMBNET(idc: String?, origin: EnumShortcutOrigin) {
        val intent = Intent(activity, EnumTutorials.MBNET.getUserProceedActivity()).apply {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.MBNET)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        }
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * Same shape as goToCreateMBNET, using the WITHDRAWAL tutorial entry and feature.
     */
    override fun goToWithdrawal(idc: String?, origin: EnumShortcutOrigin) {
        val intent = Intent(activity, EnumTutorials.WITHDRAWAL.getUserProceedActivity()).apply {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.WITHDRAWAL)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        }
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * Same shape, using the USE_ATM tutorial entry and feature.
     */
    override fun goToATM(idc: String?, origin: EnumShortcutOrigin) {
        val intent = Intent(activity, EnumTutorials.USE_ATM.getUserProceedActivity()).apply {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.USE_ATM)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        }
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * Selects the CHALLENGE bottom tab in MainActivity under the main splash request code, without
     * CLEAR_TOP.
     */
    override fun goToChallenge() {
        val intent = Intent(activity, MainActivity::class.java).apply {
            putExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, true)
            putExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey, BottomNavigation.EnumBottomItems.CHALLENGE)
        }
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Uses the DONATIONS tutorial entry; the request code follows the origin.
     */
    override fun goToDonations(idc: String?, origin: EnumShortcutOrigin) {
        val intent = Intent(activity, EnumTutorials.DONATIONS.getUserProceedActivity())
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.DONATIONS)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)

        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * MainComposeActivity.getIntent builds the intent for the dark mode compose screen; no extra
     * is added here.
     */
    override fun goToDarkModeSettings(origin: EnumShortcutOrigin) {
        val intent = MainComposeActivity.getIntent(activity, NavigationComposeScreens.CONFIG_DARK_MODE)
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * The URL is forwarded unchanged with FROM_SHORTCUT true, and no toolbar title is set, unlike
     * in goToPromotions.
     */
    override fun goToWebView(url: String, origin: EnumShortcutOrigin) {
        val intent = Intent(activity, WebViewActivity::class.java).apply {
            putExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey, url)
            putExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, true)
        }
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * Opens the card options tutorial with no extras and a fade, under the main splash request
     * code.
     */
    override fun goToPreferencialCard() {
        val intent = Intent(activity, CardOptionsTutorialActivity::class.java)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_ACTIVITY_REQUEST_CODE.code)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * true opens the card list and false opens the single predefined card screen. Both receive the
     * PAY_WITH_PHONE_NUMBER option and the SPLASH_SCREEN origin.
     */
    override fun goToPreferencialCardSettings(goToPayWithPhone: Boolean) {
        val flow =
            if (goToPayWithPhone) CardOptionsListActivity::class.java
            else CardOptionsActivity::class.java

        val intent = Intent(activity, flow)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
            .putExtra(NavigationBundleKeys.PREDEFINED_CARD_OPTION.bundleKey, EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Opens the CHANGE_LIMITS tutorial entry with only the feature extra, under the push request
     * code.
     */
    override fun goToEditLimit() {
        val intent = Intent(activity, EnumTutorials.CHANGE_LIMITS.getUserProceedActivity())
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.CHANGE_LIMIT)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * The URL is read from a service parameter at call time, and the toolbar title comes from a
     * string resource. startActivity is used instead of startActivityForResult, so no result comes
     * back to the splash activity.
     */
    override fun goToPromotions() {
        val url = SDKUtils.getServiceParameter("wpu", "")
        val intent = Intent(activity, WebViewActivity::class.java)
            .putExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey, url)
            .putExtra(
                NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
                activity.getString(R.string.moreMenuPromotions)
            )
        activity.startActivity(intent)
    }

    /**
     * Forwards the operation code and the optional initial details JSON, with the SPLASH_SCREEN
     * origin.
     */
    override fun goToOneClickActivation(operationPlayerCode: String, initialActivityDetailsJson: String?) {
        val intent = Intent(activity, OneClickActivationActivity::class.java).apply {
            putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, operationPlayerCode)
            putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
            putExtra(NavigationBundleKeys.INITIAL_ACTIVITY_DETAILS.bundleKey, initialActivityDetailsJson)
        }
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * The response object and the DEFAULT close action are handed to getIntentForGenericError,
     * which builds the intent. The result is tagged with the push request code.
     */
    override fun goToOneClickCancelledByMerchantError(reponseObject: BaseSDKResponse) {
        activity.startActivityForResult(
            getIntentForGenericError(
                reponseObject,
                EnumCloseAction.DEFAULT
            ),
            EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code
        )
    }

    /**
     * ParticipatingBanksListParam carries SPLASH_SCREEN as the origin, and it is passed as the
     * compose screen's argument instead of an Intent extra.
     */
    override fun goToAddCard(origin: EnumShortcutOrigin) {
        val extra = ParticipatingBanksListParam(EnumFeatures.SPLASH_SCREEN)
        val intent = MainComposeActivity.getIntent(activity, NavigationComposeScreens.PARTICIPATING_BANKS_LIST, extra)
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * The wearable token is the only extra passed.
     */
    override fun goToWearablesManagerSettings(wearableToken: String) {
        val intent = Intent(activity, WearableManagerActivity::class.java)
            .apply {
                putExtra(NavigationBundleKeys.WEARABLE_TOKEN.bundleKey, wearableToken)
            }
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Opens wearable payment for one push operation code.
     */
    override fun goToWearablesPaymentActivity(pushOpCode: String) {
        val intent = Intent(activity, WearablesPaymentActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, pushOpCode)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Builds the intent from the WEARABLES tutorial entry and always uses the push request code
     * rather than getRequestCode.
     */
    override fun goToWearablesList(origin: EnumShortcutOrigin) {
        val intent = Intent(activity, EnumTutorials.WEARABLES.getUserProceedActivity())
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.WEARABLES)
        activity.startActivityForResult(intent, EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code)
    }

    /**
     * Opens marketing consent with FROM_SHORTCUT true; the request code follows the origin.
     */
    override fun goToConsent(origin: EnumShortcutOrigin) {
        val intent = Intent(activity, MarketingActivity::class.java).apply {
            putExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, true)
        }
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * Unlike the other navigation methods, this goes through startActivityAndClearTop and asks for
     * no result.
     */
    override fun goToVerifiedOnboarding() {
        activity.startActivityAndClearTop(
            MainComposeActivity.getIntent(activity, NavigationComposeScreens.VERIFIED_ONBOARDING)
        )
    }

    /**
     * Opens shopping preferences with FROM_SHORTCUT true; the request code follows the origin.
     */
    override fun goToEco(origin: EnumShortcutOrigin) {
        val intent = Intent(activity, ShoppingPreferencesActivity::class.java).apply {
            putExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, true)
        }
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * Uses the RECEIVE_MONEY tutorial entry with FROM_SHORTCUT and the optional card idc.
     */
    override fun goToReceiveMoney(idc: String?, origin: EnumShortcutOrigin) {
        val intent = Intent(activity, EnumTutorials.RECEIVE_MONEY.getUserProceedActivity()).apply {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.RECEIVE_MONEY)
            putExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, true)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        }
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * Targets AmountActivity directly, with the QR_CODE_REQUEST_MONEY feature, so the amount
     * screen is shown first.
     */
    override fun goToRequestMoneyQrCode(idc: String?, origin: EnumShortcutOrigin) {
        val intent = Intent(activity, AmountActivity::class.java).apply {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.QR_CODE_REQUEST_MONEY)
            putExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, true)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        }
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * Targets the merchant receive-money screen directly with the MERCHANT_RECEIVE_MONEY feature.
     */
    override fun goToRequestMoneyMerchant(idc: String?, origin: EnumShortcutOrigin) {
        val intent = Intent(activity, ReceiveMoneyFromMerchantActivity::class.java).apply {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.MERCHANT_RECEIVE_MONEY)
            putExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, true)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        }
        activity.startActivityForResult(intent, getRequestCode(origin))
    }

    /**
     * Maps a shortcut origin to a request code. Only EGOI_NOTIFICATION has its own code, and every
     * other origin shares SHORTCUT, so a result handler can separate notification entries from
     * other shortcut entries but not the other origins from each other.
     */
    private fun getRequestCode(shortcutOrigin: EnumShortcutOrigin): Int = when (shortcutOrigin) {
        EnumShortcutOrigin.EGOI_NOTIFICATION -> EnumRequestCodes.EGOI_NOTIFICATION.code
        else -> EnumRequestCodes.SHORTCUT.code
    }
}
