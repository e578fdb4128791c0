/*
 * Declares the interfaces that tie the MBNet activity detail screen together. The view asks the
 * presenter for virtual card details, card data, financial operations or a cancellation. The
 * presenter answers through the view's show and on callbacks, or hands navigation to the router.
 * The presenter exposes all three collaborators as mutable properties so a scene can link them
 * after creation, and it keeps the last loaded virtual card.
 */
package pt.sibs.android.mbway.presentation.mbnet.activitydetail

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.interactors.mbnet.activitydetail.MBNetActivityDetailInteractor
import pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail.CardZoomViewModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetActivityDetailViewModel

class MBNetActivityDetailContract {

    interface View : BaseViewContract {

        var presenter: Presenter

        fun onVirtualCardCanceled()
        fun showCardData(card: Card?)
        fun showVirtualCardDetail(viewModel: MBNetActivityDetailViewModel)
        fun showFinancialOps(viewModel: MBNetActivityDetailViewModel)
        fun onFinancialOpsError()
    }

    interface Presenter {

        var view: View
        var router: Router
        var interactor: MBNetActivityDetailInteractor

        /**
         * Cached details; while non-null, getVirtualCardDetail shows them without asking for a PIN
         * or calling the interactor.
         */
        var virtualCardDetails: VirtualCard?

        fun getVirtualCardDetail(idc: String?, virtualCardId: String?, virtualCardTemporaryPanId: String?)
        fun getCardByIdc(idc: String)
        /**
         * Only this action takes a card pan; the other requests send an empty pan.
         */
        fun getFinancialOperations(idc: String?, virtualCardId: String?, virtualCardPan: String?, virtualCardTemporaryPanId: String?)
        fun cancelVirtualCard(idc: String?, virtualCardId: String?, virtualCardTemporaryPanId: String?)

        /**
         * isStateChanged picks the result code the caller receives: true gives RESULT_OK, false
         * gives RESULT_CANCELED.
         */
        fun goBack(isStateChanged: Boolean)
        fun goToCardZoom(sharedView: android.view.View, cardViewModel: CardZoomViewModel)
        fun goToFaq()
    }

    interface Router {

        fun goBack(isStateChanged: Boolean)
        fun goToCardZoom(sharedView: android.view.View, cardViewModel: CardZoomViewModel)
    }
}
