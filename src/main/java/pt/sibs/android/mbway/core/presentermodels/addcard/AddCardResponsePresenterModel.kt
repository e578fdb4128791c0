/*
 * Add-card response that extends BaseSDKResponse with an idc string, which starts empty.
 */
package pt.sibs.android.mbway.core.presentermodels.addcard

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class AddCardResponsePresenterModel: BaseSDKResponse() {
    var idc = ""
}
