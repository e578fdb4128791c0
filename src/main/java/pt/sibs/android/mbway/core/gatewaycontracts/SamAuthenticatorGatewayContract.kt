/*
 * Declares the SAM authenticator gateway with a confirm call and a reject call. Unlike the
 * ScAuthentication contract, each direction has its own request and response model, and each
 * outcome reaches the caller through its callback.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.confirmsamauthentication.ConfirmSamAuthenticationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.confirmsamauthentication.ConfirmSamAuthenticationResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectsamauthentication.RejectSamAuthenticationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectsamauthentication.RejectSamAuthenticationResponseGatewayModel

interface SamAuthenticatorGatewayContract {

    fun confirmSamAuthentication(
        request: ConfirmSamAuthenticationRequestGatewayModel,
        callback: ((ConfirmSamAuthenticationResponseGatewayModel) -> Unit)
    )

    fun rejectSamAuthentication(
        request: RejectSamAuthenticationRequestGatewayModel,
        callback: ((RejectSamAuthenticationResponseGatewayModel) -> Unit)
    )

}
