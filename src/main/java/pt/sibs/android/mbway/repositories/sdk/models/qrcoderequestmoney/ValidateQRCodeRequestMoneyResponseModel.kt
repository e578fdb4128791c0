package pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney

import java.util.Date
import pt.sibs.android.mbway.core.entities.TransferFee
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * What the scanned request asks for, as the transfer summary shows it.
 */
class ValidateQRCodeRequestMoneyResponseModel : BaseSDKResponse() {
    var operationPlayerCode: String? = null
    var amount: Int = 0
    var currencyCode: Int = 0
    var description: String? = null
    var transferFee: TransferFee? = null
    var qrCodeReadDate: Date? = null
    var showNoNameAlert: Boolean = false
}
