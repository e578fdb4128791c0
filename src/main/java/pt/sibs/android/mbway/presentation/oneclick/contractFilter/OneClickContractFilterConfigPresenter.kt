/*
 * Supplies the filter screen with OneClick-capable cards and hands navigation to the router. It
 * keeps no state beyond the three collaborators, which the scene assigns after construction.
 */
package pt.sibs.android.mbway.presentation.oneclick.contractFilter

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractorContract
import pt.sibs.android.mbway.mobileui.oneclick.contractFilter.EnumOneClickContractStateForFilter
import pt.sibs.android.mbway.presentation.shared.BasePresenter

/**
 *  OneClickContractFilter Presenter
 */
class OneClickContractFilterConfigPresenter : BasePresenter(), OneClickContractFilterConfigContract.Presenter {

    override var view: OneClickContractFilterConfigContract.View? = null
    /**
     * While this is null, getCardsForOneClickContractsFilter returns an empty list instead of
     * failing. The true argument in that call is passed through to the interactor as is.
     */
    override var interactor: OneClickInteractorContract? = null
    override var router: OneClickContractFilterConfigContract.Router? = null

    /**
     * Get all the available cards that allow OneClick
     */
    override fun getCardsForOneClickContractsFilter(): List<Card>
            = interactor?.getCardsThatAllowOneClick(true) ?: ArrayList()

    /**
     * Go to FilterResult
     */
    override fun goToFilterResult(idc: String?, contractState: EnumOneClickContractStateForFilter, resultLauncher: ActivityResultLauncher<Intent>) {
        // Does nothing if the router has not been set.
        this.router?.goToFilterResult(idc, contractState, resultLauncher)
    }
}
