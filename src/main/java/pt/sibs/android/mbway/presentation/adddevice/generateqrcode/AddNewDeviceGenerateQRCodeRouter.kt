/*
 * Handles navigation out of the QR code generation screen. goBackWithResult returns RESULT_OK
 * carrying the snackbar flag, then closes the screen. goToQRCodeProcessExpiredError builds a
 * generic error response with the expiry title, description and icon, and hands it to the base
 * generic error screen.
 */
package pt.sibs.android.mbway.presentation.adddevice.generateqrcode

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Router for the Generate QR Code screen
 */
internal class AddNewDeviceGenerateQRCodeRouter: BaseRouter(), AddNewDeviceGenerateQRCodeContract.Router {

    override fun goBackWithResult(showSnackBar: Boolean) {
        // The result is set before super.goBack so that it is delivered when the activity closes.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(NavigationBundleKeys.SHOW_SNACKBAR.bundleKey, showSnackBar))
        super.goBack()
    }

    override fun goToQRCodeProcessExpiredError() {

        // Does not navigate when the activity is destroyed or finishing.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        BaseSDKResponse().apply {
            statusCode = StatusCode.GENERIC
            title = activity.getString(R.string.myDevicesAddExpiredTitle)
            statusMessage = activity.getString(R.string.myDevicesAddExpiredDescription)
            icon = EnumIcons.QR_CODE_EXPIRED.iconID

            goToGenericError(this)
        }
    }
}
