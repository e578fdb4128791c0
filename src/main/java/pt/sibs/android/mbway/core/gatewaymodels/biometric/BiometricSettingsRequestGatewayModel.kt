package pt.sibs.android.mbway.core.gatewaymodels.biometric

/**
 *
Class that represents the model to be used with the SDK Repository.
Used by the [SDKGateway] to create the [BiometricSettingsRequestSDKModel].
 */
data class BiometricSettingsRequestGatewayModel(
        val permission: Boolean,
        val isNotificationPermissionGranted: Boolean,
        val pin:String? = null
)
