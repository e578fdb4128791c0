/*
 * Extends BaseSDKResponse with a nullable StaticQRCodeData, which stays null unless a caller sets
 * it.
 */
package pt.sibs.android.mbway.core.gatewaymodels.registerstaticqrcode

import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RegisterStaticQRCodeResponseGatewayModel : BaseSDKResponse() {
    var staticQrCodeData : StaticQRCodeData? = null
}
