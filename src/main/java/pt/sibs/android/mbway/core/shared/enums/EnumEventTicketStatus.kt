/*
 * Lists event ticket statuses by their string code, each with a filter label and an empty-list
 * message. A lookup turns a code string into its status and treats unknown or null codes as ALL.
 */
package pt.sibs.android.mbway.core.shared.enums

import androidx.annotation.StringRes
import pt.sibs.android.mbway.R

/**
 * This contains data about status of event tickets
 * @param status status of tickets
 */
enum class EnumEventTicketStatus(
    val status: String,
    @StringRes val textId: Int,
    @StringRes val emptyTextId: Int
) {
    ACTIVE("1", R.string.oneClickFilterActivePlural, R.string.ticketsEventsThereArentTickets),
    EXPIRED("2", R.string.oneClickFilterExpiredPlural, R.string.ticketsEventsThereArentExpiredTickets),
    ALL("0", R.string.oneClickFilterAll, R.string.ticketsEventsThereArentAssociatedTickets);

    companion object {

        fun getStatus(
            status: String?
        ): EnumEventTicketStatus {
            val itr = values().iterator()
            while (itr.hasNext()) {
                itr.next().let {
                    if (it.status == status) {
                        // Returns on the first match, so "2" yields EXPIRED. A null or
                        // unrecognised code such as "9" falls through to ALL, the same entry that
                        // code "0" selects.
                        return it
                    }
                }
            }
            return ALL
        }
    }

}
