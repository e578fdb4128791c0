/*
 * Defines the three roles of the card-choosing screen: a View that holds its Presenter, a Router
 * the Presenter asks to leave the screen, and a Presenter that holds the View, Router and Context
 * along with the transfer data the screen works on.
 */
package pt.sibs.android.mbway.presentation.transfer.choosecard

import android.content.Context
import android.os.Parcelable
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel

interface ChooseCardContract {

    interface View {
        var presenter: Presenter
    }

    interface Router {
        fun goBack()
    }

    interface Presenter {
        var view: View

        var router: ChooseCardContract.Router

        var context: Context

        /**
         * Goes to the previous screen.
         */
        fun goBack()

        fun goToFaq(feature: EnumFeatures)

        /**
         * These fields are nullable, so the screen can run without a selected card, a target,
         * contacts or a donation type.
         */
        var selectedCard: CardViewModel?
        var amount: Int
        var targetType: EnumTransferTarget?
        var contacts: Array<Parcelable>?
        var opTypeCode: EnumOperationTypeCode?
        var initialCardIdc: String
        var donationType: CharityOrganizationViewModel.Type?
        var originCard: CardViewModel?

        var operationOwner: Boolean
    }
}
