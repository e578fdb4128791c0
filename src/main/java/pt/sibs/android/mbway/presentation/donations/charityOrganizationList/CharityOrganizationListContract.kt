/*
 * Defines the contract for the charity organization list screen. The view shows organization items
 * and the refresh state. The presenter holds the view, the router, the donations interactor, an
 * optional card identifier and the full organization list, and it handles search filtering and
 * navigation. The router opens the following screens. Moving to the amount screen goes from the
 * presenter's goToAmount to the router's goToAmount with the same organization and card
 * identifier.
 */
package pt.sibs.android.mbway.presentation.donations.charityOrganizationList

import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationListItemViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel

interface CharityOrganizationListContract {

    interface View : BaseViewContract {
        var presenter: Presenter
        fun showOrganizations(partialOrganizations: List<CharityOrganizationListItemViewModel>)
        fun updateList(organizationList: List<CharityOrganizationListItemViewModel>)
        fun hideRefresher()
        fun pinCancelledByUser()
    }

    interface Presenter {

        var view: View
        var router: Router
        var interactor: DonationsInteractor
        /**
         * Nullable here, although both goToAmount methods require a non-null card identifier.
         */
        var cardIdc: String?
        var allOrganizations: MutableList<CharityOrganizationListItemViewModel>

        fun getOrganizations()
        fun filterOrganizations(searchTerm: String)

        fun goToAmount(organization: CharityOrganizationViewModel, cardIdc: String)
        fun goBack()
        fun goToFaq()
    }

    interface Router {
        fun goToAmount(organization: CharityOrganizationViewModel, cardIdc: String)
        fun goToMain()
        fun goToChooseAmount()
        fun goBack()
    }
}
