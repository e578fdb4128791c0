/*
 * Builds the country rows from the interactor's entries and narrows them by name. The full list is
 * built lazily and only once. view must be set before either list is first read, because building
 * the list reads strings through it. countries is a copy that each filter clears and refills, then
 * reports to the view as empty or not.
 */
package pt.sibs.android.mbway.mobileui.countrieslist

import android.content.Context

import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumCountries
import pt.sibs.android.mbway.mobileui.shared.AsyncUtils
import pt.sibs.android.mbway.mobileui.viewmodels.CountryViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class CountryListPresenter : BasePresenter(), CountryListContract.Presenter {

    override var interactor: CountryListInteractor = CountryListInteractor()
    override lateinit var view: CountryListContract.View

    //We'll use a list of view models to work with the same object that is being presented
    private val completeCountryList: ArrayList<CountryViewModel> by lazy { getListAsViewModel() }
    /**
     * Kept as its own copy, so filtering never removes entries from the full list.
     */
    override val countries: ArrayList<CountryViewModel> by lazy { ArrayList(completeCountryList) }

    override fun filterCountries(filter: String) {
        // Tests every entry of the full list rather than the current matches, so a wider filter
        // brings entries back.
        AsyncUtils.filter(completeCountryList, { Util.matchName(filter, it.name, false) }, {
            countries.clear()
            countries.addAll(it)
            view.updateCountryList(countries.isEmpty())
        })
    }

    private fun getListAsViewModel(): ArrayList<CountryViewModel> {
        val countriesEnum = interactor.getCountriesFromEnum()

        val myList = arrayListOf<CountryViewModel>()

        myList.apply {
            val list: MutableList<CountryViewModel> = countriesEnum.mapIndexed { index, element ->
                CountryViewModel().apply {
                    countryCode = element.code
                    // The cast fails unless the view is a Context; the name gets the country code
                    // appended in brackets after a plus sign.
                    name = "${(view as Context).getString(element.fullName)} (+${this.countryCode})"
                    countryIconID = element.flag
                    shortName = element.shortName
                    // The first five countries go under the first section header
                    headerID = if (index < 5) 0L else 1L
                }
            }.toMutableList()

            addAll(list)
        }
        return myList
    }
}
