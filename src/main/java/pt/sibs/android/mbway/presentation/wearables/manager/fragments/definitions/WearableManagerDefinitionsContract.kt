package pt.sibs.android.mbway.presentation.wearables.manager.fragments.definitions

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.core.shared.enums.WearableState
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel

/**
 * Navigations that expect data back take an ActivityResultLauncher, so the result returns to
 * whoever registered that launcher.
 */
interface WearableManagerDefinitionsContract {
    /**
     * A null successMessageResId means there is no success message to show.
     */
    interface View : BaseViewContract {
        var presenter: Presenter

        /**
         * Called after wearable data was updated
         *
         * @param successMessageResId resource id of the success message, if any
         */
        fun onWearableDataUpdated(successMessageResId: Int?)
    }

    /**
     * getCardByIdc defaults its idc to null and returns null when no card has the given idc.
     * isUpdated reports whether the wearable changed.
     */
    interface Presenter {
        var view: View
        var router: Router
        var interactor: WearablesInteractorContract
        /**
         * May be null, so members that read the details must handle none being set.
         */
        var wearableDetails: WearableDetailsViewModel?

        /**
         * Whether card selection should be clickable
         *
         * @return true if card selection should be clickable
         */
        fun cardSelectionShouldBeClickable(): Boolean

        /**
         * Go to FAQ
         */
        fun goToFaq()

        /**
         * Go to choose other card
         */
        fun goToChooseCard(
            resultLauncher: ActivityResultLauncher<Intent>
        )

        /**
         * Go to edit wearable name
         */
        fun goToUpdateName(
            resultLauncher: ActivityResultLauncher<Intent>
        )

        /**
         * Go to edit security limit
         */
        fun goToUpdateMaxLimit(
            resultLauncher: ActivityResultLauncher<Intent>
        )

        /**
         * Go to security limit restoring, to set a new security limit
         */
        fun restoreSecurityLimit(
            resultLauncher: ActivityResultLauncher<Intent>
        )

        /**
         * Get pin to confirm actions
         *
         * @param context
         */
        fun requestPin(context: Context?)

        /**
         * Update wearable state
         *
         * @param state new wearable state
         */
        fun updateState(state: WearableState)

        /**
         * Update wearable max limit
         *
         * @param maxLimit new max limit
         */
        fun updateMaxLimit(maxLimit: Int)

        /**
         * Update wearable name
         *
         * @param newName new name
         */
        fun updateName(newName: String)

        /**
         * Update linked card
         *
         * @param newCardIdc
         */
        fun updateCard(newCardIdc: String)

        /**
         * Updates real security limit, does not change security limit that it's updating
         */
        fun onSecurityLimitRestored()

        /**
         * Getter for card with given idc, if exists
         *
         * @param idc
         * @return Card with given idc, null if there isn't any card with the given idc
         */
        fun getCardByIdc(idc: String? = null): Card?

        /**
         * If wearable is changed
         */
        fun isUpdated(): Boolean
    }

    /**
     * Router methods take plain values such as the current name, card idc or max amount, so the
     * caller reads these from the wearable details before navigating. goToSendPIN is the only
     * method without a launcher, so it sends no result back to the caller.
     */
    interface Router {
        /**
         * Go to choose card
         *
         * @param selectedCardIdc id of selected card
         */
        fun goToChooseCard(
            selectedCardIdc: String,
            resultLauncher: ActivityResultLauncher<Intent>
        )

        /**
         * Go to edit wearable name
         *
         * @param name wearable name
         */
        fun goToUpdateName(
            name: String,
            resultLauncher: ActivityResultLauncher<Intent>
        )

        /**
         * Go to edit security limit
         *
         * @param maxAmount wearable max limit
         */
        fun goToUpdateMaxLimit(
            maxAmount: Int,
            resultLauncher: ActivityResultLauncher<Intent>
        )

        /**
         * Go to reset security limit
         *
         * @param wearableDetail
         */
        fun goToResetSecurityLimit(
            wearableDetail: WearableDetailsViewModel?,
            resultLauncher: ActivityResultLauncher<Intent>
        )

        /**
         * Go to send pin
         *
         * @param wearableDetailsViewModel
         * @param alias method of usage
         */
        fun goToSendPIN(wearableDetailsViewModel: WearableDetailsViewModel, alias: String?)
    }
}
