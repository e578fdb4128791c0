package pt.sibs.android.mbway.core.shared.enums

import androidx.annotation.StringRes
import pt.sibs.android.mbway.R

/**
 * This contains status of ticket list sections (active and expired)
 * @param status status of tickets
 */
enum class EnumEventTicketSectionStatus(
    val status: EnumEventTicketStatus,
    @StringRes val titleId: Int,
    @StringRes val limitReachedMsgId: Int? = null
) {
    ACTIVE(EnumEventTicketStatus.ACTIVE, R.string.ticketsEventsActives, R.string.ticketsEventsMaxActiveTicketsReached),
    /**
     * EXPIRED has no limit message, so limitReachedMsgId is null here. Check it before resolving
     * the string.
     */
    EXPIRED(EnumEventTicketStatus.EXPIRED, R.string.ticketsEventsExpireds),
}
