/*
 * Holds one country row, binding its layout once and exposing the name text view and the country
 * image view for an adapter to fill.
 */
package pt.sibs.android.mbway.mobileui.countrieslist

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import pt.sibs.android.mbway.databinding.ListItemCountryBinding

class CountryViewHolder constructor(view: View): RecyclerView.ViewHolder(view) {

    private val viewBinding: ListItemCountryBinding = ListItemCountryBinding.bind(view)
    val name: AppCompatTextView = viewBinding.countryName
    val ivCounty: ImageView = viewBinding.ivCountry

}
