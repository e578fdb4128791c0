/*
 * Drives the wearables payment screen: it loads an activity's details by operationPlayerCode,
 * keeps them with a derived operation status, and lets the user request a receipt after a PIN
 * prompt. Each SDK callback first goes through processGenericStatusCode; when that reports true,
 * the presenter only stops loading and, for details, closes the screen. Any other non-success
 * status goes to the generic error screen through baseRouter, while navigation specific to this
 * flow goes through router. The view, router, both interactors and operationPlayerCode are
 * lateinit and must be set before use.
 */
package pt.sibs.android.mbway.presentation.wearablespayment

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractorContract
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.ReceiptRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.ReceiptResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.AliasStates
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class WearablesPaymentPresenter : BasePresenter(), WearablesPaymentContract.Presenter {

    override lateinit var view: WearablesPaymentContract.View
    override lateinit var router: WearablesPaymentContract.Router
    override lateinit var activityInteractor: ActivityDetailsInteractorContract
    override lateinit var paymentInteractor: PaymentInteractorContract

    override var activityDetails: ActivityDetailsMBWAY? = null
    override var operationStatus: EnumActivitiesOperationStatus? = null
    override lateinit var operationPlayerCode : String

    /**
     * True unless the "ems" parameter equals the activated alias state and the "em" parameter is
     * non-empty; the defaults "0" and "" apply when a parameter is missing.
     */
    override fun emailIsEmpty(): Boolean {
        val email = SDKUtils.getServiceParameter("em", "")
        val emailConfig =  SDKUtils.getServiceParameter("ems", "0")
        return (emailConfig != "${AliasStates.ACTIVATED.state}" || email.isEmpty())
    }

    override fun fetchActivityDetails() {
        view.startLoading()
        // Loading started here is stopped in handleActivityDetailsResponse; the callback result is
        // cast, so any other response type throws ClassCastException.
        activityInteractor.getActivityDetails(
            ActivityDetailsRequestPresenterModel(
                operationPlayerCode
            )
        ) {
                handleActivityDetailsResponse(it as ActivityDetailsResponsePresenterModel)
            }
    }

    private fun handleActivityDetailsResponse(activityDetailsPresenterModel: ActivityDetailsResponsePresenterModel) {
        view.stopLoading()
        if (!processGenericStatusCode(activityDetailsPresenterModel, view = view)) {
            when (activityDetailsPresenterModel.statusCode) {
                StatusCode.SUCCESS -> {
                    // These non-null assertions mean a SUCCESS response without details, operation
                    // type code or status throws NullPointerException here.
                    activityDetails = activityDetailsPresenterModel.activityDetails!!
                    activityDetails?.let { activityDetail ->
                        operationStatus = EnumActivitiesOperationStatus.getEnumActivitiesOperationStatus(
                                    activityDetail.operationTypeCode!!,
                                    true,
                                    activityDetail.operationStatus!!)
                    }
                    // Called only after activityDetails and operationStatus are both set, so the
                    // view sees the final values.
                    view.onActivityDetailsResult()
                }
                else -> {
                    view.stopLoading()
                    router.goBack()
                    baseRouter.goToGenericError(activityDetailsPresenterModel)
                }
            }
        } else {
            view.stopLoading()
            router.goBack()
        }
    }

    private fun processSDKResponse(response: BaseSDKResponse, pin: String, cardIDC: String? = null): Boolean {
        view.stopLoading()
        if (!processGenericStatusCode(response, view = view)) {
            // Only SUCCESS yields true; a missing connection returns false without navigating, and
            // every other code shows the generic error and goes back.
            return when (response.statusCode) {
                StatusCode.WITHOUT_CONNECTIVITY -> false
                StatusCode.SUCCESS -> true
                else -> {
                    baseRouter.goToGenericError(response, cardIdc = cardIDC)
                    baseRouter.goBack()
                    false
                }
            }
        }
        return false
    }

    override fun requestReceipt() {
        // Without an activated, non-empty email, the PIN is never requested and no receipt call is
        // made.
        if(emailIsEmpty()){
            view.showNoEmailDialog()
        } else {
            view.requestPin { pin, pinFlag, _ ->
                if (pin.isEmpty()) return@requestPin
                // An empty PIN returns before loading starts; while activityDetails is still null,
                // no request is sent.
                view.startLoading()
                activityDetails?.let {
                    paymentInteractor.requestReceipt(
                        ReceiptRequestPresenterModel(
                            pin,
                            pinFlag,
                            it.operationTypeCode!!,
                            it.operationPlayerCode
                        )
                    ) { response ->
                        if (processSDKResponse(response as ReceiptResponsePresenterModel, pin)) {
                            // On SUCCESS the receipt response itself is handed to
                            // baseRouter.goToGenericError.
                            baseRouter.goToGenericError(response)
                        }
                    }
                }
            }
        }
    }

    override fun goToRequestMoney(cardIDC: String, amount: Int) {
        router.goToRequestMoney(cardIDC, amount)
    }

    override fun goToBillSplit(cardIDC: String, amount: Int) {
        router.goToBillSplit(cardIDC, amount)
    }

    override fun goToEditProfile(){
        router.goToEditProfile()
    }

    override fun goToGenericError() {
        // Builds a response carrying only the GENERIC status, so the shared error screen can be
        // shown without an SDK call, closing back to main with a sync.
        baseRouter.goToGenericError(
            BaseSDKResponse().apply { statusCode = StatusCode.GENERIC },
            EnumCloseAction.GO_TO_MAIN_AND_SYNC
        )
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.WEARABLES)
    }
}
