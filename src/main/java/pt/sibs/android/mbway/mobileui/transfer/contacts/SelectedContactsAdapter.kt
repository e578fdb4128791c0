/*
 * Lists the selected contacts and removes one when its row is tapped. The adapter changes the same
 * MutableList it was given, so the caller sees each removal. It then reports the removed contact's
 * aliasName, as a string, through removeCallback.
 */
package pt.sibs.android.mbway.mobileui.transfer.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.getFirstLetter
import pt.sibs.android.mbway.core.shared.getNameToShowOnScreen
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener

class SelectedContactsAdapter(
    val contacts: MutableList<Contact>,
    val context: Context,
    val removeCallback: (selectedID: String) -> Unit
) : RecyclerView.Adapter<SelectedContactsViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SelectedContactsViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.list_item_selected_contact, parent, false)
        return SelectedContactsViewHolder(view)
    }

    override fun getItemCount() = contacts.size

    override fun onBindViewHolder(holder: SelectedContactsViewHolder, position: Int) {
        val contact = contacts[position]

        setupContactView(contact, holder)

        holder.contactListItem.setSingleOnClickListener {
            // The position is read when the click happens, not taken from the bound position.
            // After earlier removals the bound value can be stale, and NO_POSITION means the
            // holder has no current row.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // The ID is read before removeAt, so the callback gets the removed contact's alias
                // and not its neighbour's.
                val selectedID = contacts[position].aliasName.toString()
                contacts.removeAt(position)
                removeCallback(selectedID)
                // Every visible row is rebound, so the positions used by later clicks line up with
                // the shortened list again.
                notifyDataSetChanged()
            }
        }
    }

    private fun setupContactView(
        contact: Contact, holder: SelectedContactsViewHolder
    ) {
        holder.tvName.text = contact.getNameToShowOnScreen()

        // The photo is hidden first so that a recycled holder never keeps the previous contact's
        // image. It is shown again only when this contact has a photoUri.
        holder.ivPhoto.visibility = View.INVISIBLE
        holder.tvFirstLetter.text = contact.getFirstLetter()
        if (contact.photoUri != null) {
            holder.ivPhoto.visibility = View.VISIBLE
            holder.ivPhoto.setImageURI(contact.photoUri)
        }
    }
}
