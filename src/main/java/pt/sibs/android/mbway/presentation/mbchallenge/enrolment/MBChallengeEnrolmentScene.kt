/*
 * Wires the enrolment screen when constructed. It creates the presenter, router and interactor and
 * links each to the view, with the router also serving as the presenter's base router.
 */
package pt.sibs.android.mbway.presentation.mbchallenge.enrolment

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.mbchallenge.enrolment.MBChallengeEnrolmentInteractor

class MBChallengeEnrolmentScene(var view: MBChallengeEnrolmentContract.View) {

    init {
        val presenter = MBChallengeEnrolmentPresenter()
        val router =  MBChallengeEnrolmentRouter()
        val interactor = MBChallengeEnrolmentInteractor()

        view.presenter = presenter
        presenter.interactor = interactor
        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router
        // The view must be an Activity, or this cast throws.
        router.activity = view as Activity
    }

}
