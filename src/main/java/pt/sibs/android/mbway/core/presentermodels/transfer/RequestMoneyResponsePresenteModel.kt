/*
 * Adds an optional currency code to the base SDK response.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RequestMoneyResponsePresenteModel : BaseSDKResponse(){
    var currencyCode: Int? = null

}
