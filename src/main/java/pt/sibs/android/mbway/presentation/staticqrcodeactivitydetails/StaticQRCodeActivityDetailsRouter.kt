/*
 * Carries out the details screen's navigation from the activity held in the inherited activity
 * field. Going back either finishes to the caller, with an optional RESULT_OK, or starts the main
 * screen through startActivityAndClearTop. Forward moves open the receipt success, bill split,
 * request money, edit profile and proof of payment screens and pass their data as intent extras.
 * Edit profile alone is opened for a result.
 */
package pt.sibs.android.mbway.presentation.staticqrcodeactivitydetails

import android.app.Activity
import android.content.Intent
import java.io.Serializable
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsSuccessActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.EditProfileActivity
import pt.sibs.android.mbway.mobileui.staticqrcodeproofofpayment.StaticQRCodeProofOfPaymentActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

class StaticQRCodeActivityDetailsRouter : BaseRouter(), StaticQRCodeActivityDetailsContract.Router {

    override fun goBack(statusUpdated: Boolean, comingFrom: EnumFeatures?) {
        // For example, goBack(true, ACTIVITIES) sets RESULT_OK and finishes, and goBack(false,
        // ACTIVITIES) finishes without setting a result. goBack(true, null) ignores statusUpdated
        // and opens MainActivity.
        if (comingFrom == EnumFeatures.ACTIVITIES) {
            if (statusUpdated)
                activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            // Both paths finish this activity; this one first starts MainActivity with
            // startActivityAndClearTop.
            activity.startActivityAndClearTop(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }

    override fun goToSuccess(response: BaseSDKResponse) {
        val intent = Intent(activity, TransferActivityDetailsSuccessActivity::class.java).apply {
            // The response goes through convertChildToBaseSDKResponse and is cast to Serializable
            // so that putExtra can store it under the BASE_SDK_RESPONSE key. The cast throws if
            // the converted value is not Serializable.
            putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, response.convertChildToBaseSDKResponse() as Serializable)
        }
        activity.startActivity(intent)
    }

    override fun goToBillSplit(cardIdc: String, amount: Int) {
        // The target comes from getUserProceedActivity of the BILL_SPLIT tutorial. The amount goes
        // as an Int extra next to the card idc.
        activity.startActivity(
            Intent(
                activity,
                EnumTutorials.BILL_SPLIT.getUserProceedActivity()
            ).putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.BILL_SPLIT)
                .putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amount)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIdc)
        )
    }

    override fun goToRequestMoney(cardIdc: String, amount: Int) {
        // Sends the same three extras as goToBillSplit, with REQUEST_MONEY as both the tutorial
        // and the feature.
        activity.startActivity(
            Intent(
                activity,
                EnumTutorials.REQUEST_MONEY.getUserProceedActivity()
            ).putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.REQUEST_MONEY)
                .putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amount)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIdc)
        )
    }

    override fun goToEditProfile() {
        // Started for a result under REQUEST_CODE_ADD_EMAIL, with PAYMENT_DETAILS as the
        // COMING_FROM extra.
        activity.startActivityForResult(
            Intent(activity, EditProfileActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.COMING_FROM.bundleKey,
                    EnumFeatures.PAYMENT_DETAILS
                ), REQUEST_CODE_ADD_EMAIL
        )
    }

    override fun goToProofOfPayment(serviceOperationCode: String?, barCodeString: String?, qrCodeString: String?, orderId: String?) {
        // Null arguments are put as null String extras under their keys.
        activity.startActivity(
            Intent(activity, StaticQRCodeProofOfPaymentActivity::class.java)
                .putExtra(NavigationBundleKeys.OPERATION_CODE.bundleKey, serviceOperationCode)
                .putExtra(NavigationBundleKeys.BARCODE_PROOF_STRING.bundleKey, barCodeString)
                .putExtra(NavigationBundleKeys.QRCODE_PROOF_STRING.bundleKey, qrCodeString)
                .putExtra(NavigationBundleKeys.ORDER_ID.bundleKey, orderId)
        )
    }

    companion object {
        /**
         * Request code that goToEditProfile passes to startActivityForResult.
         */
        const val REQUEST_CODE_ADD_EMAIL = 1
    }
}
