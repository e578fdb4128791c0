/*
 * Mutable data class extending BaseSDKResponse; every property has a default, so a bare instance
 * means no wearables, no more results, limit not reached and an empty list.
 */
package pt.sibs.android.mbway.core.presentermodels.eventtickets.listing

import pt.sibs.android.mbway.core.presentermodels.eventtickets.EventTicketPresenterModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

data class EventTicketsListPresenterResponse(
    var hasWearables: Boolean = false,
    var moreResultsIndicator: Boolean = false,
    var activeTicketsLimitReached: Boolean = false,
    var eventTicketsList: List<EventTicketPresenterModel> = emptyList()
) : BaseSDKResponse()
