/*
 * Declares the view, presenter and router roles of the biometric settings screen. The view and
 * presenter hold each other. The view is told the switch's new state. The presenter holds the
 * interactor and router, and passes navigation to the router.
 */
package pt.sibs.android.mbway.presentation.moremenu.biometric

import android.content.Context

import pt.sibs.android.mbway.core.interactors.menumore.biometric.BiometricSettingsInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface BiometricSettingsContract {
    interface View : BaseViewContract {

        var presenter : Presenter
        fun onBiometricSettingsChanged(switchState : Boolean)
    }

    interface Presenter {
        var view : View
        /**
         * The flag that is currently stored, read on each access.
         */
        val useBiometric : Boolean
        fun saveUseBiometric(useBiometric : Boolean, context: Context)
        var interactor : BiometricSettingsInteractorContract
        var router : Router
        fun goBack()
        fun goToSystemSettings()
    }

    interface Router {
        fun goToNextScreen()
        fun goBack()
        fun goToSystemSettings()
    }
}
