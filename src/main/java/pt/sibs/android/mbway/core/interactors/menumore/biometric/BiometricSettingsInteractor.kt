/*
 * Sends the biometric choice to BiometricSettingsGateway and answers with a presenter response
 * passed through withStatusOf; the gateway here is the concrete class, not a contract.
 */
package pt.sibs.android.mbway.core.interactors.menumore.biometric

import pt.sibs.android.mbway.core.gatewaymodels.biometric.BiometricSettingsRequestGatewayModel
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.biometric.BiometricSettingsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.biometric.BiometricSettingsResponsePresenterModel
import pt.sibs.android.mbway.repositories.gateway.BiometricSettingsGateway

class BiometricSettingsInteractor : BiometricSettingsInteractorContract {

    var gateway = BiometricSettingsGateway()

    /** Turning biometrics on keeps the PIN for the biometric unlock; turning them off forgets it. */
    override fun saveUseBiometric(request: BiometricSettingsRequestPresenterModel, callback: (BiometricSettingsResponsePresenterModel) -> Unit) {
        // An empty PIN is sent as null, so the gateway gets either a non-empty PIN or none: "1234"
        // goes as is and "" goes as null.
        gateway.saveUseBiometric(BiometricSettingsRequestGatewayModel(request.permission, request.isNotificationPermissionGranted, request.pin.ifEmpty { null })) {
            callback(BiometricSettingsResponsePresenterModel().withStatusOf(it))
        }
    }
}
