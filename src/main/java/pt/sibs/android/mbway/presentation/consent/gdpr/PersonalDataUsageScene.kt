/*
 * Creates a presenter, router and consent interactor for a personal-data consent view as soon as
 * it is constructed, and links each of them to the others.
 */
package pt.sibs.android.mbway.presentation.consent.gdpr

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.consent.ConsentInteractor

class PersonalDataUsageScene(var view: PersonalDataUsageContract.View) {
    init {
        val presenter = PersonalDataUsagePresenter()
        val router = PersonalDataUsageRouter()
        val interactor = ConsentInteractor()
        view.presenter = presenter
        presenter.view = view
        presenter.router = router
        // The same router instance serves as baseRouter, so generic errors open from this
        // activity.
        presenter.baseRouter = router
        presenter.consentInteractor = interactor
        // The view must be an Activity, or this cast throws ClassCastException.
        router.activity = view as Activity
    }
}
