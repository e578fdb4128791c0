/*
 * Drives the add-ticket screen by holding the selected tab in a StateFlow the view observes and
 * turning user actions into navigation. Each tab change swaps in a fresh AddTicketState. A ticket
 * code goes forward to the associate-ticket screen inside an AssociateTicketParam. The FAQ,
 * app-details and error exits delegate to members inherited from BaseComposeViewModel.
 */
package pt.sibs.android.mbway.presentation.eventtickets.addticket

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.destinations.AssociateTicketDestination
import pt.sibs.android.mbway.presentation.eventtickets.associateticket.AssociateTicketParam
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel

class AddTicketViewModel(
    private val view: AddTicketContract.View,
    router: BaseComposeRouterContract = BaseComposeRouter(
        view = view
    )
) : BaseComposeViewModel(router = router) {

    private val _state = MutableStateFlow(AddTicketState())
    val state = _state.asStateFlow()

    fun goToAssociateTicket(ticket: String, hasWearables: Boolean) {
        router.navigateTo(
            destination = AssociateTicketDestination.setParam(
                AssociateTicketParam(
                    addTicketCode = ticket,
                    hasWearables = hasWearables
                )
            )
        )
    }

    fun goToFaq() { baseRouter.goToFaq(EnumFeatures.EVENT_TICKETS) }

    private fun setupCameraScreen() { _state.update { AddTicketState(currentTab = 0) } }

    private fun setupManualScreen() { _state.update { AddTicketState(currentTab = 1) } }

    fun goToAppDetails() { basePresenter.goToAppDetails() }

    /**
     * Any value other than 1 counts as not manual, so tab 0 or an unexpected 2 both switch to 1,
     * and only 1 goes back to 0.
     */
    fun changeTab() {
        if(_state.value.isManualScreen())
            setupCameraScreen()
        else setupManualScreen()
    }

    fun goToError() { baseRouter.goToGenericError() }
}
