/*
 * Declares the card operations reachable through this type: lookup by idc, the plain IBAN, removal
 * and renaming. CardInteractor implements them and has further public methods that are reachable
 * only through the concrete class.
 */
package pt.sibs.android.mbway.core.interactors.card

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.presentermodels.card.CardNameSetRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.card.CardNameSetResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.removecard.RemoveCardActionRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.removecard.RemoveCardActionResponsePresenterModel
import pt.sibs.android.mbway.repositories.sdk.models.card.CardPlainIbanRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.card.CardPlainIbanResponseModel

interface CardInteractorContract {

    /**
     * A null idc is allowed here, and CardInteractor then answers null without calling the
     * gateway.
     */
    fun getCardByIdc(idc: String?, callback: (Card?) -> Unit)

    fun getPlainIban(request: CardPlainIbanRequestModel, callback: (CardPlainIbanResponseModel) -> Unit)

    fun removeCard(request: RemoveCardActionRequestPresenterModel, callback: (RemoveCardActionResponsePresenterModel) -> Unit)

    fun saveCardName(request: CardNameSetRequestPresenterModel, callback: (CardNameSetResponsePresenterModel) -> Unit)
}
