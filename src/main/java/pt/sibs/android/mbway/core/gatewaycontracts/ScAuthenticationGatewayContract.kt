/*
 * Declares the gateway's confirmSCA and rejectSCA calls. They share one request model and one
 * response model type, so a caller can build a single request and pass it to either outcome.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.scauthentication.ScAuthenticationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.scauthentication.ScAuthenticationResponseGatewayModel

interface ScAuthenticationGatewayContract {
    fun confirmSCA(request: ScAuthenticationRequestGatewayModel,
                   callback: ((ScAuthenticationResponseGatewayModel) -> Unit))

    fun rejectSCA(request: ScAuthenticationRequestGatewayModel,
                  callback: ((ScAuthenticationResponseGatewayModel) -> Unit))
}
