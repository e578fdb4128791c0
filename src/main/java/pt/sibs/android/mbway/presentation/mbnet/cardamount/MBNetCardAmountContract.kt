/*
 * Declares the view, router and presenter interfaces for a screen whose presenter sets the view's
 * toolbar title, works out a currency and hands the card identifier, card type and amount to the
 * router for the next screen.
 */
package pt.sibs.android.mbway.presentation.mbnet.cardamount

import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType

class MBNetCardAmountContract {

    /**
     * Class that holds all interfaces and classes needed to implement the
     * communication between view and presenter
     */

    interface View {

        var presenter: Presenter

        fun setToolbarTitle(stringRes: Int)
    }

    interface Router {
        fun goToMBNetCardDescription(cardIdc: String?, cardType: EnumVirtualCardType, amount: Int)
    }

    interface Presenter {
        var view: View
        var router: Router

        /**
         * Names the card whose currency getCurrency looks up; it may be null.
         */
        var cardIdc: String?
        fun getToolbarTitle(cardType: EnumVirtualCardType)
        fun goToMBNetCardDescription(cardIdc: String?, cardType: EnumVirtualCardType, amount: Int)

        fun goToFaq()

        fun getCurrency(): EnumCurrencyCode
    }
}
