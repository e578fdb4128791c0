/*
 * Carries out the billing name step's two exits: forward starts the review screen with the
 * accumulated form data, and back finishes the current activity, returning the entered name as its
 * result.
 */
package pt.sibs.android.mbway.presentation.staticqrcodebillingname

import android.app.Activity
import android.content.Intent

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.reviewstaticqrcode.ReviewStaticQRCodeActivity
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NameData
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class StaticQRCodeBillingNameRouter : BaseRouter(),
    StaticQRCodeBillingNameContract.Router {

    override fun goToReviewQRCode(formData: ArrayList<Serializable>) {
        val intent = Intent(activity, ReviewStaticQRCodeActivity::class.java)
        // All extras of the current intent are copied first, so the form data and coming-from
        // values put after them replace any values under the same keys.
        intent.putExtras(activity.intent)
        intent.putExtra(NavigationBundleKeys.FORM_DATA.bundleKey, formData)
        intent.putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.STATIC_QRCODE_WIZARD)
        activity.startActivity(intent)
    }

    override fun goBack(nameData: NameData) {
        // The caller gets RESULT_OK with the single name under the form data key, the same key
        // that holds the whole list when moving forward.
        activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra(NavigationBundleKeys.FORM_DATA.bundleKey, nameData) })
        activity.finish()
    }
}
