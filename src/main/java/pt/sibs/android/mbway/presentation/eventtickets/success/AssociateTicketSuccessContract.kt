/*
 * Extends the shared compose view contract so the view supplies an AssociateTicketSuccessParam,
 * which may be null.
 */
package pt.sibs.android.mbway.presentation.eventtickets.success

import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

interface AssociateTicketSuccessContract {
    interface View : BaseComposeViewContract {
        val param: AssociateTicketSuccessParam?
    }
}
