/*
 * Holds the transfer state for the card-choosing screen and passes navigation on: goBack goes to
 * the screen's Router, while goToFaq goes to the baseRouter inherited from BasePresenter. The
 * view, router and context are lateinit, so they must be set before any use, as createScene does.
 */
package pt.sibs.android.mbway.presentation.transfer.choosecard

import android.content.Context
import android.os.Parcelable
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class ChooseCardPresenter : BasePresenter(), ChooseCardContract.Presenter {

    override lateinit var view: ChooseCardContract.View

    override lateinit var router: ChooseCardContract.Router

    override lateinit var context: Context

    override var selectedCard: CardViewModel? = null

    override var amount: Int = 0

    override var targetType: EnumTransferTarget? = null

    override var contacts: Array<Parcelable>? = null

    override var opTypeCode: EnumOperationTypeCode? = null

    override var initialCardIdc: String = ""

    override var donationType: CharityOrganizationViewModel.Type? = null

    override var originCard: CardViewModel? = null

    /**
     * Starts as true, while the other state fields start as null, zero or empty.
     */
    override var operationOwner: Boolean = true

    /**
     * Goes to the previous screen.
     */
    override fun goBack() {
        // Uses the contract Router rather than baseRouter; createScene sets both to the same
        // object.
        router.goBack()
    }

    override fun goToFaq(feature: EnumFeatures) {
        baseRouter.goToFaq(feature)
    }
}
