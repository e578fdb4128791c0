/*
 * Holds the title text view of a section header row, taken from the header layout's binding once
 * per holder.
 */
package pt.sibs.android.mbway.mobileui.transfer.contacts

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.HeaderContactsBinding

class SectionHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding: HeaderContactsBinding = HeaderContactsBinding.bind(view)
    val tvSectionHeader: AppCompatTextView = viewBinding.sectionHeader
}
