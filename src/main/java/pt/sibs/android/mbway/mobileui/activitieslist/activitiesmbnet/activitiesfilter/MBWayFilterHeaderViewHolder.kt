/*
 * Holds the sticky header row; the adapter sets its title text and typeface for whichever filter
 * kind the header is above.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.ListItemCardFiltersHeaderBinding

class MBWayFilterHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val viewBinding: ListItemCardFiltersHeaderBinding = ListItemCardFiltersHeaderBinding.bind(view)

    val headerTitle = viewBinding.tvTitle
}
