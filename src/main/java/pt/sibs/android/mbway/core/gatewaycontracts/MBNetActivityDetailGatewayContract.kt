/*
 * Declares the gateway operations behind MBNet activity detail. All of them share one request
 * model type and one response model type, and every result reaches the caller through a callback.
 * Because of this, the response type alone does not tell a caller which operation produced it;
 * only the callback it passed does.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.mbnet.activitydetail.MBNetActivityDetailRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.mbnet.activitydetail.MBNetActivityDetailResponseGatewayModel

interface MBNetActivityDetailGatewayContract {

    fun getFinancialOperations(
        request: MBNetActivityDetailRequestGatewayModel,
        callback: ((MBNetActivityDetailResponseGatewayModel) -> Unit)
    )

    fun getCardByIdc(
        request: MBNetActivityDetailRequestGatewayModel,
        callback: ((MBNetActivityDetailResponseGatewayModel) -> Unit)
    )

    fun getVirtualCardDetail(
        request: MBNetActivityDetailRequestGatewayModel,
        callback: ((MBNetActivityDetailResponseGatewayModel) -> Unit)
    )

    /**
     * Cancellation takes the same request and response model types as the read operations above,
     * so there is no separate cancellation model at this boundary.
     */
    fun cancelVirtualCard(
        request: MBNetActivityDetailRequestGatewayModel,
        callback: ((MBNetActivityDetailResponseGatewayModel) -> Unit)
    )

}
