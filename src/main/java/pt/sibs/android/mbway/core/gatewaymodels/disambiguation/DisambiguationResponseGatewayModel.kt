package pt.sibs.android.mbway.core.gatewaymodels.disambiguation

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Adds no fields, so the outcome is carried only by BaseSDKResponse.
 */
class DisambiguationResponseGatewayModel : BaseSDKResponse()
