/*
 * Wires a new presenter and router to the given wizard view. The router serves as both the
 * specific and the base router. The view must also be an Activity, since the router stores it cast
 * to one.
 */
package pt.sibs.android.mbway.presentation.staticqrcodewizard

import android.app.Activity

class StaticQRCodeWizardScene(view: StaticQRCodeWizardContract.View) {

    init {
        val presenter = StaticQRCodeWizardPresenter()
        val router = StaticQRCodeWizardRouter()

        // init presenter
        presenter.router = router
        presenter.baseRouter = router
        presenter.view = view

        // init router
        router.activity = view as Activity

        // init view
        view.presenter = presenter
    }

}
