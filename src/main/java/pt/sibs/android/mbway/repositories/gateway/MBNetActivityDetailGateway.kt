/*
 * Every method answers with the same response model and always sets idc to the request's idc, so
 * the caller can tie the answer to its card. Three methods call the SDK with the virtual card id,
 * temporary PAN id and PIN. getCardByIdc instead searches the cards from getOfflineCards and calls
 * back before returning.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaycontracts.MBNetActivityDetailGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.mbnet.activitydetail.MBNetActivityDetailRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.mbnet.activitydetail.MBNetActivityDetailResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.services.model.VirtualCardObject

/**
 * One virtual card of the backend SDK: its secret data and movements (both behind the PIN), the
 * card it was made from, and its cancellation.
 */
class MBNetActivityDetailGateway : MBNetActivityDetailGatewayContract {

    override fun getFinancialOperations(request: MBNetActivityDetailRequestGatewayModel, callback: (MBNetActivityDetailResponseGatewayModel) -> Unit) {
        MBWayAppSDK.getVirtualCardMovements(request.virtualCardId, request.virtualCardTemporaryPanId, request.pin) { statusCode, movements ->
            callback(MBNetActivityDetailResponseGatewayModel().withSDKStatus(statusCode).apply {
                idc = request.idc
                // The movements are passed on as the SDK lists them.
                financialOpList = movements
            })
        }
    }

    override fun getCardByIdc(request: MBNetActivityDetailRequestGatewayModel, callback: (MBNetActivityDetailResponseGatewayModel) -> Unit) {
        // Only the list from getOfflineCards is searched, and the first card with a matching idc
        // wins.
        val card = MBWayAppSDK.getOfflineCards().firstOrNull { it.idc == request.idc }
        // A found card gives STATUS_SUCCESS and the converted Card. Otherwise the status is
        // CARD_NOT_FOUND and card stays null.
        callback(MBNetActivityDetailResponseGatewayModel().withSDKStatus(if (card != null) MBWayAppSDK.STATUS_SUCCESS else CARD_NOT_FOUND).apply {
            idc = request.idc
            this.card = card?.let { Card().toCardFromCardObject(it) }
        })
    }

    override fun getVirtualCardDetail(request: MBNetActivityDetailRequestGatewayModel, callback: (MBNetActivityDetailResponseGatewayModel) -> Unit) {
        MBWayAppSDK.getVirtualCardDetail(request.virtualCardId, request.virtualCardTemporaryPanId, request.pin) { statusCode, virtualCard ->
            callback(MBNetActivityDetailResponseGatewayModel().withSDKStatus(statusCode).apply {
                idc = request.idc
                // With no SDK card, virtualCard stays null. Otherwise the security code fills both
                // the security code and its embossing, and the brand is always BRAND.
                this.virtualCard = virtualCard?.let {
                    VirtualCardObject().apply {
                        virtualCardPAN = it.pan
                        virtualCardExpirationDate = it.expirationDate
                        virtualCardSecurityCode = it.securityCode
                        virtualCardSecurityCodeEmbossing = it.securityCode
                        virtualCardBrandType = BRAND
                    }
                }
            })
        }
    }

    override fun cancelVirtualCard(request: MBNetActivityDetailRequestGatewayModel, callback: (MBNetActivityDetailResponseGatewayModel) -> Unit) {
        MBWayAppSDK.cancelVirtualCard(request.virtualCardId, request.virtualCardTemporaryPanId, request.pin) { statusCode ->
            callback(MBNetActivityDetailResponseGatewayModel().withSDKStatus(statusCode).apply { idc = request.idc })
        }
    }

    companion object {
        /**
         * Public because MBNetReviewAndCreateGateway sets it on the cards it creates.
         */
        const val BRAND = "VISA"
        private const val CARD_NOT_FOUND = "008"
    }
}
