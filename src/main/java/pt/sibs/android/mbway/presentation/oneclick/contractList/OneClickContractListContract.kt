package pt.sibs.android.mbway.presentation.oneclick.contractList

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import java.util.Date

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractorContract
import pt.sibs.android.mbway.mobileui.oneclick.contractFilter.EnumOneClickContractStateForFilter
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractViewModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractListResponsePresenterModel

/**
 *  OneClickContractList ViewMMVPvp Contracts
 */
interface OneClickContractListContract{

    /**
     * Presenter for the contract list. It loads contracts one page at a time, and each request
     * first asks for the PIN.
     */
    interface Presenter {

        var interactor: OneClickInteractorContract?

        /**
         * Get contracts, by pages
         */
        fun getContracts(lastCardPan: String? = null, lastCardIssueDate: Date? = null)

        /**
         * Requests the page that follows the given last card. Calls that arrive while a page
         * request is still pending are ignored.
         */
        fun paginationCallback(lastCardPan: String, lastCardIssueDate: Date)

        /**
         * Get Card to which `cardIdc` points to
         */
        fun getCard(): Card?

        var cardIdc: String?
        var contractStateFilter : EnumOneClickContractStateForFilter

        /**
         * Nullable, although the presenter starts it at false.
         */
        var isFiltering: Boolean?

        fun canShowLinkText(): Boolean

        /**
         * Opens oneClickWhereToUseUrl in a web view. canShowLinkText is true only when that URL is
         * not null or blank.
         */
        fun openLinkForWhereContractsCanBeUsed()

        var oneClickWhereToUseUrl: String?

        /**
         * Go to FilterConfig
         */
        fun goToFilter()

        /**
         * Cancel the filter applied
         */
        fun cancelFilter()

        /**
         * Go to the OneClick FAQ
         */
        fun goToFaq()

        /**
         * Go to DetailsActivity
         */
        fun goToDetails(contract: OneClickContractViewModel, resultLauncher: ActivityResultLauncher<Intent>)

        var router: Router?
        var view: View?
    }

    interface Router {


        /**
         * The URL becomes an intent extra unchanged, and null is accepted.
         */
        fun goToWebView(url: String?)

        /**
         * Go to FilterConfig
         */
        fun goToFilter(idc: String?, contractState: EnumOneClickContractStateForFilter)

        /**
         * Go to the contract details, on the settings tab
         */
        fun goToDetails(contract: OneClickContractViewModel, cardIdc: String, resultLauncher: ActivityResultLauncher<Intent>)

        /**
         * Cancel the filter applied and finish with RESULT_OK
         */
        fun cancelFilter()

        /**
         * Go back
         */
        fun goBack()
    }

    interface View : BaseViewContract {
        var presenter: Presenter?

        /**
         * Hide refresher view
         */
        fun hideRefresher()

        /**
         * Gets one page of results. lastPageLoaded tells the view whether more pages can be
         * requested.
         */
        fun updateList(oneClickContractModel: OneClickContractListResponsePresenterModel)
    }
}
