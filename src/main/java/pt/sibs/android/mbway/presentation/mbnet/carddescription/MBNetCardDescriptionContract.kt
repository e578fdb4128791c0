package pt.sibs.android.mbway.presentation.mbnet.carddescription

import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType

class MBNetCardDescriptionContract {

    /**
     * Class that holds all interfaces and classes needed to implement the
     * communication between view and presenter
     */

    interface View {

        var presenter: Presenter
    }

    interface Router {
        /**
         * Carries the amount step's values forward and adds the description; cardIdc may still be
         * null.
         */
        fun goToMBNetCardReview(cardIdc: String?, cardType: EnumVirtualCardType, amount: Int, description: String)
    }

    interface Presenter {
        var view: View
        var router: Router

        fun goToMBNetCardReview(cardIdc: String?, cardType: EnumVirtualCardType, amount: Int, description: String)

        fun goToFaq()
    }
}
