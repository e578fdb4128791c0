/*
 * Wires the ATM-use details screen from its view by creating the presenter, router and interactor
 * and linking them in both directions.
 */
package pt.sibs.android.mbway.presentation.useATM.details

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor

class UseAtmDetailsScene(_view: UseAtmDetailsContract.View) {

    var view: UseAtmDetailsContract.View = _view
    init {
        val presenter  = UseAtmDetailsPresenter()
        val router = UseAtmDetailsRouter()
        val interactor = ActivityDetailsInteractor()
        presenter.view = view
        presenter.activityInteractor = interactor
        presenter.router = router
        // The same router also fills baseRouter, so generic errors and goBack use one object.
        presenter.baseRouter = router
        view.presenter = presenter
        // The view must be an Activity, or this cast throws.
        router.activity = view as Activity
    }
}
