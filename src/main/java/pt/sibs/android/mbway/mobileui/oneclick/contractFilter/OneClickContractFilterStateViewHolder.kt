/*
 * Holds the views of one contract-state row in the filter list. It binds the row layout once at
 * construction and exposes the state label text view.
 */
package pt.sibs.android.mbway.mobileui.oneclick.contractFilter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import pt.sibs.android.mbway.databinding.ListItemOneClickContractStateFiltersBinding
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.MBWayFilterItemViewHolder

class OneClickContractFilterStateViewHolder(view: View) : MBWayFilterItemViewHolder(view) {
    private val viewBinding: ListItemOneClickContractStateFiltersBinding =
        ListItemOneClickContractStateFiltersBinding.bind(view)
    val stateName: AppCompatTextView = viewBinding.tvVirtualCardState
}
