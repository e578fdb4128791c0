/*
 * Wires the QR-reading screen by creating a router bound to the activity and a new interactor. The
 * presenter it builds is assigned to the activity.
 */
package pt.sibs.android.mbway.presentation.adddevice.readqrcode

import pt.sibs.android.mbway.core.interactors.adddevice.AddNewDeviceInteractor
import pt.sibs.android.mbway.mobileui.adddevice.readqrcode.AddNewDeviceReadQRCodeActivity

fun AddNewDeviceReadQRCodeActivity.createScene() {
    val router = AddNewDeviceReadQRCodeRouter().apply {
        activity = this@createScene
    }

    val interactor = AddNewDeviceInteractor()
    presenter = AddNewDeviceReadQRCodePresenter(this, router, interactor).apply {
        // The same router also serves as baseRouter, so error screens and navigation act on one
        // activity.
        baseRouter = router
    }
}
