/*
 * Holds the sticky section header of the filter list, binding the header layout once and exposing
 * its title view, which the adapter sets per section.
 */
package pt.sibs.android.mbway.mobileui.oneclick.contractFilter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import pt.sibs.android.mbway.databinding.ListItemCardFiltersHeaderBinding

class MBWayFilterHeaderViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    private val viewBinding: ListItemCardFiltersHeaderBinding =
        ListItemCardFiltersHeaderBinding.bind(
            view
        )

    val headerTitle: AppCompatTextView = viewBinding.tvTitle
}
