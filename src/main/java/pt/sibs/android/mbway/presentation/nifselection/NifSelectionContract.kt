/*
 * Declares the roles for the NIF selection screen. The presenter picks one
 * LoyaltyProgrammeAccountData by NIF, and the router returns it to the caller.
 */
package pt.sibs.android.mbway.presentation.nifselection

import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountData
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface NifSelectionContract {

    interface Router {

        fun goBack(selected: LoyaltyProgrammeAccountData?)
    }

    interface Presenter {

        /**
         * Nullable, so the presenter has to call it with a safe call.
         */
        var router: Router?

        var loyaltyProgrammeData: List<LoyaltyProgrammeAccountData>?

        fun selectNif(nif: String)

        fun goToFaq()
    }

    interface View: BaseViewContract {

        var presenter: Presenter?
    }
}
