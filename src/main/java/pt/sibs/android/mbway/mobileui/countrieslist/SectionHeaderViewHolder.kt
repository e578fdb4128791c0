/*
 * Holds one section header row of the country list, binding its layout once and exposing the title
 * text view for an adapter to fill.
 */
package pt.sibs.android.mbway.mobileui.countrieslist

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import pt.sibs.android.mbway.databinding.ListItemCountryHeaderBinding

class SectionHeaderViewHolder constructor(view: View): RecyclerView.ViewHolder(view) {

    private val viewBinding: ListItemCountryHeaderBinding = ListItemCountryHeaderBinding.bind(view)
    val headerTitle: TextView = viewBinding.headerTitle

}
