/*
 * Hands the card-amount request straight to the router; view and router are lateinit, so both must
 * be set before any call.
 */
package pt.sibs.android.mbway.presentation.mbnet.createcard

import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType

class MBNetCreateCardPresenter : MBNetCreateCardContract.Presenter {
    override lateinit var view: MBNetCreateCardContract.View
    override lateinit var router: MBNetCreateCardContract.Router

    override fun goToMBNetCardAmount(cardIdc: String?, cardType: EnumVirtualCardType) {
        router.goToMBNetCardAmount(cardIdc, cardType)
    }
}
