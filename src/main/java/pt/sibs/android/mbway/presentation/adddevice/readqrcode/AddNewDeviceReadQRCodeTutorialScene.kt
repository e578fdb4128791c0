/*
 * Binds a tutorial router to this activity and gives the activity a presenter that uses that
 * router.
 */
package pt.sibs.android.mbway.presentation.adddevice.readqrcode

import pt.sibs.android.mbway.mobileui.adddevice.readqrcode.AddNewDeviceReadQRCodeTutorialActivity

fun AddNewDeviceReadQRCodeTutorialActivity.createScene() {
    val router = AddNewDeviceReadQRCodeTutorialRouter().apply {
        activity = this@createScene
    }
    presenter = AddNewDeviceReadQRCodeTutorialPresenter(this, router)
}
