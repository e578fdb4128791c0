/*
 * Displays a list of CountryViewModel, highlights the search text in each name and reports row
 * taps through countrySelectedCallback. It also acts as a StickyAdapter for section headers.
 * getStickyId groups rows by headerID, and onBindStickyViewHolder titles each group as popular or
 * all countries. Headers apply only while searchText is empty. The countries list is the caller's
 * ArrayList held by reference, so the owner changes it in place and then notifies the adapter.
 */
package pt.sibs.android.mbway.mobileui.countrieslist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.omega_r.libs.omegarecyclerview.sticky_decoration.StickyAdapter

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.mobileui.viewmodels.CountryViewModel

class CountriesAdapter(
    val countries: ArrayList<CountryViewModel>,
    val context: Context,
    var searchText: String = "",
    val countrySelectedCallback: (CountryViewModel) -> Unit
) : RecyclerView.Adapter<CountryViewHolder>(), StickyAdapter<SectionHeaderViewHolder> {

    companion object {
        /**
         * Rows that return the same sticky id share one header; HEADER_NONE is returned for every
         * row during a search.
         */
        const val HEADER_NONE = -1L
        const val HEADER_POPULAR = 0L
        const val HEADER_ALL_COUNTRIES = 1L
    }

    /**
     * Recomputed on each read, so assigning searchText changes header behaviour at the next bind
     * with no extra reset.
     */
    private val showHeaders: Boolean
        get() {
            return searchText.isEmpty()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {

        val layoutInflaterAndroid = LayoutInflater.from(context)

        return CountryViewHolder(
            layoutInflaterAndroid.inflate(R.layout.list_item_country, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {

        holder.name.text = Util.formatWithSearch(context, searchText, countries[position].name)
        holder.ivCounty.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                countries[position].countryIconID
            )
        )

        holder.itemView.setOnClickListener {
            // The callback receives the model at the position the row was bound with.
            countrySelectedCallback.invoke(countries[position])
        }
    }

    override fun getStickyId(position: Int): Long {
        // While searching, every row reports the same id of -1 instead of its group, so rows are
        // not split into popular and all.
        return if (showHeaders) countries[position].headerID else HEADER_NONE
    }

    override fun onCreateStickyViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        val layoutInflaterAndroid = LayoutInflater.from(context)

        return SectionHeaderViewHolder(
            layoutInflaterAndroid.inflate(R.layout.list_item_country_header, parent, false)
        )
    }

    override fun onBindStickyViewHolder(holder: SectionHeaderViewHolder?, position: Int) {
        holder?.headerTitle?.text =
            if (countries[position].headerID == HEADER_POPULAR) context.resources.getString(R.string.countriesPopular) else context.resources.getString(R.string.countriesAll)
    }
}
