/*
 * Declares the roles of the donation NIF step. The view holds its presenter, the presenter
 * forwards back, continue and FAQ actions, and the router either goes back or opens the review
 * screen.
 */
package pt.sibs.android.mbway.presentation.donations.addNIF

import pt.sibs.android.mbway.core.interactors.menumore.editprofile.EditProfileInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel

interface DonationsNifContract {
    interface Router {
        /**
         * Card, organization, amount, the optional NIF and the optional entry point reach the
         * review screen unchanged; donationStartingFrom defaults to null.
         */
        fun goToReview(cardIDC: String, organization: CharityOrganizationViewModel, amount: Int, nif: String?, donationStartingFrom: EnumFeatures? = null)
        fun goBack()

    }

    interface Presenter {
        var router: Router
        var view: View
        var editProfileInteractor: EditProfileInteractor

        fun goBack()
        fun goToNextScreen(cardIDC: String, organization: CharityOrganizationViewModel, amount: Int, nif: String?, donationStartingFrom: EnumFeatures? = null)
        fun goToFaq()
    }

    interface View: BaseViewContract {
        var presenter: Presenter
    }
}
