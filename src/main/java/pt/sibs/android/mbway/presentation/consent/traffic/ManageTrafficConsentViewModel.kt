/*
 * Holds the consent switches in a StateFlow that the screen collects read-only. The screen reports
 * each switch change through updateConsentState, which rebuilds the list and recomputes the save
 * button. saveConsent then takes the current list, writes it to the SDK parameters, sends it
 * through the interactor, and routes away.
 */
package pt.sibs.android.mbway.presentation.consent.traffic

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pt.sibs.android.mbway.core.interactors.consent.ConsentInteractor
import pt.sibs.android.mbway.core.presentermodels.consent.traffic.ManageTrafficConsentRequestModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel

/**
 * The switches start from the consents saved on the device. From the more menu the save button is
 * on only once a switch differs from what was saved; in the first-use flow it is always on.
 */
class ManageTrafficConsentViewModel(
    private val view: ManageTrafficConsentContract.View,
    private val contentModel: ManageTrafficConsentParam? = view.param,
    private val manageRouter: ManageTrafficConsentContract.Router = ManageTrafficConsentRouter(view),
    private val interactor: ConsentInteractor = ConsentInteractor()
) : BaseComposeViewModel(manageRouter) {

    /**
     * The saved values are read once, when the model is built. Because ConsentOption is compared
     * with data-class equality, turning a switch on and then off again makes the list equal to
     * these values again.
     */
    private val savedOptions = listOf(
        ConsentOption.functional(SDKUtils.getBoolean(EnumSDKParameters.FUNCTIONAL_CONSENT, false)),
        ConsentOption.marketing(SDKUtils.getBoolean(EnumSDKParameters.MARKETING_CONSENT, false))
    )
    /**
     * A missing param counts as the first-use flow, which leaves the save button on from the
     * start.
     */
    private val isComingFromMoreMenu = contentModel?.isComingFromMoreMenu ?: false

    private val _state = MutableStateFlow(
        ManageTrafficConsentState(savedOptions, isComingFromMoreMenu, enableSaveButton = !isComingFromMoreMenu)
    )
    val state: StateFlow<ManageTrafficConsentState> = _state.asStateFlow()

    fun updateConsentState(option: ConsentOption, enabled: Boolean) {
        _state.update { current ->
            val options = current.consentOptions.map { if (it.sdkParam == option.sdkParam) it.copy(state = enabled) else it }
            // For example, from the more menu with functional saved as false, switching it on
            // turns the save button on. Switching it off again turns the button back off.
            current.copy(consentOptions = options, enableSaveButton = !isComingFromMoreMenu || options != savedOptions)
        }
    }

    /** Saves the switches on the device, sends them to the server, then closes or goes on to the marketing consent. */
    fun saveConsent(context: Context) {
        val options = state.value.consentOptions
        // The device values are written before the request is made to the server.
        options.forEach { SDKUtils.saveBoolean(it.sdkParam, it.state) }
        val functional = options.any { it.sdkParam == EnumSDKParameters.FUNCTIONAL_CONSENT && it.state }
        // Analytics consent has no switch of its own; it always takes the functional value.
        interactor.manageTrafficConsent(
            ManageTrafficConsentRequestModel(
                functionalConsent = functional,
                analyticsConsent = functional,
                marketingConsent = options.any { it.sdkParam == EnumSDKParameters.MARKETING_CONSENT && it.state },
                isNotificationPermissionGranted = PermissionUtils.checkNotificationPermission(context)
            )
        )
        // When the param is null, or shouldCloseAfterSave is false, the flow continues to the
        // marketing consent screen.
        if (contentModel?.shouldCloseAfterSave == true) navigateToBack() else manageRouter.proceedToMarketingConsent()
    }

    fun onClickBack() = navigateToBack()
}
