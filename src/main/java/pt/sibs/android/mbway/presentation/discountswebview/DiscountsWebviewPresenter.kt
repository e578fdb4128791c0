package pt.sibs.android.mbway.presentation.discountswebview

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

/**
 * Implementation of [DiscountsWebviewContract.Presenter]
 */
class DiscountsWebviewPresenter(
        override var router: DiscountsWebviewContract.Router
) : BasePresenter(), DiscountsWebviewContract.Presenter {

    /**
     * Function that ask router to go To the IVAucher Balance
     */
    override fun goToIVaucherBalance(selectedCardIdc: String?) {
        router.goToIVaucherBalance(selectedCardIdc)
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.IVAucher)
    }
}
