/*
 * Response for an ATM request that adds no fields beyond its SDK response base.
 */
package pt.sibs.android.mbway.core.gatewaymodels.useAtm

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class UseATMResponseGatewayModel : BaseSDKResponse() {

}
