/*
 * Defines the three roles of the withdrawal details screen: the View shows loading and results,
 * the Presenter holds the interactors and turns user actions into interactor calls, and the Router
 * performs screen transitions. Control runs from View to Presenter to an interactor, and results
 * return either to the View callbacks below or to the Router. The Presenter's isStateChanged flag
 * is the value that Router.goBack receives.
 */
package pt.sibs.android.mbway.presentation.withdrawal.details

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractorContract
import pt.sibs.android.mbway.core.interactors.pendingoperation.PendingOperationInteractor
import pt.sibs.android.mbway.core.interactors.transfer.contact.ContactInteractorContract
import pt.sibs.android.mbway.core.interactors.withdrawal.WithdrawalInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject
import sibs.intra.sw.mbwaysdk.model.PendingOperationApp

/**
 * Contract between the view, [WithdrawalDetailsPresenter] and [WithdrawalDetailsRouter] of the withdrawal details screen
 */
interface WithdrawalDetailsContract {
    interface View  : BaseViewContract {
        var presenter: Presenter
        fun onCanceled()
        /**
         * Receives the card looked up by identifier, passed on unchanged from the interactor, so
         * it may be null.
         */
        fun onCardDataResponse(card: Card?)
        fun onPendingOpResponse(pendingOp: PendingOperationApp?)
        fun onActivityDetailResponse(activityDetail: ActivityDetailsMBWAY)
        fun setContactData(contact: Contact, isOwner: Boolean)
    }

    interface Presenter  {
        var view: View
        var router: Router
        var interactor: WithdrawalInteractor
        var activityDetailsInteractor: ActivityDetailsInteractorContract
        var pendingOpInteractor: PendingOperationInteractor
        var paymentInteractor: PaymentInteractorContract
        var contactInteractor: ContactInteractorContract
        /**
         * Becomes true once a cancel response is processed, and decides the result code that
         * Router.goBack reports.
         */
        var isStateChanged: Boolean
        fun cancelCode(operationPlayerCode: String?)
        fun goToInstructions()
        /**
         * The amount arrives as a raw integer and is formatted before it reaches Router.shareCode,
         * which takes a String.
         */
        fun shareCode(amount: Int?, code: String?, formattedDate: String)
        fun getCardByIdc(idc: String?)
        fun getActivityDetails(operationPlayerCode: String?)
        fun getPendingOperation(operationPlayerCode: String?)
        /**
         * Takes a non-null code and type, unlike the other lookups, which accept a null operation
         * code.
         */
        fun getReceipt(operationPlayerCode: String, operationTypeCode: EnumOperationTypeCode)
        fun loadContactData(alias: AliasObject, isOwner: Boolean)
        fun goToFaq()
        fun goBack()
        fun finish()
    }

    interface Router  {
        fun goToInstructions()
        /**
         * The amount is already formatted text at this point.
         */
        fun shareCode(amount: String?, code: String?, formattedDate: String)
        fun finish()
        /**
         * The flag selects the activity result reported to the calling screen.
         */
        fun goBack(isStateChanged: Boolean)
    }
}
