package pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * The codes to show one after another, each for qrCodeValidity ms, until the request expires after
 * qrCodeProcessFullDuration ms.
 */
class RegisterQRCodeRequestMoneyResponseModel : BaseSDKResponse() {
    var operationPlayerCode: String = ""
    var qrCodeDataList: List<String> = listOf()
    var qrCodeValidity: Long = 0
    var qrCodeProcessFullDuration: Long = 0
}
