/*
 * Turns the biometric switch into saved settings. To enable, it asks the view for a PIN and sends
 * that PIN, with the notification permission state, to the interactor. The interactor's answer
 * comes back through saveBiometricsCallback, which sets the switch. To disable, it sends a request
 * with no PIN and turns the switch off without waiting for an answer.
 */
package pt.sibs.android.mbway.presentation.moremenu.biometric

import android.content.Context

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.menumore.biometric.BiometricSettingsInteractorContract
import pt.sibs.android.mbway.core.presentermodels.biometric.BiometricSettingsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.biometric.BiometricSettingsResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class BiometricSettingsPresenter : BasePresenter(), BiometricSettingsContract.Presenter {

    override lateinit var view : BiometricSettingsContract.View
    override lateinit var interactor : BiometricSettingsInteractorContract
    override lateinit var router : BiometricSettingsContract.Router

    override val useBiometric: Boolean
        get() {
            // The flag is false when it was never saved.
            return SDKUtils.getBoolean(EnumSDKParameters.KEY_APP_BIOMETRIC_PIN_MBWAY_ACTIVE, false)
        }

    override fun saveUseBiometric(useBiometric: Boolean, context: Context) {
        if(useBiometric){
            view.requestPin(false){ returnedPin, _, _ ->
                if(returnedPin.isEmpty()){
                    // With an empty PIN nothing is sent and the switch goes back to off.
                    view.onBiometricSettingsChanged(false)
                }
                else {
                    view.startLoading()
                    interactor.saveUseBiometric(
                        BiometricSettingsRequestPresenterModel(
                            true,
                            PermissionUtils.checkNotificationPermission(context),
                            returnedPin
                        ), ::saveBiometricsCallback
                    )
                    // This is stored right after the request starts and does not wait for
                    // saveBiometricsCallback.
                    SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_BIOMETRIC_PIN_MBWAY_ACTIVE, true)
                }
            }
        }
        else{
            // No callback is passed, so the outcome of disabling is not handled here.
            interactor.saveUseBiometric(BiometricSettingsRequestPresenterModel(false,
                PermissionUtils.checkNotificationPermission(context)))
            SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_BIOMETRIC_PIN_MBWAY_ACTIVE, false)
            view.onBiometricSettingsChanged(false)
        }
    }

    override fun goBack() {
        router.goBack()
    }

    override fun goToSystemSettings() {
        router.goToSystemSettings()
    }

    fun saveBiometricsCallback(response: BiometricSettingsResponsePresenterModel){
        // Loading stops first, whatever the status.
        view.stopLoading()
        // When processGenericStatusCode returns false, SUCCESS turns the switch on, and any other
        // status turns it off and opens the generic error screen. When it returns true, the switch
        // goes off unless the status is INVALID_CODAUT.
        if (!processGenericStatusCode(response, view = view))
        {
            when (response.statusCode) {
                StatusCode.SUCCESS -> {
                    view.onBiometricSettingsChanged(true)
                }
                else -> {
                    view.onBiometricSettingsChanged(false)
                    baseRouter.goToGenericError(response)
                }
            }
        } else if (response.statusCode != StatusCode.INVALID_CODAUT) {
            view.onBiometricSettingsChanged(false)
        }
    }

}
