/*
 * Extends BaseSDKResponse with one nullable operationPlayerCode, which stays null until assigned.
 */
package pt.sibs.android.mbway.core.presentermodels.registeremail

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RegisterEmailResponsePresentationModel : BaseSDKResponse() {
    var operationPlayerCode: String? = null
}
