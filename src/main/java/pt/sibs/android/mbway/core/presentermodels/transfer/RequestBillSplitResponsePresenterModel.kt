/*
 * Adds bill-split result fields to the base SDK response.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RequestBillSplitResponsePresenterModel : BaseSDKResponse(){

    var currencyCode: Int? = null
    /**
     * Reading it before it is assigned throws an exception.
     */
    lateinit var operationPlayerCode:String

}
