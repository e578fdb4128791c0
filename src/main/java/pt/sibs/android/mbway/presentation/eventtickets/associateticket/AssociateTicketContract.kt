/*
 * Requires the associate-ticket screen to expose the AssociateTicketParam it was opened with.
 */
package pt.sibs.android.mbway.presentation.eventtickets.associateticket

import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

interface AssociateTicketContract {
    interface View : BaseComposeViewContract {
        /**
         * Every screen opens with its param.
         */
        val param: AssociateTicketParam
    }
}
