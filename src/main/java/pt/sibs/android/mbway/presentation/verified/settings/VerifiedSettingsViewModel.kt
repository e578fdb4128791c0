package pt.sibs.android.mbway.presentation.verified.settings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.gatewaycontracts.AppSetupGatewayContract
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.core.interactors.serviceparameters.ServiceParametersInteractor
import pt.sibs.android.mbway.core.interactors.usecase.RequestServiceParametersAndSyncCardsUseCase
import pt.sibs.android.mbway.core.interactors.verified.VerifiedInteractor
import pt.sibs.android.mbway.core.interactors.verified.VerifiedInteractorContract
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.VerifiedUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.extensions.paramToBoolean
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel
import pt.sibs.android.mbway.repositories.gateway.AppSetupGateway
import pt.sibs.android.mbway.repositories.sdk.models.verified.ManageVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.models.verified.RemoveVerifiedBiometricsProfileRequest
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * ViewModel for the Verified Settings screen.
 * Extends the BaseComposeViewModel.
 *
 * @param view The view associated with this ViewModel.
 * @param router The router for handling navigation actions.
 * @param interactor The interactor for Verified-related operations.
 */
class VerifiedSettingsViewModel(
    private val view: VerifiedSettingsContract.View,
    val screenRouter: VerifiedSettingsContract.Router = VerifiedSettingsRouter(view),
    val interactor: VerifiedInteractorContract = VerifiedInteractor()
) : BaseComposeViewModel(screenRouter) {

    private val _state = MutableStateFlow(VerifiedSettingsState())
    val state: StateFlow<VerifiedSettingsState> = _state.asStateFlow()

    /**
     * Read once at construction, so later changes to the parameter are not seen here. This is the
     * baseline that onSwitchChanged compares against and reset restores.
     */
    private val isVerifiedTransferEnable = SDKUtils.getServiceParameter("bpp2pi", "0").paramToBoolean()
    /**
     * Both interactors share one AppSetupGateway instance.
     */
    private val requestServiceParametersAndSyncCardsUseCase: RequestServiceParametersAndSyncCardsUseCase = run {
        val appSetupGateway: AppSetupGatewayContract = AppSetupGateway()
        val serviceParametersInteractor = ServiceParametersInteractor().apply {
            this.gateway = appSetupGateway
        }
        val cardDataInteractor = CardDataInteractor().apply {
            this.gateway = appSetupGateway
        }
        RequestServiceParametersAndSyncCardsUseCase(
            MobileServicesControl.defaultMobileService,
            serviceParametersInteractor,
            cardDataInteractor
        )
    }

    init {
        _state.update {
            it.copy(
                isDocumentBlocked = VerifiedUtils.isBlocked(),
                isVerifiedTransferEnabled = isVerifiedTransferEnable
            )
        }
    }

    /**
     * Updates the state when the switch is changed.
     *
     * @param isEnable Indicates whether the switch is on or off.
     */
    fun onSwitchChanged(isEnable: Boolean) {
        // Save is enabled only while the switch differs from the stored value. For example, with
        // stored false, switching on enables save and switching back off disables it again.
        _state.update { currentState ->
            currentState.copy(
                isVerifiedTransferEnabled = isEnable,
                shouldEnableSaveButton = isEnable != isVerifiedTransferEnable
            )
        }
    }

    /**
     * Saves the new preferences.
     */
    fun saveNewPreferences() {
        // A PIN is asked only when the switch is on. Saving with the switch off sends an empty PIN
        // and both flags false.
        if (shouldAskForPin()) {
            // A blank PIN ends the flow with no loading and no request.
            view.requestPin(false) { encPin, withTouchId, fromTouchId ->
                if (encPin.isNotBlank()) {
                    view.startLoading()
                    saveBiometricsSettings(encPin, withTouchId, fromTouchId)
                }
            }
        } else {
            view.startLoading()
            saveBiometricsSettings()
        }
    }

    /**
     * Determines if a PIN is required.
     *
     * @return True if a PIN is required, false otherwise.
     */
    private fun shouldAskForPin(): Boolean {
        return state.value.isVerifiedTransferEnabled
    }

    /**
     * Saves the Biometrics settings.
     *
     * @param encPin The PIN.
     * @param withTouchId Indicates if TouchID is used.
     * @param fromTouchId Indicates if the request is from TouchID.
     */
    private fun saveBiometricsSettings(encPin: String = "", withTouchId: Boolean = false, fromTouchId: Boolean = false) {
        // The switch state at send time becomes "1" or "0" in the request.
        interactor.saveBiometricsSettings(
            ManageVerifiedBiometricsProfileRequest(
                if (state.value.isVerifiedTransferEnabled) {
                    "1"
                } else {
                    "0"
                },
                encPin,
                withTouchId,
                fromTouchId
            ),
            ::processManageBiometricsResponse
        )
    }

    /**
     * Navigates to the request handler activity for unlocking the service.
     */
    fun unLockService() {
        screenRouter.goToRequestHandlerActivity()
    }

    /**
     * Removes the service after the user enters the PIN.
     */
    fun removeService() {
        // The dialog closes before the PIN prompt, so a blank PIN leaves it closed with nothing
        // sent.
        _state.update { currentState ->
            currentState.copy(shouldShowDialog = false)
        }
        view.requestPin(false) { encPin, withTouchId, fromTouchId ->
            if (encPin.isNotBlank()) {
                view.startLoading()
                // The last callback only stops loading.
                interactor.removeVerifiedBiometrics(
                    RemoveVerifiedBiometricsProfileRequest(
                        encPin,
                        withTouchId,
                        fromTouchId
                    ),
                    ::processRemoveBiometricsResponse,
                    { view.stopLoading() }
                )
            }
        }
    }

    /**
     * Processes the response from the Manage Biometrics operation.
     *
     * @param response The response from the Manage Biometrics operation.
     */
    private fun processManageBiometricsResponse(response: BaseSDKResponse) {
        // Codes the base presenter handles stop here: loading stops and the switch returns to its
        // stored value, with no navigation.
        if (basePresenter.processGenericStatusCode(response, false, view.toBaseActivity())) {
            view.stopLoading()
            reset()
            return
        }

        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                // Loading stays on while parameters and cards are refreshed, and the screen exits
                // only through onCompleted.
                requestParametersAndSyncCards(onCompleted = ::navigateSaveAndExit)
            }

            else -> {
                view.stopLoading()
                baseRouter.goToGenericError(response)
                // Reset after showing the error so the switch again shows the stored value.
                reset()
            }
        }
    }

    /**
     * Processes the response from the remove Biometrics operation.
     *
     * @param response The response from the remove Biometrics operation.
     */
    private fun processRemoveBiometricsResponse(response: BaseSDKResponse) {
        // No reset is needed here because removal does not change the switch.
        if (basePresenter.processGenericStatusCode(response, false, view.toBaseActivity())) {
            view.stopLoading()
            return
        }

        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                requestParametersAndSyncCards(onCompleted = ::navigateRemoveAndExit)
            }

            else -> {
                view.stopLoading()
                baseRouter.goToGenericError(response)
            }
        }
    }

    /**
     * handleServiceParametersResponse judges each parameter response, and onCompleted is passed on
     * unchanged.
     */
    private fun requestParametersAndSyncCards(onCompleted: () -> Unit) {
        requestServiceParametersAndSyncCardsUseCase(
            view.context,
            ::handleServiceParametersResponse,
            onCompleted
        )
    }

    fun navigateSaveAndExit() {
        screenRouter.saveAndExit()
    }

    fun navigateRemoveAndExit() {
        screenRouter.removeAndExit()
    }

    fun handleServiceParametersResponse(response: BaseSDKResponse): Boolean {
        // False when the base presenter handled the code, otherwise true only for SUCCESS.
        return if (basePresenter.processGenericStatusCode(response, false, view.toBaseActivity())) {
            false
        } else response.statusCode == StatusCode.SUCCESS

    }

    /**
     * Resets the switch to its initial value if an error occurs.
     */
    private fun reset() {
        // Restores the value read at construction, not the last value saved by this screen.
        _state.update { currentState ->
            currentState.copy(isVerifiedTransferEnabled = isVerifiedTransferEnable, shouldEnableSaveButton = false)
        }
    }

    /**
     * Shows the confirmation dialog.
     */
    fun showDialog() {
        _state.update { currentState ->
            currentState.copy(shouldShowDialog = true)
        }
    }

    /**
     * Dismisses the confirmation dialog.
     */
    fun dismissDialog() {
        _state.update { currentState ->
            currentState.copy(shouldShowDialog = false)
        }
    }

    /**
     * Navigates to the FAQ section for the Verified feature.
     */
    fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.VERIFIED)
    }
}
