/*
 * Declares how MBNet cards are generated through a callback-based operation and how a card is read
 * back synchronously by its idc.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaymodels.mbnet.reviewandcreate.MBNetReviewAndCreateRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.mbnet.reviewandcreate.MBNetReviewAndCreateResponseGatewayModel

interface MBNetReviewAndCreateGatewayContract {
    fun generateMBNetCard(
        request: MBNetReviewAndCreateRequestGatewayModel,
        callback: ((MBNetReviewAndCreateResponseGatewayModel) -> Unit)
    )

    /**
     * The return type is non-null, so an implementation must yield a Card for every idc it
     * receives or throw.
     */
    fun getCardData(idc: String): Card
}
