/*
 * Binds the card-type filter row layout and exposes its icon and name views, which the adapter
 * fills from the type value and marks activated when selected.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter

import android.view.View
import pt.sibs.android.mbway.databinding.ListItemVirtualCardTypeFiltersBinding

class MBWayFilterTypeViewHolder(view: View) : MBWayFilterItemViewHolder(view) {

    private val viewBinding: ListItemVirtualCardTypeFiltersBinding = ListItemVirtualCardTypeFiltersBinding.bind(view)

    val typeIconImageView = viewBinding.ivVirtualCardType
    val typeName = viewBinding.tvVirtualCardType
}
