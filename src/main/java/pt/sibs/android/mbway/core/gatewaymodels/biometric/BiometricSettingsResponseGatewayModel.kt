package pt.sibs.android.mbway.core.gatewaymodels.biometric

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 *
Class that represents the model to be used in the Interactors.
Used by the [SDKGateway] to convert [BiometricSettingsResponseSDKModel] to [BiometricSettingsResponseGatewayModel].
 */
class BiometricSettingsResponseGatewayModel : BaseSDKResponse()
