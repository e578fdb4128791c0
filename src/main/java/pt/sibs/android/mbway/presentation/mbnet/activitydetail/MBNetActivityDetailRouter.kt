/*
 * Carries out navigation for the MBNet activity detail screen on the activity assigned by the
 * scene. It closes the screen with a result code that tells the caller whether state changed. It
 * also opens the card zoom screen for a result, with a shared-element transition from the tapped
 * view.
 */
package pt.sibs.android.mbway.presentation.mbnet.activitydetail

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.core.app.ActivityOptionsCompat

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail.CardZoomViewModel
import pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail.MBNetCardDetailActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class MBNetActivityDetailRouter : BaseRouter(), MBNetActivityDetailContract.Router {

    companion object {
        /**
         * The hosting activity has to match 997 in onActivityResult to tell the zoom screen's
         * result apart from others.
         */
        const val REQUEST_CODE_CARD_ZOOM = 997
    }

    override fun goBack(isStateChanged: Boolean) {
        activity.setResult(if (isStateChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        activity.finish()
    }

    override fun goToCardZoom(sharedView: View, cardViewModel: CardZoomViewModel) {
        // The cast selects the Serializable putExtra overload, and it throws ClassCastException if
        // the view model is not Serializable.
        val intent = Intent(activity, MBNetCardDetailActivity::class.java).putExtra(NavigationBundleKeys.CARD_VIEW_MODEL.bundleKey, cardViewModel as Serializable)
        // The transition name "card" must match the shared view's transition name in the target
        // layout for the animation to link the two views.
        activity.startActivityForResult(intent, REQUEST_CODE_CARD_ZOOM, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, "card").toBundle())
    }
}
