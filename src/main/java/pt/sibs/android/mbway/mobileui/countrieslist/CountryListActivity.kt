/*
 * Lets the user pick a country from a searchable list and returns it to the launching screen. The
 * adapter displays the presenter's countries list. Typing asks the presenter to filter that list
 * and sets the adapter's search text. updateCountryList refreshes the rows and toggles the
 * empty-state layout. Tapping a row stores the matching EnumCountries in the intent and finishes
 * with RESULT_OK.
 */
package pt.sibs.android.mbway.mobileui.countrieslist

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumCountries
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityCountryListBinding
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class CountryListActivity : BaseActivity(), CountryListContract.View {

    private lateinit var binding: ActivityCountryListBinding
    lateinit var adapterCountries: CountriesAdapter

    override lateinit var presenter: CountryListContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_country_list)

        binding = ActivityCountryListBinding.bind(findViewById(R.id.activityCountryListRoot))

        // The scene wires the presenter into this view
        CountryListScene(this)

        showMainToolbar(R.string.countriesTitle)

        // The adapter shares presenter.countries by reference, so filterCountries must mutate that
        // same list for the rows to change. The enum is matched by shortName; if none matches,
        // firstOrNull stores null under the key.
        adapterCountries = CountriesAdapter(presenter.countries, this) { item ->
            intent.putExtra(
                NavigationBundleKeys.COUNTRY.bundleKey,
                EnumCountries.values().firstOrNull { item.shortName == it.shortName }
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.rvCountries.apply {
            adapter = adapterCountries
            layoutManager = LinearLayoutManager(this@CountryListActivity)
            itemAnimator = DefaultItemAnimator()
        }

        // A non-empty search text also switches off the sticky section headers in the adapter.
        binding.ifSearch.onTextChanged = {
            presenter.filterCountries(it.textValue)
            adapterCountries.searchText = it.textValue
        }
    }

    //region View

    override fun updateCountryList(isEmpty: Boolean) {

        binding.emptyListLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE

        // A full refresh, because filtering can add or remove rows anywhere in the list.
        adapterCountries.notifyDataSetChanged()
    }

    //endregion View
}
