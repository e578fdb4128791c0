/*
 * Looks up the chosen NIF in the supplied account list and hands the match to the router. FAQ
 * requests go through the base router with the IVAucher feature.
 */
package pt.sibs.android.mbway.presentation.nifselection

import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountData
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class NifSelectionPresenter(
    override var router: NifSelectionContract.Router?
) : BasePresenter(), NifSelectionContract.Presenter {

    override var loyaltyProgrammeData: List<LoyaltyProgrammeAccountData>? = null

    override fun selectNif(nif: String) {
        // Takes the first account whose nif equals the argument. If the list is null, or no
        // account matches, nothing happens and the screen stays open.
        val accountSelected = loyaltyProgrammeData?.find { it.nif == nif }
        if (accountSelected != null)
            router?.goBack(accountSelected)
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.IVAucher)
    }
}
