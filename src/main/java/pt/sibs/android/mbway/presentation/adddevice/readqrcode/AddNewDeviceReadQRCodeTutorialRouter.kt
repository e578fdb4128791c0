/*
 * Opens the QR-reading screen and copies every extra from the tutorial activity's intent. Whatever
 * the tutorial received therefore reaches the reader unchanged.
 */
package pt.sibs.android.mbway.presentation.adddevice.readqrcode

import android.content.Intent

import pt.sibs.android.mbway.mobileui.adddevice.readqrcode.AddNewDeviceReadQRCodeActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class AddNewDeviceReadQRCodeTutorialRouter: BaseRouter(), AddNewDeviceReadQRCodeTutorialContract.Router {
    override fun proceedToReadQRCode() {
        val intent = Intent(activity, AddNewDeviceReadQRCodeActivity::class.java)
            .putExtras(activity.intent)
        activity.startActivity(intent)
    }
}
