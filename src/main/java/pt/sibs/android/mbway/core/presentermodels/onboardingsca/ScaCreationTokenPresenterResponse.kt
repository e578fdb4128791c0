package pt.sibs.android.mbway.core.presentermodels.onboardingsca

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Response of the SCA creation token request.
 *
 * @param token Will hold the returned token.
 */
data class ScaCreationTokenPresenterResponse(var token: String = ""): BaseSDKResponse()
