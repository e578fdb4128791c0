/*
 * Response model extending BaseSDKResponse with one nullable operation code, null until assigned.
 */
package pt.sibs.android.mbway.core.presentermodels.activation

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class NumberActivationResponsePresenterModel: BaseSDKResponse() {
    var operationPlayerCode: String? = null
}
