/*
 * Declares the view, presenter and router roles of the one-click contract settings screen, nested
 * in one class. The presenter holds the contract's settings data and card identifier, and it
 * offers actions to activate, suspend, remove and edit the contract. Each presenter goTo method
 * takes only an ActivityResultLauncher. Its Router counterpart also takes merchant and
 * current-value arguments, and the picker screen reports back through the launcher the caller
 * registered. Edits then arrive through the update methods, and the view refreshes itself through
 * onContractUpdated.
 */
package pt.sibs.android.mbway.presentation.oneclick.details.settings

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractDetailsViewModel

/**
 * This is a plain class used as a namespace; it has no members besides the three nested
 * interfaces.
 */
class OneClickContractSettingsContract {
    interface View: BaseViewContract {
        /**
         * This text is already resolved, unlike the string resource id that onContractUpdated
         * takes.
         */
        val removedContractSnackBarText: String
        var presenter: Presenter?
        /** Called when a new [OneClickContractDetailsViewModel] is fetched (for example after updating contract data) */
        fun onContractUpdated(reloadDetails: Boolean = false, @StringRes snackBarTextRes: Int = R.string.savedWithSuccess)
        /** Processes the activate/suspend toggle */
        fun processToggleActivate(isChecked: Boolean)
        /** Cancels the activate/suspend toggle */
        fun cancelSwitchToggle()
    }
    interface Presenter {
        var cardIdc: String?
        var view: View?
        var router: Router?
        var interactor: OneClickInteractorContract?
        var settingsData: OneClickContractDetailsViewModel?
        fun cardSelectionShouldBeClickable(): Boolean
        /**
         * The card is read-only here, so the view can read it, and a new card is set through
         * updateCard.
         */
        val card: Card?
        fun handlePendingDataChanges(changesMadeCallback: () -> Unit)
        fun activateContract()
        fun suspendContract()
        fun removeContract()
        /**
         * Called when the user selects a calendar date for the contract expiration in a calendar dialog
         */
        fun updateExpirationDate(newDate: Date)
        /**
         * Called when the user selects a new card for the one click mandate
         */
        fun updateCard(newCardIdc: String)
        /**
         * Called when the user selects a new limit for the contract
         */
        fun updateLimit(newLimit: Int)
        fun goToChooseExpirationDate(resultLauncher: ActivityResultLauncher<Intent>)
        fun goToChooseLimitWithoutPin(resultLauncher: ActivityResultLauncher<Intent>)
        fun goToChooseCard(oneClickContractType: EnumOneClickContractType?, resultLauncher: ActivityResultLauncher<Intent>)
    }
    interface Router {
        fun goToChooseExpirationDate(merchantName: String?,
                                     merchantLogoUrl: String?,
                                     currentExpirationDate: Date?,
                                     maxExpirationDate: Date?,
                                     resultLauncher: ActivityResultLauncher<Intent>)
        /**
         * Every numeric argument is a nullable Int, so any limit or amount may be absent.
         */
        fun goToChooseLimitWithoutPin(merchantName: String?,
                                      merchantLogoUrl: String?,
                                      currentLimit: Int?,
                                      amountSpent: Int?,
                                      minLimit: Int?,
                                      maxLimit: Int?,
                                      currencyCode: EnumCurrencyCode?,
                                      resultLauncher: ActivityResultLauncher<Intent>)
        /**
         * Unlike the other picker arguments, the selected card identifier must not be null.
         */
        fun goToChooseCard(merchantName: String?,
                           merchantLogoUrl: String?,
                           selectedCardIdc: String,
                           oneClickContractType: EnumOneClickContractType?,
                           resultLauncher: ActivityResultLauncher<Intent>)
        fun goBackWithSnackBar(snackBarText: String?)
    }
}
