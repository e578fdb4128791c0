/*
 * Declares the three roles of the card filter screen: the view holds a presenter, the presenter
 * holds its view, router and card interactor, and the router turns a chosen card and contract
 * state into navigation. The presenter's goToFilterResult has the same signature as the router's,
 * so the presenter can forward the call unchanged.
 */
package pt.sibs.android.mbway.presentation.oneclick.contractFilter

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractorContract
import pt.sibs.android.mbway.mobileui.oneclick.contractFilter.EnumOneClickContractStateForFilter

/**
 *  OneClickContractFilter Config ViewMMVPvp Contracts
 */
interface OneClickContractFilterConfigContract{

    interface Presenter {

        var interactor: OneClickInteractorContract?

        /**
         * Get all the available cards that allow OneClick
         */
        fun getCardsForOneClickContractsFilter(): List<Card>

        /**
         * Go to FilterResult
         */
        fun goToFilterResult(idc: String?, contractState: EnumOneClickContractStateForFilter, resultLauncher: ActivityResultLauncher<Intent>)

        var router: Router?
        var view: View?
    }

    interface Router {

        /**
         * Go to FilterResult
         */
        fun goToFilterResult(idc: String?, contractState: EnumOneClickContractStateForFilter, resultLauncher: ActivityResultLauncher<Intent>)
    }

    interface View {
        /**
         * Left null until a scene assigns it, so callers must handle its absence.
         */
        var presenter: Presenter?
    }
}
