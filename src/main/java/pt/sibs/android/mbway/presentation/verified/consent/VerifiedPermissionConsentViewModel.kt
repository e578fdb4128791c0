/*
 * Drives the consent screen: it keeps the consent flag in a flow the UI collects and forwards the
 * user's actions to the screen router or the base router. The router defaults to one built on the
 * same view.
 */
package pt.sibs.android.mbway.presentation.verified.consent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel

class VerifiedPermissionConsentViewModel(
    val view: VerifiedPermissionConsentContract.View,
    val screenRouter: VerifiedPermissionConsentContract.Router = VerifiedPermissionConsentRouter(view)
) : BaseComposeViewModel(screenRouter) {

    /**
     * Only this class writes the state; outside code gets the read-only flow below.
     */
    private val _state: MutableStateFlow<VerifiedPermissionConsentState> =
        MutableStateFlow(VerifiedPermissionConsentState())

    val state: StateFlow<VerifiedPermissionConsentState> = _state.asStateFlow()

    /**
     * update applies the copy atomically, retrying if another update lands first, so no change is
     * lost.
     */
    fun consentTerms(isChecked: Boolean) = _state.update {
        it.copy(isConsented = isChecked)
    }

    /**
     * Reads comingFrom from the view's param at call time and passes it on unchanged.
     */
    fun joinVerified() = screenRouter.joinVerified(view.param.comingFrom)

    fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.VERIFIED)
    }
}
