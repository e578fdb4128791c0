/*
 * Loads a card's OneClick contracts page by page behind a PIN request and hands each page to the
 * view. It also routes to the filter, details, FAQ and where-to-use link screens. Every fetch goes
 * through getContracts: the view's requestPin runs first, then the interactor is called with the
 * card, the state filter code and the position where the previous page ended, and processResponse
 * handles the reply. cardIdc, contractStateFilter and oneClickWhereToUseUrl are set from outside
 * before use, and waitingResponse keeps page requests from overlapping.
 */
package pt.sibs.android.mbway.presentation.oneclick.contractList

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import java.util.Date

import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractState
import pt.sibs.android.mbway.mobileui.oneclick.contractFilter.EnumOneClickContractStateForFilter
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractListRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractListResponsePresenterModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractListResponseRepoModel

/**
 *  OneClick Presenter
 */
class OneClickContractListPresenter : BasePresenter(), OneClickContractListContract.Presenter {

    override var view: OneClickContractListContract.View? = null
    override var interactor: OneClickInteractorContract? = null
    override var router: OneClickContractListContract.Router? = null

    override var cardIdc: String? = null
    /**
     * Set only by paginationCallback and cleared after a fetch's reply has been processed. A
     * first-page load made directly through getContracts never sets it.
     */
    private var waitingResponse: Boolean = false
    /**
     * Defaults to ACTIVE, and its code is sent with every request.
     */
    override var contractStateFilter: EnumOneClickContractStateForFilter = EnumOneClickContractStateForFilter.ACTIVE
    override var isFiltering: Boolean? = false
    override var oneClickWhereToUseUrl : String? = null
    /**
     * Get contracts, by pages
     */
    override fun getContracts(lastCardPan: String?, lastCardIssueDate: Date?) {
        // Every call, including each later page, goes through the view's requestPin before any
        // request is made.
        this.view?.requestPin { pinCode, biometricAuthResult, isDeviceSecure ->
            if (pinCode.isEmpty()) {
                // An empty PIN leaves the screen instead of loading anything.
                this.router?.goBack()
            } else {
                this.view?.hideRefresher()
                // startLoading runs only when both cursor values are null, which is a first-page
                // load. If either value is set, this step is skipped.
                if (lastCardPan == null && lastCardIssueDate == null)
                    this.view?.startLoading()

                // A missing cardIdc is sent as an empty string. lastCardPan and lastCardIssueDate
                // pass through unchanged and are null for a first page.
                this.interactor?.getContracts(OneClickContractListRequestModel(pinCode, biometricAuthResult, this.cardIdc ?: "",
                                                                               this.contractStateFilter.code, lastCardPan, lastCardIssueDate)
                ) { response ->
                   this.view?.stopLoading()
                    processResponse(response)
                    // Cleared only after processResponse returns, so a pagination call made while
                    // the reply is being handled is still dropped.
                    this.waitingResponse = false
                }
            }
        }
    }

    override fun paginationCallback(lastCardPan: String, lastCardIssueDate: Date) {
        // Drops a page request while another is pending. For example, two paginationCallback calls
        // made before the first reply result in only one fetch.
        if (waitingResponse) {
            return
        }
        waitingResponse = true
        getContracts(lastCardPan, lastCardIssueDate)
    }

    /**
     * Get Card to which `cardIdc` points to
     */
    override fun getCard(): Card? = this.cardIdc?.let { this.interactor?.getCardByIdc(it) }

    private fun processResponse(response: OneClickContractListResponseRepoModel) {

        // If the shared status handling in BasePresenter returns true, it has fully dealt with the
        // reply and nothing more is done here.
        if (processGenericStatusCode(response, true, this.view))
            return

        // Any non-success code that the shared handling did not take goes to the generic error
        // screen, which closes to the main screen.
        if (response.statusCode == StatusCode.SUCCESS) {
            val model = OneClickContractListResponsePresenterModel().apply {
                contractList = response.contractList
                lastCardPAN = response.virtualCardPAN
                // lastPageLoaded is the inverse of moreResultsIndicator, so a reply with no more
                // results marks the list as complete.
                this.lastPageLoaded = !response.moreResultsIndicator
                // Inside this branch the status is SUCCESS, so hasError is always false.
                hasError = response.statusCode != StatusCode.SUCCESS
            }

            this.view?.updateList(model)
        } else baseRouter.goToGenericError(null, null,null , null, EnumCloseAction.GO_TO_MAIN)

    }

    /**
     * Go to FilterConfig
     */
    override fun goToFilter() {
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MANDATES_FLOW, MBWayAnalyticsAction.FILTER)
        // The analytics event is logged before navigating, and a null cardIdc is passed on as
        // null.
        this.router?.goToFilter(this.cardIdc, this.contractStateFilter)
    }

    /**
     * Cancel the filter applied
     */
    override fun cancelFilter() {
        this.router?.cancelFilter()
    }

    /**
     * Go to the contract details, on the settings tab
     */
    override fun goToDetails(contract: OneClickContractViewModel, resultLauncher: ActivityResultLauncher<Intent>) {
        // Only opening an ACTIVE contract is logged. Every contract still opens details, with an
        // empty idc if cardIdc is null.
        if (contract.oneClickContractState == EnumOneClickContractState.ACTIVE)
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MANDATES_FLOW, MBWayAnalyticsAction.OPEN_MERCHANT)
        this.router?.goToDetails(contract, this.cardIdc ?: "", resultLauncher)
    }

    /**
     * Go to the OneClick FAQ
     */
    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.ONE_CLICK)
    }

    /**
     * @return whether the link to where contracts can be used may be shown
     */
    override fun canShowLinkText(): Boolean = !this.oneClickWhereToUseUrl.isNullOrBlank()

    /**
     * A null or blank URL makes canShowLinkText return false. This method does not check the URL
     * itself; it logs the event and passes the URL to the router as is.
     */
    override fun openLinkForWhereContractsCanBeUsed() {
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MANDATES_FLOW, MBWayAnalyticsAction.OPEN_ONDE_ADERIR)
        this.router?.goToWebView(this.oneClickWhereToUseUrl)
    }
}
