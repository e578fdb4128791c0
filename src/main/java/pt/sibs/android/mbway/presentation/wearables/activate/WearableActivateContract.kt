/*
 * Declares the wearable activation screen's view, presenter and router; the presenter keeps the
 * selected card, wearable details and interactor as state, and its navigation methods hand result
 * launchers to the router so the chosen card, limit and name return to the calling screen.
 */
package pt.sibs.android.mbway.presentation.wearables.activate

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel

interface WearableActivateContract {
    interface View: BaseViewContract {
        /**
         * Nullable here, unlike in the verified success view, so users of the view must handle a
         * missing presenter.
         */
        var presenter: Presenter?
    }

    interface Presenter {
        var view: View
        var router: Router
        var selectedCard: Card?
        var wearableDetails: WearableDetailsViewModel?
        var interactor: WearablesInteractorContract

        fun setup()
        fun goToFaq()
        fun canChangeCard(): Boolean
        /**
         * idc defaults to null, so callers may omit it.
         */
        fun getCardByIdc(idc: String? = null): Card?
        fun goToChooseCard(resultLauncher: ActivityResultLauncher<Intent>)
        fun goToChooseLimit(resultLauncher: ActivityResultLauncher<Intent>)
        fun goToChooseName(resultLauncher: ActivityResultLauncher<Intent>)
        fun goToActivateAndReceivePin()
    }

    interface Router {
        fun goToChooseCard(selectedCardIdc: String, resultLauncher: ActivityResultLauncher<Intent>)
        fun goToChooseLimit(maxAmount: Int, resultLauncher: ActivityResultLauncher<Intent>)
        fun goToChooseName(name: String, resultLauncher: ActivityResultLauncher<Intent>)
        fun goToActivateAndReceivePin(wearableDetails: WearableDetailsViewModel?, alias: String?)
        fun goToWearablesList()
    }
}
