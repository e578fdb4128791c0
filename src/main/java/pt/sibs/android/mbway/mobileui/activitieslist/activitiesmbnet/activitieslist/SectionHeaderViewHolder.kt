package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitieslist

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import pt.sibs.android.mbway.databinding.ActivitiesHeaderListChildBinding

/**
 * Section view holder.
 * Exposes the date view of a section header in the list.
 */
internal class SectionHeaderViewHolder(view: View): RecyclerView.ViewHolder(view) {

    // MARK: VIEW BINDING
    private val viewBinding: ActivitiesHeaderListChildBinding
    
    // MARK: PROPERTIES
    val tvDate: AppCompatTextView

    // MARK: Init block    
    init {
        // The view must come from the header layout, otherwise bind fails. Only the date view is
        // exposed to the adapter.
        viewBinding = ActivitiesHeaderListChildBinding.bind(view)
        tvDate = viewBinding.tvHeaderDate
    }

}
