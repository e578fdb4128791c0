/*
 * Declares the view, presenter and router roles of a web view screen; the router declares no
 * members.
 */
package pt.sibs.android.mbway.presentation.termsandconditions

interface WebViewContract {

    interface View {
        var presenter: Presenter
        var router: Router
    }

    interface Presenter {
        var view: View
    }

    interface Router
}
