package pt.sibs.android.mbway.core.interactors.biometric

import pt.sibs.android.mbway.core.presentermodels.biometric.BiometricResponsePresenterModel
import pt.sibs.android.mbway.repositories.gateway.BiometricGateway

class BiometricInteractor {

    lateinit var gateway: BiometricGateway

    /** The PIN kept for biometric unlock; null when none is kept. */
    fun requestSavedPin(callback: (BiometricResponsePresenterModel) -> Unit) {
        gateway.requestSavedPin(callback)
    }
}
