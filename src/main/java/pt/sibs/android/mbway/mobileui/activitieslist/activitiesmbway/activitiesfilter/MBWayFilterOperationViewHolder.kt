/*
 * Row holder exposing the icon and name views of an operation type filter item, both taken from
 * its view binding.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import pt.sibs.android.mbway.databinding.ListItemOperationTypeFiltersBinding
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.MBWayFilterItemViewHolder

class MBWayFilterOperationViewHolder(view: View) : MBWayFilterItemViewHolder(view) {
    /**
     * Bound once when the holder is built, and both exposed views come from this one binding.
     */
    private val viewBinding = ListItemOperationTypeFiltersBinding.bind(view)
    val icon: AppCompatImageView = viewBinding.ivOperation
    val name: AppCompatTextView = viewBinding.tvOperation
}
