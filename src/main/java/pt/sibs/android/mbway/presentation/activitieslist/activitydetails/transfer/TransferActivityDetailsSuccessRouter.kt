/*
 * Turns presenter decisions into Android navigation, building each Intent with extras under
 * NavigationBundleKeys and starting it from the base activity. Bill split and request money open
 * the activity that their tutorial entry returns, passing the feature, card IDC and amount.
 * goToSuccess and goToError finish the current activity afterward, while goToEditProfile,
 * goToBillsplit and goToRequestMoney leave it on the back stack.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer

import android.content.Intent

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsSuccessActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.EditProfileActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

class TransferActivityDetailsSuccessRouter : BaseRouter(),
    TransferActivityDetailsSuccessContract.Router {

    override fun goToEditProfile() {
        val intent = Intent(activity, EditProfileActivity::class.java)
            .putExtra(
                NavigationBundleKeys.COMING_FROM.bundleKey,
                EnumFeatures.TRANSFER_SUCCESS
            )
        // The edit profile result comes back to this activity's onActivityResult under request
        // code 4321.
        activity.startActivityForResult(intent, 4321)
    }

    override fun goToSuccess(baseSDKResponse: BaseSDKResponse?, actionClose: EnumCloseAction) {
        val intent = Intent(activity, TransferActivityDetailsSuccessActivity::class.java)
            .putExtra(
                NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey,
                baseSDKResponse?.convertChildToBaseSDKResponse()
            )
            .putExtra(
                NavigationBundleKeys.CLOSE_ACTION.bundleKey,
                actionClose
            )
        activity.startActivity(intent)
        // Finishing replaces this screen with the new success screen rather than stacking a second
        // copy on top of it.
        activity.finish()
    }

    override fun goToBillsplit(cardIDC: String, amount: Int) {
        val intent = Intent(
            activity,
            EnumTutorials.BILL_SPLIT.getUserProceedActivity()
        )
            .putExtra(
                NavigationBundleKeys.FEATURE.bundleKey,
                EnumFeatures.BILL_SPLIT
            )
            .putExtra(
                NavigationBundleKeys.CARD_IDC.bundleKey,
                cardIDC
            )
            .putExtra(
                NavigationBundleKeys.AMOUNT.bundleKey,
                amount
            )
        activity.startActivity(intent)
    }

    override fun goToRequestMoney(cardIDC: String, amount: Int) {
        val intent = Intent(
            activity,
            EnumTutorials.REQUEST_MONEY.getUserProceedActivity()
        )
            .putExtra(
                NavigationBundleKeys.FEATURE.bundleKey,
                EnumFeatures.REQUEST_MONEY
            )
            .putExtra(
                NavigationBundleKeys.CARD_IDC.bundleKey,
                cardIDC
            )
            .putExtra(
                NavigationBundleKeys.AMOUNT.bundleKey,
                amount
            )
        activity.startActivity(intent)
    }

    override fun goToMain() {
        val intent = Intent(activity, MainActivity::class.java)
        activity.startActivityAndClearTop(intent)
    }

    override fun goToError(title: String?, message: String?) {
        // Wraps the title and message in a response with GENERIC status so the shared generic
        // error route can show them.
        goToGenericError(BaseSDKResponse().apply {
            this.statusCode = StatusCode.GENERIC
            this.title = title
            this.statusMessage = message
        })
        // The current screen is closed after the generic error route has been called.
        activity.finish()
    }
}
