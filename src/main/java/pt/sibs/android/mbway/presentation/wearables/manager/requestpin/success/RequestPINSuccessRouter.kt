/*
 * Closes the PIN-request success screen. After wearable activation it starts the wearables list
 * through startActivityAndClearTop. Any other origin, including null, calls goBack instead.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.requestpin.success

import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.wearables.list.WearablesListActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

class RequestPINSuccessRouter : BaseRouter(), RequestPINSuccessContract.Router {

    override fun close(comingFrom: EnumFeatures?) {
        // Only this exact feature value opens the list screen.
        if (comingFrom == EnumFeatures.WEARABLES_ACTIVATION) {
            val intent = Intent(activity, WearablesListActivity::class.java)
            // Passes the origin on, so the list screen receives it under the COMING_FROM key.
            intent.putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
            activity.startActivityAndClearTop(intent)
        }
        else
            goBack()
    }
}
