/*
 * Loads a card's MBNet virtual cards page by page after asking the view for a PIN, and hands the
 * merged results to the view. requestMBNetCards serves both the first load and later pages, while
 * requestVirtualCardsPagination builds the next-page request. That path is guarded by
 * waitingPaginationResponse and lastPageLoaded, so only one page is fetched at a time and none
 * after the last. Responses go through onRequestActivitiesResponse to processRequestSuccess, which
 * keeps the accumulated lists in mbNetCardViewModel. They then reach the pagination callback,
 * which sets the adapter's paginationViewType. Navigation calls are passed straight to the router.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiesmbnet.activitieslist

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbnet.ActivitiesMBNetInteractor
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbnet.ActivitiesMBNetResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbnet.MBNetCardsRequestPresenterModel
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetCardViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class ActivitiesMBNetPresenter : BasePresenter(), MBNetCardsContract.Presenter {

    override lateinit var interactor: ActivitiesMBNetInteractor
    override lateinit var router: MBNetCardsContract.Router
    override lateinit var view: MBNetCardsContract.View

    override var needsRefresh = false

    /**
     * The last model shown; pagination appends each new page to copies of its lists, so it must
     * hold the earlier pages when a page response arrives.
     */
    private var mbNetCardViewModel: MBNetCardViewModel? = null

    /**
     * Set only by requestVirtualCardsPagination; once set, it runs after every response that the
     * generic status check does not handle.
     */
    private var requestCardsCallback: ((Boolean) -> Unit)? = null

    /**
     * True while a page request is in flight; it blocks further pagination until the callback or a
     * PIN cancel clears it.
     */
    private var waitingPaginationResponse: Boolean = false

    /**
     * Taken from the last successful response's moreResultsIndicator; while true, pagination makes
     * no more requests.
     */
    private var lastPageLoaded: Boolean = false

    override fun getCardByIdc(cardIdc: String) = interactor.getCardByIdc(cardIdc)

    override fun getActiveCardsThatAllowMBNET(orderCards: Boolean) = interactor.getActiveCardsThatAllowMBNET(orderCards)

    override fun requestMBNetCards(cardsRequest: MBNetCardsRequestPresenterModel, pagination: Boolean) {
        // The PIN prompt comes first; an empty PIN is treated as the user cancelling, and no
        // request is sent.
        view.requestPin { pin, touchIdFlag, _ ->
            if (pin.isEmpty()) {
                // Clearing the flag here lets a later scroll retry the page; without it,
                // pagination would stay blocked.
                if (pagination) waitingPaginationResponse = false
                view.onPinCancelledByUser()
            } else {

                // Page loads skip startLoading, but onRequestActivitiesResponse still calls
                // stopLoading for both kinds of request.
                if (!pagination) view.startLoading()
                cardsRequest.pin = pin
                cardsRequest.touchIdFlag = touchIdFlag

                interactor.requestActivities(cardsRequest) { response ->
                    onRequestActivitiesResponse(response, pagination)
                }
            }
        }
    }

    override fun goToDetail(idc: String?, virtualCard: VirtualCard?, bankCode: String?, virtualCardTemporaryPanId: String?) {
        router.goToDetail(idc, virtualCard, bankCode, virtualCardTemporaryPanId)
    }

    override fun goToMBNetCardCreation(idc: String?) {
        router.goToMBNetCreateCard(idc)
    }

    override fun goToFilter(idc: String?) {
        router.goToFilter(idc)
    }

    override fun requestVirtualCardsPagination(
        virtualCardPan: String?,
        cardIdc: String?,
        lastVirtualCard: VirtualCard?,
        virtualCardType: String,
        virtualCardState: Int,
        virtualCardTemporaryPanId: String?
    ) {
        // Does nothing without a last card to page from, or while a page request is still pending.
        if (lastVirtualCard != null && !waitingPaginationResponse) {

            // After the last page, no request is made; the adapter is switched to
            // paginationViewType 3 and redrawn.
            if (lastPageLoaded)
            {
                view.mbNetCardsAdapter.paginationViewType = 3
                view.mbNetCardsAdapter.notifyDataSetChanged()
                return
            }

            waitingPaginationResponse = true

            // Assigned before the request, so onRequestActivitiesResponse can report the outcome
            // back through it.
            requestCardsCallback = getRequestCardsCallback()

            // The next page is requested by sending the issue date of the last card already shown,
            // with search type emission.
            val mbNetCardsRequestPresenterModel = MBNetCardsRequestPresenterModel(
                cardIdc = cardIdc,
                virtualCardSearchState = virtualCardState,
                virtualCardSearchType = MBNetCardsRequestPresenterModel.SEARCH_TYPE_EMISSION,
                virtualCardType = virtualCardType,
                virtualCardPAN = virtualCardPan,
                virtualCardIssueDate = lastVirtualCard.virtualCardIssueDate,
                virtualCardTemporaryPanId = virtualCardTemporaryPanId
            )
            requestMBNetCards(mbNetCardsRequestPresenterModel, pagination = true)
        }
    }

    /**
     * Clears the in-flight flag and picks paginationViewType: 2 after an error, 3 once the last
     * page has loaded, otherwise 1.
     */
    private fun getRequestCardsCallback(): (Boolean) -> Unit = { hasError:Boolean ->

        waitingPaginationResponse = false

        if (hasError) {
            view.mbNetCardsAdapter.paginationViewType = 2
            view.mbNetCardsAdapter.notifyDataSetChanged()
        }
        else{
            if (lastPageLoaded){
                view.mbNetCardsAdapter.paginationViewType = 3
            }
            else {
                view.mbNetCardsAdapter.paginationViewType = 1
            }
        }

    }

    /**
     * stopLoading runs first for every response, including page loads that never called
     * startLoading.
     */
    private fun onRequestActivitiesResponse(response: ActivitiesMBNetResponsePresenterModel, pagination: Boolean) {
        view.stopLoading()

        // This method inspects the status itself only when the shared handler does not take it
        // over.
        if (!processGenericStatusCode(response, view = view)) {
            val isSuccess = response.statusCode == StatusCode.SUCCESS
            // Failed pagination requests are reported through the callback instead of the error screen
            val hasError = pagination && !isSuccess
            // A failed first-page load calls onError and opens the error screen; a failed page
            // load only reaches the callback, with hasError true.
            if (isSuccess) {
                processRequestSuccess(response, pagination)
            }
            else if (!pagination) {
                view.onError()
                router.goToError(response)
            }
            requestCardsCallback?.let{callback ->
                callback(hasError)
            }
        }
    }


    private fun processRequestSuccess(response: ActivitiesMBNetResponsePresenterModel, pagination: Boolean){
        // Set before the callback runs, so the callback sees the new value when choosing the view
        // type.
        lastPageLoaded = !response.moreResultsIndicator
        val cardViewModel = MBNetCardViewModel().apply {
            bankCode = response.bankCode
            virtualCardDailyAmountLeft = response.virtualCardGenerationDailyAmountLeft
            currencyCode = response.currencyCode
            virtualCardPan = response.virtualCardPan
            moreResultsIndicator = response.moreResultsIndicator
            if (pagination){
                // Pagination appends the new page to copies of the earlier lists; for example, 10
                // cards held plus 5 received gives 15.
                viewModelListCard = mbNetCardViewModel?.viewModelListCard?.toMutableList()?.apply {
                    this.addAll(
                        response.viewModelListCard
                    )
                } ?: mutableListOf()
                virtualCardList = mbNetCardViewModel?.virtualCardList?.toMutableList()?.apply {
                    this.addAll(
                        response.virtualCardList
                    )
                } ?: mutableListOf()
            }
            else{
                viewModelListCard = response.viewModelListCard.toMutableList()
                virtualCardList = response.virtualCardList.toMutableList()
            }
            virtualCardTemporaryPanId = response.virtualCardTemporaryPanId
        }


        // Stored so the next page can append to it; the second argument is true only for a
        // first-page load.
        mbNetCardViewModel = cardViewModel
        view.showMBNetCardsFromServer(cardViewModel, !pagination)
    }
}
