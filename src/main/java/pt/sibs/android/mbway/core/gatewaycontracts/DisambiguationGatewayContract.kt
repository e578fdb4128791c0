/*
 * Single operation that requests disambiguation and passes the response model to a callback. Its
 * parameter is named resquest, and calls with named arguments must match that name.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.disambiguation.DisambiguationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.disambiguation.DisambiguationResponseGatewayModel

interface DisambiguationGatewayContract {
    fun requestDisambiguation(
        resquest: DisambiguationRequestGatewayModel,
        callback: (DisambiguationResponseGatewayModel) -> Unit
    )
}
