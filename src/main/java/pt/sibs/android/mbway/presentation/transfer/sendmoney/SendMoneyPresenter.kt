/*
 * Decides where a send-money request goes and keeps the cached card list fresh. A contact whose
 * formatted phone number matches the formatted service number becomes a transfer between the
 * user's own cards, with CardsWrapperUtil supplying the candidate targets. Every other contact,
 * and every card target, goes to the router's amount screen. syncCards fetches cards through
 * cardDataInteractor, stores them in CardsWrapperUtil and then notifies the view.
 */
package pt.sibs.android.mbway.presentation.transfer.sendmoney

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.card.CardInteractorContract
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractorContract
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCardAssociationState
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class SendMoneyPresenter: BasePresenter(), SendMoneyContract.Presenter {

    //region Contract Declarations
    lateinit override var view: SendMoneyContract.View
    lateinit override var router: SendMoneyContract.Router
    lateinit override var cardInteractor: CardInteractorContract
    lateinit override var cardDataInteractor: CardDataInteractorContract
    //endregion

    //region Contract Methods
    override fun sendMoney(cardIdc: String?, contact: Contact) {
        // Sending to the user's own number: transfer between the user's own cards instead
        val servicePhoneNumber = SDKUtils.getServiceParameter("an", "").getFormattedPhoneNumber()
        if (servicePhoneNumber == contact.aliasName?.getFormattedPhoneNumber()) {
            // Candidates are the cards allowed to receive, minus the origin card. For example,
            // three receiving cards that include the origin leave two, which leads to the chooser
            // below.
            val cards = CardsWrapperUtil.getCardsAllowedToReceive().filter { it.idc != cardIdc }
            when {
                cards.isEmpty() -> {
                    router.goToNoCardsScreen()
                }
                cards.size > 1 -> {
                    // The origin card is looked up by idc and passed to the chooser, with the
                    // first remaining card preselected.
                    val card = CardsWrapperUtil.getCardByIdc(cardIdc ?: "")
                    chooseCard(cards.first().idc!!, card)
                }
                else -> {
                    // With exactly one other card there is nothing to choose, so it goes straight
                    // to the amount screen as the target.
                    sendMoney(cardIdc, cards.first())
                }
            }
        } else {
            router.goToAmount(cardIdc, contact)
        }
    }

    override fun sendMoney(cardIdc: String?, targetCard: Card) {
        router.goToAmount(cardIdc, targetCard)
    }

    override fun getCardDataByIdc(cardIdc: String?): CardViewModel {
        var cardViewModel = CardViewModel()
        // Starts from an empty CardViewModel and replaces it only when the interactor reports a
        // non-null card whose association state equals ACTIVATED's state; a null or inactive card
        // leaves the empty model.
        cardInteractor.getCardByIdc(cardIdc, fun(card: Card?){
            if (card != null && card.cardAssocState == EnumCardAssociationState.ACTIVATED.state) {
                cardViewModel = card.toCardViewModel()
            }
        })

        return cardViewModel
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.SEND_MONEY)
    }

    override fun chooseCard(selectedCardIdc: String, originCard: Card?) {
        router.goToCards(selectedCardIdc, originCard)
    }

    override fun syncCards() {
        view.startLoading()
        cardDataInteractor.requestCardData {
            // When processGenericStatusCode returns true, neither branch below runs, but
            // stopLoading still runs on every path.
            if(!processGenericStatusCode(it, view = view)){
                when {
                    StatusCode.isSuccessful(it.statusCode) -> {
                        // The fetched list is stored before the view is notified, so onCardsSynced
                        // can read the refreshed cards.
                        CardsWrapperUtil.addCards(it.cardList)
                        view.onCardsSynced()
                    }
                    else -> {
                        baseRouter.goToGenericError(it)
                    }
                }
            }
            view.stopLoading()
        }
    }

    override fun goBack(reloadCards: Boolean){
        if (reloadCards) {
            baseRouter.goToMainWithSync()
        } else {
            baseRouter.goBack()
        }
    }
    //endregion
}
