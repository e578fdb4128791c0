/*
 * Declares the QR code steps for adding a new device, each answered through a callback rather than
 * a return value.
 */
package pt.sibs.android.mbway.core.interactors.adddevice

import pt.sibs.android.mbway.repositories.sdk.models.adddevice.ConfirmQRCodeNewDeviceRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.ParseQRCodeNewDeviceRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.RegisterQRCodeNewDeviceRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.RegisterQRCodeNewDeviceResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Registration yields its own response model, while parsing and confirming yield only the shared
 * base response.
 */
interface AddNewDeviceInteractorContract {
    fun registerQRCodeNewDevice(request: RegisterQRCodeNewDeviceRequestModel, callback: (RegisterQRCodeNewDeviceResponseModel) -> Unit)
    fun parseQRCodeNewDevice(request: ParseQRCodeNewDeviceRequestModel, callback: (BaseSDKResponse) -> Unit)
    fun confirmQRCodeNewDevice(request: ConfirmQRCodeNewDeviceRequestModel, callback: (BaseSDKResponse) -> Unit)
}
