/*
 * Builds the biometric settings screen on construction. It chains the presenter to the interactor,
 * the gateway and the SDK repository, and links the presenter, view and router to one another.
 */
package pt.sibs.android.mbway.presentation.moremenu.biometric

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.menumore.biometric.BiometricSettingsInteractor
import pt.sibs.android.mbway.repositories.gateway.BiometricSettingsGateway
import pt.sibs.android.mbway.repositories.sdk.server.SDKBiometricSettingsRepository

class BiometricSettingsScene(var view: BiometricSettingsContract.View)  {
    init {
        val presenter = BiometricSettingsPresenter()
        val router = BiometricSettingsRouter()
        val interactor = BiometricSettingsInteractor()
        val gateway = BiometricSettingsGateway()
        val repository  = SDKBiometricSettingsRepository()

        gateway.repository = repository
        interactor.gateway = gateway
        presenter.interactor = interactor
        presenter.view = view
        presenter.router = router
        // One router serves both router fields, so generic errors and screen navigation use the
        // same activity.
        presenter.baseRouter = router
        view.presenter = presenter
        // The view must also be an Activity or this cast throws, and the router uses it to finish
        // and start activities.
        router.activity = view as Activity
    }
}
