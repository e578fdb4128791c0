/*
 * Serves the virtual-card screens. requestMBNetActivities runs the SDK's virtual card search with
 * the request's filters and maps the result into a response. The two card lookups read from the
 * CardsWrapperUtil cache instead of calling the SDK.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaycontracts.ActivitiesMBNetGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitiesmbnet.ActivitiesMBNetRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitiesmbnet.ActivitiesMBNetResponseGatewayModel
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class ActivitiesMBNetGateway : ActivitiesMBNetGatewayContract {

    override fun requestMBNetActivities(request: ActivitiesMBNetRequestGatewayModel, callback: (ActivitiesMBNetResponseGatewayModel) -> Unit) {
        // The issue date is passed as epoch milliseconds, or as null when the request has none.
        MBWayAppSDK.searchVirtualCards(request.cardIdc, request.pin, request.virtualCardState, request.virtualCardType,
            request.virtualCardIssueDate?.time) { statusCode, cards, amountLeft, moreResults ->
            callback(ActivitiesMBNetResponseGatewayModel().withSDKStatus(statusCode).apply {
                virtualCardList = cards.map { it.card }
                moreResultsIndicator = moreResults
                // A missing daily amount is reported as -1 rather than null.
                virtualCardGenerationDailyAmountLeft = amountLeft ?: -1
                // The currency is set to EUR whatever the SDK returned.
                currencyCode = EnumCurrencyCode.EUR.code
            })
        }
    }

    /**
     * toMutableList builds a new list, so changes the caller makes to it do not reach the list
     * CardsWrapperUtil returned.
     */
    override fun getActiveCardsThatAllowMBNET(orderCards: Boolean): MutableList<Card> =
        CardsWrapperUtil.getActiveCardsThatAllowMBNET(orderCards).toMutableList()

    override fun getCardByIdc(cardIdc: String): Card? = CardsWrapperUtil.getCardByIdc(cardIdc)
}
