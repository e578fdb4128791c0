/*
 * Declares the three roles of the donation review screen. The view holds the chosen organization
 * and shows dialogs. The presenter sends the donation and handles the card and navigation actions.
 * The router opens the next screen.
 */
package pt.sibs.android.mbway.presentation.donations.review

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.core.presentermodels.donations.DonationsSendResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel

/**
 * Contract between the donation review view, presenter and router
 */
interface DonationReviewContract {

    interface View : BaseViewContract {
        var presenter: Presenter

        /**
         * Read by the presenter to fill the duplicate-donation dialog title and to pass the
         * organization on to the success screen.
         */
        var organization: CharityOrganizationViewModel

        /**
         * Called for a duplicate donation, with a drawable ID and texts that are already resolved.
         * A missing title or button text arrives as an empty string.
         */
        fun createDuplicateDonationDialog(iconRes: Int, popupTitle: String, rightButtonText: String)
    }

    interface Presenter {

        var view: View

        var interactor: DonationsInteractor

        var router: Router

        /**
         * The amount is passed as an Int. A null donationStartingFrom is treated as a menu-started
         * donation.
         */
        fun sendDonation(cardIDC: String, organizationCode: String, amount: Int, nif: String?, donationStartingFrom: EnumFeatures?)

        fun goBack()

        fun selectCard(cardIdc: String, amount: Int)

        fun goToFaq()

        fun goToMain()
    }

    interface Router {

        fun goToSuccess(response: DonationsSendResponsePresenterModel, amount: Int, nif: String?, cardIDC: String, currencyCode: EnumCurrencyCode, organization: CharityOrganizationViewModel)

        fun goToMain()

        fun goBack()

        /**
         * The amount is passed along so that the card chooser can show it again.
         */
        fun goToSelectCard(selectedCard: Card, amount: Int)
    }
}
