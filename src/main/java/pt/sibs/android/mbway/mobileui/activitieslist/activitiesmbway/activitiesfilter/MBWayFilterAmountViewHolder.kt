package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import pt.sibs.android.mbway.databinding.ListItemAmountFiltersBinding
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.MBWayFilterItemViewHolder

/**
 * ViewHolder for displaying amount range filter options.
 */
class MBWayFilterAmountViewHolder(view: View) :
    MBWayFilterItemViewHolder(view) {

    /** View binding instance for accessing the layout's views */
    private val viewBinding: ListItemAmountFiltersBinding = ListItemAmountFiltersBinding.bind(view)

    /** TextView displaying the formatted amount range */
    val amountRangeText: AppCompatTextView = viewBinding.amountRangeText
}
