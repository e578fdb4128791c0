/*
 * Leaves the created-card screen, either back to MainActivity or to MBNetCardDetailActivity with a
 * shared-element transition of the tapped card view.
 */
package pt.sibs.android.mbway.presentation.mbnet.createdcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.app.ActivityOptionsCompat

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail.CardZoomViewModel
import pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail.MBNetCardDetailActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class MBNetCreatedCardRouter : BaseRouter(), MBNetCreatedCardContract.Router {

    /**
     * CLEAR_TOP together with NEW_TASK finishes any activities above an existing MainActivity in
     * its task. The REQUEST_NOTIFICATION_PERMISSION extra is set to true.
     */
    override fun goToMainActivity() {
        (activity as Context).startActivity(
            Intent(activity as Context, MainActivity::class.java)
                .putExtra(NavigationBundleKeys.REQUEST_NOTIFICATION_PERMISSION.bundleKey, true)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun goToCardZoom(sharedView: View, cardViewModel: CardZoomViewModel) {
        // The detail screen receives the card model, plus CREATED_MBNET under COMING_FROM to mark
        // this flow as the origin.
        val intent = Intent(activity as Context, MBNetCardDetailActivity::class.java)
            .putExtra(NavigationBundleKeys.CARD_VIEW_MODEL.bundleKey, cardViewModel as Serializable)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.CREATED_MBNET as Serializable)

        // The transition name "card" must match the shared element's transition name in the detail
        // screen for the animation to link the two views.
        val options =
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity as Activity, sharedView, "card")
        // The result comes back to the hosting activity's onActivityResult with request code 997.
        activity.startActivityForResult(intent, 997, options.toBundle())
    }
}
