/*
 * Declares the manage-ticket view, which must supply that screen's parameter.
 */
package pt.sibs.android.mbway.presentation.eventtickets.manageticket

import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

interface ManageTicketContract {
    interface View: BaseComposeViewContract {
        val param: ManageTicketParam
    }
}
