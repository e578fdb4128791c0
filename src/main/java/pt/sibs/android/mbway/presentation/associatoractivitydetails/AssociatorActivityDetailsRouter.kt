/*
 * Carries out the screen's navigation on the hosting activity. The success screen receives the
 * response and a view model wrapping the details as extras. goBack either finishes back to the
 * caller or clears the stack to the main screen, and selectCard launches the card chooser for a
 * result.
 */
package pt.sibs.android.mbway.presentation.associatoractivitydetails

import android.app.Activity
import android.content.Intent
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.ActivityDetailsViewModel
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsSuccessActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.transfer.choosecard.ChooseCardActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

class AssociatorActivityDetailsRouter : BaseRouter(), AssociatorActivityDetailsContract.Router {
    override fun goToSuccess(response: BaseSDKResponse, activityDetails: ActivityDetailsMBWAY?) {
        val intent = Intent(activity, TransferActivityDetailsSuccessActivity::class.java)
                .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, response.convertChildToBaseSDKResponse())
                .putExtra(NavigationBundleKeys.ACTIVITY_DETAILS_VIEW_MODEL.bundleKey, ActivityDetailsViewModel(activityDetails = activityDetails))
        activity.startActivity(intent)
    }

    override fun goBack(statusUpdated: Boolean, comingFrom: EnumFeatures) {
        // When coming from ACTIVITIES, the screen just finishes, setting RESULT_OK only when
        // statusUpdated is true. From any other feature it returns to MainActivity with the stack
        // cleared, and statusUpdated is ignored.
        if (comingFrom == EnumFeatures.ACTIVITIES) {
            if (statusUpdated) {
                activity.setResult(Activity.RESULT_OK)
            }
            activity.finish()
        } else {
            activity.startActivityAndClearTop(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }

    override fun selectCard(selectedCardIdc: String, activityDetails: ActivityDetailsMBWAY, messageTitle: String) {
        val intent = Intent(activity, ChooseCardActivity::class.java)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, selectedCardIdc)
                .putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, activityDetails.operationTypeCode)
                .putExtra(NavigationBundleKeys.MESSAGE_TITLE.bundleKey, messageTitle)
                .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.ASSOCIATOR)
        // The chooser's answer returns through the hosting activity's onActivityResult under this
        // request code. The feature extra is always ASSOCIATOR.
        activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_CARD)
    }

    companion object {
        /**
         * Request code 1 marks results coming back from the card chooser.
         */
        const val REQUEST_CODE_CHOOSE_CARD = 1
    }
}
