/*
 * Drives the details screen for one transfer-type activity (send, money request, bill split,
 * cash-out): it loads the activity, looks up fees, picks a card, and runs confirm, reject, cancel,
 * receipt and reminder actions through the interactor. Most actions follow one pattern: start the
 * view's loading state, call the interactor with a request model, stop loading in the callback,
 * let processGenericStatusCode handle shared errors, then branch on the StatusCode to patch
 * activityDetails, refresh with setupViews, or route to success, error or back. activityDetails,
 * selectedCard and operationFees are shared state, and confirmOperation sends whatever the last
 * two hold. isStateChanged tells the previous screen, on going back, that the operation may have
 * changed.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer

import android.content.Context

import java.util.Date

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.OperationFee
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.CancelOperationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ConfirmOperationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.GetOperationFeesRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.GetReceiptRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.RejectOperationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.RemindPlayersRequestPresenterModel
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.AliasStates
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumBillSplitStatusCompletedVariation
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumKnownOwnerCode
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.getStringWithPlaceholdersReplaced
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.activitieslist.activitydetails.transfer.BillSplitActiveScenariosViewModel
import pt.sibs.android.mbway.presentation.payments.confirm.ShowNotificationDialogObservable
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationPlayerObject

/**
 * The Context is used only to resolve string resources for card-picker titles, snackbars and the
 * bill split destination text. Every lateinit property (router, view, activityDetails,
 * activityDetailsInteractor, operationPlayerCode, comingFrom) must be assigned before any
 * presenter method runs, or Kotlin throws UninitializedPropertyAccessException.
 */
class TransferActivityDetailsPresenter(val context: Context) :
    BasePresenter(), TransferActivityDetailsContract.Presenter {

    override lateinit var router: TransferActivityDetailsContract.Router
    override lateinit var view: TransferActivityDetailsContract.View
    /**
     * Starts as whatever the caller injects and is replaced by the server copy in
     * getActivityDetails; cancel, confirm, reject and remind then patch it in place rather than
     * reloading it.
     */
    override lateinit var activityDetails: ActivityDetailsMBWAY
    override lateinit var activityDetailsInteractor: ActivityDetailsInteractorContract
    /**
     * Identifies the activity to load; getActivityDetails sends it, while later requests read
     * activityDetails.operationPlayerCode instead.
     */
    override lateinit var operationPlayerCode: String
    override lateinit var comingFrom: EnumFeatures
    /**
     * Set to true once a confirm, reject or cancel response arrives, and passed to router.goBack
     * so the caller knows whether to refresh; it is never reset to false.
     */
    var isStateChanged: Boolean = false

    /**
     * The card used for confirmation. getOperationFees sets it together with operationFees, so the
     * pair always describes the same card after a successful fee lookup.
     */
    override var selectedCard: Card? = null
    override var operationFees: OperationFee? = null

    // cache
    private var originAliasInContacts: Boolean? = null

    /**
     * Only cash-out activities produce events here. An expired cash-out opened from the activities
     * list logs one event; a completed or pending one opened from the splash screen logs a
     * push-details event chosen by status. A cash-out that is expired and opened from the splash
     * screen logs nothing, since both conditions must match.
     */
    private fun logActivityDetailsEvents() {
        if (activityDetails.operationTypeCode != EnumOperationTypeCode.CASHOUT) {
            return
        }

        if (activityDetails.operationStatus == EnumOperationStatus.EXPIRED) {
            if (comingFrom == EnumFeatures.ACTIVITIES) {
                MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL,
                    MBWayAnalyticsEvent.ACTIVITY,
                    MBWayAnalyticsAction.OPEN_CASHOUT_ACTIVITY_EXPIRED)
            }
        }

        if (comingFrom == EnumFeatures.SPLASH_SCREEN) {
            if (activityDetails.operationStatus == EnumOperationStatus.COMPLETED || activityDetails.operationStatus == EnumOperationStatus.PENDING) {
                MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL,
                    MBWayAnalyticsEvent.CASHOUT,
                    if (activityDetails.operationStatus == EnumOperationStatus.COMPLETED) MBWayAnalyticsAction.PUSH_DETAILS_REQUEST_CONFIRMED
                    else MBWayAnalyticsAction.PUSH_DETAILS_REQUEST_PENDING)
            }
        }
    }

    /**
     * The offline card cache is refreshed before the activity is fetched, so card lookups made
     * during setupViews and fee selection see current cards.
     */
    override fun getActivityDetails() {
        view.startLoading()
        CardsWrapperUtil.updateOfflineCards {
            activityDetailsInteractor.getActivityDetails(ActivityDetailsRequestPresenterModel(operationPlayerCode)) {
                // Shared errors handled by the base presenter close the screen, because there is
                // no activity to show.
                if (processGenericStatusCode(it, true, view)) {
                    baseRouter.goBack()
                    return@getActivityDetails
                }

                when (it.statusCode) {
                    StatusCode.SUCCESS -> {
                        // A SUCCESS response is assumed to carry activityDetails; a null there
                        // would throw here.
                        activityDetails = it.activityDetails!!
                        view.setupViews()
                        // When fees are needed, the loading state is stopped by getOperationFees's
                        // callback rather than here. If no card is selected yet, no fee request is
                        // made.
                        if (shouldGetOperationFees()) {
                            selectedCard?.let { card ->
                                getOperationFees(false, card)
                            }
                        } else {
                            view.stopLoading()
                        }
                        // Analytics run after activityDetails has been replaced, so they see the
                        // fresh type and status.
                        logActivityDetailsEvents()
                    }
                    else -> {
                        // Any other status shows the generic error and also leaves the screen.
                        baseRouter.goToGenericError(it)
                        baseRouter.goBack()
                    }
                }
            }
        }
    }

    /**
     * Chooses which confirmation prompt to show before confirming. For money and bill split
     * requests from an origin not in contacts, the "no name" variant is shown only when fees say
     * so; with no fees loaded it falls back to the "with name" variant. A request from a known
     * contact gets a prompt only when showNoNameAlert is set. All other cases go straight to
     * view.confirmOperation.
     */
    override fun pressPositiveButton() {

        val isRequest = activityDetails.operationTypeCode in listOf(
            EnumOperationTypeCode.REQUEST_MONEY, EnumOperationTypeCode.REQUEST_BILL_SPLIT
        )

        // isOriginAliasInContacts may trigger an alias lookup through the interactor on first use.
        if (isRequest && !isOriginAliasInContacts()) {
            operationFees?.let {
                if (it.showNoNameAlert) {
                    view.showSendMoneyToUnknownContactWithNoNameInfo()
                } else {
                    view.showSendMoneyToUnknownContactWithNameInfo()
                }
            } ?: kotlin.run {
                view.showSendMoneyToUnknownContactWithNameInfo()
            }

        } else if (isRequest && operationFees?.showNoNameAlert == true) {
            view.showSendMoneyToKnownContactWithNoNameInfo()
        } else {
            view.confirmOperation()
        }
    }

    /**
     * Fees are needed only when the user is the payer of a pending request: a money request or
     * bill split that the user does not own, in PENDING status. For example, an owned pending
     * request or a received completed one both return false.
     */
    override fun shouldGetOperationFees(): Boolean {
        val isRequestMoneyReceivedPending = activityDetails.operationTypeCode == EnumOperationTypeCode.REQUEST_MONEY &&
                !activityDetails.owner &&
                activityDetails.operationStatus == EnumOperationStatus.PENDING
        val isRequestBillSplitReceivedPending = activityDetails.operationTypeCode == EnumOperationTypeCode.REQUEST_BILL_SPLIT &&
                !activityDetails.owner &&
                activityDetails.operationStatus == EnumOperationStatus.PENDING

        return isRequestMoneyReceivedPending || isRequestBillSplitReceivedPending
    }

    /**
     * Requires card.idc and activityDetails.operationTypeCode to be non-null, because both are
     * force-unwrapped when the request is built. withLoading is false when getActivityDetails
     * already started the loading state, which avoids starting it twice.
     */
    override fun getOperationFees(withLoading: Boolean, card: Card) {
        val getFeesRequest = GetOperationFeesRequestPresenterModel(
            card.idc!!,
            activityDetails.operationPlayerCode,
            activityDetails.operationTypeCode!!
        )

        if (withLoading) {
            view.startLoading()
        }

        activityDetailsInteractor.getOperationFees(getFeesRequest) {
            // Loading stops before status handling on every response, including the one started by
            // getActivityDetails.
            view.stopLoading()

            if (processGenericStatusCode(it, true, view)) {
                return@getOperationFees
            }

            when (it.statusCode) {
                StatusCode.SUCCESS -> {
                    // Fees and card are stored together only on success, so a failed lookup leaves
                    // the previous pair unchanged.
                    operationFees = it.operationFees
                    selectedCard = card
                    view.setupViews()
                }
                StatusCode.CARD_NOT_FOUND,
                StatusCode.CARD_ASSOCIATION_NOT_FOUND,
                StatusCode.INVALID_CARD_ASSOCIATION_STATE -> {
                    // Card-related failures send the user to the main screen with a sync, since
                    // the local card data is out of date.
                    baseRouter.goToGenericError(it, action = EnumCloseAction.GO_TO_MAIN_AND_SYNC)
                }
                StatusCode.TRANSFER_FUNCTIONALITY_IS_INACTIVE_FOR_THIS_SERVICE,
                StatusCode.TRANSFER_REFUSED_BY_LEGACY_SENDER_LIMITS_WERE_EXCEEDED,
                StatusCode.SERVICE_OPERATION_NOT_FOUND,
                StatusCode.SERVICE_OPERATION_EXPIRED,
                StatusCode.INVALID_OPERATION_STATUS,
                StatusCode.TRANSFER_FUNCTIONALITY_IS_INACTIVE -> {
                    // Operation-level failures mean the activity can no longer be acted on, so the
                    // screen closes with goBack(true) to mark it as changed.
                    router.goToError(it)
                    router.goBack(true)
                }
                else -> {
                    baseRouter.goToGenericError(it)
                    // Unknown failures close the screen without marking it changed.
                    router.goBack(false)
                }
            }
        }
    }

    /**
     * Looks up a display name through the interactor and returns it. As a side effect, each call
     * rewrites originAliasInContacts by comparing the formatted origin number with the name found
     * for the given alias. A found name that differs from the number counts as "in contacts".
     */
    override fun getAliasName(alias: String?, callback: ((String) -> Unit)?): CharSequence? {
        // caching
        val hiddenAlias = activityDetails.originAlias?.aliasName.getFormattedPhoneNumber()
        val foundAlias = activityDetailsInteractor.getAliasName(alias = alias, callback = callback)
        originAliasInContacts = hiddenAlias != foundAlias
        return foundAlias
    }

    /**
     * Only valid for a completed bill split; any other type or status throws. Precedence is
     * canceled, then expired, then rejected, then all paid. Example with three destinations
     * REJECTED, COMPLETED, COMPLETED: canceled=0, expired=0, rejected=1 and 1≠3, so the result is
     * ONE_REJECTED. With all three rejected the result is ALL_REJECTED.
     */
    override val billSplitCompletedVariation: EnumBillSplitStatusCompletedVariation get() {
        if (activityDetails.operationTypeCode != EnumOperationTypeCode.REQUEST_BILL_SPLIT ||
            activityDetails.operationStatus != EnumOperationStatus.COMPLETED) {
            throw RuntimeException("Can be used only if operation is a completed Billsplit")
        }

        var canceled = 0
        var expired = 0
        var rejected = 0
        var completed = 0

        // A null destination list leaves every counter at zero and reaches the final branch, which
        // throws. An empty list gives completed 0 == size 0 and yields ALL_PAID.
        activityDetails.destinationList?.forEach { destination ->
            if (destination.playerStatusCode == EnumOperationStatus.EXPIRED.type) {
                expired++
            }

            if (destination.playerStatusCode == EnumOperationStatus.COMPLETED.type) {
                completed++
            }

            if (destination.playerStatusCode == EnumOperationStatus.CANCELED.type) {
                canceled++
            }

            // REJECTED, REFUSED and ANNULLED all count as a rejection.
            if (destination.playerStatusCode == EnumOperationStatus.REJECTED.type ||
                destination.playerStatusCode == EnumOperationStatus.REFUSED.type ||
                destination.playerStatusCode == EnumOperationStatus.ANNULLED.type) {
                rejected++
            }
        }

        return when {
            canceled > 0 -> EnumBillSplitStatusCompletedVariation.CANCELLED
            expired > 0 -> EnumBillSplitStatusCompletedVariation.EXPIRED
            rejected > 0 -> {
                // ALL_REJECTED is checked before ONE_REJECTED, so a single-destination split that
                // was rejected yields ALL_REJECTED.
                if (activityDetails.destinationList != null && rejected == activityDetails.destinationList!!.size) {
                    EnumBillSplitStatusCompletedVariation.ALL_REJECTED
                } else if (rejected == 1) {
                    EnumBillSplitStatusCompletedVariation.ONE_REJECTED
                } else {
                    EnumBillSplitStatusCompletedVariation.REJECTED
                }
            }
            else -> {
                // Reached when nothing was canceled, expired or rejected; every destination must
                // then be COMPLETED, otherwise (for example one still PENDING) this throws.
                if (activityDetails.destinationList != null && completed == activityDetails.destinationList!!.size) {
                    EnumBillSplitStatusCompletedVariation.ALL_PAID
                } else {
                    throw IllegalStateException("Unexpected transfer state")
                }
            }
        }
    }

    /**
     * Counts PENDING or PROCESSING destinations as pending, and REJECTED, REFUSED or ANNULLED as
     * errors, then picks a scenario by error count alone: zero gives SCENARIO_1, one gives
     * SCENARIO_2, more gives SCENARIO_3. Example: two pending and one rejected gives SCENARIO_2
     * with pending=2, error=1. Both counts are passed on to the view model.
     */
    override val billSplitActiveScenario: BillSplitActiveScenariosViewModel get() {
        var pending = 0
        var error = 0

        val destinationList = activityDetails.destinationList
        destinationList?.forEach { destination ->
            if (destination.playerStatusCode == EnumOperationStatus.PENDING.type ||
                destination.playerStatusCode == EnumOperationStatus.PROCESSING.type) {
                pending++
            }

            if (destination.playerStatusCode == EnumOperationStatus.REJECTED.type ||
                destination.playerStatusCode == EnumOperationStatus.REFUSED.type ||
                destination.playerStatusCode == EnumOperationStatus.ANNULLED.type) {
                error++
            }
        }

        return when {
            error == 1 -> BillSplitActiveScenariosViewModel(BillSplitActiveScenariosViewModel.Scenario.SCENARIO_2, pending, error)
            error > 1 -> BillSplitActiveScenariosViewModel(BillSplitActiveScenariosViewModel.Scenario.SCENARIO_3, pending, error)
            else -> BillSplitActiveScenariosViewModel(BillSplitActiveScenariosViewModel.Scenario.SCENARIO_1, pending, error)
        }
    }

    /**
     * A null idc returns null without asking the interactor.
     */
    override fun getCardEntity(idcDestination: String?): Card? {
        if (idcDestination == null) {
            return null
        }
        return activityDetailsInteractor.getCardByIdc(idc = idcDestination)
    }

    /**
     * A missing or inactive email stops the flow before the PIN is requested, because the receipt
     * is delivered by email.
     */
    override fun getReceipt() {
        if (emailIsEmpty()) {
            view.showNoEmailDialog()
            return
        }

        view.requestPin { pin, touchIdFlag, _ ->
            if (pin.isEmpty()) {
                return@requestPin
            }

            view.startLoading()

            // Requires operationTypeCode to be non-null (force-unwrapped).
            activityDetailsInteractor.getReceipt(
                GetReceiptRequestPresenterModel(
                activityDetails.operationTypeCode!!,
                activityDetails.operationPlayerCode, pin, touchIdFlag
            )) {
                view.stopLoading()

                if (processGenericStatusCode(it, false, view)) {
                    return@getReceipt
                }

                when (it.statusCode) {
                    StatusCode.SUCCESS -> {
                        router.goToSuccess(it, activityDetails)
                    }
                    StatusCode.SERVICE_OPERATION_NOT_FOUND -> {
                        // The operation no longer exists, so the error is shown and the screen
                        // closes as changed.
                        router.goToError(it)
                        router.goBack(true)
                    }
                    // Stays on the screen after the error so the user can still act on the
                    // activity.
                    StatusCode.SERVICE_HAS_NO_EMAIL_DEFINED -> {
                        router.goToError(it)
                    }
                    else -> {
                        baseRouter.goToGenericError(it)
                    }
                }
            }
        }
    }

    /**
     * Reads the email and its state from two service parameters, defaulting to an empty string and
     * "0". It returns true when the state is anything other than ACTIVATED, or when the email is
     * empty even though it is activated.
     */
    override fun emailIsEmpty(): Boolean {
        val email = SDKUtils.getServiceParameter("em", "")
        val emailStatus = SDKUtils.getServiceParameter("ems", "0")
        return emailStatus != AliasStates.ACTIVATED.state.toString() || email.isEmpty()
    }

    /**
     * Requires serviceOperationCode and operationTypeCode to be non-null (force-unwrapped).
     */
    override fun cancel() {
        view.startLoading()
        activityDetailsInteractor.cancelOperation(CancelOperationRequestPresenterModel(
            activityDetails.serviceOperationCode!!,
            activityDetails.operationPlayerCode,
            activityDetails.operationTypeCode!!
        )) {
            view.stopLoading()
            if (processGenericStatusCode(it, view = view)) {
                return@cancelOperation
            }

            // Marked as changed for every response that passes the generic check, errors included,
            // so the goBack below always reports a change.
            isStateChanged = true

            when (it.statusCode) {

                StatusCode.SUCCESS -> {
                    // Patches the local copy instead of reloading it, so setupViews shows the
                    // canceled state at once.
                    updateActivityDetailsAfterCancel()
                    isStateChanged = true
                    view.setupViews()
                }
                StatusCode.TRANSFER_FUNCTIONALITY_IS_INACTIVE_FOR_THIS_SERVICE,
                StatusCode.SERVICE_OPERATION_NOT_FOUND,
                StatusCode.SERVICE_OPERATION_EXPIRED,
                StatusCode.INVALID_OPERATION_STATUS,
                StatusCode.TRANSFER_FUNCTIONALITY_IS_INACTIVE,
                StatusCode.TRANSFER_DOES_NOT_EXISTS,
                StatusCode.TRANSFER_ALREADY_EXPIRED,
                StatusCode.INVALID_TRANSFER_STATE -> {
                    baseRouter.goToGenericError(it)
                    router.goBack(isStateChanged)
                }
                else -> {
                    // Any other error keeps the screen open.
                    baseRouter.goToGenericError(it)
                }
            }
        }
    }

    /**
     * Mirrors a successful cancel locally. It stamps the status date, sets CANCELED, and maps the
     * activity status: an active owned bill split becomes completed, with every destination
     * counted as canceled; an owner's pending request or pending send becomes its canceled form;
     * any other status is kept. Only destinations still PENDING or PENDING_ADHERENCE become
     * CANCELED, so players who already paid or rejected keep their status.
     */
    private fun updateActivityDetailsAfterCancel() {
        activityDetails.statusDate = Date()
        activityDetails.operationStatus = EnumOperationStatus.CANCELED
        activityDetails.activityOperationStatus = when (activityDetails.activityOperationStatus) {
            EnumActivitiesOperationStatus.BILLSPLIT_OWNER_ACTIVE -> {
                activityDetails.operationCounters?.totalCanceledDestinations =
                    activityDetails.operationCounters?.totalDestinations
                EnumActivitiesOperationStatus.BILLSPLIT_OWNER_COMPLETED
            }
            EnumActivitiesOperationStatus.REQUEST_MONEY_OWNER_PENDING -> {
                EnumActivitiesOperationStatus.REQUEST_MONEY_OWNER_CANCELED
            }
            EnumActivitiesOperationStatus.SEND_MONEY_OWNER_PENDING_ADHERENCE,
            EnumActivitiesOperationStatus.SEND_MONEY_OWNER_PENDING_ACCEPTANCE -> {
                EnumActivitiesOperationStatus.SEND_MONEY_OWNER_CANCELED
            }
            else -> {
                activityDetails.activityOperationStatus
            }
        }
        activityDetails.destinationList?.forEach {
            if (it.playerStatusCode == EnumOperationStatus.PENDING.type ||
                it.playerStatusCode == EnumOperationStatus.PENDING_ADHERENCE.type) {
                it.playerStatusCode = EnumOperationStatus.CANCELED.type
            }
        }
    }

    /**
     * Missing values fall back to DEFAULT or an empty string rather than failing, so the request
     * is sent even without a selected card or service code. operationFees is sent as stored,
     * possibly null.
     */
    override fun confirmOperation(pin: String, touchIdFlag: Boolean, knownOwnerCode: EnumKnownOwnerCode) {
        view.startLoading()

        val confirmOperationRequest = ConfirmOperationRequestPresenterModel(
            activityDetails.operationTypeCode ?: EnumOperationTypeCode.DEFAULT,
            selectedCard?.idc ?: "",
            activityDetails.operationPlayerCode,
            activityDetails.serviceOperationCode ?: "",
            operationFees,
            pin,
            knownOwnerCode,
            touchIdFlag
        )

        activityDetailsInteractor.confirmOperation(confirmOperationRequest) {
            view.stopLoading()

            // Marked as changed before any status check, because the server may have acted even
            // when an error comes back.
            isStateChanged = true

            if (processGenericStatusCode(it, false, view)) {

                // On an INVALID_CODAUT status the user stays on the screen, presumably to enter
                // the code again; every other generic error closes it.
                if (it.statusCode != StatusCode.INVALID_CODAUT) {
                    router.goBack(isStateChanged)
                }
                return@confirmOperation
            }

            when (it.statusCode) {
                // Not-responding, unknown-response and processing replies are treated like
                // success: the activity is marked COMPLETED and the success screen is shown.
                StatusCode.SUCCESS,
                StatusCode.TRANSFER_NOT_RESPONDING,
                StatusCode.TRANSFER_UNKNOWN_RESPONSE,
                StatusCode.TRANSFER_PROCESSING -> {
                    activityDetails.operationStatus = EnumOperationStatus.COMPLETED

                    // isStateChanged is always true at this point, so the notification dialog
                    // fires for every bill split that reaches this branch.
                    if (activityDetails.operationTypeCode == EnumOperationTypeCode.REQUEST_BILL_SPLIT &&
                        isStateChanged) {
                        ShowNotificationDialogObservable.triggerDialog()
                    }

                    // Goes back first and then pushes the success screen, so leaving the success
                    // screen does not return to this details screen.
                    router.goBack(isStateChanged)
                    router.goToSuccess(it, activityDetails)
                }
                StatusCode.CARD_NOT_FOUND,
                StatusCode.CARD_ASSOCIATION_NOT_FOUND,
                StatusCode.INVALID_CARD_ASSOCIATION_STATE -> {
                    baseRouter.goToGenericError(it, action = EnumCloseAction.GO_TO_MAIN_AND_SYNC)
                }
                StatusCode.TRANSFER_FUNCTIONALITY_IS_INACTIVE_FOR_THIS_SERVICE,
                StatusCode.SERVICE_OPERATION_EXPIRED,
                StatusCode.INVALID_OPERATION_STATUS,
                StatusCode.TRANSFER_FUNCTIONALITY_IS_INACTIVE,
                StatusCode.TRANSFER_DOES_NOT_EXISTS,
                StatusCode.TRANSFER_ALREADY_EXPIRED,
                StatusCode.INVALID_TRANSFER_STATE,
                StatusCode.PAYER_SERVICE_HAS_CHANGED,
                StatusCode.OWNER_SERVICE_HAS_CHANGED,
                StatusCode.TRANSFER_REFUSED_BY_LEGACY,
                StatusCode.MBWAY_CARD_BIN_NOT_ALLOWED,
                StatusCode.CASHOUT_FUNCTIONALITY_INACTIVE,
                StatusCode.CASHOUT_FUNCTIONALITY_INACTIVE_FOR_THIS_SERVICE,
                StatusCode.CASHOUT_CANNOT_BE_MODIFIED_TO_THIS_STATE,
                StatusCode.CASHOUT_EXPIRED,
                StatusCode.CASHOUT_INVALID_STATE -> {
                    var alias: String? = null
                    // Cash-outs have no origin contact, so the error gets a null contact name;
                    // other types resolve the origin name (empty if unknown). That lookup also
                    // refreshes originAliasInContacts.
                    if (activityDetails.operationTypeCode != EnumOperationTypeCode.CASHOUT) {
                        alias = getAliasName(activityDetails.originAlias?.aliasName)?.toString() ?: ""
                    }
                    baseRouter.goToGenericError(it, contactName = alias)
                    router.goBack(isStateChanged)
                }
                StatusCode.TRANSFER_NOT_SEND_REPEAT_THE_OPERATION -> {
                    // The user can retry from the same screen, so it stays open.
                    baseRouter.goToGenericError(it)
                }
                StatusCode.LEGACY_CARD_ERROR_CHOOSE_ANOTHER -> {
                    // Opens the card picker so another card can be chosen, then shows the error on
                    // top of it.
                    selectCard()
                    router.goToError(it)
                }
                StatusCode.INVALID_OPERATION_FEES -> {
                    // Requires selectedCard to be non-null (force-unwrapped). Fees are reloaded
                    // with a loading indicator so the next confirmation sends current fees.
                    getOperationFees(true, selectedCard!!)
                    router.goToError(it)
                }
                StatusCode.TRANSFER_REFUSED_BY_LEGACY_MONTHLY_LIMITS_EXCEEDED,
                StatusCode.TRANSFER_REFUSED_BY_LEGACY_TRANSFER_LIMITS_EXCEEDED,
                StatusCode.TRANSFER_REFUSED_BY_LEGACY_DESTINATION_AMOUNT_NET_LIMITS_EXCEEDED,
                StatusCode.TRANSFER_REFUSED_BY_LEGACY_DESTINATION_QTT_NET_LIMITS_EXCEEDED,
                StatusCode.TRANSFER_REFUSED_BY_LEGACY_DESTINATION_AMOUNT_ISSUER_LIMITS_EXCEEDED,
                StatusCode.TRANSFER_REFUSED_BY_LEGACY_DESTINATION_QTT_ISSUER_LIMITS_EXCEEDED -> {
                    // Limit errors name the origin contact in the message and close the screen.
                    baseRouter.goToGenericError(it, contactName = getAliasName(activityDetails.originAlias?.aliasName)?.toString() ?: "")
                    router.goBack(isStateChanged)
                }
                else -> {
                    baseRouter.goToGenericError(it, contactName = getAliasName(activityDetails.originAlias?.aliasName)?.toString() ?: "")
                }
            }
        }

        // Logged as soon as the request is sent, not when the response arrives.
        logButtonClickAction(false)
    }

    /**
     * The whole activityDetails object is passed to build the request.
     */
    override fun rejectOperation() {
        view.startLoading()

        activityDetailsInteractor.rejectOperation(
            RejectOperationRequestPresenterModel(
            activityDetails
        )) {
            view.stopLoading()

            isStateChanged = true

            if (processGenericStatusCode(it, false, view)) {
                // Any generic error closes the screen as changed.
                router.goBack(isStateChanged)
                return@rejectOperation
            }

            // Status codes are matched by their ordinal
            when (it.statusCode.ordinal) {
                18 -> {
                    // Cash-outs leave straight away through the success screen; other types stay
                    // on this screen and show the request as rejected by the receiver.
                    activityDetails.operationStatus = EnumOperationStatus.REJECTED

                    if (activityDetails.operationTypeCode == EnumOperationTypeCode.CASHOUT) {
                        router.goToSuccess(it, activityDetails)
                        router.goBack(isStateChanged)
                        return@rejectOperation
                    }

                    activityDetails.activityOperationStatus = EnumActivitiesOperationStatus.REQUEST_MONEY_RECEIVER_REJECTED
                    activityDetails.statusDate = Date()
                    view.setupViews()
                }
                71, 74, 75, 76, 78, 79,
                113, 114, 137, 142,
                177, 178, 179, 180, 181 -> {
                    // These codes show the error and close the screen as changed.
                    baseRouter.goToGenericError(it)
                    router.goBack(isStateChanged)
                }
                else -> {
                    baseRouter.goToGenericError(it)
                }
            }
        }

        // Logged as a reject as soon as the request is sent.
        logButtonClickAction(true)
    }

    /**
     * Only bill splits and cash-outs are logged. Cash-outs log an extra activity event when the
     * screen was opened from the activities list.
     */
    private fun logButtonClickAction(reject: Boolean) {
        val action = if (reject) MBWayAnalyticsAction.REJECT else MBWayAnalyticsAction.CONFIRM
        if (activityDetails.operationTypeCode == EnumOperationTypeCode.REQUEST_BILL_SPLIT) {
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.BILLSPLIT, action)
        } else if (activityDetails.operationTypeCode == EnumOperationTypeCode.CASHOUT) {
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.CASHOUT, action)

            if (comingFrom == EnumFeatures.ACTIVITIES) {
                MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL,
                    MBWayAnalyticsEvent.ACTIVITY,
                    if (reject) MBWayAnalyticsAction.OPEN_CASHOUT_ACTIVITY_REJECT else MBWayAnalyticsAction.OPEN_CASHOUT_ACTIVITY_ACCEPT)
            }
        }
    }

    /**
     * Requires selectedCard to be non-null for the four listed types (force-unwrapped). Each type
     * gets its own picker title and feature origin; any other type does nothing.
     */
    override fun selectCard() {
        when (activityDetails.operationTypeCode) {
            EnumOperationTypeCode.P2P_TRANSFER -> {
                router.selectCard(selectedCard!!,
                    activityDetails,
                    context.getString(R.string.transferSummarySelectedCardTitleRequestMoney),
                    true, comingFrom = EnumFeatures.SEND_MONEY)
            }
            EnumOperationTypeCode.REQUEST_MONEY -> {
                router.selectCard(selectedCard!!,
                    activityDetails,
                    context.getString(R.string.activityDetailsFromCardAcceptRequestMoney),
                    true, comingFrom = EnumFeatures.REQUEST_MONEY)
            }
            EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                router.selectCard(selectedCard!!,
                    activityDetails,
                    context.getString(R.string.activityDetailsFromCardBillSplitPayment),
                    true, comingFrom = EnumFeatures.BILL_SPLIT)
            }
            EnumOperationTypeCode.CASHOUT -> {
                router.selectCard(selectedCard!!,
                    activityDetails,
                    context.getString(R.string.activityDetailsReceiveInCardCashout),
                    true, comingFrom = EnumFeatures.CASHOUT)
            }
            else -> {}
        }
    }

    override fun setSelectCard(cardViewModel: CardViewModel) {
        // Requires idc to be non-null (force-unwrapped). If no card matches, selectedCard becomes
        // null.
        selectedCard = getCardEntity(cardViewModel.idc!!)
    }

    /**
     * Requires a non-null destination list and operationTypeCode. Only players whose reminder
     * indicator is set are sent.
     */
    override fun remindAllPlayers() {
        view.startLoading()

        activityDetailsInteractor.remindPlayers(
            RemindPlayersRequestPresenterModel(
            activityDetails.operationPlayerCode,
            activityDetails.operationTypeCode!!,
            activityDetails.destinationList!!.filter { it.isReminderIndicator }
        )) {

            view.stopLoading()

            if (processGenericStatusCode(it, false, view)) {
                return@remindPlayers
            }

            when (it.statusCode) {
                StatusCode.SUCCESS -> {
                    // On success, every destination has its indicator cleared and its last
                    // reminder time set to now, not only the players that were reminded.
                    activityDetails.destinationList?.forEach { p ->
                        p.isReminderIndicator = false
                        p.lastRemindDate = Date().time
                    }
                    view.setupViews()
                    if (activityDetails.operationTypeCode == EnumOperationTypeCode.REQUEST_BILL_SPLIT) {
                        view.showRemindSnackbar(context.getString(
                            R.string.activityDetailsRemindEditableBillsplitTextAll
                        ))
                    } else {
                        // For non-bill-split requests the snackbar names the first destination,
                        // which assumes the list is not empty.
                        view.showRemindSnackbar(
                            context.getString(
                                R.string.activityDetailsRemindRequestMoneyText,
                                activityDetailsInteractor.getAliasName(alias = activityDetails.destinationList?.get(0)?.aliasName)
                            )
                        )
                    }
                }
                StatusCode.TRANSFER_FUNCTIONALITY_IS_INACTIVE_FOR_THIS_SERVICE,
                StatusCode.SERVICE_OPERATION_NOT_FOUND,
                StatusCode.SERVICE_OPERATION_EXPIRED,
                StatusCode.INVALID_OPERATION_STATUS,
                StatusCode.TRANSFER_FUNCTIONALITY_IS_INACTIVE -> {
                    // Operation-level failures close the screen as changed.
                    router.goToError(it)
                    router.goBack(true)
                }
                else -> {
                    baseRouter.goToGenericError(it)
                }
            }
        }
    }

    /**
     * Reminds a single player. On success only that player's indicator is cleared; its
     * lastRemindDate is not touched here.
     */
    override fun sendReminder(player: OperationPlayerObject) {
        view.startLoading()

        activityDetailsInteractor.remindPlayers(
            RemindPlayersRequestPresenterModel(
            activityDetails.operationPlayerCode,
            activityDetails.operationTypeCode!!,
            player
        )) {
            view.stopLoading()

            if (processGenericStatusCode(it, false, view)) {
                return@remindPlayers
            }

            when (it.statusCode) {
                StatusCode.SUCCESS -> {
                    player.isReminderIndicator = false
                    view.setupViews()
                    view.showRemindSnackbar(context.getString(
                        R.string.activityDetailsRemindEditableBillsplitTextOne,
                        activityDetailsInteractor.getAliasName(alias = player.aliasName)))
                }
                else -> {
                    baseRouter.goToGenericError(it)
                }
            }
        }
    }

    override fun goToProfile() {
        router.goToProfile()
    }

    /**
     * A choice is offered only when more than one active card exists; with one card there is
     * nothing to switch to.
     */
    override fun originCardShouldBeClickable(): Boolean {
        return CardsWrapperUtil.getActiveCards().size > 1
    }

    /**
     * Same rule, applied to cards allowed to receive transfers.
     */
    override fun destinationCardShouldBeClickable(): Boolean {
        return CardsWrapperUtil.getCardsAllowedToReceive().size > 1
    }

    override fun goBack() {
        // Screens opened from a QR-code request return to the main screen instead of the previous
        // one.
        if (comingFrom == EnumFeatures.QR_CODE_REQUEST_MONEY) {
            router.goToMain()
        } else {
            router.goBack(isStateChanged)
        }
    }

    /**
     * Returns true whenever no card is needed: a bill split that is not ACTIVE, or any other type
     * that is not PENDING. Otherwise at least one active card must allow the money direction the
     * user is on. For example, the payer of a money request (owner=false) needs a card allowed to
     * make transfers, while the owner of a P2P send needs the same and its receiver needs a card
     * allowed to receive. Cash-outs always need receive permission, and other types accept any
     * active card.
     */
    override fun verifyAvailableCards(): Boolean {
        if (activityDetails.operationTypeCode == EnumOperationTypeCode.REQUEST_BILL_SPLIT) {
            if (activityDetails.operationStatus != EnumOperationStatus.ACTIVE) {
                return true
            }
        } else if (activityDetails.operationStatus != EnumOperationStatus.PENDING) {
            return true
        }

        return CardsWrapperUtil.getActiveCards().any { card ->
            when (activityDetails.operationTypeCode) {
                EnumOperationTypeCode.P2P_TRANSFER -> {
                    if (activityDetails.owner) {
                        card.cardInhibitionParameters?.isAllowedToMakeTransfers == true
                    } else {
                        card.cardInhibitionParameters?.isAllowedToReceiveTransfers == true
                    }
                }
                EnumOperationTypeCode.REQUEST_MONEY,
                EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                    if (activityDetails.owner) {
                        card.cardInhibitionParameters?.isAllowedToReceiveTransfers == true
                    } else {
                        card.cardInhibitionParameters?.isAllowedToMakeTransfers == true
                    }
                }
                EnumOperationTypeCode.CASHOUT -> {
                    card.cardInhibitionParameters?.isAllowedToReceiveTransfers == true
                }
                else -> true
            }
        }
    }

    override fun goToAddCard() {
        router.goToAddCard()
    }

    override fun goToMain() {
        router.goToMain()
    }

    override fun getPreposition(date: Date): String {
        // Requires the view to be a BaseActivity; any other view implementation throws
        // ClassCastException.
        return DateUtils.getPreposition(date, view as BaseActivity)
    }

    /**
     * The interactor picks a card that can receive the activity amount. If none is available, a
     * popup is shown and selectedCard keeps its previous value.
     */
    override fun selectCardToReceive() {
        val card = activityDetailsInteractor.selectCardToReceive(
            operationAmount = activityDetails.amount,
            hasPermissionToSendRequests = true
        )

        if (card == null) {
            view.showNoAvailableCardsPopup()
        } else {
            selectedCard = card
        }
    }

    /**
     * Same as selectCardToReceive, but the card must be able to send the amount.
     */
    override fun selectCardToSendTransfer() {
        val card = activityDetailsInteractor.selectCardToSendTransfer(
            operationAmount = activityDetails.amount,
            hasPermissionToSendRequests = true
        )

        if (card == null) {
            view.showNoAvailableCardsPopup()
        } else {
            selectedCard = card
        }
    }

    /**
     * Computed once and cached. The origin number is formatted and compared with the name the
     * interactor resolves for it: a different string means the contact is known. The nested
     * getAliasName writes the cache too, and the assignment here then overwrites it with the same
     * kind of comparison.
     */
    override fun isOriginAliasInContacts(): Boolean {
        if (originAliasInContacts == null) {
            val hiddenAlias = activityDetails.originAlias?.aliasName
            val formattedPhoneNumber = hiddenAlias.getFormattedPhoneNumber()
            originAliasInContacts = formattedPhoneNumber != getAliasName(alias = formattedPhoneNumber)
        }

        return originAliasInContacts!!
    }

    override fun goToFaq() {
        // Maps the operation type to its FAQ section, with both transfer types sharing SEND_MONEY;
        // unmapped types open no FAQ.
        val category = when (activityDetails.operationTypeCode) {
            EnumOperationTypeCode.P2P_TRANSFER,
            EnumOperationTypeCode.TRANSFER_IN_SERVICE -> EnumFeatures.SEND_MONEY
            EnumOperationTypeCode.REQUEST_MONEY -> EnumFeatures.REQUEST_MONEY
            EnumOperationTypeCode.REQUEST_BILL_SPLIT -> EnumFeatures.BILL_SPLIT
            EnumOperationTypeCode.CASHOUT -> EnumFeatures.CASHOUT
            EnumOperationTypeCode.QR_CODE_REQUEST_MONEY -> EnumFeatures.QR_CODE_REQUEST_MONEY
            else -> null
        }

        category?.let {
            baseRouter.goToFaq(it)
        }
    }

    override fun goToEditProfile() {
        router.goToEditProfile()
    }

    /**
     * Returns the counterpart's display name for the three transfer types, and an empty string for
     * any other type.
     */
    override val gifViewDestination: String get() {
        return when (activityDetails.operationTypeCode) {
            EnumOperationTypeCode.P2P_TRANSFER -> getP2pTransferDestination()

            EnumOperationTypeCode.REQUEST_MONEY -> getRequestMoneyDestination()

            EnumOperationTypeCode.REQUEST_BILL_SPLIT -> getBillSplitDestination()

            else -> ""
        }
    }

    /**
     * The owner sees the destination's name and the receiver sees the origin's.
     */
    private fun getP2pTransferDestination(): String {
        return if (activityDetails.owner) {
            "${getAliasName(alias = activityDetails.destinationAlias?.aliasName)}"
        } else {
            "${getAliasName(alias = activityDetails.originAlias?.aliasName)}"
        }
    }

    /**
     * The owner of a request sees the first destination's name; the payer sees the requester.
     */
    private fun getRequestMoneyDestination(): String {
        return if (activityDetails.owner) {
            "${getAliasName(alias = activityDetails.destinationList?.get(0)?.aliasName)}"
        } else {
            "${getAliasName(alias = activityDetails.originAlias?.aliasName)}"
        }
    }

    /**
     * The owner sees a text built from a placeholder template filled with the first participant's
     * name, the second's name when there are at least two, and the participant count. If the
     * template fill returns null or there is no destination list, the result is an empty string.
     * Non-owners see the origin's name.
     */
    private fun getBillSplitDestination(): String {
        return if (activityDetails.owner) {
            activityDetails.destinationList?.let {
                "[%CONTACT_NAME_AND_NUMBER_OF_PARTICIPANTS%]".getStringWithPlaceholdersReplaced(context,
                    mainContactName = getAliasName(alias = it[0].aliasName).toString(),
                    secondContactName = if (it.size > 1) getAliasName(alias = it[1].aliasName).toString() else null,
                    numberOfParticipants = it.size) ?: return ""
            } ?: ""
        } else {
            "${getAliasName(activityDetails.originAlias?.aliasName)}"
        }
    }
}
