/*
 * Presenter for the description step that forwards the card identifier, type, amount and
 * description unchanged to its router and sends FAQ requests with the MBNET feature to the base
 * router; router and view are lateinit and set by MBNetCardDescriptionScene.
 */
package pt.sibs.android.mbway.presentation.mbnet.carddescription

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class MBNetCardDescriptionPresenter : BasePresenter(), MBNetCardDescriptionContract.Presenter {

    override lateinit var router: MBNetCardDescriptionContract.Router
    override lateinit var view: MBNetCardDescriptionContract.View

    override fun goToMBNetCardReview(
        cardIdc: String?,
        cardType: EnumVirtualCardType,
        amount: Int,
        description: String
    ) {
        router.goToMBNetCardReview(cardIdc, cardType, amount, description)
    }

    override fun goToFaq() {
        baseRouter.goToFaq(
                EnumFeatures.MBNET
        )
    }
}
