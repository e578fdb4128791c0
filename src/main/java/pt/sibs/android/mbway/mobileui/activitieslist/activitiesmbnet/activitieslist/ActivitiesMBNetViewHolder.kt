/*
 * Holds one row of the MB NET activity list, binding the row view once at construction and
 * exposing its card title, operation icon, description, value and status views so an adapter can
 * fill them without repeated lookups.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitieslist

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import pt.sibs.android.mbway.databinding.ActivitiesMbNetListChildBinding

/**
 * Item view holder.
 * Exposes the UI components of an MB NET activity list item.
 */
internal class ActivitiesMBNetViewHolder(view: View): RecyclerView.ViewHolder(view) {
    
    // MARK: VIEW BINDING
    private val viewBinding: ActivitiesMbNetListChildBinding

    // MARK: PROPERTIES
    val tvCardType: AppCompatTextView
    val ivMBNetCardType: ImageView
    val tvOperationDescription: AppCompatTextView
    val tvValue: AppCompatTextView
    val tvStatusText: AppCompatTextView

    // MARK: Init block    
    init {
        // The view must come from the matching row layout, since bind looks up each child view by
        // id and throws if a required one is missing.
        viewBinding = ActivitiesMbNetListChildBinding.bind(view)
        tvCardType = viewBinding.tvActivitiesMBNetCardTitle
        ivMBNetCardType = viewBinding.ivActivitiesMBNetOperation
        tvOperationDescription = viewBinding.tvActivitiesMBNetOpDescription
        tvValue = viewBinding.tvActivitiesMBNetValue
        tvStatusText = viewBinding.tvStatusText
    }

}
