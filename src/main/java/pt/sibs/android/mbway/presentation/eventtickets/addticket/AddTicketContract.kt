/*
 * Declares what the add-ticket screen must expose: the AddTicketParam it was opened with.
 */
package pt.sibs.android.mbway.presentation.eventtickets.addticket

import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

interface AddTicketContract {
    interface View : BaseComposeViewContract {
        val param: AddTicketParam
    }
}
