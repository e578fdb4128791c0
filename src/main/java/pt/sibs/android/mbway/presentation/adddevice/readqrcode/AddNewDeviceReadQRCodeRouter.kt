/*
 * Sends the user to SplashActivity after a device is added. The PIN and originating feature go in
 * as intent extras under their navigation bundle keys, and the activity is started through
 * startActivityAndClearTop.
 */
package pt.sibs.android.mbway.presentation.adddevice.readqrcode

import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

class AddNewDeviceReadQRCodeRouter: BaseRouter(), AddNewDeviceReadQRCodeContract.Router {
    override fun goToSplash(pin: String, comingFrom: EnumFeatures?) {
        activity.startActivityAndClearTop(
            Intent(activity, SplashActivity::class.java)
                .putExtra(NavigationBundleKeys.PIN.bundleKey, pin)
                .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
        )
    }
}
