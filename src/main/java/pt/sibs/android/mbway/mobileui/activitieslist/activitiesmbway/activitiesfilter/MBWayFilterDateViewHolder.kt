/*
 * Row holder exposing the date text view of a date filter item.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import pt.sibs.android.mbway.databinding.ListItemDateFiltersBinding
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.MBWayFilterItemViewHolder

class MBWayFilterDateViewHolder(view: View) : MBWayFilterItemViewHolder(view) {
    /**
     * Created once per holder, so the row's views are looked up only when the holder is built.
     */
    private val viewBinding = ListItemDateFiltersBinding.bind(view)
    val dateDescription: AppCompatTextView = viewBinding.dateDesc
}
