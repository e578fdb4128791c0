/*
 * Drives the withdrawal details screen: each action shows the view's loading state, calls one
 * interactor with a request model, and in the callback stops loading and then either hands data to
 * the view or routes away. The PIN-protected actions (pending operation and receipt) first ask the
 * view for a PIN, and they stop when the PIN is empty. The response handlers share one pattern:
 * the base class's generic status check runs first, SUCCESS feeds the view, and any other status
 * shows a generic error and closes the screen. Every lateinit collaborator must be assigned before
 * any method runs, or Kotlin throws on access.
 */
package pt.sibs.android.mbway.presentation.withdrawal.details

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractorContract
import pt.sibs.android.mbway.core.interactors.pendingoperation.PendingOperationInteractor
import pt.sibs.android.mbway.core.interactors.transfer.contact.ContactInteractorContract
import pt.sibs.android.mbway.core.interactors.withdrawal.WithdrawalInteractor
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.ReceiptRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.withdrawal.WithdrawalCancelRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.withdrawal.WithdrawalCancelResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.withdrawal.WithdrawalPendingOperationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.withdrawal.WithdrawalPendingOperationResponsePresenterModel
import pt.sibs.android.mbway.core.shared.getFormattedAmountWithoutDecimal
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.shared.ReceiptUtils
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject

/**
 * Presenter class of the withdrawalDetails module
 */
class WithdrawalDetailsPresenter  :  BasePresenter(),
    WithdrawalDetailsContract.Presenter {

    override lateinit var view: WithdrawalDetailsContract.View
    /**
     * Kotlin does not allow lateinit on a Boolean, so the flag is set in init; it stays false
     * until a cancel response is processed.
     */
    override var isStateChanged: Boolean
    override lateinit var router: WithdrawalDetailsContract.Router
    override lateinit var interactor: WithdrawalInteractor
    override lateinit var activityDetailsInteractor: ActivityDetailsInteractorContract
    override lateinit var pendingOpInteractor: PendingOperationInteractor
    override lateinit var paymentInteractor: PaymentInteractorContract
    override lateinit var contactInteractor: ContactInteractorContract

    init {
        isStateChanged = false
    }

    override fun cancelCode(operationPlayerCode: String?) {
        view.startLoading()
        // The callback goes to processCancelResponse, which stops the loading started here.
        interactor.cancelCode(WithdrawalCancelRequestPresenterModel(operationCode = operationPlayerCode)){
                response -> processCancelResponse(response)
        }
    }

    override fun goToInstructions() {
        router.goToInstructions()
    }

    override fun getCardByIdc(idc: String?) {
        // A null identifier returns before loading starts, so the view gets no onCardDataResponse
        // call at all.
        if (idc == null) return
        view.startLoading()
        interactor.getCardByIdc(idc) {
            view.stopLoading()
            view.onCardDataResponse(it)
        }
    }

    override fun shareCode(amount: Int?, code: String?, formattedDate: String) {
        // The currency code comes from a service parameter, with EUR's code as the default; a
        // value that is not an integer, such as "x", also falls back to EUR's code.
        val currencyCode = SDKUtils.getServiceParameter("cc", EnumCurrencyCode.EUR.code.toString()).toIntOrNull() ?: EnumCurrencyCode.EUR.code
        // A null amount stays null instead of being formatted.
        router.shareCode(amount?.let { it.getFormattedAmountWithoutDecimal(currencyCode, true) }, code, formattedDate)
    }

    override fun getActivityDetails(operationPlayerCode: String?) {
        // With a null code nothing happens: no loading is shown and no request is sent.
        operationPlayerCode?.let { view.startLoading()
            activityDetailsInteractor.getActivityDetails(ActivityDetailsRequestPresenterModel(it)){response ->
            handleActivityDetailsResponse(response)
        }  }
    }

    override fun getPendingOperation(operationPlayerCode: String?) {
        // The request is sent only from inside the PIN callback; an empty PIN ends it before any
        // loading is shown.
        view.requestPin { pin, isBiometric, _ ->
            if (pin.isEmpty()) return@requestPin
            // The code is checked after the PIN prompt, so with a null code the PIN is collected
            // and nothing is sent.
            operationPlayerCode?.let {
                view.startLoading()
                pendingOpInteractor.getPendingOperation(WithdrawalPendingOperationRequestPresenterModel(pin, isBiometric, it)){response ->
                    handlePendingOperationResponse(response)
                }
            }
        }
    }

    override fun getReceipt(operationPlayerCode: String, operationTypeCode: EnumOperationTypeCode) {
        view.requestPin { pin, isBiometric, _ ->
            if (pin.isEmpty()) return@requestPin
            view.startLoading()
            // The receipt opens only when processSDKResponse returns true, which means SUCCESS.
            // The view must be a BaseActivity for the cast, and fileData is converted to bytes for
            // ReceiptUtils.
            paymentInteractor.requestReceipt(ReceiptRequestPresenterModel(pin, isBiometric, operationTypeCode, operationPlayerCode)) { response ->
                if(processSDKResponse(response)) ReceiptUtils(view as BaseActivity).openReceipt(response.fileData.toByteArray(), EnumFileTypeCode.RECEIPT)
            }
        }
    }

    override fun goBack() {
        router.goBack(isStateChanged)
    }

    override fun finish() {
        router.finish()
    }

    private fun processCancelResponse(response: WithdrawalCancelResponsePresenterModel) {
        // This is set before any status check, so any processed cancel response, even a failed or
        // generically handled one, makes goBack report RESULT_OK.
        isStateChanged = true
        view.stopLoading()
        // When the base check reports the status as handled, nothing else happens here and the
        // screen stays open.
        if (processGenericStatusCode(response, view = view))
            return
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                view.onCanceled()
            }
            else -> {
                // Shows the generic error, then closes the screen with the flag already set to
                // true.
                baseRouter.goToGenericError(response)
                router.goBack(isStateChanged)
            }
        }
    }

    private fun handleActivityDetailsResponse(activityDetailsPresenterModel: ActivityDetailsResponsePresenterModel) {
        view.stopLoading()
        // Unlike the cancel path, a generically handled status here also closes the screen.
        if (processGenericStatusCode(activityDetailsPresenterModel, view = view))
            router.goBack(isStateChanged)
        else {
            when (activityDetailsPresenterModel.statusCode) {
                StatusCode.SUCCESS -> {
                    view.onActivityDetailResponse(activityDetailsPresenterModel.activityDetails!!)
                }
                else -> {
                    baseRouter.goToGenericError(activityDetailsPresenterModel)
                    router.goBack(isStateChanged)
                }
            }
        }
    }

    private fun handlePendingOperationResponse(response: WithdrawalPendingOperationResponsePresenterModel) {
        view.stopLoading()
        if (processGenericStatusCode(response, view = view))
            // Same handling as the activity details response: a generically handled status closes
            // the screen with the current flag.
            router.goBack(isStateChanged)
        else {
            when (response.statusCode) {
                StatusCode.SUCCESS -> {
                    view.onPendingOpResponse(response.pendingOpApp)
                }
                else -> {
                    baseRouter.goToGenericError(response)
                    router.goBack(isStateChanged)
                }
            }
        }
    }

    /**
     * Returns true only for SUCCESS. A handled generic status, WITHOUT_CONNECTIVITY and every
     * other status all return false; for other statuses it first shows a generic error and goes
     * back through baseRouter.goBack, which takes no state flag.
     */
    private fun processSDKResponse(response: BaseSDKResponse): Boolean {
        view.stopLoading()
        if (processGenericStatusCode(response, view = view))
            return false
        when (response.statusCode) {
            // No connectivity returns false without routing, so the screen stays as it is.
            StatusCode.WITHOUT_CONNECTIVITY -> {
                return false
            }
            StatusCode.SUCCESS -> return true
            else -> {
                baseRouter.goToGenericError(response)
                baseRouter.goBack()
            }
        }
        return false
    }

    override fun loadContactData(alias: AliasObject, isOwner: Boolean) {
        view.startLoading()
        // The alias name is the lookup key, and isOwner is passed through unchanged to
        // setContactData.
        contactInteractor.getContactByAliasName(alias.aliasName){
            view.stopLoading()
            view.setContactData(contact = it, isOwner = isOwner)
        }
    }

    override fun goToFaq() {
        // Opens the FAQ for the withdrawal feature through the base router.
        baseRouter.goToFaq(EnumFeatures.WITHDRAWAL)
    }
}
