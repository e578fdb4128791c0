/*
 * Router for the web view screen, injected from the app component when built. createModule wires a
 * new router and presenter into the given view, both ways.
 */
package pt.sibs.android.mbway.presentation.termsandconditions

import pt.sibs.android.mbway.Injector
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class WebViewRouter : BaseRouter(), WebViewContract.Router {

    init {
        val appComponent = Injector.getAppComponent()
        // The !! throws if the app component has not yet been created.
        appComponent!!.inject(this)
    }

    companion object {
        fun createModule(view: WebViewContract.View) {
            view.router = WebViewRouter()
            val presenter = WebViewPresenter()
            presenter.view = view
            view.presenter = presenter
        }
    }
}
