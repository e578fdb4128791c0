/*
 * Single operation that saves the biometric-use setting from a request model and reports the
 * response through a callback rather than a return value.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.biometric.BiometricSettingsRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.biometric.BiometricSettingsResponseGatewayModel

interface BiometricSettingsGatewayContract {
    fun saveUseBiometric(
        request: BiometricSettingsRequestGatewayModel,
        callback: (BiometricSettingsResponseGatewayModel) -> Unit
    )
}
