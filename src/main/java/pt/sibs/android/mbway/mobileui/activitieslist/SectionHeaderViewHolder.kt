/*
 * Holds a section header row in the activities list. It binds the layout once and exposes the date
 * text view, which the adapter fills for each header.
 */
package pt.sibs.android.mbway.mobileui.activitieslist

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import pt.sibs.android.mbway.databinding.ActivitiesHeaderListChildBinding

class SectionHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val viewBinding = ActivitiesHeaderListChildBinding.bind(view)

    val tvDate: AppCompatTextView = viewBinding.tvHeaderDate

}
