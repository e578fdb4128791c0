/*
 * Drives the authentication screen. It fetches an operation's details, stores them in
 * activityDetails, and reuses them to build the summary list and to supply the operation code for
 * confirmation with a PIN or rejection after a dialog. Every service reply first goes through
 * processGenericStatusCode. Only when that returns false does the presenter branch on SUCCESS,
 * SERVICE_OPERATION_EXPIRED or any other code, closing the screen through the router or showing a
 * success or generic error screen. The lateinit collaborators and comingFrom must be assigned
 * before any method runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package pt.sibs.android.mbway.presentation.samcustomerauthentication

import android.app.Activity
import android.content.Context

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.Payload
import pt.sibs.android.mbway.core.entities.PayloadValue
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.samauthenticator.SamAuthenticatorInteractor
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.confirmsamauthentication.ConfirmSamAuthenticationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.rejectsamauthentication.RejectSamAuthenticationRequestPresenterModel
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class SamCustomerAuthenticationPresenter: BasePresenter(), SamCustomerAuthenticationContract.Presenter {

    override lateinit var router: SamCustomerAuthenticationContract.Router
    override lateinit var view: SamCustomerAuthenticationContract.View
    override lateinit var samAuthenticationInteractor: SamAuthenticatorInteractor
    override lateinit var activitiesDetailInteractor: ActivityDetailsInteractor
    override lateinit var operationPlayerCode: String
    /**
     * Stays null until a load succeeds with details; confirm, reject and getOperationDetails all
     * read it.
     */
    override var activityDetails: ActivityDetailsMBWAY? = null
    override lateinit var comingFrom: EnumFeatures

    /**
     * Uses the parameter, not the property of the same name, to build the request.
     */
    override fun loadActivityDetails(operationPlayerCode: String) {
        view.startLoading()
        activitiesDetailInteractor.getActivityDetails(
            ActivityDetailsRequestPresenterModel(operationPlayerCode)
        ) { activityDetailsResponse ->

            view.stopLoading()

            if (!processGenericStatusCode(
                    activityDetailsResponse,
                    true,
                    view
                )
            ) {
                when (activityDetailsResponse.statusCode) {
                    StatusCode.SUCCESS -> {
                        // A SUCCESS reply without details leaves the screen unchanged and
                        // activityDetails untouched.
                        activityDetailsResponse.activityDetails?.also { activityDetails ->
                            this.activityDetails = activityDetails
                            view.onReceiveActivityDetails(activityDetails)
                        }
                    }
                    StatusCode.SERVICE_OPERATION_EXPIRED -> {
                        // Reports the status as updated before showing the error, so an
                        // activities-list caller receives RESULT_OK.
                        router.goBack(true, comingFrom)
                        baseRouter.goToGenericError(activityDetailsResponse)
                    }
                    else -> {
                        // Leaves through the base router's goBack, so comingFrom plays no part in
                        // this branch.
                        baseRouter.goBack()
                        baseRouter.goToGenericError(activityDetailsResponse)
                    }
                }
            }
        }
    }

    override fun confirmAuthentication() {
        view.requestPin(false) { pin, pinFlag, _ ->

            // Prevent 0 length pins
            if (pin.isEmpty()) return@requestPin

            // Loading starts only once a non-empty PIN has arrived, so dismissing with an empty
            // PIN leaves no spinner running.
            view.startLoading()

            val confirmSamAuthenticationRequestPresenterModel = ConfirmSamAuthenticationRequestPresenterModel(
                activityDetails?.operationPlayerCode ?: "", pin, pinFlag
            )

            // The reply is handled just like loadActivityDetails, except SUCCESS navigates on and
            // no details are stored.
            samAuthenticationInteractor.confirmSamAuthentication(confirmSamAuthenticationRequestPresenterModel) {
                view.stopLoading()
                if (!processGenericStatusCode(it, false, view)) {
                    when (it.statusCode) {

                        StatusCode.SUCCESS -> {
                            // Closes this screen first, so the success screen opens above whatever
                            // goBack returns to, either the caller or a fresh MainActivity.
                            router.goBack(true, comingFrom)
                            router.goToSuccess(it)
                        }

                        StatusCode.SERVICE_OPERATION_EXPIRED -> {
                            router.goBack(true, comingFrom)
                            // Unlike the fallback branch, this error screen is given
                            // EnumCloseAction.DEFAULT.
                            baseRouter.goToGenericError(it, EnumCloseAction.DEFAULT)
                        }

                        else -> baseRouter.goToGenericError(it)
                    }
                }
            }
        }
    }

    override fun rejectAuthentication() {

        // Requires the view to be an Activity, or the cast throws ClassCastException. The service
        // call runs only from the dialog's callback.
        EnumDialogs.SAMRefuse.show(view as Activity) {
            callRejectService()
            true
        }
    }

    private fun callRejectService() {
        view.startLoading()

        val rejectSamAuthenticationRequestPresenterModel = RejectSamAuthenticationRequestPresenterModel(activityDetails?.operationPlayerCode ?: "")

        // On SUCCESS it only closes the screen; no success screen follows a rejection.
        samAuthenticationInteractor.rejectSamAuthentication(rejectSamAuthenticationRequestPresenterModel) { response ->
            view.stopLoading()
            if (!processGenericStatusCode(response, false, view)) {
                when (response.statusCode) {
                    StatusCode.SUCCESS -> {
                        router.goBack(true, comingFrom)
                    }

                    StatusCode.SERVICE_OPERATION_EXPIRED -> {
                        router.goBack(true, comingFrom)
                        baseRouter.goToGenericError(response, EnumCloseAction.DEFAULT)
                    }

                    else -> baseRouter.goToGenericError(response)
                }
            }
        }
    }

    /**
     * Merges the payload's own values with two extra rows and sorts them. For example, payload
     * rows with priorities 1 and 2 end up between the status row (Int.MIN_VALUE, first) and the
     * wallet row (Int.MAX_VALUE, last). Returns null when activityDetails or its payload is null.
     */
    override fun getOperationDetails(): Payload? {

        val list = arrayListOf<PayloadValue>()
        activityDetails?.payload?.payloadValues?.also(list::addAll)

        // The status row is added only when both the status string id and the status date exist.
        // The inner non-null assertions re-read values that these also blocks have already
        // checked.
        activityDetails?.activityOperationStatus?.statusStringID?.also { strindId ->
            activityDetails?.statusDate?.also { statusDate ->
                val context = view as Context
                // If getPreposition returns null, the title keeps its trailing space followed by
                // an empty string.
                val title = context.getString(activityDetails?.activityOperationStatus!!.statusStringID!!) + " " + (DateUtils.getPreposition(
                    activityDetails?.statusDate!!,
                    context
                ) ?: "")
                val value = activityDetails?.statusDate!!.getFormattedDate(
                    context
                )
                val payloadValue = pt.sibs.android.mbway.core.entities.PayloadValue(title, value, Int.MIN_VALUE)
                list.add(payloadValue)
            }
        }

        activityDetails?.serviceProvider?.walletName?.also {
            // An empty wallet name adds no row.
            if (it.isNotEmpty()) {
                val payLoadValue = PayloadValue(
                    (view as Context).getString(R.string.transferSummaryThroughApp),
                    activityDetails?.serviceProvider?.walletName,
                    Int.MAX_VALUE
                )
                list.add(payLoadValue)
            }
        }

        // Mutates the stored payload in place, replacing payloadValues with the sorted list. Rows
        // of equal priority are ordered by key.
        return activityDetails?.payload?.apply {
            val sorted =
                list.sortedWith(compareBy<PayloadValue> { it.priority }.thenBy { it.key })
            payloadValues = sorted
        }
    }

}
