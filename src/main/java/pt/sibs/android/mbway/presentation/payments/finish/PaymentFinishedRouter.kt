/*
 * Navigation out of the payment-finished screen, each route built as an Intent on the activity
 * held by BaseRouter, which must be set before any method runs. The request-money and bill-split
 * routes share one pattern: the tutorial enum picks the target activity and the extras carry the
 * feature, card IDC and amount. The merchant route opens an external URI and then closes this
 * screen. The last route reopens MainActivity with flags asking for card sync and the notification
 * permission request.
 */
package pt.sibs.android.mbway.presentation.payments.finish

import android.content.Intent
import android.net.Uri

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.moremenu.shoppingpreferences.ShoppingPreferencesActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

class PaymentFinishedRouter : BaseRouter(), PaymentFinishedContract.Router {

    /**
     * The amount is put as an Int extra, so the receiving screen must read it as an Int under the
     * AMOUNT key.
     */
    override fun goToRequestMoney(cardIDC: String, amount: Int) {
        with(Intent(activity, EnumTutorials.REQUEST_MONEY.getUserProceedActivity())) {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.REQUEST_MONEY)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIDC)
            putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amount)
            activity.startActivity(this)
        }
    }

    override fun goToBillSplit(cardIDC: String, amount: Int) {
        with(Intent(activity, EnumTutorials.BILL_SPLIT.getUserProceedActivity())) {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.BILL_SPLIT)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIDC)
            putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amount)
            activity.startActivity(this)
        }
    }

    override fun goToShoppingPreferences() {
        with(Intent(activity, ShoppingPreferencesActivity::class.java)) {
            activity.startActivity(this)
        }
    }

    override fun goToMerchantURL(merchantURL: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, merchantURL).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Any exception from startActivity, such as no app able to view the URI, is discarded, and
        // finally closes this activity whether or not the launch worked.
        try {
            activity.startActivity(intent)
        } catch (_: Exception) {
        } finally {
            activity.finish()
        }
    }

    override fun goToMainRequestNotifcation() {
        with(Intent(activity, MainActivity::class.java)) {
            putExtra(NavigationBundleKeys.NEW_SYNC_CARDS.bundleKey, true)
            putExtra(NavigationBundleKeys.REQUEST_NOTIFICATION_PERMISSION.bundleKey, true)
            activity.startActivityAndClearTop(this)
        }
    }
}
