/*
 * Wires the MB challenge fragment to a new presenter, router and interactor. One router object
 * fills both router slots and receives the fragment's host activity, so requireActivity throws if
 * this runs before the fragment is attached.
 */
package pt.sibs.android.mbway.presentation.mbchallenge.login

import pt.sibs.android.mbway.core.interactors.mbchallenge.login.MBChallengeLoginInteractor
import pt.sibs.android.mbway.mobileui.mbchallenge.login.MBChallengeFragment

fun MBChallengeFragment.createScene() {
    val presenter = MBChallengeLoginPresenter()
    val router = MBChallengeLoginRouter()
    val interactor = MBChallengeLoginInteractor()
    this.presenter = presenter
    presenter.interactor = interactor
    presenter.view = this
    presenter.router = router
    presenter.baseRouter = router
    router.activity = requireActivity()
}
