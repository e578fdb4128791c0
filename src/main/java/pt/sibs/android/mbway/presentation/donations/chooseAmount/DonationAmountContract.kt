/*
 * Declares the view, presenter and router roles for the donation amount screen. The presenter
 * takes the card, organization, amount and an optional description, then decides the next step.
 * The router's goToNextScreen also takes a receipt flag, a fee, an operation code and the donation
 * origin, which the presenter works out. Defaults let callers leave out the fee, the code and the
 * origin.
 */
package pt.sibs.android.mbway.presentation.donations.chooseAmount

import pt.sibs.android.mbway.core.entities.TransferFee
import pt.sibs.android.mbway.core.interactors.transfer.amount.AmountInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel

interface DonationAmountContract {

    interface View : BaseViewContract {
        var presenter: Presenter
    }

    interface Presenter {

        var amountInteractor: AmountInteractor
        var view: View
        var router: Router
        /**
         * The origin of the donation flow; null when no origin has been set.
         */
        var donationStartingFrom: EnumFeatures?

        fun goToNextScreen(cardIDC: String, organization: CharityOrganizationViewModel, amount: Int, description: String? = null)
        fun goToFaq()
        fun goBack()
        fun showKnowMore(url: String)

    }

    interface Router {
        fun goToNextScreen(
            cardIDC: String,
            organization: CharityOrganizationViewModel,
            amount: Int,
            withReceipt: Boolean,
            transferFee: TransferFee? = null,
            operationCode: String? = null,
            donationStartingFrom: EnumFeatures? = null
        )
        fun goBack()
        fun showKnowMore(url: String)
    }

}
