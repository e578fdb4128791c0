/*
 * Reads the PIN the SDK holds for biometrics into a presenter model, together with the status.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.presentermodels.biometric.BiometricResponsePresenterModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The PIN the backend SDK keeps for biometric unlock.
 */
class BiometricGateway {

    fun requestSavedPin(callback: (BiometricResponsePresenterModel) -> Unit) {
        MBWayAppSDK.getBiometricPin { statusCode, pin ->
            callback(BiometricResponsePresenterModel().withSDKStatus(statusCode).apply {
                this.pin = pin
                // touchID is true exactly when the SDK returned a PIN, whatever the status code.
                touchID = pin != null
            })
        }
    }
}
