/*
 * Empty subclass of BaseSDKResponse, so every member it has comes from that base.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class CancelTransferResponseGatewayModel: BaseSDKResponse()
