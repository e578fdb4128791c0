/*
 * Builds a presenter, interactor and router for this activity and links them together. The router
 * serves as both router and base router. It must run before the presenter is used, since its
 * fields are lateinit.
 */
package pt.sibs.android.mbway.presentation.transfer.addcontact

import pt.sibs.android.mbway.core.interactors.transfer.addcontact.AddContactInteractor
import pt.sibs.android.mbway.mobileui.transfer.addcontact.AddContactActivity

fun AddContactActivity.createScene() {
    val presenter = AddContactPresenter()
    val interactor = AddContactInteractor()
    val router = AddContactRouter()

    // init presenter
    this.presenter = presenter
    presenter.view = this
    presenter.addContactInteractor = interactor
    presenter.router = router
    presenter.baseRouter = router

    // init router
    router.activity = this
}
