package pt.sibs.android.mbway.repositories.sdk.models.adddevice

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RegisterQRCodeNewDeviceResponseModel : BaseSDKResponse() {
    var operationPlayerCode: String? = null
    /** The QR codes shown in turn, each for qrCodeRenewalValidity milliseconds, until qrCodeProcessExpiration milliseconds have passed. */
    var qrCodeDataList: List<String> = emptyList()
    var qrCodeRenewalValidity: Long = 0
    var qrCodeProcessExpiration: Long = 0
}
