package pt.sibs.android.mbway.presentation.activitymbwaynotidentified

import android.content.Intent
import android.net.Uri
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class ActivityMBWAYNotIdentifiedRouter : BaseRouter(), ActivityMBWAYNotIdentifiedContract.Router {

    /**
     * Opens the app's store page. Without an app for the market: scheme, the tap does nothing.
     */
    override fun sendUserToAppRating() {
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
            )
        } catch (e: Exception) {
            // Do nothing
        }
    }
}
