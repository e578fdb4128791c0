/*
 * Declares the roles on the amount-entry screen. The view and the presenter each hold a reference
 * to the other, and the presenter also holds the router and the interactor. The presenter turns
 * user actions such as confirming an amount into router calls, and the router only performs screen
 * transitions and never decides them.
 */
package pt.sibs.android.mbway.presentation.transfer.amount

import android.os.Parcelable
import androidx.activity.result.ActivityResult
import pt.sibs.android.mbway.core.entities.TransferFee
import pt.sibs.android.mbway.core.interactors.transfer.amount.AmountInteractorContract
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferFeeRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel

/**
Contract of the Amount screen.
 */
interface AmountContract {
    interface View : BaseViewContract {
        /**
         * Declared as var so the view and presenter can be wired to each other after both objects
         * exist.
         */
        var presenter: Presenter
    }

    interface Presenter {
        var feature: EnumFeatures
        var currency: EnumCurrencyCode
        fun setContacts(parcelableContacts: Array<Parcelable>)
        fun getParticipantsNumber(): Int
        fun getToolbarTitle(): String?
        var view: View
        val maxAmount: Int
        var router: Router
        var selectedCard: CardViewModel
        var transferTarget: EnumTransferTarget
        /**
         * The result may be null, so implementations must check it before reading the result code.
         */
        fun onResultReceived(activityResult: ActivityResult?)
        fun goToFaq()
        fun goBack()
        fun goToAddCard()
        fun requestTransfer(value: Int, description: String)
        fun shouldRemoveLimits(): Boolean
        fun joinVerified()
        fun confirmIdentity()
        fun getMaxVerifiedLimit(): Int
        var targetCard: CardViewModel?
        var amountInteractor: AmountInteractorContract
    }

    interface Router  {
        fun goBack()
        fun goToAddCard(feature: EnumFeatures)
        /**
         * Kotlin overrides cannot redeclare default values, so every implementation inherits these
         * defaults. Flows with no fee lookup can then pass only the request.
         */
        fun goToTransferSummary(request: RequestTransferFeeRequestPresenterModel,
                                transferFee: TransferFee? = null, operationCode: String? = null, showNoNameAlert: Boolean = false,
                                isVerified: Boolean = false)
        fun goToQRCodeScreen(request: RequestTransferFeeRequestPresenterModel)
        fun goToVerified(comingFrom: EnumFeatures)
        fun goToConfirmIdentity()
    }
}
