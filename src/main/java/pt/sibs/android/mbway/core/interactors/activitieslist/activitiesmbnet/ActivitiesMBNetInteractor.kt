/*
 * Fetches a card's virtual cards through the gateway and turns the response into VirtualCard
 * entities and list-row view models, both handed to the callback in one presenter model. The
 * constructor asks the app component to inject the Context that the row date formatting needs.
 * When appComponent is null nothing is injected. The gateway defaults to ActivitiesMBNetGateway
 * but is a var, so it can be replaced before calls. Card lookups pass straight through to it.
 */
package pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbnet

import android.content.Context
import java.util.Date
import javax.inject.Inject
import pt.sibs.android.mbway.Injector
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.gatewaycontracts.ActivitiesMBNetGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitiesmbnet.ActivitiesMBNetRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbnet.ActivitiesMBNetResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbnet.MBNetCardsRequestPresenterModel
import pt.sibs.android.mbway.mobileui.shared.adapters.CommonUtils
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetCardItemViewModel
import pt.sibs.android.mbway.repositories.gateway.ActivitiesMBNetGateway

/**
 * The virtual cards made from one card, as the rows of the virtual-card activities list.
 */
class ActivitiesMBNetInteractor {

    /**
     * Reading it before injection throws, so requestActivities needs a completed injection
     * whenever a returned virtual card has an issue date.
     */
    @Inject
    lateinit var context: Context

    var gateway: ActivitiesMBNetGatewayContract = ActivitiesMBNetGateway()

    init {
        // With no app component the call is skipped and context stays uninitialized.
        Injector.appComponent?.inject(this)
    }

    fun getActiveCardsThatAllowMBNET(orderCards: Boolean): List<Card> = gateway.getActiveCardsThatAllowMBNET(orderCards)

    fun getCardByIdc(cardIdc: String): Card? = gateway.getCardByIdc(cardIdc)

    fun requestActivities(request: MBNetCardsRequestPresenterModel, callback: (ActivitiesMBNetResponsePresenterModel) -> Unit) {
        // A null touchIdFlag is sent as false. Every other request field is passed unchanged, in
        // the gateway model's positional order.
        gateway.requestMBNetActivities(ActivitiesMBNetRequestGatewayModel(
            request.cardIdc, request.pin, request.touchIdFlag ?: false, request.virtualCardSearchState,
            request.virtualCardSearchType, request.virtualCardPAN, request.virtualCardType,
            request.virtualCardIssueDate, request.virtualCardTemporaryPanId
        )) { response ->
            val cards = response.virtualCardList.map {
                // Currency and bank code come from the response, not from the list item, so every
                // card of one response shares them. The issue date is wrapped in a java.util.Date,
                // and a null stays null.
                VirtualCard(
                    virtualCardRenewalPolicy = it.virtualCardRenewalPolicy,
                    virtualCardAmountLimit = it.virtualCardAmountLimit,
                    virtualCardAmountRemaining = it.virtualCardAmountRemaining,
                    virtualCardCurrencyCode = response.currencyCode,
                    virtualCardDescription = it.virtualCardDescription,
                    virtualCardState = it.virtualCardState,
                    virtualCardIssueDate = it.virtualCardIssueDate?.let(::Date),
                    virtualCardId = it.virtualCardId,
                    virtualCardTemporaryPanId = it.virtualCardTemporaryPanId,
                    virtualCardPAN = it.virtualCardPAN,
                    virtualCardExpirationDate = it.virtualCardExpirationDate,
                    virtualCardSecurityCode = it.virtualCardSecurityCode,
                    virtualCardSecurityCodeEmbossing = it.virtualCardSecurityCodeEmbossing,
                    virtualCardBrandType = it.virtualCardBrandType,
                    virtualCardBankCode = response.bankCode
                )
            }
            // Only statusCode, statusMessage and succeed are taken from the status fields, while
            // title, icon and actionText are not copied.
            callback(ActivitiesMBNetResponsePresenterModel().apply {
                statusCode = response.statusCode
                statusMessage = response.statusMessage
                succeed = response.succeed
                bankCode = response.bankCode
                moreResultsIndicator = response.moreResultsIndicator
                virtualCardPan = response.virtualCardPan
                virtualCardTemporaryPanId = response.virtualCardTemporaryPanId
                virtualCardGenerationDailyAmountLeft = response.virtualCardGenerationDailyAmountLeft
                currencyCode = response.currencyCode
                virtualCardList = cards
                viewModelListCard = cards.map { card ->
                    MBNetCardItemViewModel().apply {
                        virtualCardId = card.virtualCardId
                        // takeLast(4) gives the last four characters, or the whole PAN when it is
                        // shorter, and null stays null.
                        value = card.virtualCardPAN?.takeLast(4)
                        virtualCardDescription = card.virtualCardDescription.orEmpty()
                        // One pinned header a day: the issue day, as the activities list dates its rows.
                        card.virtualCardIssueDate?.let { issued ->
                            headerID = CommonUtils.getDayIdForList(issued)
                            dateString = CommonUtils.getFormatedDateForList(issued, context)
                        }
                    }
                }
            })
        }
    }
}
