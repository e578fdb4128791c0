/*
 * Builds a fresh presenter and router for each view and links them both ways. The presenter gets
 * the view, the router and four interactors, and the view gets the presenter. The router's
 * activity is set last, from the view's host activity.
 */
package pt.sibs.android.mbway.presentation.mainscreen.cardpager

import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.core.interactors.mainscreen.CardPagerInteractor
import pt.sibs.android.mbway.core.interactors.menumore.paymentoptions.PaymentOptionsInteractor
import pt.sibs.android.mbway.core.interactors.serviceparameters.ServiceParametersInteractor
import pt.sibs.android.mbway.repositories.gateway.AppSetupGateway
import pt.sibs.android.mbway.repositories.gateway.PaymentOptionsGateway

/**
 * Wires the home card pager. The view must be a Fragment already attached to its activity, which
 * the router navigates from.
 */
class CardPagerScene(view: CardPagerContract.View) {
    init {
        val presenter = CardPagerPresenter()
        val router = CardPagerRouter()
        // One gateway instance is shared by the card-data and service-parameters interactors,
        // while payment options get their own gateway.
        val appSetupGateway = AppSetupGateway()

        presenter.view = view
        presenter.router = router
        // The same router instance fills both the screen-specific and the base router slots.
        presenter.baseRouter = router
        presenter.interactor = CardPagerInteractor()
        presenter.cardDataInteractor = CardDataInteractor().apply { gateway = appSetupGateway }
        presenter.serviceParametersInteractor = ServiceParametersInteractor().apply { gateway = appSetupGateway }
        presenter.paymentOptionsInteractor = PaymentOptionsInteractor().apply { gateway = PaymentOptionsGateway() }
        view.presenter = presenter
        // The cast throws when the view is not a Fragment, and requireActivity throws when the
        // fragment is not attached.
        router.activity = (view as Fragment).requireActivity()
    }
}
