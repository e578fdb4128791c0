/*
 * Declares the view, presenter and router roles of the PIN creation screen and how they reference
 * each other. The view holds its presenter. The presenter holds the view, the router, an enrolment
 * interactor and an optional alias status. The router carries a Bundle and opens SMS confirmation
 * with the entered data.
 */
package pt.sibs.android.mbway.presentation.createpin

import android.os.Bundle
import pt.sibs.android.mbway.core.interactors.numberenrolment.NumberEnrolmentInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface CreatePinContract {
    interface View: BaseViewContract {
        var presenter: Presenter
    }

    interface Presenter {
        var view: View
        var router: Router
        var numberEnrolmentInteractor: NumberEnrolmentInteractorContract
        /**
         * Null when no alias status is known; it is passed on to the router unchanged.
         */
        var aliasStatus: EnumAliasStatus?

        fun createPin(phoneNumber: String, cardNumber: String, expirationDate: String, pin: String, bankToken:String? = null)
    }

    interface Router {
        var bundle: Bundle

        fun goToSmsConfirmation(
            phoneNumber: String,
            cardNumber: String,
            expirationDate: String,
            pin: String,
            aliasStatus: EnumAliasStatus?,
            bankToken:String? = null
        )
    }
}
