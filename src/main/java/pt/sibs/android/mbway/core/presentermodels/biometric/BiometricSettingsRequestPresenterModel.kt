/*
 * Immutable data class holding a biometric permission flag, a notification-permission flag and a
 * pin.
 */
package pt.sibs.android.mbway.core.presentermodels.biometric

data class BiometricSettingsRequestPresenterModel(
    val permission: Boolean,
    val isNotificationPermissionGranted: Boolean,
    val pin: String = ""
)
