/*
 * Keeps the typed document number in a state flow and turns user actions into navigation. Each
 * keystroke stores a copy of the state with the new number. Searching sends the current number and
 * the view's origin feature to the screen router, and the FAQ opens through the base router.
 */
package pt.sibs.android.mbway.presentation.verified.confirmidentity

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel

class VerifiedConfirmIdentityViewModel(
    private val view: VerifiedConfirmIdentityContract.View,
    private val screenRouter: VerifiedConfirmIdentityContract.Router = VerifiedConfirmIdentityRouter(view),
    ): BaseComposeViewModel(screenRouter) {

    private val _state = MutableStateFlow(VerifiedConfirmIdentityState())
    val state: StateFlow<VerifiedConfirmIdentityState> = _state.asStateFlow()

    fun onDocumentNumberTyped(documentNumber:String) {
        _state.update { it.copy(documentNumber = documentNumber) }
    }

    fun searchBiometrics() {
        screenRouter.goToRequestHandlerActivity(_state.value.documentNumber,view.param.comingFrom)
    }

    fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.VERIFIED)
    }
}
