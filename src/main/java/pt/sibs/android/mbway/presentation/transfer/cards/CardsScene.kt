/*
 * Wires the fragment to a new presenter and router. It fills the presenter's lateinit view and
 * router and copies the fragment's selectedCard for filtering.
 */
package pt.sibs.android.mbway.presentation.transfer.cards

import pt.sibs.android.mbway.mobileui.transfer.cards.CardsFragment

fun CardsFragment.createScene() {
    val presenter = CardsPresenter()
    val router = CardsRouter()
    this.presenter = presenter
    presenter.view = this
    presenter.router = router
    presenter.selectedCard = selectedCard
    router.activity = activity
}
