/*
 * Wires the QR code generation screen. The router gets this activity before the presenter is
 * built. The presenter receives the view, router, interactor and QR generator through its
 * constructor.
 */
package pt.sibs.android.mbway.presentation.adddevice.generateqrcode

import pt.sibs.android.mbway.core.interactors.adddevice.AddNewDeviceInteractor
import pt.sibs.android.mbway.mobileui.adddevice.generateqrcode.AddNewDeviceGenerateQRCodeActivity

import sibs.sw.intra.customqrcode.custom.CustomQRCode

/**
 * Wires all dependencies necessary for [AddNewDeviceGenerateQRCodeActivity].
 */
fun AddNewDeviceGenerateQRCodeActivity.createScene() {

    val interactor = AddNewDeviceInteractor()
    val router = AddNewDeviceGenerateQRCodeRouter()
    router.activity = this
    val customQRCode = CustomQRCode(this)
    val presenter = AddNewDeviceGenerateQRCodePresenter(this, router, interactor, customQRCode)

    // Reusing the same router means generic error navigation also starts from this activity.
    presenter.baseRouter = router
    this.presenter = presenter
}
