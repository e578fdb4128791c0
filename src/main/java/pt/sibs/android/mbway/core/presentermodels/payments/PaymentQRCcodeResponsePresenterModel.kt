/*
 * Mutable response extending BaseSDKResponse; amount and currency start as empty strings and
 * operationPlayerCode starts as null.
 */
package pt.sibs.android.mbway.core.presentermodels.payments

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class PaymentQRCcodeResponsePresenterModel : BaseSDKResponse(){
    var operationPlayerCode:String? = null
    var amount: String = ""
    var currency :String = ""
}
