/*
 * Presenter for the web view screen; it holds only its view, set after construction.
 */
package pt.sibs.android.mbway.presentation.termsandconditions

class WebViewPresenter : WebViewContract.Presenter {
    override lateinit var view: WebViewContract.View
}
