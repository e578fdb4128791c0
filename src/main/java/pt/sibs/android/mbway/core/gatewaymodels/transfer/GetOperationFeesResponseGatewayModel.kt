/*
 * Mutable response on top of BaseSDKResponse, holding one required fee object, two optional
 * accounts and a flag.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.implementation.services.model.AccountObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.TransferFeeObject

class GetOperationFeesResponseGatewayModel: BaseSDKResponse() {
    /**
     * Must be assigned before any read, or UninitializedPropertyAccessException is thrown.
     */
    lateinit var transferFees: TransferFeeObject
    var originAccount: AccountObject? = null
    var destinationAccount: AccountObject? = null
    /**
     * Stays false unless set.
     */
    var showNoNameAlert = false
}
