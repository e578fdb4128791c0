/*
 * Drives the settings screen for one wearable: it opens the card, limit and name editors through
 * the router, then sends each change or PIN request through the interactor. Each update first
 * writes the new value into the shared wearableDetails model and keeps the old value in a rollback
 * lambda, which runs when the response status is not SUCCESS. Before anything is sent, the view
 * must supply a PIN. A successful change shows a message, sets the flag read by isUpdated and, for
 * some actions, logs analytics. view, router, interactor and baseRouter must be assigned before
 * any call, as createScene does.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.fragments.definitions

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumManageWearableActions
import pt.sibs.android.mbway.core.shared.enums.WearableState
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.wearables.ManageWearableAssociationRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.ManageWearableAssociationResponseModel

class WearablesManagerDefinitionsPresenter : BasePresenter(), WearablesManagerDefinitionsContract.Presenter {

    override lateinit var view: WearablesManagerDefinitionsContract.View
    override lateinit var router : WearablesManagerDefinitionsContract.Router
    override lateinit var interactor: WearablesInteractorContract

    /**
     * While this is null, every navigation and update method below does nothing and sends no
     * request.
     */
    override var wearableDetails: WearableDetailsViewModel? = null

    /**
     * Set only after a successful change or PIN request and never cleared in this class, so once
     * true it stays true for this presenter.
     */
    private var updated = false

    /**
     * Does nothing when the wearable or its idc is missing; the chosen card comes back through
     * resultLauncher.
     */
    override fun goToChooseCard(resultLauncher: ActivityResultLauncher<Intent>) {
        wearableDetails?.idc?.let { idc ->
            router.goToChooseCard(idc,resultLauncher)
        }
    }

    override fun goToUpdateMaxLimit(resultLauncher: ActivityResultLauncher<Intent>) {
        wearableDetails?.defaultAmountLimit?.let { maxLimit ->
            router.goToUpdateMaxLimit(maxLimit,resultLauncher)
        }
    }

    override fun goToUpdateName(resultLauncher: ActivityResultLauncher<Intent>) {
        wearableDetails?.name?.let {name->
            router.goToUpdateName(name,resultLauncher)
        }
    }

    /**
     * A null idc returns null without querying CardsWrapperUtil.
     */
    override fun getCardByIdc(idc: String?): Card? {
        return idc?.let {
            CardsWrapperUtil.getCardByIdc(it)
        }
    }

    override fun updateCard(newCardIdc: String) {
        // An empty idc is ignored. The model changes before the request because the request model
        // is built from the whole wearable, so it carries the new idc.
        if (newCardIdc.isNotEmpty()) {
            val oldCardIdc = wearableDetails?.idc
            wearableDetails?.idc = newCardIdc
            updateWearableData(
                R.string.wearablesManagementDefinitionsCardUpdated,
                EnumManageWearableActions.UPDATE_CARD
            ) { wearableDetails?.idc = oldCardIdc }
        }
    }

    override fun updateMaxLimit(maxLimit: Int) {
        // Zero or negative limits are ignored. Limit and name changes send the same action code,
        // and the server sees whichever field was changed in the model.
        if (maxLimit > 0) {
            val oldMaxLimit = wearableDetails?.defaultAmountLimit
            wearableDetails?.defaultAmountLimit = maxLimit
            updateWearableData(
                R.string.wearablesManagementDefinitionsMaxLimitUpdated,
                EnumManageWearableActions.UPDATE_NAME_OR_LIMIT
            ) { wearableDetails?.defaultAmountLimit = oldMaxLimit }
        }
    }

    override fun updateName(newName: String) {
        if (newName.isNotEmpty()) {
            val oldName = wearableDetails?.name
            wearableDetails?.name = newName
            updateWearableData(
                R.string.wearablesManagementDefinitionsNameUpdated,
                EnumManageWearableActions.UPDATE_NAME_OR_LIMIT
            ) { wearableDetails?.name = oldName }
        }
    }

    /**
     * The state is applied locally with no success message; the lambda restores the previous state
     * if the request fails.
     */
    override fun updateState(state: WearableState) {
        val oldState = wearableDetails?.state
        wearableDetails?.state = state
        // SUSPENDED maps to BLOCK, and any other state maps to UNBLOCK.
        updateWearableData(
            null,
            if (state == WearableState.SUSPENDED) EnumManageWearableActions.BLOCK else EnumManageWearableActions.UNBLOCK
        ) { wearableDetails?.state = oldState }
    }

    override fun updateBalanceAmount() {
        val oldBalanceAmount = wearableDetails?.balanceAmount
        // The balance is zeroed locally before the reset request.
        wearableDetails?.balanceAmount = 0
        updateWearableData(
            R.string.wearablesManagementDefinitionsMaxLimitReset,
            EnumManageWearableActions.RESET_LIMIT
        ) { wearableDetails?.balanceAmount = oldBalanceAmount }
    }

    /**
     * Nothing changes locally, so the rollback is empty; the context is passed through to the
     * PIN-response handling.
     */
    override fun requestPin(context: Context?) {
        updateWearableData(
            null,
            EnumManageWearableActions.REQUEST_PIN,
            context
        ) {}
    }

    /**
     * Asks the view for a PIN, using a silent check when the action's silentPin flag is set. Only
     * the PIN callback starts loading and sends the request.
     */
    private fun updateWearableData(successMessageResId: Int?, actionCode: EnumManageWearableActions, context: Context? = null , onError: () -> Unit) {
        wearableDetails?.let { wearable ->
            view.requestPin(
                silentPinCheck = actionCode.silentPin
            ) { pin, touchId, silent ->
                if (pin.isEmpty()) {
                    // An empty PIN leaves the screen, and no request is sent.
                    baseRouter.goBack()
                    return@requestPin
                }
                view.startLoading()
                manageWearableAssociation(
                    wearable,
                    actionCode,
                    pin,
                    touchId,
                    silent,
                    onError,
                    context,
                    successMessageResId,
                )
            }
        }
    }

    private fun manageWearableAssociation(
        wearable: WearableDetailsViewModel,
        actionCode: EnumManageWearableActions,
        pin: String,
        touchId: Boolean,
        silent: Boolean,
        onError: () -> Unit,
        context: Context?,
        successMessageResId: Int?
    ) {
        interactor.manageWearableAssociation(
            ManageWearableAssociationRequestModel(
                wearable,
                actionCode,
                pin,
                touchId,
                silent
            )
        ) { response ->
            view.stopLoading()
            // When processGenericStatusCode returns true, the callback stops here, so neither
            // rollback nor success handling runs.
            if (!processGenericStatusCode(response, true, view))
            {
                // The rollback runs for every non-SUCCESS status before any routing, including
                // REQUEST_PIN, where it is empty.
                if( response.statusCode != StatusCode.SUCCESS)
                    onError()

                if (actionCode == EnumManageWearableActions.REQUEST_PIN) {
                    handleRequestPINResponse(response, wearable, context)
                } else {
                    if (response.statusCode == StatusCode.SUCCESS) {
                        view.onWearableDataUpdated(successMessageResId)
                        updated = true
                        // Only reset, block and unblock log analytics events; card, name and limit
                        // updates log nothing.
                        when (actionCode) {
                            EnumManageWearableActions.RESET_LIMIT -> {
                                logAnalyticsEvent(MBWayAnalyticsAction.RESET_PULSE_SUCCESS)
                            }
                            EnumManageWearableActions.BLOCK -> {
                                logAnalyticsEvent(MBWayAnalyticsAction.BLOCK_PULSE_SUCCESS)
                            }
                            EnumManageWearableActions.UNBLOCK -> {
                                logAnalyticsEvent(MBWayAnalyticsAction.REACTIVATE_PULSE_SUCCESS)
                            }
                            else -> {

                            }
                        }
                    }
                    else {
                        // The local value has already been restored by onError above when this
                        // error screen opens.
                        baseRouter.goToGenericError(response)
                    }
                }
            }
        }
    }

    /**
     * Every event goes to all analytics types under the PULSE_FLOW event.
     */
    private fun logAnalyticsEvent(event: MBWayAnalyticsAction) {
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.PULSE_FLOW,
            event
        )
    }

    /**
     * On success, opens the send-PIN screen with the response alias and marks the data as updated;
     * any other status opens the generic error screen.
     */
    private fun handleRequestPINResponse(
        response: ManageWearableAssociationResponseModel,
        wearable: WearableDetailsViewModel,
        context: Context?
    ) {
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                router.goToSendPIN(wearable,response.alias)
                logAnalyticsEvent(MBWayAnalyticsAction.ACTIVATION_PIN_PULSE_SUCCESS)
                updated = true
            }

            else -> {
                baseRouter.goToGenericError(response)
            }

        }
    }

    override fun isUpdated() = updated

    override fun goToFaq() = baseRouter.goToFaq(EnumFeatures.WEARABLES)

    /**
     * The selector is disabled when at most one eligible active card exists and its idc matches
     * the wearable's. Example: one card "A" on a wearable with idc "A" gives false, and two cards
     * give true. With no cards and a null wearable idc, null equals null, so it also gives false.
     */
    override fun cardSelectionShouldBeClickable(): Boolean {
        val activeCards = CardsWrapperUtil.getActiveCardsThatAllowWearables()
        if(activeCards.size <= 1 && activeCards.firstOrNull()?.idc == wearableDetails?.idc)
            return false
        return true
    }
}
