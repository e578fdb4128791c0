package pt.sibs.android.mbway.core.interactors.transfer.amount

import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferFeeRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.TransferFeeResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel

interface AmountInteractorContract {
    /**
     * Asks the fee of sending the amount from the card to the alias of the request, or to
     * targetCard when the target is one of the holder's cards; the answer's operationCode confirms
     * the transfer.
     */
    fun getFee(
        request: RequestTransferFeeRequestPresenterModel,
        card: CardViewModel,
        transferTarget: EnumTransferTarget,
        currencyCode: Int,
        targetCard: CardViewModel? = null,
        callback: (TransferFeeResponsePresenterModel) -> Unit
    )
}
