/*
 * Presenter for the settings screen of a one-click contract: it suspends or reactivates the
 * contract, changes its amount limit, expiration date or card, and removes it. Every change except
 * removal goes through updateContractData, which asks the view for a PIN, sends an
 * UpdateOneClickContractRequestModel through the interactor, and on success updates settingsData
 * in place and tells the view. When the PIN prompt is dismissed or the server reports an error,
 * revertUIChanges undoes the switch toggle or card change made before the request. cardIdc and
 * previousCardIdc are shared between updateCard, the request and the revert.
 * pendingOneClickContractChanges carries a reload request from a successful update to
 * handlePendingDataChanges.
 */
package pt.sibs.android.mbway.presentation.oneclick.details.settings

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractorContract
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractState
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractUpdateAction
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickCancelContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.UpdateOneClickContractRequestModel

/**
 * Router, interactor, view and settingsData are assigned from outside and every use goes through a
 * safe call, so a step whose collaborator is still null is silently skipped.
 */
class OneClickContractSettingsPresenter : BasePresenter(), OneClickContractSettingsContract.Presenter {

    override var router: OneClickContractSettingsContract.Router? = null
    override var interactor: OneClickInteractorContract? = null
    override var view: OneClickContractSettingsContract.View? = null
    override var settingsData: OneClickContractDetailsViewModel? = null
    override var cardIdc: String? = null
    /**
     * Set only after a successful update made with forceReloadDetails, and cleared by
     * handlePendingDataChanges, so the reload callback runs at most once per such update.
     */
    private var pendingOneClickContractChanges = false
    // Card IDC in use before a card change, put back if the change is not applied
    private var previousCardIdc: String? = null

    // Last card looked up for the current card IDC
    private var currentCard: Card? = null

    /**
     * Each read queries the interactor again when cardIdc is set and caches the result in
     * currentCard. When cardIdc is null, it returns whatever was cached last. A null interactor
     * turns the cache into null.
     */
    override val card: Card?
        get() {
            cardIdc?.let {
                currentCard = interactor?.getCardByIdc(it)
            }
            return currentCard
        }

    override fun suspendContract() {
        // Suspend and reactivate resend the current limit and expiration date unchanged; only the
        // action code differs. A missing limit becomes 0 and a missing date becomes now.
        val oneClickLimit = settingsData?.amountLimit ?: 0
        updateContractData(oneClickLimit, settingsData?.expirationDate ?: Date(), EnumOneClickContractUpdateAction.SUSPEND.code)
    }

    override fun activateContract() {
        val oneClickLimit = settingsData?.amountLimit ?: 0
        updateContractData(oneClickLimit, settingsData?.expirationDate ?: Date(), EnumOneClickContractUpdateAction.REACTIVATE.code)
    }

    override fun goToChooseExpirationDate(resultLauncher: ActivityResultLauncher<Intent>) {
        // The latest selectable date is today plus the month count in the service parameter
        // "occmvtd", defaulting to "12" (one year ahead). toInt throws if the parameter is not a
        // whole number.
        val maximumDate = DateUtils.addMonthsToDate(Date(), SDKUtils.getServiceParameter(
            "occmvtd", "12").toInt())
        router?.goToChooseExpirationDate(settingsData?.merchantName, settingsData?.merchantLogoURL, settingsData?.expirationDate, maximumDate, resultLauncher)
    }

    override fun updateExpirationDate(newDate: Date) {
        // Nothing is sent when the stored date is null or the new date falls in the same month and
        // year. An EXPIRED contract passes forceReloadDetails as true, so a successful change also
        // sets the pending-reload flag.
        settingsData?.expirationDate?.let { expirationDate ->
            if (!areExpirationDatesEqual(newDate, expirationDate)) {
                val limit = settingsData?.amountLimit ?: 0
                updateContractData(limit, newDate, EnumOneClickContractUpdateAction.MODIFY_AMOUNT_LIMIT_EXPIRATION_DATE.code, settingsData?.oneClickContractState == EnumOneClickContractState.EXPIRED)
            }
        }
    }

    override fun goToChooseLimitWithoutPin(resultLauncher: ActivityResultLauncher<Intent>) {
        val oneClickLimit = settingsData?.amountLimit ?: 0
        val amountUsed = settingsData?.amountRemaining ?: 0
        // The amount already spent is the limit minus what remains, clamped at 0. For example,
        // limit 100 and remaining 30 give 70, while remaining 120 gives 0.
        var amountNotAvailable = oneClickLimit - amountUsed
        if (amountNotAvailable < 0) amountNotAvailable = 0
        router?.goToChooseLimitWithoutPin(
            merchantName = settingsData?.merchantName,
            merchantLogoUrl = settingsData?.merchantLogoURL,
            currentLimit = settingsData?.amountLimit,
            amountSpent = amountNotAvailable,
            minLimit = settingsData?.minLimit,
            maxLimit = settingsData?.maxLimit,
            currencyCode = settingsData?.currencyCode,
            resultLauncher = resultLauncher)
    }

    override fun updateLimit(newLimit: Int) {
        // The return inside the inline let exits updateLimit itself. An unchanged limit sends no
        // request, and a null stored limit always sends one.
        settingsData?.amountLimit?.let { currentLimit ->
            if (newLimit == currentLimit) return
        }
        updateContractData(newLimit, settingsData?.expirationDate ?: Date(), EnumOneClickContractUpdateAction.MODIFY_AMOUNT_LIMIT_EXPIRATION_DATE.code)
    }

    override fun updateCard(newCardIdc: String) {
        // An empty IDC is ignored, so no PIN is requested and cardIdc keeps its value.
        if (newCardIdc.isEmpty())
            return
        // Set before the PIN prompt so the request carries the new card. It is restored if the
        // PIN is cancelled or the update fails.
        previousCardIdc = cardIdc
        cardIdc = newCardIdc
        updateContractData(settingsData?.amountLimit ?: 0, settingsData?.expirationDate ?: Date(), EnumOneClickContractUpdateAction.MODIFY_BANK_CARD.code)
    }

    override fun cardSelectionShouldBeClickable(): Boolean {
        // Choosing another card only makes sense when more than one active card allows one-click.
        return CardsWrapperUtil.getActiveCardsThatAllowOneClick().size > 1
    }

    override fun removeContract() {
        // An empty PIN means the prompt was dismissed, and removal has no optimistic state to
        // undo, so nothing happens.
        view?.requestPin { pin, anchored, _ ->
                if (pin.isNotEmpty()) {
                    view?.startLoading()
                    interactor?.cancelContract(
                        OneClickCancelContractRequestModel(
                            contractId = settingsData?.id,
                            password = pin,
                            anchoredPassword = anchored,
                            cardIdc = cardIdc ?: "",
                            virtualCardTemporaryPanId = settingsData?.virtualCardTemporaryPanId)
                    ) { statusCode ->
                        view?.stopLoading()
                        // When processGenericStatusCode returns true it has already dealt with the
                        // status, and nothing below runs.
                        if (!processGenericStatusCode(statusCode, false, view)) {
                            when (statusCode.statusCode) {
                                StatusCode.SUCCESS -> {
                                    MBWayAnalyticsControl.logEvent(
                                        MBWayAnalyticsControl.Type.ALL,
                                        MBWayAnalyticsEvent.MANDATES_FLOW,
                                        MBWayAnalyticsAction.REMOVE
                                    )
                                    // The snackbar text comes from the view at the moment the
                                    // response arrives.
                                    router?.goBackWithSnackBar(view?.removedContractSnackBarText)
                                }
                                else -> {
                                    // Unlike a failed update, this error is shown without an
                                    // explicit close action and reverts nothing.
                                    baseRouter.goToGenericError(statusCode)
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * forceReloadDetails defaults to false and is true only for an expiration change on an expired
     * contract. The values passed in are sent as they are, and only after success are they written
     * back into settingsData.
     */
    private fun updateContractData(limit: Int, expirationDate: Date, actionCode: String, forceReloadDetails: Boolean = false ) {
        view?.requestPin { pin, anchored, _ ->
            if (pin.isEmpty()) {
                // An empty PIN means the prompt was dismissed. Only the suspend/reactivate switch
                // and a card change have state to undo.
                revertUIChanges(actionCode)
                return@requestPin
            }
            view?.startLoading()
            interactor?.updateContract(
                UpdateOneClickContractRequestModel(
                    cardId = cardIdc,
                    contractId = settingsData?.id,
                    currencyCode = settingsData?.currencyCode ?: EnumCurrencyCode.EUR,
                    password = pin,
                    anchored = anchored,
                    updateAction = actionCode,
                    maxAmount = limit,
                    expirationDate = expirationDate,
                    contractType = settingsData?.type,
                    virtualCardTemporaryPanId = settingsData?.virtualCardTemporaryPanId
                )
            ) { statusCode ->
                view?.stopLoading()
                if (!processGenericStatusCode(statusCode, true, view)) {
                    when (statusCode.statusCode) {
                        StatusCode.SUCCESS -> {
                            // The response carries a contract id that replaces the stored one, so
                            // later requests target the id the server returned.
                            settingsData?.id = statusCode.updateOneClickContractId
                            if (actionCode == EnumOneClickContractUpdateAction.MODIFY_BANK_CARD.code) {
                                if (forceReloadDetails)
                                    pendingOneClickContractChanges = true
                                view?.onContractUpdated(forceReloadDetails, R.string.oneClickContractCardChangedSnackbarMessage)
                            } else if (actionCode == EnumOneClickContractUpdateAction.MODIFY_AMOUNT_LIMIT_EXPIRATION_DATE.code) {
                                // The recalculation keeps the amount already used and moves the
                                // remaining amount with the new limit. For example, old limit 100
                                // and remaining 30 give used 70, so a new limit of 150 leaves 80
                                // remaining.
                                val oldAmountPending = settingsData?.amountLimit ?: 0
                                val oldAmountRemaining = settingsData?.amountRemaining ?: 0
                                var oldAmountUsed = oldAmountPending - oldAmountRemaining
                                if (oldAmountUsed < 0) oldAmountUsed = 0
                                settingsData?.apply {
                                    this.expirationDate = expirationDate
                                    this.amountLimit = limit
                                    this.amountRemaining = limit - oldAmountUsed
                                    // After any successful limit or date change, the local state
                                    // becomes ACTIVE, which also covers a contract that was
                                    // expired.
                                    this.oneClickContractState = EnumOneClickContractState.ACTIVE
                                }
                                if (forceReloadDetails)
                                    pendingOneClickContractChanges = true
                                view?.onContractUpdated(forceReloadDetails)
                            } else if (actionCode == EnumOneClickContractUpdateAction.SUSPEND.code || actionCode == EnumOneClickContractUpdateAction.REACTIVATE.code) {
                                // True for reactivate and false for suspend. The same flag picks
                                // the analytics action, the stored state and the switch position
                                // passed to the view.
                                val shouldActivate = (actionCode == EnumOneClickContractUpdateAction.REACTIVATE.code)
                                if(shouldActivate){
                                    MBWayAnalyticsControl.logEvent(
                                        MBWayAnalyticsControl.Type.ALL,
                                        MBWayAnalyticsEvent.MANDATES_FLOW,
                                        MBWayAnalyticsAction.REACTIVATE_MANDATE)
                                }else{
                                    MBWayAnalyticsControl.logEvent(
                                        MBWayAnalyticsControl.Type.ALL,
                                        MBWayAnalyticsEvent.MANDATES_FLOW,
                                        MBWayAnalyticsAction.SUSPEND_MANDATE_SUCESS)
                                }
                                settingsData?.oneClickContractState = if (shouldActivate) EnumOneClickContractState.ACTIVE else EnumOneClickContractState.SUSPENDED
                                view?.processToggleActivate(shouldActivate)
                            }
                        }
                        else -> {
                            // On an error status, the generic error screen closes to the main
                            // screen, and any optimistic switch toggle or card change is undone.
                            baseRouter.goToGenericError(statusCode, EnumCloseAction.GO_TO_MAIN)
                            revertUIChanges(actionCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * The flag is cleared before the callback runs, so a nested or repeated call cannot run the
     * callback twice for the same update.
     */
    override fun handlePendingDataChanges(changesMadeCallback: () -> Unit) {
        if (pendingOneClickContractChanges) {
            pendingOneClickContractChanges = false
            changesMadeCallback()
        }
    }

    private fun revertUIChanges(actionCode: String) {
        // Only suspend and reactivate move the switch before the request, so only they are
        // reverted. A card change puts back the previous card.
        if (actionCode == EnumOneClickContractUpdateAction.MODIFY_BANK_CARD.code) {
            // This restores the IDC that updateCard saved. currentCard follows on the next read of
            // card.
            cardIdc = previousCardIdc
        }
        if (actionCode == EnumOneClickContractUpdateAction.SUSPEND.code || actionCode == EnumOneClickContractUpdateAction.REACTIVATE.code) {
            // The view moved the switch before the PIN prompt, so it is moved back to match the
            // unchanged contract state.
            view?.cancelSwitchToggle()
        }
    }

    private fun areExpirationDatesEqual(oldDate: Date, newDate: Date): Boolean {
        // Only month and year are compared, so 3 March and 28 March of the same year count as
        // equal and no update is sent.
        return DateUtils.getMonthFromDate(oldDate) == DateUtils.getMonthFromDate(newDate) &&
                DateUtils.getYearFromDate(oldDate) == DateUtils.getYearFromDate(newDate)
    }

    override fun goToChooseCard(
        oneClickContractType: EnumOneClickContractType?,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        // The preselected card is the cached currentCard, or an empty IDC when no card has been
        // looked up yet.
        router?.goToChooseCard(
            merchantName = settingsData?.merchantName,
            merchantLogoUrl = settingsData?.merchantLogoURL,
            selectedCardIdc = currentCard?.idc ?: "",
            oneClickContractType = oneClickContractType,
            resultLauncher = resultLauncher)
    }
}
