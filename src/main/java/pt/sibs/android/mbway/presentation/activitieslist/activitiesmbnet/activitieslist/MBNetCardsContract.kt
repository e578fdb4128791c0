/*
 * Declares the three roles of a screen that lists a user's cards and their virtual cards. The view
 * forwards taps and requests to its presenter. The presenter fetches through an
 * ActivitiesMBNetInteractor and moves to other screens through its router. Results come back to
 * the view as an MBNetCardViewModel. View and presenter each hold the other, so both references
 * must be set before either is used.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiesmbnet.activitieslist

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbnet.ActivitiesMBNetInteractor
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbnet.MBNetCardsRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.EnumVirtualCardStateForFilter
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.EnumVirtualCardTypesForFilter
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitieslist.MBNetCardsAdapter
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetCardViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class MBNetCardsContract {

    interface Presenter {

        var view: View
        var interactor: ActivitiesMBNetInteractor
        var router: Router
        var needsRefresh: Boolean

        /**
         * When pagination is left false, the call is a fresh request rather than a request for the
         * next page.
         */
        fun requestMBNetCards(cardsRequest: MBNetCardsRequestPresenterModel, pagination: Boolean = false)
        /**
         * With orderCards left false the cards keep the order they are found in; true asks the
         * presenter to sort them.
         */
        fun getActiveCardsThatAllowMBNET(orderCards: Boolean = false): List<Card>
        fun goToFilter(idc: String?)
        fun goToDetail(idc: String?, virtualCard: VirtualCard?, bankCode: String?, virtualCardTemporaryPanId: String?)
        fun goToMBNetCardCreation(idc: String?)
        fun getCardByIdc(cardIdc: String): Card?
        fun requestVirtualCardsPagination(
            virtualCardPan: String?,
            cardIdc: String?,
            lastVirtualCard: VirtualCard?,
            virtualCardType: String = EnumVirtualCardTypesForFilter.ALL_CARD_TYPES.code,
            virtualCardState: Int = EnumVirtualCardStateForFilter.ACTIVE.code,
            virtualCardTemporaryPanId: String?
        )
    }

    interface Router {
        fun goToFilter(idc: String?)
        fun goToDetail(idc: String?, virtualCard: VirtualCard?, bankCode: String?, virtualCardTemporaryPanId: String?)
        fun goToMBNetCreateCard(idc: String?)
        /**
         * Callers that pass only the response get EnumCloseAction.DEFAULT as the close behaviour
         * of the error screen.
         */
        fun goToError(response: BaseSDKResponse, closeAction: EnumCloseAction = EnumCloseAction.DEFAULT)
    }

    interface View : BaseViewContract {
        var presenter: Presenter
        var mbNetCardsAdapter: MBNetCardsAdapter

        fun showError(message: String?)
        fun onPinCancelledByUser()
        fun onError(): Boolean
        /**
         * The flag tells the view whether to keep showing a loading row at the end of the list,
         * for the next page.
         */
        fun showMBNetCardsFromServer(mbNetCard: MBNetCardViewModel, showPaginationLoad: Boolean)
    }
}
