/*
 * Forwards the biometric choice and the PIN to SDKBiometricSettingsRepository and wraps the status
 * it answers in a response model.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.BiometricSettingsGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.biometric.BiometricSettingsRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.biometric.BiometricSettingsResponseGatewayModel
import pt.sibs.android.mbway.repositories.sdk.server.SDKBiometricSettingsRepository

class BiometricSettingsGateway : BiometricSettingsGatewayContract {

    /**
     * Because this is a public var, another repository can be set after construction; each call
     * uses whichever one is set at that time.
     */
    var repository = SDKBiometricSettingsRepository()

    override fun saveUseBiometric(request: BiometricSettingsRequestGatewayModel, callback: (BiometricSettingsResponseGatewayModel) -> Unit) {
        repository.setUseBiometric(request.permission, request.pin) { callback(BiometricSettingsResponseGatewayModel().withSDKStatus(it)) }
    }
}
