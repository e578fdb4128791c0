/*
 * Forwards the three QR code steps of adding a device (register, parse and confirm) to
 * AddNewDeviceGateway, passing each request and callback on unchanged.
 */
package pt.sibs.android.mbway.core.interactors.adddevice

import pt.sibs.android.mbway.repositories.gateway.AddNewDeviceGateway
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.ConfirmQRCodeNewDeviceRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.ParseQRCodeNewDeviceRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.RegisterQRCodeNewDeviceRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.RegisterQRCodeNewDeviceResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * The scenes build it without a gateway, so it makes its own.
 */
class AddNewDeviceInteractor : AddNewDeviceInteractorContract {

    /**
     * A var, so another gateway can be assigned after construction, and each call reads the
     * current one.
     */
    var gateway = AddNewDeviceGateway()

    /**
     * Only registration gets a typed response, while parse and confirm report through the shared
     * BaseSDKResponse.
     */
    override fun registerQRCodeNewDevice(request: RegisterQRCodeNewDeviceRequestModel, callback: (RegisterQRCodeNewDeviceResponseModel) -> Unit) =
        gateway.registerQRCodeNewDevice(request, callback)

    override fun parseQRCodeNewDevice(request: ParseQRCodeNewDeviceRequestModel, callback: (BaseSDKResponse) -> Unit) =
        gateway.parseQRCodeNewDevice(request, callback)

    override fun confirmQRCodeNewDevice(request: ConfirmQRCodeNewDeviceRequestModel, callback: (BaseSDKResponse) -> Unit) =
        gateway.confirmQRCodeNewDevice(request, callback)
}
