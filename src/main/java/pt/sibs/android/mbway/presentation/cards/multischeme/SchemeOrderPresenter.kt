/*
 * Saves a card's default scheme after asking for the PIN, then closes the screen with a result
 * that says whether anything changed. saveOrder sends the chosen scheme through the interactor
 * and, on success, updates the cached schemes before routing back, while goBack leaves with no
 * change. The interactor, router and view must be set before either method runs.
 */
package pt.sibs.android.mbway.presentation.cards.multischeme

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.card.multischeme.SchemeOrderContract
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.card.CardSchemeModel
import pt.sibs.android.mbway.repositories.sdk.models.card.EditDefaultCardSchemeRequest
import pt.sibs.android.mbway.repositories.sdk.models.card.EditDefaultCardSchemeResponseModel

class SchemeOrderPresenter : BasePresenter(), SchemeOrderContract.Presenter {

    lateinit var interactor: CardInteractor
    lateinit var router: SchemeOrderContract.Router
    lateinit var view: SchemeOrderContract.View

    override fun saveOrder(cardIdc: String, schemes: List<CardSchemeModel>) {
        // Only the first scheme in the list is sent, and an empty list does nothing.
        val scheme = schemes.firstOrNull() ?: return
        view.requestPin { pin, savePin, _ ->
            if(pin.isEmpty()) return@requestPin
            view.startLoading()
            interactor.editDefaultCardScheme(EditDefaultCardSchemeRequest(
                idc = cardIdc,
                code = scheme.code,
                pin = pin,
                savePin = savePin)
            ) { result ->
                val response = result as EditDefaultCardSchemeResponseModel
                view.stopLoading()
                if (processGenericStatusCode(result, view = view)) return@editDefaultCardScheme
                when (response.statusCode) {
                    StatusCode.SUCCESS -> {
                        //Edit scheme default successfully
                        CardsWrapperUtil.getSchemesForCard(simpleCardIdc = cardIdc).forEach { it.isDefault = it.code == scheme.code }
                        router.goBack(true)
                    }
                    else -> baseRouter.goToGenericError(result)
                }
            }
        }
    }

    override fun goBack() {
        router.goBack(false)
    }
}
