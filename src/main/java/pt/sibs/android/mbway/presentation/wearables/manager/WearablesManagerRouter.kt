/*
 * Closes the manager screen. When isUpdated is true, it first sets RESULT_OK with the wearable's
 * token and name as extras. Otherwise it sets no result.
 */
package pt.sibs.android.mbway.presentation.wearables.manager

import android.app.Activity.RESULT_OK
import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class WearablesManagerRouter : BaseRouter(), WearablesManagerContract.Router {

    override fun goBackWithResult(wearableDetails: WearableDetailsViewModel?, isUpdated: Boolean) {
        // If no result is set, the caller gets Android's default cancelled result.
        if (isUpdated) {
            val returnIntent = Intent()
            // Null details put null extras under both keys.
            returnIntent.putExtra(
                NavigationBundleKeys.WEARABLE_TOKEN.bundleKey, wearableDetails?.token
            )
            returnIntent.putExtra(
                NavigationBundleKeys.WEARABLE_NAME.bundleKey, wearableDetails?.name
            )
            activity.setResult(RESULT_OK, returnIntent)
        }

        activity.finish()
    }
}
