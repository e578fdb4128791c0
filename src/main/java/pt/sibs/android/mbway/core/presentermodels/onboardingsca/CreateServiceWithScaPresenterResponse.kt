package pt.sibs.android.mbway.core.presentermodels.onboardingsca

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Response of the service creation with SCA.
 *
 * @param token: Will hold the returned token.
 */
data class CreateServiceWithScaPresenterResponse(var token: String = ""): BaseSDKResponse()
