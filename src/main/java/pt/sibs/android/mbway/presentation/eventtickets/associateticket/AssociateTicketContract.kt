package pt.sibs.android.mbway.presentation.eventtickets.associateticket

import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

interface AssociateTicketContract {
    interface View : BaseComposeViewContract {
        /**
         * Nullable, so the screen must handle opening without a param.
         */
        val param: AssociateTicketParam?
    }
}
