/*
 * Declares the listing view contract: a Compose view that must expose its
 * EventTicketsListingParam.
 */
package pt.sibs.android.mbway.presentation.eventtickets.listing

import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

interface EventTicketsListingContract {

    interface View : BaseComposeViewContract {

        val param: EventTicketsListingParam

    }

}
