/*
 * Forwards the tutorial's proceed action straight to the router, holding no state or logic of its
 * own.
 */
package pt.sibs.android.mbway.presentation.adddevice.readqrcode

class AddNewDeviceReadQRCodeTutorialPresenter(
    override val view: AddNewDeviceReadQRCodeTutorialContract.View,
    override val router: AddNewDeviceReadQRCodeTutorialContract.Router
) : AddNewDeviceReadQRCodeTutorialContract.Presenter {

    override fun proceed() {
        router.proceedToReadQRCode()
    }
}
