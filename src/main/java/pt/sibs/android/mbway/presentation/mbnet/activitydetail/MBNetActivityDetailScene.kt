/*
 * Builds the MBNet activity detail module when constructed. It creates a presenter, router and
 * interactor and links the presenter and view in both directions. The router serves as both the
 * specific and the base router, and it uses the view itself as its activity.
 */
package pt.sibs.android.mbway.presentation.mbnet.activitydetail

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.mbnet.activitydetail.MBNetActivityDetailInteractor

class MBNetActivityDetailScene(var view: MBNetActivityDetailContract.View){

    init{
        val presenter = MBNetActivityDetailPresenter()
        val router = MBNetActivityDetailRouter()
        val interactor = MBNetActivityDetailInteractor()

        this.view.presenter = presenter
        presenter.view = view
        presenter.interactor = interactor
        presenter.router = router
        presenter.baseRouter = router
        // The view has to be an Activity; any other implementation fails here with
        // ClassCastException.
        router.activity = view as Activity
    }
}
