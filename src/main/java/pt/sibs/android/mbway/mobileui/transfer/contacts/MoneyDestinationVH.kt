package pt.sibs.android.mbway.mobileui.transfer.contacts

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Without an explicit viewType the holder defaults to the contact layout, so only contactViews is
 * set.
 */
class MoneyDestinationVH(
    view: View, viewType: Int = ContactsAdapter.ItemViewType.CONTACT_VIEW.ordinal
) : RecyclerView.ViewHolder(view) {
    // Only a single view can be non-null at any given time and is safe to do so
    // since the view type is taken into account when choosing the variable to initialize
    val contactViews = if (viewType == ContactsAdapter.ItemViewType.CONTACT_VIEW.ordinal)
        ContactData(view) else null

    val cardViews = if (viewType == ContactsAdapter.ItemViewType.CARD_VIEW.ordinal)
        CardData(view) else null

    /**
     * A view type matching none of these leaves all three null.
     */
    val newContactButtonView = if (viewType == ContactsAdapter.ItemViewType.NEW_CONTACT_BUTTON_VIEW.ordinal)
        NewContactButtonData(view) else null
}
