/*
 * Wraps the three SDK steps of linking a device by QR code into response models:
 * registerQRCodeNewDevice takes the PIN and returns the code data with its validity, while
 * parseQRCodeNewDevice and confirmQRCodeNewDevice take that data back. The class holds no state,
 * and nothing in it forces the order of the calls. Only a successful confirmation writes to the
 * stored parameters through SDKUtils.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.ConfirmQRCodeNewDeviceRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.ParseQRCodeNewDeviceRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.RegisterQRCodeNewDeviceRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.adddevice.RegisterQRCodeNewDeviceResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * Linking a new device by a QR code an active device shows, through the SDK.
 */
class AddNewDeviceGateway {

    fun registerQRCodeNewDevice(request: RegisterQRCodeNewDeviceRequestModel, callback: (RegisterQRCodeNewDeviceResponseModel) -> Unit) {
        MBWayAppSDK.registerNewDeviceQRCode(request.pin) { status, operationPlayerCode, data, expirationSeconds ->
            callback(RegisterQRCodeNewDeviceResponseModel().withSDKStatus(status).apply {
                this.operationPlayerCode = operationPlayerCode
                // A null payload gives an empty list; otherwise the list holds one element.
                qrCodeDataList = listOfNotNull(data)
                // The SDK gives seconds and both fields hold milliseconds, so 90 seconds becomes
                // 90000; renewal and expiration end up equal.
                qrCodeRenewalValidity = expirationSeconds * 1000
                qrCodeProcessExpiration = expirationSeconds * 1000
            })
        }
    }

    fun parseQRCodeNewDevice(request: ParseQRCodeNewDeviceRequestModel, callback: (BaseSDKResponse) -> Unit) {
        MBWayAppSDK.parseNewDeviceQRCode(request.qrCodeData) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }

    /** A confirmed code leaves the app activated on the alias, as the SMS activation does. */
    fun confirmQRCodeNewDevice(request: ConfirmQRCodeNewDeviceRequestModel, callback: (BaseSDKResponse) -> Unit) {
        MBWayAppSDK.confirmNewDeviceQRCode(request.qrCodeData, request.alias, request.pin) {
            val response = BaseSDKResponse().withSDKStatus(it)
            if (response.succeed) {
                SDKUtils.saveString(EnumSDKParameters.KEY_APP_ALIAS_NAME_KEY, request.alias)
                // The state is stored by ordinal, so reordering EnumLocalAppStates would change
                // what the stored values mean.
                SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)
            }
            // Runs after the saves, so a caller that reads the alias or the state on success
            // already sees them.
            callback(response)
        }
    }
}
