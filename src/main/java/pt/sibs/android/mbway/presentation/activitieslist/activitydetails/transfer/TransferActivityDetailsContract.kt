/*
 * Declares the three roles of the transfer activity-details screen and how they talk to each
 * other. The View shows dialogs, popups and fees, and forwards user actions to its Presenter. The
 * Presenter holds the screen state (the activity details, selected card, fees, player code and
 * originating feature), asks the interactor for data and sends every navigation through the
 * Router. View and Presenter point at each other through mutable properties, so the view, router
 * and interactor must all be assigned before any presenter method runs; createScene does this for
 * TransferActivityDetailsActivity.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer

import java.util.Date

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.OperationFee
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumBillSplitStatusCompletedVariation
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumKnownOwnerCode
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.activitieslist.activitydetails.transfer.BillSplitActiveScenariosViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationFeesObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationPlayerObject

interface TransferActivityDetailsContract {
    interface View : BaseViewContract {

        var presenter: Presenter

        fun confirmOperation()
        /**
         * Receives the SDK fee object, while the Presenter keeps its own operationFees as the
         * nullable core OperationFee entity.
         */
        fun updateFee(operationFees: OperationFeesObject)
        fun setupViews()

        fun showNoAvailableCardsPopup()
        fun showSendMoneyToKnownContactWithNoNameInfo()
        fun showSendMoneyToUnknownContactWithNameInfo()
        fun showSendMoneyToUnknownContactWithNoNameInfo()
        fun showNoEmailDialog()
        fun showRemindSnackbar(message : String)
    }

    interface Presenter {

        var view : View
        var router: Router
        var activityDetailsInteractor : ActivityDetailsInteractorContract
        var activityDetails: ActivityDetailsMBWAY
        /**
         * Nullable, while Router.selectCard takes a non-null Card, so the presenter must resolve a
         * card before it opens the chooser.
         */
        var selectedCard : Card?
        var operationFees: OperationFee?
        var operationPlayerCode: String
        var comingFrom : EnumFeatures

        fun getActivityDetails()
        fun getReceipt()
        fun emailIsEmpty(): Boolean
        fun sendReminder(player: OperationPlayerObject)
        fun remindAllPlayers()
        fun getPreposition(date: Date): String
        fun verifyAvailableCards(): Boolean
        val gifViewDestination: String
        fun originCardShouldBeClickable () : Boolean
        fun destinationCardShouldBeClickable (): Boolean
        /**
         * The callback is optional and defaults to null, so a caller can use just the returned
         * text; when a callback is given, it receives the sender name as a String.
         */
        fun getAliasName(alias: String?, callback: ((senderName:String) -> Unit)? = null): CharSequence?
        fun selectCardToSendTransfer()
        fun selectCardToReceive()
        fun goToProfile()
        fun getOperationFees(withLoading: Boolean, card: Card)
        fun rejectOperation()
        fun cancel()
        fun confirmOperation(pin : String, touchIdFlag: Boolean, knownOwnerCode:EnumKnownOwnerCode)
        fun getCardEntity(idcDestination: String?): Card?
        fun isOriginAliasInContacts() :Boolean
        fun shouldGetOperationFees() : Boolean
        fun goToFaq()
        val billSplitCompletedVariation: EnumBillSplitStatusCompletedVariation
        val billSplitActiveScenario : BillSplitActiveScenariosViewModel
        fun selectCard()
        fun setSelectCard(cardViewModel: CardViewModel)

        fun goToEditProfile()
        fun pressPositiveButton()
        fun goToMain()
        fun goToAddCard()
        fun goBack()
    }

    interface Router {
        /**
         * showIbanAsIdentifier has a default but comingFrom after it does not. A caller keeping the
         * default must pass comingFrom by name.
         */
        fun selectCard(selectedCard: Card,
                       activityDetails: ActivityDetailsMBWAY,
                       messageTitle: String,
                       showIbanAsIdentifier: Boolean = false,
                       comingFrom: EnumFeatures,
        )
        fun goToError(response: BaseSDKResponse)
        fun goToProfile()
        /**
         * selectedCardIdc defaults to null and logAnalyticsEvent to true, so a plain call passes
         * no card and keeps analytics logging on; TransferActivityDetailsRouter puts both into
         * intent extras for the success screen.
         */
        fun goToSuccess(baseSDKResponse:BaseSDKResponse?, activityDetails: ActivityDetailsMBWAY, selectedCardIdc: String? = null, logAnalyticsEvent : Boolean = true)
        /**
         * isStateChanged sets the result code that the calling screen receives: true gives
         * RESULT_OK and false gives RESULT_CANCELED.
         */
        fun goBack(isStateChanged: Boolean)
        fun goToEditProfile()
        fun goToAddCard()
        fun goToMain()
    }
}
