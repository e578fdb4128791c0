/*
 * Binds the card-state filter row layout and exposes its icon and name views, which the adapter
 * fills from the state value and marks activated when selected.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter

import android.view.View
import pt.sibs.android.mbway.databinding.ListItemVirtualCardStateFiltersBinding

class MBWayFilterStateViewHolder(view: View) : MBWayFilterItemViewHolder(view) {

    private val viewBinding: ListItemVirtualCardStateFiltersBinding = ListItemVirtualCardStateFiltersBinding.bind(view)

    val stateIcon = viewBinding.ivVirtualCardState
    val stateName = viewBinding.tvVirtualCardState
}
