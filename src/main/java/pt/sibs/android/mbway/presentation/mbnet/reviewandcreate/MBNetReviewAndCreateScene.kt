/*
 * Wires the review-and-create screen on construction: it builds the presenter, router, interactor
 * and card interactor, gives the card interactor a CardGateway, and links the presenter to the
 * view and to both interactors.
 */
package pt.sibs.android.mbway.presentation.mbnet.reviewandcreate

import android.app.Activity
import android.content.Context

import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.mbnet.reviewandcreate.MBNetReviewAndCreateInteractor
import pt.sibs.android.mbway.repositories.gateway.CardGateway

class MBNetReviewAndCreateScene(var view: MBNetReviewAndCreateContract.View) {
    init {
        // The view must be both a Context and an Activity, because this cast and the one below
        // throw ClassCastException otherwise.
        val presenter = MBNetReviewAndCreatePresenter(view as Context)
        val router = MBNetReviewAndCreateRouter()
        val interactor = MBNetReviewAndCreateInteractor()
        val cardInteractor = CardInteractor()
        view.presenter = presenter
        cardInteractor.gateway = CardGateway()
        presenter.view = view
        presenter.interactor = interactor
        presenter.cardInteractor = cardInteractor
        presenter.router = router
        // The same router fills both router fields, so the base navigation and the screen
        // navigation act on one activity.
        presenter.baseRouter = router
        router.activity = view as Activity
    }
}
