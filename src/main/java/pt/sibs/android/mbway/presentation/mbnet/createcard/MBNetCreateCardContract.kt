/*
 * Declares the create-card screen's view, presenter and router roles; the presenter keeps the view
 * and router and hands card-amount navigation to the router.
 */
package pt.sibs.android.mbway.presentation.mbnet.createcard

import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType

interface MBNetCreateCardContract {

    interface View {
        var presenter: Presenter
    }

    interface Presenter {
        var view: View
        var router: Router
        fun goToMBNetCardAmount(cardIdc: String?, cardType: EnumVirtualCardType)
    }

    interface Router {
        fun goToMBNetCardAmount(cardIdc: String?, cardType: EnumVirtualCardType)
    }

}
