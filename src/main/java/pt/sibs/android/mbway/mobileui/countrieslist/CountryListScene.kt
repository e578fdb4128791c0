/*
 * Links a new presenter and the given view to each other as soon as the scene is constructed.
 */
package pt.sibs.android.mbway.mobileui.countrieslist

class CountryListScene constructor(val contractView: CountryListContract.View) {
    init {
        val presenter = CountryListPresenter()

        presenter.view = contractView
        contractView.presenter = presenter
    }
}
