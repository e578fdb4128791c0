/*
 * Turns each navigation request from the error presenter into an Android activity start on the
 * activity held by the base router. Most targets go through the startActivityAndClearTop helper,
 * while the daily-limit, alias and edit-profile screens use a plain startActivity; among these
 * methods only the daily-limit route and back finish the error activity. Extras tell the target
 * screen its context, such as which card, feature or origin to use.
 */
package pt.sibs.android.mbway.presentation.error

import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.activation.numbervalidation.NumberValidationActivity
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.moremenu.changepurchaselimits.setlimit.SetLimitActivity
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.EditProfileActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.mobileui.verified.documentslist.VerifiedDocumentListParam
import pt.sibs.android.mbway.mobileui.verified.operation.VerifiedRequestHandlerActivity
import pt.sibs.android.mbway.mobileui.wearables.list.WearablesListActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

class ErrorRouter : BaseRouter(), ErrorContract.Router {

    override fun goToMain() {
        activity.startActivityAndClearTop(Intent(activity, MainActivity::class.java))
    }

    override fun goToMainAndSync() {
        // Same destination as goToMain, plus a NEW_SYNC_CARDS flag set to true for the main screen
        // to read.
        activity.startActivityAndClearTop(Intent(activity, MainActivity::class.java).putExtra(NavigationBundleKeys.NEW_SYNC_CARDS.bundleKey, true))
    }

    override fun goToActivities() {
        // Opens main with the ACTIVITIES bottom tab selected through MAIN_BOTTOM_ITEM_SELECTED.
        activity.startActivityAndClearTop(
                Intent(activity, MainActivity::class.java).putExtra(
                    NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey,
                    BottomNavigation.EnumBottomItems.ACTIVITIES
                )
        )
    }

    override fun goToNumberValidation() {
        activity.startActivityAndClearTop(
                Intent(activity, NumberValidationActivity::class.java)
        )
    }

    override fun goToSplash() {
        activity.startActivityAndClearTop(Intent(activity, SplashActivity::class.java))
    }

    override fun goToChangeVirtualCardDailyLimit(cardIdc: String?, cardNumber: String?, name: String?, limit: Int?) {
        // Passes the card's idc, number, name and current limit, any of which may be null, then
        // finishes the error screen so back does not return to it.
        activity.startActivity(
            Intent(activity, SetLimitActivity::class.java)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIdc)
                .putExtra(NavigationBundleKeys.CARD_NUMBER.bundleKey, cardNumber)
                .putExtra(NavigationBundleKeys.CARD_NAME.bundleKey, name)
                .putExtra(NavigationBundleKeys.CARD_AMT_LIMIT.bundleKey, limit)
        )
        activity.finish()
    }

    override fun back() {
        activity.finish()
    }

    override fun goToAddRegistrationAlias() {
        // Reuses the number validation screen, marked as coming from alias modification; the error
        // activity stays open beneath it.
        activity.startActivity(
            Intent(activity, NumberValidationActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.COMING_FROM.bundleKey,
                    EnumFeatures.MODIFY_REGISTRATION_ALIAS
                )
        )
    }

    override fun goToEditProfile() {
        // Does not finish the error screen itself; the presenter calls back right after.
        activity.startActivity(Intent(activity, EditProfileActivity::class.java))
    }

    override fun goToPaymentQRCode(cardIdc: String?) {
        activity.startActivityAndClearTop(
            Intent(activity, EnumTutorials.PAYMENTS.getUserProceedActivity())
                .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.PAYMENTS)
                .putExtra(
                    NavigationBundleKeys.CARD_IDC.bundleKey,
                    cardIdc
                )
        )
    }

    override fun goToWearablesList() {
        activity.startActivityAndClearTop(Intent(activity, WearablesListActivity::class.java))
    }

    override fun goToWearablesListWithSuccess() {
        // Differs from goToWearablesList only by the COMING_FROM extra set to
        // WEARABLES_ACTIVATION.
        activity.startActivityAndClearTop(
            Intent(activity, WearablesListActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.COMING_FROM.bundleKey,
                    EnumFeatures.WEARABLES_ACTIVATION
                )
        )
    }

    override fun goToConfirmIdentity() {
        // Sends the verified request handler the VERIFIED_CONFIRM_IDENTITY feature.
        activity.startActivityAndClearTop(
            Intent(activity, VerifiedRequestHandlerActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.FEATURE.bundleKey,
                    EnumFeatures.VERIFIED_CONFIRM_IDENTITY
                )
        )
    }

    override fun goToVerifiedDocumentsList() {
        activity.startActivityAndClearTop(
            MainComposeActivity.getIntent(
                activity,
                NavigationComposeScreens.VERIFIED_DOCUMENT_LIST,
                VerifiedDocumentListParam(EnumFeatures.MORE_MENU)
            )
        )
    }
}
