/*
 * Declares the view, presenter and router roles for the wearable definitions screen. The presenter
 * holds the interactor and the current WearableDetailsViewModel, and it changes the wearable's
 * state, card, name, limit and balance. It reports back through onWearableDataUpdated. Card choice
 * and name and limit editing open through the router with a caller-supplied
 * ActivityResultLauncher, so results arrive in that launcher's callback.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.fragments.definitions

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.core.shared.enums.WearableState
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel

interface WearablesManagerDefinitionsContract {

    interface View : BaseViewContract {
        var presenter: Presenter

        /**
         * Takes a string resource id for a success message, or null when no message is given.
         */
        fun onWearableDataUpdated(@StringRes successMessageResId: Int?)
    }

    interface Presenter {
        var view: View
        var router: Router
        var interactor: WearablesInteractorContract
        var wearableDetails: WearableDetailsViewModel?

        /**
         * idc defaults to null; a null idc, or one that no card has, gives null.
         */
        fun getCardByIdc(idc: String? = null): Card?

        fun updateState(state: WearableState)
        fun updateCard(newCardIdc: String)

        fun requestPin(context: Context?)
        fun updateMaxLimit(maxLimit: Int)
        fun updateName(newName: String)
        fun updateBalanceAmount()

        fun cardSelectionShouldBeClickable(): Boolean
        fun isUpdated(): Boolean

        fun goToChooseCard(resultLauncher: ActivityResultLauncher<Intent>)
        fun goToUpdateName(resultLauncher: ActivityResultLauncher<Intent>)
        fun goToUpdateMaxLimit(resultLauncher: ActivityResultLauncher<Intent>)
        fun goToFaq()
    }

    interface Router {
        /**
         * Each router route takes the current value (card idc, name or max amount) together with
         * the launcher that receives the result.
         */
        fun goToChooseCard(selectedCardIdc: String, resultLauncher: ActivityResultLauncher<Intent>)
        fun goToUpdateName(name: String, resultLauncher: ActivityResultLauncher<Intent>)
        fun goToUpdateMaxLimit(maxAmount: Int, resultLauncher: ActivityResultLauncher<Intent>)
        /**
         * Unlike the other routes, this one takes no launcher, so no result is delivered through
         * one.
         */
        fun goToSendPIN(wearableDetailsViewModel: WearableDetailsViewModel, alias: String)
    }
}
