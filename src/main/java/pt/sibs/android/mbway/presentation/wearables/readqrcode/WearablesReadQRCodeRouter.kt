/*
 * Launches the wearable activation screen with the scanned wearable's details and card identifier
 * as extras, then leaves the current screen.
 */
package pt.sibs.android.mbway.presentation.wearables.readqrcode

import android.content.Intent
import android.os.Parcelable
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.mobileui.wearables.activate.WearableActivateActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class WearablesReadQRCodeRouter: BaseRouter(), WearablesReadQRCodeContract.Router {

    override fun goToWearableSetup(wearableDetails: WearableDetailsViewModel, idc: String?) {

        // The cast selects the Parcelable overload of putExtra; it throws ClassCastException at
        // runtime if the view model isn't Parcelable.
        val intent = Intent(activity, WearableActivateActivity::class.java)
            .putExtra(NavigationBundleKeys.WEARABLE_DETAILS.bundleKey, wearableDetails as Parcelable)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        activity.startActivity(intent)

        // goBack runs only after startActivity, so this screen is left once activation has been
        // launched.
        super.goBack()
    }

}
