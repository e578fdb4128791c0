/*
 * Routes the steps of a static QR code wizard that run inside one host activity. Steps are
 * fragments swapped within a frame: going forward adds a new one to the back stack, and going back
 * re-shows one already added. The other calls leave the wizard. They open the privacy policy web
 * view, return the form data to the caller or start the review or billing name screen. Those
 * screens receive the host intent's extras plus the form data.
 */
package pt.sibs.android.mbway.presentation.staticqrcodewizard

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.io.Serializable
import java.util.ArrayList

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.reviewstaticqrcode.ReviewStaticQRCodeActivity
import pt.sibs.android.mbway.mobileui.staticqrcodebillingname.StaticQRCodeBillingNameActivity
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.QRCodeStaticWizardStep
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class StaticQRCodeWizardRouter : BaseRouter(), StaticQRCodeWizardContract.Router {

    /**
     * Hides every attached fragment and removes any of the incoming fragment's class, so a step is
     * never stacked twice. It then adds the new fragment to the frame and records it on the back
     * stack. Each hide and remove is its own transaction, committed asynchronously.
     */
    override fun goToNextStep(frame: FrameLayout, fragment: Fragment) {
        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
        fragmentManager.fragments.forEach {
            fragmentManager.beginTransaction().hide(it).commit()
            if (it.javaClass == fragment.javaClass) {
                fragmentManager.beginTransaction().remove(it).commit()
            }
        }
        fragmentManager.beginTransaction().add(frame.id, fragment).addToBackStack("").commit()
    }

    override fun openPrivacyPolicy() {
        val privacyIntent = Intent(activity, WebViewActivity::class.java)
            .putExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey, "https://www.walletapp.example/politica-de-privacidade/")
            .putExtra(NavigationBundleKeys.TOOLBAR_TITLE.bundleKey, activity.getString(R.string.moreMenuPrivacyPolicyV2))
        activity.startActivity(privacyIntent)
    }

    /**
     * Hides all fragments and re-shows the given one. The prevStepFragment must implement
     * QRCodeStaticWizardStep, because it is cast without a check to read the toolbar title.
     */
    override fun prevStep(prevStepFragment: Fragment) {
        val activityFragmentManager = (activity as FragmentActivity).supportFragmentManager
        activityFragmentManager.fragments.forEach {
            activityFragmentManager.beginTransaction().hide(it).commit()
        }
        // commitAllowingStateLoss lets this run even after the activity's state has been saved.
        activityFragmentManager.beginTransaction().show(prevStepFragment).commitAllowingStateLoss()
        (activity as? BaseActivity)?.showMainToolbar((prevStepFragment as QRCodeStaticWizardStep<*>).getActivityTitle())
    }

    /**
     * When goBack is true, the form data goes back to the caller as RESULT_OK and this activity
     * finishes. Otherwise the review screen opens, carrying the original extras, the form data and
     * the wizard as origin.
     */
    override fun goToReviewQRCode(goBack: Boolean, resultData: ArrayList<Serializable>) {
        if (goBack) {
            val intent = Intent()
                .putExtra(NavigationBundleKeys.FORM_DATA.bundleKey, resultData)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
            return
        }
        val reviewIntent = Intent(activity, ReviewStaticQRCodeActivity::class.java)
            .putExtras(activity.intent)
            .putExtra(NavigationBundleKeys.FORM_DATA.bundleKey, resultData)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.STATIC_QRCODE_WIZARD)
        activity.startActivity(reviewIntent)
    }

    override fun goToBillingName(goBack: Boolean, resultData: ArrayList<Serializable>) {
        val reviewIntent = Intent(activity, StaticQRCodeBillingNameActivity::class.java)
            .putExtras(activity.intent)
            .putExtra(NavigationBundleKeys.FORM_DATA.bundleKey, resultData)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.STATIC_QRCODE_WIZARD)
        // When goBack is true, the billing name screen is started for a result, so its answer
        // comes back to this activity under BILLING_NAME_REQUEST.
        if (goBack) {
            activity.startActivityForResult(reviewIntent, BILLING_NAME_REQUEST)
        } else {
            activity.startActivity(reviewIntent)
        }
    }

    companion object {
        const val BILLING_NAME_REQUEST = 999
    }
}
