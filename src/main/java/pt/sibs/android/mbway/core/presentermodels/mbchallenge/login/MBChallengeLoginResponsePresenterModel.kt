/*
 * A login response that adds an expiration value and a token to BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.mbchallenge.login

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class MBChallengeLoginResponsePresenterModel : BaseSDKResponse() {
    var expirationDate : Long = 0
    /**
     * This is lateinit, so reading token before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var token : String
}
