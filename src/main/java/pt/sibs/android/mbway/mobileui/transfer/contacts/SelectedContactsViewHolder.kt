/*
 * Caches the views of one selected-contact row, taken from its binding. SelectedContactsAdapter
 * fills the name, first letter and photo through these fields and puts its remove-on-tap listener
 * on the row layout.
 */
package pt.sibs.android.mbway.mobileui.transfer.contacts

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.ListItemSelectedContactBinding

class SelectedContactsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding: ListItemSelectedContactBinding = ListItemSelectedContactBinding.bind(view)
    val tvName: AppCompatTextView = viewBinding.contactName
    val tvFirstLetter: AppCompatTextView = viewBinding.contactFirstLetter
    val ivPhoto: AppCompatImageView = viewBinding.contactImage
    /**
     * layout and contactListItem refer to the same view. The adapter attaches its listener to
     * contactListItem.
     */
    val layout: ConstraintLayout = viewBinding.contactListItem
    val contactListItem: ConstraintLayout = viewBinding.contactListItem
}
