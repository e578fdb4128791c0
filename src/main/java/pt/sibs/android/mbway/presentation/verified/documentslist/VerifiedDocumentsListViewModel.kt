/*
 * Loads the document list as soon as it is created and exposes it, with a flag saying when to show
 * the screen, through a state flow. The other methods forward taps to the base router or the
 * screen router, adding the feature read from the view's param.
 */
package pt.sibs.android.mbway.presentation.verified.documentslist

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import pt.sibs.android.mbway.core.interactors.verified.VerifiedInteractor
import pt.sibs.android.mbway.core.interactors.verified.VerifiedInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel

class VerifiedDocumentsListViewModel(
    val view: VerifiedDocumentsListContract.View,
    val screenRouter: VerifiedDocumentsListContract.Router = VerifiedDocumentsListRouter(view)
) : BaseComposeViewModel(screenRouter) {
    private val _state: MutableStateFlow<VerifiedDocumentsState> =
        MutableStateFlow(VerifiedDocumentsState())

    val state: StateFlow<VerifiedDocumentsState> = _state.asStateFlow()

    /**
     * Built here rather than passed in, so each view model has its own interactor.
     */
    private val interactor: VerifiedInteractorContract = VerifiedInteractor()

    /**
     * Must follow the declarations of _state and interactor, since getDocumentList uses both and
     * they would not yet be set otherwise.
     */
    init {
        getDocumentList()
    }

    private fun getDocumentList() {
        view.startLoading()
        // The callback hides the loader, then stores the received list and sets showUi; until it
        // runs, showUi stays false.
        interactor.getVerifiedDocumentList {
            view.stopLoading()
            _state.update { state ->
                state.copy(
                    documents = it,
                    showUi = true
                )
            }
        }
    }

    fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.VERIFIED)
    }

    fun goToIdentityConfirmation() {
        screenRouter.goToConfirmIdentity(view.param.comingFrom)
    }

    fun goToBiometrics(documentType: String) {
        screenRouter.goToRequestHandlerActivity(documentType, view.param.comingFrom)
    }
}
