/*
 * Loads one activity's details by its operation player code and keeps them for later user actions.
 * Each network call shows loading, stops it in the callback and lets processGenericStatusCode
 * handle common statuses first. Only then does it act on the remaining status code, through the
 * view or a router. A receipt needs an e-mail check to pass and a non-empty PIN before the payment
 * interactor is called. Navigation to bill split, request money and proof of payment does nothing
 * until details are loaded.
 */
package pt.sibs.android.mbway.presentation.staticqrcodeactivitydetails

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractorContract
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.ReceiptRequestPresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.AliasStates
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class StaticQRCodeActivityDetailsPresenter : BasePresenter(), StaticQRCodeActivityDetailsContract.Presenter {

    override lateinit var activitiesDetailInteractor: ActivityDetailsInteractor
    override var comingFrom: EnumFeatures? = null
    /**
     * Must be assigned before getActivityDetails; reading this lateinit value earlier throws.
     */
    override lateinit var operationPlayerCode: String
    override lateinit var paymentInteractor: PaymentInteractorContract
    override var activityDetails: ActivityDetailsMBWAY? = null

    override lateinit var router: StaticQRCodeActivityDetailsContract.Router
    override lateinit var view: StaticQRCodeActivityDetailsContract.View

    override fun getActivityDetails() {
        view.startLoading()
        val presenterModel = ActivityDetailsRequestPresenterModel(operationPlayerCode)

        activitiesDetailInteractor.getActivityDetails(presenterModel) { response ->
            view.stopLoading()

            // The status handling below runs only when processGenericStatusCode returns false,
            // that is, when the generic handling did not take over the response.
            if (!processGenericStatusCode(response, true, view)) {
                when (response.statusCode) {
                    StatusCode.SUCCESS -> {
                        // If a success response carries no details, nothing is stored or shown,
                        // and the loading indicator is already stopped.
                        response.activityDetails?.let {
                            this.activityDetails = response.activityDetails
                            view.setFields(it)
                        }
                    }
                    // An expired operation leaves through the screen router with statusUpdated
                    // true, so a caller in ACTIVITIES receives RESULT_OK. The generic error is
                    // shown after that.
                    StatusCode.SERVICE_OPERATION_EXPIRED -> {
                        router.goBack(true, comingFrom)
                        baseRouter.goToGenericError(response)
                    }
                    else -> {
                        baseRouter.goBack()
                        baseRouter.goToGenericError(response)
                    }
                }
            }
        }
    }

    override fun requestReceipt() {
        if (emailIsEmpty()) {
            view.showNoEmailDialog()
            return
        }

        // An empty PIN ends the flow with no loading and no request. A non-empty PIN needs the
        // details stored by getActivityDetails, including a non-null operationTypeCode, so that
        // load must have succeeded first.
        view.requestPin { pin, isFingerPrint, _ ->
            if (pin.isNotEmpty()) {
                view.startLoading()

                paymentInteractor.requestReceipt(
                    ReceiptRequestPresenterModel(
                        pin,
                        isFingerPrint,
                        activityDetails!!.operationTypeCode!!,
                        activityDetails!!.operationPlayerCode
                    )
                ) { response ->
                    view.stopLoading()

                    // Here processGenericStatusCode takes its default for the second argument,
                    // whereas the details load passes true.
                    if (!processGenericStatusCode(response, view = view)) {
                        when (response.statusCode) {
                            StatusCode.SUCCESS -> router.goToSuccess(response)
                            else -> baseRouter.goToGenericError(response)
                        }
                    }
                }
            }
        }
    }

    override fun goToBillSplit() {
        // Does nothing until details with a non-null idc are loaded; a null amount is sent as 0.
        activityDetails?.idc?.let {
            router.goToBillSplit(it, activityDetails?.amount ?: 0)
        }
    }

    override fun goToRequestMoney() {
        activityDetails?.idc?.let {
            // Same rule as goToBillSplit: a missing idc means no navigation, and a null amount
            // becomes 0.
            router.goToRequestMoney(it, activityDetails?.amount ?: 0)

        }
    }

    override fun goToEditProfile() {
        router.goToEditProfile()
    }

    // True when there is no e-mail or the e-mail alias is not activated
    override fun emailIsEmpty(): Boolean {
        // Missing parameters fall back to the defaults given here. "ems" counts as activated only
        // when it equals the string form of AliasStates.ACTIVATED.state exactly.
        return SDKUtils.getServiceParameter(
            "em",
            ""
        ).isEmpty().or(
            !SDKUtils.getServiceParameter(
                "ems",
                "0"
            ).equals(AliasStates.ACTIVATED.state.toString())
        )
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.PAYMENT_QR)
    }

    override fun goToProofOfPayment() {
        // Does nothing until details are loaded. The four values are passed on as they are, nulls
        // included.
        activityDetails?.let { activity ->
            router.goToProofOfPayment(activity.serviceOperationCode, activity.barCodeString, activity.qrCodeString, activity.orderId)
        }
    }
}
