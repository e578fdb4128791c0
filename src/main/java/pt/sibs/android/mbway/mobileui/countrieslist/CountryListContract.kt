/*
 * Pairs the country-list view and presenter. The presenter owns the countries list and filters it
 * on search text. The view exposes updateCountryList for redrawing after a change.
 */
package pt.sibs.android.mbway.mobileui.countrieslist

import pt.sibs.android.mbway.mobileui.viewmodels.CountryViewModel

interface CountryListContract {

    interface View {

        var presenter: Presenter

        fun updateCountryList(isEmpty: Boolean)

    }

    interface Presenter {

        var view: View

        var interactor: CountryListInteractor

        val countries: ArrayList<CountryViewModel>

        fun filterCountries(filter: String)
    }
}
