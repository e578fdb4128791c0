/*
 * Builds the created-card screen for a view that must itself be an Activity, wiring the presenter,
 * router and interactor together.
 */
package pt.sibs.android.mbway.presentation.mbnet.createdcard

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.mbnet.createdcard.MBNetCreatedCardInteractor

class MBNetCreatedCardScene(var view: MBNetCreatedCardContract.View) {

    init {
        val presenter = MBNetCreatedCardPresenter()
        val router = MBNetCreatedCardRouter()
        val interactor = MBNetCreatedCardInteractor()

        view.presenter = presenter
        presenter.run {
            this.view = this@MBNetCreatedCardScene.view
            this.interactor = interactor
            this.router = router
            // The same router object also serves as baseRouter, so FAQ and generic-error
            // navigation start from the same activity.
            baseRouter = router
        }
        router.activity = view as Activity
    }

}
