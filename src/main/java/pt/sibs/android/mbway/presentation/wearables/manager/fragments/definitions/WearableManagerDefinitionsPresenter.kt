/*
 * Drives the wearable settings screen. The router opens the card, limit, name and security-limit
 * screens through the caller's result launchers. Each returned value is written straight into the
 * shared wearableDetails model and then confirmed with the backend after a PIN prompt. Every
 * update method keeps the old value and passes a lambda that puts it back, and updateWearableData
 * runs that lambda when the response status is not SUCCESS. interactor, router, view and
 * baseRouter are lateinit and must be assigned before any call. While wearableDetails is null,
 * navigation, updates and PIN requests do nothing.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.fragments.definitions

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import java.math.BigInteger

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

class WearableManagerDefinitionsPresenter : BasePresenter(), WearableManagerDefinitionsContract.Presenter {

    override lateinit var interactor: WearablesInteractorContract
    override lateinit var router: WearableManagerDefinitionsContract.Router
    override lateinit var view: WearableManagerDefinitionsContract.View
    /**
     * This model is changed in place by the update methods and is also sent as the request body,
     * so local edits and the request always match.
     */
    override var wearableDetails: WearableDetailsViewModel? = null
    /**
     * Becomes true only after a successful update or PIN request, and nothing in this class sets
     * it back to false.
     */
    private var updated = false

    override fun goToChooseCard(resultLauncher: ActivityResultLauncher<Intent>) {
        // If there is no model or no idc, no screen is launched.
        wearableDetails?.idc?.let { idc -> router.goToChooseCard(idc, resultLauncher) }
    }

    override fun goToUpdateMaxLimit(resultLauncher: ActivityResultLauncher<Intent>) {
        wearableDetails?.defaultAmountLimit?.let { router.goToUpdateMaxLimit(it, resultLauncher) }
    }

    override fun goToUpdateName(resultLauncher: ActivityResultLauncher<Intent>) {
        wearableDetails?.name?.let { router.goToUpdateName(it, resultLauncher) }
    }

    override fun getCardByIdc(idc: String?): Card? {
        // A null idc returns null without looking up any card.
        idc?.let { idc ->
            return CardsWrapperUtil.getCardByIdc(idc)
        }
        return null
    }

    override fun updateCard(newCardIdc: String) {
        // An empty idc is ignored, so no local change is made and no request is sent.
        if (newCardIdc.isEmpty().not()) {
            // This is read before the write so the rollback lambda can restore it. If the model is
            // null it stays null and nothing else runs.
            val previousIdc = wearableDetails?.idc
            wearableDetails?.let {
                // The new idc is set before the request because
                // ManageWearableAssociationRequestModel is built from this same model.
                it.idc = newCardIdc
                updateWearableData(
                    R.string.wearablesManagementDefinitionsCardUpdated,
                    EnumManageWearableActions.UPDATE_CARD
                ) {
                    wearableDetails?.idc = previousIdc
                }
            }
        }
    }

    override fun updateMaxLimit(maxLimit: Int) {
        // Zero or negative limits are ignored. For example, 0 changes nothing, while 50 is written
        // and then sent.
        if (maxLimit > 0) {
            val previousLimit = wearableDetails?.defaultAmountLimit
            wearableDetails?.let {
                it.defaultAmountLimit = maxLimit
                updateWearableData(
                    R.string.wearablesManagementDefinitionsMaxLimitUpdatedV2,
                    EnumManageWearableActions.UPDATE_NAME_OR_LIMIT
                ) {
                    wearableDetails?.defaultAmountLimit = previousLimit
                }
            }
        }
    }

    override fun updateName(newName: String) {
        if (newName.isEmpty().not()) {
            val previousName = wearableDetails?.name
            wearableDetails?.let {
                it.name = newName
                updateWearableData(
                    R.string.wearablesManagementDefinitionsNameUpdated,
                    EnumManageWearableActions.UPDATE_NAME_OR_LIMIT
                ) {
                    wearableDetails?.name = previousName
                }
            }
        }
    }

    override fun updateState(state: WearableState) {
        val previousState = wearableDetails?.state
        wearableDetails?.let {
            it.state = state
            // SUSPENDED sends BLOCK, and every other state sends UNBLOCK.
            val action = if (it.state == WearableState.SUSPENDED)
                EnumManageWearableActions.BLOCK
            else
                EnumManageWearableActions.UNBLOCK
            // No success message is passed, so onWearableDataUpdated receives null on success.
            updateWearableData(action = action) {
                wearableDetails?.state = previousState
            }
        }
    }

    override fun restoreSecurityLimit(resultLauncher: ActivityResultLauncher<Intent>) {
        router.goToResetSecurityLimit(
            wearableDetails,
            resultLauncher
        )
    }

    override fun onSecurityLimitRestored() {
        // The balance is cleared only in the local model and no request is made here. The view
        // then shows the reset message.
        this.wearableDetails?.securityBalanceAmount = BigInteger("0")
        view.onWearableDataUpdated(R.string.wearablesManagementDefinitionsMaxLimitResetV2)
    }

    override fun requestPin(context: Context?) {
        // The rollback lambda is empty because a PIN request changes nothing locally.
        updateWearableData(action = EnumManageWearableActions.REQUEST_PIN, context = context) {}
    }


    /**
     * Asks for the PIN and sends the action for the current wearable.
     * onError is invoked when the request does not succeed, to undo the local changes.
     */

    private fun updateWearableData(
        successMessageResId: Int? = null,
        action: EnumManageWearableActions,
        context: Context? = null,
        onError: () -> Unit,
    ) {
        wearableDetails?.let { wearableDetailsSafe ->
            view.requestPin(action.silentPin) { resultPIN, resultUseBiometrics, resultSilentPin ->
                if (resultPIN.isEmpty()) baseRouter.goBack()
                else {
                    view.startLoading()
                    interactor.manageWearableAssociation(
                        ManageWearableAssociationRequestModel(
                            wearableDetailsSafe,
                            action,
                            resultPIN,
                            resultUseBiometrics,
                            resultSilentPin
                        )
                    ) { response ->
                        view.stopLoading()
                        // A true result means the generic handler has already dealt with the
                        // response. In that case nothing below runs, including the rollback.
                        if (processGenericStatusCode(
                                response,
                                true,
                                view
                            ).not()
                        ) {
                            // The rollback runs before the action branch, so it covers every
                            // action. For REQUEST_PIN the lambda is empty.
                            if (response.statusCode != StatusCode.SUCCESS) onError.invoke()
                            // A successful PIN request opens the send-PIN screen rather than
                            // showing a message.
                            if (action == EnumManageWearableActions.REQUEST_PIN) handleRequestPINResponse(
                                response,
                                wearableDetailsSafe,
                                context = context
                            )
                            else {
                                if (response.statusCode == StatusCode.SUCCESS) {
                                    view.onWearableDataUpdated(successMessageResId)
                                    // This is reached only on SUCCESS, so isUpdated reports only
                                    // confirmed changes.
                                    updated = true
                                    when (action) {
                                        EnumManageWearableActions.BLOCK -> {
                                            logAnalyticsEvent(MBWayAnalyticsAction.BLOCK_PULSE_SUCCESS)
                                        }
                                        EnumManageWearableActions.UNBLOCK -> {
                                            logAnalyticsEvent(MBWayAnalyticsAction.REACTIVATE_PULSE_SUCCESS)
                                        }
                                        else -> {}
                                    }
                                } else {
                                    // Failures of the other actions, already rolled back above,
                                    // show the generic error screen.
                                    baseRouter.goToGenericError(response)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every event from this screen is logged under PULSE_FLOW with Type.ALL.
     */
    private fun logAnalyticsEvent(event: MBWayAnalyticsAction) {
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.PULSE_FLOW,
            event
        )
    }

    private fun handleRequestPINResponse(
        response: ManageWearableAssociationResponseModel,
        wearableDetailsSafe: WearableDetailsViewModel,
        context: Context?
    ) {
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                // The response alias is passed on, and the router stores it under the PHONE_NUMBER
                // key.
                router.goToSendPIN(wearableDetailsSafe, response.alias)
                logAnalyticsEvent(MBWayAnalyticsAction.ACTIVATION_PIN_PULSE_SUCCESS)
                updated = true
            }
            else -> {
                baseRouter.goToGenericError(response)
            }
        }
    }

    override fun isUpdated(): Boolean {
        return this.updated
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.WEARABLES)
    }

    /**
     * The card picker is clickable when more than one eligible card exists, or when the only one
     * is not the current card. For example, [A] with the wearable on A gives false, [A] with the
     * wearable on B gives true, and an empty list gives false.
     */
    override fun cardSelectionShouldBeClickable(): Boolean {
        val cardsToRender =
            CardsWrapperUtil.getActiveCardsThatAllowWearables()
        return if (cardsToRender.size > 1 || cardsToRender.firstOrNull()?.let {
                it.idc != wearableDetails?.idc
            } == true) {
            true
        } else false
    }
}
