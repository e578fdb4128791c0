/*
 * Sends the user's marketing consent choice and routes on the reply. consent shows loading,
 * confirms the choice through the interactor, and in the callback routes the response before
 * hiding loading.
 */
package pt.sibs.android.mbway.presentation.consent.marketing

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.consent.ConsentInteractor
import pt.sibs.android.mbway.core.presentermodels.consent.marketing.MarketingRequestPresenterModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

internal class MarketingPresenter: BasePresenter(), MarketingContract.Presenter {

    override lateinit var view: MarketingContract.View
    override lateinit var router: MarketingContract.Router

    override lateinit var consentInteractor: ConsentInteractor

    override fun consent(accept: Boolean) {
        view.startLoading()
        consentInteractor.confirmConsent(MarketingRequestPresenterModel(accept)) {
            handleGDPRResponse(it)
            view.stopLoading()
        }
    }

    private fun handleGDPRResponse(response: BaseSDKResponse) {
        // If the base handler returns true, no further routing happens. Otherwise SUCCESS calls
        // goToCardsScreen, and every other code goes to the generic error.
        if (processGenericStatusCode(response, view = view)) return
        when (response.statusCode) {
            StatusCode.SUCCESS -> router.goToCardsScreen()
            else -> baseRouter.goToGenericError(response)
        }
    }

    override fun goToGDPR() {
        router.goToGDPRActivity()
    }
}
