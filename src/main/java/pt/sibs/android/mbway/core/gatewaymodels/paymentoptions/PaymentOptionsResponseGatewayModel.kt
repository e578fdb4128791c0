/*
 * SDK response type that adds nothing to BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.gatewaymodels.paymentoptions

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class PaymentOptionsResponseGatewayModel: BaseSDKResponse()
