/*
 * Drives the card detail screen: each card action first asks the view for a PIN, then calls the
 * card interactor and turns its status code into a view callback or an error screen. Renames and
 * removals share the same result handling: stop loading, let the base presenter handle common
 * statuses, then branch on success, card-state errors or anything else. The fetched IBAN is kept
 * in a field, and navigation calls pass straight to the router.
 */
package pt.sibs.android.mbway.presentation.cards

import org.jetbrains.anko.doAsync
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.card.CardInteractorContract
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractorContract
import pt.sibs.android.mbway.core.presentermodels.card.CardNameSetRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.card.CardNameSetResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.removecard.RemoveCardActionRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.removecard.RemoveCardActionResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.card.CardPlainIbanRequestModel

class CardDetailPresenter(override val cardInteractor: CardInteractorContract, override val cardDataInteractor: CardDataInteractorContract, override val view: CardDetailContract.View, override val router: CardDetailContract.Router) : BasePresenter(), CardDetailContract.Presenter {
    override var comingFrom: EnumFeatures? = null

    /**
     * Holds the last fetched IBAN; while it is non-empty, getPlainIban shows it again without
     * asking for a PIN.
     */
    private var plainIban: String = ""

    override fun saveCardName(cardIDC: String?, name: String?) {
        // An empty PIN ends the flow with nothing sent. A null card id or name is only checked
        // after the PIN is entered, and it also ends the flow silently.
        view.requestPin { pin, animate, requestBiometric ->
            if (pin.isEmpty())
                return@requestPin
            if (cardIDC == null || name == null)
                return@requestPin

            view.startLoading()
            cardInteractor.saveCardName(CardNameSetRequestPresenterModel(cardIDC, name, pin, animate)) { response ->
                processResponseSaveCardName(response, name, cardIDC)
            }
        }
    }

    private fun processResponseSaveCardName(response: CardNameSetResponsePresenterModel, name: String, cardIDC: String) {
        view.stopLoading()
        // When the base presenter has already dealt with the status, nothing more is done here.
        if (processGenericStatusCode(response, view = view)) return
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                // Updates the stored card's name in place; if no card has this id, nothing is
                // changed.
                CardsWrapperUtil.getCardByIdc(cardIDC)?.name = name
                if (comingFrom == EnumFeatures.MORE_MENU)
                    // The background refresh with saveInCardsBD true only runs for screens opened
                    // from the more menu, and the view is told of success without waiting for it.
                    doAsync {
                        cardDataInteractor.requestCardData(saveInCardsBD = true, isFromPromotion = null)
                    }
                view.cardNameSaved(response)
            }
            // These two statuses close to the main screen with a sync, while any other status uses
            // the default error close action.
            StatusCode.CARD_NOT_FOUND, StatusCode.INVALID_CARD_ASSOCIATION_STATE -> baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN_AND_SYNC)
            else -> baseRouter.goToGenericError(response)
        }
    }

    override fun removeCard(cardIDC: String?) {
        view.requestPin(false) { pin, animate, requestBiometric ->
            if (pin.isEmpty())
                return@requestPin
            view.startLoading()

            // The card id is not null-checked here and goes into the request as given.
            cardInteractor.removeCard(RemoveCardActionRequestPresenterModel(idc = cardIDC, pin = pin, touchID = animate)) { response ->
                processResponseRemoveCard(response)
            }
        }
    }

    override fun getPlainIban(cardIDC: String?) {
        if (plainIban.isNotEmpty()) {
            view.showPlainIban(plainIban)
            return
        }

        view.requestPin(false) { pin, animate, requestBiometric ->
            if (pin.isEmpty())
                return@requestPin
            view.startLoading()
            // A null card id is sent as an empty string.
            cardInteractor.getPlainIban(CardPlainIbanRequestModel(pin, animate, requestBiometric, cardIDC
                    ?: "")) { response ->
                view.stopLoading()
                // This return leaves only the response lambda.
                if (processGenericStatusCode(response, view = view)) return@getPlainIban
                when (response.statusCode) {
                    StatusCode.SUCCESS -> {
                        // A null IBAN becomes empty and so is not reused as a cache; the next call
                        // asks for a PIN again.
                        plainIban = response.plainIban.orEmpty()

                        view.showPlainIban(plainIban)
                    }
                    else -> baseRouter.goToGenericError(response)
                }
            }

        }
    }

    private fun processResponseRemoveCard(response: RemoveCardActionResponsePresenterModel) {
        view.stopLoading()
        if (processGenericStatusCode(response, view = view)) return
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                if (comingFrom == EnumFeatures.MORE_MENU)
                    doAsync {
                        // This is the same background refresh as after a rename, but with
                        // saveInCardsBD false.
                        cardDataInteractor.requestCardData(saveInCardsBD = false, isFromPromotion = null)
                    }
                view.cardRemoved(response)
            }
            StatusCode.CARD_NOT_FOUND, StatusCode.INVALID_CARD_ASSOCIATION_STATE -> baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN_AND_SYNC)
            else -> baseRouter.goToGenericError(response)
        }
    }

    override fun goBack(showSnackbar: Boolean, reloadCards: Boolean) {
        router.goBack(showSnackbar, reloadCards)
    }

    override fun goToDefaultCard() {
        router.goToDefaultCard()
    }

    override fun goToSchemeOption(cardIDC: String?) {
        router.goToSchemeOption(cardIDC)
    }

    override fun goToOrderCards() {
        router.goToOrderCards()
    }
}
