/*
 * Fetches notification options and, when the user continues, sends the operation definitions to
 * the card options list or routes to main or an error. The request callback and
 * goToCardOptionsList may arrive in either order, and two flags record which came first, so the
 * response is handled by whichever comes second. Before leaving, the listed cards are matched
 * against local cards for each operation type.
 */
package pt.sibs.android.mbway.presentation.tutorial

import pt.sibs.android.mbway.core.entities.OperationDefinition
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.presentermodels.cardoptions.SearchNotificationOptionsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.cardoptions.SearchNotificationOptionsResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

class CardOptionsTutorialPresenter : BasePresenter(), CardOptionsTutorialContract.Presenter {

    override lateinit var interactor: CardInteractor
    override lateinit var view: CardOptionsTutorialContract.View
    override lateinit var router: CardOptionsTutorialContract.Router

    private val opDefList: ArrayList<OperationDefinition> = arrayListOf()
    private var opDefinitionResponse: SearchNotificationOptionsResponsePresenterModel? = null

    /**
     * Set when the user continued before the response arrived; the callback then stops loading and
     * handles the response itself.
     */
    private var isWaitingForResponse: Boolean = false
    /**
     * Set when the response came first; goToCardOptionsList clears it as it handles the response.
     */
    private var isReadyToProceed: Boolean = false

    override fun goToCardOptionsList() {
        if (isReadyToProceed) {
            isReadyToProceed = false
            handleNotificationOptionsResponse()
        } else {
            isWaitingForResponse = true
            view.startLoading()
        }
    }

    override fun requestNotificationOptions() {
        isReadyToProceed = false
        isWaitingForResponse = false
        val searchNotificationOptionsRequestPresenterModel =
            SearchNotificationOptionsRequestPresenterModel()
        interactor.searchNotificationOptions(searchNotificationOptionsRequestPresenterModel) {
            this.opDefinitionResponse = it
            if (isWaitingForResponse) {
                view.stopLoading()
                isWaitingForResponse = false
                handleNotificationOptionsResponse()
            } else {
                isReadyToProceed = true
            }
        }
    }

    @Suppress("LiftReturnOrAssignment")
    private fun handleNotificationOptionsResponse() {
        // The response is non-null here because this runs only after the callback stored it. Its
        // status is examined only if processGenericStatusCode returns false.
        if (!processGenericStatusCode(response = opDefinitionResponse!!, view = view)) {
            when (opDefinitionResponse!!.statusCode) {
                StatusCode.SUCCESS -> {
                    opDefList.clear()
                    opDefinitionResponse!!.operationDefinitionList.forEach {
                        opDefList.add(it)
                    }
                    checkCardswithSDK()
                }
                StatusCode.NOTIFICATION_CONFIG_DONE -> {
                    baseRouter.goToMainWithSync()
                }
                else -> {
                    baseRouter.goToGenericError(opDefinitionResponse!!, EnumCloseAction.GO_TO_MAIN_AND_SYNC)
                }
            }
        }
    }

    private fun checkCardswithSDK() {
        // Each operation's loop overwrites ret, so the last operation with any cards decides. For
        // operation A with an unmatched card followed by operation B with one matching card, ret
        // ends true. With no operations at all, it stays false.
        var ret = false
        // Do we have valid cards for the operations?
        if (opDefinitionResponse?.operationDefinitionList != null) {
            for (od in opDefinitionResponse!!.operationDefinitionList) {
                val localCardsForTypeOp = when (od.operationTypeCode) {
                    // Other operation codes map to an empty list, so any card they list fails to
                    // match.
                    EnumOperationTypeCode.PURCHASE.code, EnumOperationTypeCode.PURCHASE_QR_CODE.code -> CardsWrapperUtil.getCardsForPayments()
                    EnumOperationTypeCode.PURCHASE_NFC.code -> CardsWrapperUtil.getActiveCardsThatAllowNFC()
                    EnumOperationTypeCode.P2P_TRANSFER.code -> CardsWrapperUtil.getCardsAllowedToReceive()
                    else -> listOf()
                }
                // A card without a local match resets the result and skips the rest of this operation
                for (cd in od.cardDefinitionList) {
                    if (localCardsForTypeOp.any { c -> c.idc == cd.idc }) {
                        ret = true
                    } else {
                        ret = false
                        break
                    }
                }
            }
        }
        if (ret) {
            // ret is true only after iterating a non-null response's list, so the conversion
            // branch is the one taken.
            router.goToCardOptionsList(opDefList, if (opDefinitionResponse != null) convertChildToBaseSDKResponse(
                opDefinitionResponse!!) else null)
        } else {
            opDefinitionResponse?.let {
                // Title and message are replaced with GENERIC_ERROR, and the error closes with
                // GO_TO_MAIN rather than the GO_TO_MAIN_AND_SYNC used for other failures.
                it.title = "GENERIC_ERROR"
                it.statusMessage = "GENERIC_ERROR"
                baseRouter.goToGenericError(it, EnumCloseAction.GO_TO_MAIN)
            }
        }
    }
}
