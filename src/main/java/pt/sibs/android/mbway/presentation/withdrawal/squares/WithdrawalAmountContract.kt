/*
 * Contract for the withdrawal amount screen, where a user enters an amount, may attach a contact
 * and requests a withdrawal code. The presenter needs a router, a view and a withdrawal interactor
 * assigned before use; the card interactor may stay null. The view checks permissions and shows or
 * clears the chosen contact, and the router leads to details, contact picking, errors or SMS.
 */
package pt.sibs.android.mbway.presentation.withdrawal.squares

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.WithDrawalInfo
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractorContract
import pt.sibs.android.mbway.core.interactors.withdrawal.WithdrawalInteractor
import pt.sibs.android.mbway.core.presentermodels.appsetup.SyncCardsResponsePresenterModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface WithdrawalAmountContract {
    interface View: BaseViewContract {
        var presenter: Presenter
        fun hasNecessaryPermissions(): Boolean
        fun setSelectedContact(contact: Contact?)
        fun showRemoveContactButton(show: Boolean)
    }

    interface Presenter : BasePresenterContract {
        fun generateCode(amount: Long, idc: String)
        /**
         * The launcher is registered by the caller and passed on to the router, so the picked
         * contact returns as an activity result to whoever registered it.
         */
        fun selectContact(resultLauncher: ActivityResultLauncher<Intent>)
        fun removeContact()
        fun setContactToShareCode(contact: Contact?)
        fun goToFaq()
        fun requestCardsOffline(callback: (presenterModel: SyncCardsResponsePresenterModel?) -> Unit)

        var router: Router
        var view: View
        var interactor: WithdrawalInteractor
        var cardInteractor: CardDataInteractorContract?
        var withdrawalConfirmationDialogShown: Boolean
    }

    interface Router {
        fun goToWithdrawalDetail(info: WithDrawalInfo?, idc: String?, contact: Contact?)
        fun goToContactSelection(resultLauncher: ActivityResultLauncher<Intent>)
        fun goToError(response: BaseSDKResponse)
        /**
         * Used when the receiving contact cannot take the code through the service, so the code is
         * shared by SMS instead.
         */
        fun goToSMS(contact: Contact?, withdrawalInfo: WithDrawalInfo?)
    }
}
