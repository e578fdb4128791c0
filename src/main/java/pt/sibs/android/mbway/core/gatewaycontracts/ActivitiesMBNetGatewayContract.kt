/*
 * Exposes an MBNet activity lookup that answers through a callback, alongside two card queries
 * that return their results directly.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitiesmbnet.ActivitiesMBNetRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitiesmbnet.ActivitiesMBNetResponseGatewayModel

interface ActivitiesMBNetGatewayContract {

    fun requestMBNetActivities(
        request: ActivitiesMBNetRequestGatewayModel,
        callback: (ActivitiesMBNetResponseGatewayModel) -> Unit
    )

    /**
     * orderCards defaults to false, so callers can omit it.
     */
    fun getActiveCardsThatAllowMBNET(orderCards: Boolean = false): MutableList<Card>

    /**
     * The result is nullable, so callers must handle an absent card.
     */
    fun getCardByIdc(cardIdc: String): Card?

}
