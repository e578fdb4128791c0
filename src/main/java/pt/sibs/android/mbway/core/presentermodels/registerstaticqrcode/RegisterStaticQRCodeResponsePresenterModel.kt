/*
 * Extends BaseSDKResponse with one StaticQRCodeData field, which stays null until a caller assigns
 * it, so readers must check for null.
 */
package pt.sibs.android.mbway.core.presentermodels.registerstaticqrcode

import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RegisterStaticQRCodeResponsePresenterModel() : BaseSDKResponse(){
    var staticQrCodeData: StaticQRCodeData? = null
}
