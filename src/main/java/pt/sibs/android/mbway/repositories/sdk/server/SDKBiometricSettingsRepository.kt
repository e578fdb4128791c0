package pt.sibs.android.mbway.repositories.sdk.server

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * Biometric unlock as the SDK keeps it: with it on, the SDK holds the PIN the fingerprint or face releases.
 */
class SDKBiometricSettingsRepository {

    fun setUseBiometric(permission: Boolean, pin: String?, callback: (statusCode: String) -> Unit) {
        MBWayAppSDK.setUseBiometric(permission, pin, callback)
    }
}
