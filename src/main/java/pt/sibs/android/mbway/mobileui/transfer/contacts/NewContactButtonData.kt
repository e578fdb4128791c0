/*
 * Wraps the row that acts as a new-contact button in a list, so the row can be found and made
 * clickable.
 */
package pt.sibs.android.mbway.mobileui.transfer.contacts

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.ItemNewContactButtonBinding

class NewContactButtonData(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding: ItemNewContactButtonBinding = ItemNewContactButtonBinding.bind(view)
    /**
     * The binding root is the item view itself, so a listener set here covers the whole row.
     */
    val itemLayout: LinearLayoutCompat = viewBinding.root
}
