/*
 * Adds a nullable operation player code to the base SDK response.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RequestTransferResponsePresenterModel : BaseSDKResponse(){
    var operationPlayerCode:String? = null
}
