/*
 * Caches the views of one contact row in a RecyclerView, taken from a binding of the item view. An
 * adapter fills the name, phone number, first letter, photo and the two indicator images through
 * these fields.
 */
package pt.sibs.android.mbway.mobileui.transfer.contacts

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.ItemContactBinding

class ContactData(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The binding is created once per holder, so every field below points into the same inflated
     * row.
     */
    val viewBinding: ItemContactBinding = ItemContactBinding.bind(view)
    val tvName: AppCompatTextView = viewBinding.contactName
    val tvPhoneNumber: AppCompatTextView = viewBinding.contactPhoneNumber
    val ivIsMbWayIndicator: AppCompatImageView = viewBinding.isMBWayIndicator
    val tvFirstLetter: AppCompatTextView = viewBinding.contactFirstLetter
    val ivIsSelectedIndicator: AppCompatImageView = viewBinding.contactIsSelectedIndicator
    val ivPhoto: AppCompatImageView = viewBinding.contactImage
}
