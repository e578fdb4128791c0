/*
 * Shared presenter logic that turns SDK status codes into navigation through baseRouter and runs
 * card synchronisation. processGenericStatusCode is the central check: it returns true when it has
 * handled a code itself, false when the caller must handle it. requestSyncCards runs each online
 * sync result through that check before its own branches. The offline sync skips the check and
 * only caches cards on exact SUCCESS. baseRouter must be assigned before any of these run.
 */
package pt.sibs.android.mbway.presentation.shared

import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.ElrenoError
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractorContract
import pt.sibs.android.mbway.core.presentermodels.appsetup.SyncCardsResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumCardAssociationState
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

open class BasePresenter : BasePresenterContract{
    /**
     * Also used to reach the current activity for strings and finish(), so it must be set before
     * any status handling.
     */
    lateinit var baseRouter: BaseRouter

    /**
     * Returns true when the code was handled here by navigation, a PIN retry or a popup; false
     * leaves the response to the caller. finishAct closes the activity only for handled codes that
     * reach the end.
     */
    fun processGenericStatusCode(
        response: BaseSDKResponse, finishAct: Boolean = false, view: BaseViewContract?, currencyCode: Int? = EnumCurrencyCode.EUR.code): Boolean {

        // invalid pin
        if (StatusCode.INVALID_CODAUT == response.statusCode) {
            // A wrong PIN clears the saved PIN and asks the view to retry, passing the server
            // message as "errorMsg"; it returns before the finishAct check, so the activity stays
            // open.
            Util.savePin("")
            view?.retryPin(Bundle().also {
                it.putString("errorMsg", response.statusMessage)
            })
            return true
        }

        when (response.statusCode) {
            StatusCode.INVALID_CARD_ASSOCIATION_STATE,
            StatusCode.CARD_NOT_FOUND,
            StatusCode.CARD_ASSOCIATION_NOT_FOUND,
            StatusCode.WRONG_CODACT_LIMIT_EXCEEDED,
            StatusCode.PENDING_OP_EXPIRED,
            StatusCode.PENDING_OPERATION_NOT_FOUND,
            StatusCode.SERVICE_OPERATION_NOT_FOUND,
            StatusCode.MBWAY_CARD_BIN_NOT_ALLOWED -> {
                // The stored app state is read as an ordinal, defaulting to NeedingActivation's
                // ordinal when none is saved. In that default case the comparison with Activated
                // is false, so the method returns false and leaves the card error to the caller.
                if(EnumLocalAppStates.values()[SDKUtils.getInt(
                        EnumSDKParameters.KEY_APP_STATE,
                        EnumLocalAppStates.NeedingActivation.ordinal)]
                        == EnumLocalAppStates.Activated){
                    baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN_AND_SYNC)
                } else {
                    return false
                }
            }
            StatusCode.APP_VERSION_UNSUPORTED -> {
                appVersionNotSupported(response)
            }
            StatusCode.SERVICE_BLOCKED_FRAUD,
            StatusCode.IDA_NOT_FOUND,
            StatusCode.INVALID_TDA,
            StatusCode.APP_REMOVED,
            StatusCode.INVALID_APPLICATION_STATE,
            StatusCode.SERVICE_BLOCKED_BY_WRONG_CODAUT,
            StatusCode.SERVICE_REMOVED_BY_WRONG_CODAUTS -> {

                baseRouter.resetApp(response)
            }
            StatusCode.SERVICE_CANCELLED -> {
                baseRouter.cancelApp(response)
            }
            StatusCode.SUSPENDED_BY_INACTIVITY,
            StatusCode.SUSPENDED_BY_INACTIVITY_OVER_235_DAYS -> {
                baseRouter.resetAppRegularError(response)
            }
            StatusCode.SERVICE_REMOVED_WITHOUT_CARDS_MORE_THAN_6_MONTHS -> {
                baseRouter.goToGenericErrorRed(response, EnumCloseAction.GO_TO_SPLASH)
            }
            StatusCode.SERVICE_DEACTIVATED_BY_NO_CARDS -> {
                baseRouter.goToMainWithResponse(response)
            }
            // The response's icon, title, message and button text are replaced with local strings
            // before resetting, so the reset screen shows app-side text instead of the server's.
            StatusCode.APP_NOT_REGISTERED -> {
                response.icon = EnumIcons.LOCKER_WHITE.iconID
                response.statusMessage = baseRouter.activity.getString(R.string.sdkAppNotRegisteredErrorMessage)
                response.title = baseRouter.activity.getString(R.string.sdkAppNotRegisteredErrorTitle)
                response.actionText = baseRouter.activity.getString(R.string.sdkAppNotRegisteredErrorButtonText)
                baseRouter.resetApp(response)
            }
            StatusCode.APP_DEACTIVATED -> {
                baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_SPLASH, allowGoBack = false)
            }
            StatusCode.BLOCKED_NEEDING_REGISTRATION_ALIAS -> {
                baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MODIFY_REGISTRATION_ALIAS, allowGoBack = false)
            }
            StatusCode.SERVICE_SUSPENDED_FRAUD,
            StatusCode.SERVICE_SUSPENDED_BY_WRONG_CODAUTS -> {
                baseRouter.goToGenericErrorRed(response, EnumCloseAction.GO_TO_SPLASH)
            }
            StatusCode.INVALID_SERVICE_STATE -> {
                baseRouter.goToGenericError(response)
            }
            StatusCode.CARD_BIN_NOT_FOUND -> {
                baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN_AND_SYNC, currencyCode = currencyCode)
            }
            StatusCode.INVALID_CARD_STATE,
            StatusCode.MBWAY_CARD_BIN_NOT_ALLOWED_SELECT_ANOTHER_CARD -> {
                baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN_AND_SYNC)
            }
            StatusCode.QRCODE_INVALID,
            StatusCode.QRCODE_PARSE_FAILED -> {
                // Both QR codes show fixed local resources and ignore the response's own text.
                baseRouter.goToGenericError(
                    iconId = EnumIcons.SAD_FACE.iconID,
                    errorTitle = R.string.sdkQRCodeInvalidErrorTitle,
                    errorMessage = R.string.sdkQRCodeInvalidErrorMessage,
                    buttonText = R.string.sdkQRCodeInvalidErrorButtonText,
                )
            }
            StatusCode.VERIFIED_MAX_ATTEMPTS_EXCEEDED -> {
                baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_CONFIRM_IDENTITY, allowGoBack = false)
            }
            StatusCode.WITHOUT_CONNECTIVITY ->{
                baseRouter.showPopUpNoInternet()
            }
            StatusCode.GENERIC_BIOMETRICS_ERROR -> {
                // The response title is passed as the error code to look up; a null title is
                // passed as an empty string.
                handleElrenoError(response.title?:"")
            }
            else -> {
                // Any code not listed is left to the caller, and finishAct is not applied.
                return false
            }
        }
        if(finishAct) baseRouter.activity.finish()
        return true
    }

    override fun goToAppDetails() {
        baseRouter.goToAppDetails()
    }

    private fun appVersionNotSupported(response: BaseSDKResponse) {
        baseRouter.goToMainWithResponse(response)
    }

    /**
     * Builds a generic error screen without an icon from the title, description and button text
     * looked up for the code.
     */
    private fun handleElrenoError(code: String) {
        val elrenoError = ElrenoError.getElrenoError(code)
        baseRouter.goToGenericError(
                iconId = null,
                errorTitle = elrenoError.title,
                errorMessage = elrenoError.description,
                buttonText = elrenoError.buttonText,
        )
    }

    /**
     * Shows loading, requests card data, and stops loading in the callback on every path,
     * including codes handled by processGenericStatusCode. When those codes are not handled, the
     * branches are checked in order: no cards, success, then error.
     */
    override fun requestSyncCards(
            view: BaseViewContract,
            interactor: CardDataInteractorContract,
            onSuccess: (SyncCardsResponsePresenterModel) -> Unit,
            onError: ((SyncCardsResponsePresenterModel) -> Unit)?,
            deactivatedByNoCards: Boolean,
            forceFullSync: Boolean
    ) {
        view.startLoading()
        interactor.requestCardData(forceFullSync) {
            if(!processGenericStatusCode(it,false, view)){

                // With deactivatedByNoCards, an empty card list shows the no-cards error even if
                // the status is successful, and onSuccess is not called.
                if(it.cardList.isEmpty() && deactivatedByNoCards) {
                    it.icon = EnumIcons.SAD_FACE.iconID
                    it.title = view.appContext.getString(R.string.noCardsPendingTitle)
                    it.statusMessage = view.appContext.getString(R.string.noCardsPendingDescription)
                    it.actionText = view.appContext.getString(R.string.noCardsPendingAction)
                    baseRouter.goToGenericError(it)
                }
                else if(StatusCode.isSuccessful(it.statusCode)){
                    // Cards are stored before onSuccess runs, so the success callback already sees
                    // the updated cards.
                    CardsWrapperUtil.addCards(it.cardList)
                    onSuccess(it)
                }else {
                    // Without an onError callback the generic error screen is the fallback; with
                    // one, only the callback runs.
                    if(onError == null){
                        baseRouter.goToGenericError(it)
                    }
                    onError?.invoke(it)
                }

            }
            view.stopLoading()
        }
    }


    /**
     * Unlike the online sync, status codes are not routed through processGenericStatusCode, and
     * the callback runs for every result, successful or not.
     */
    override fun requestSyncCardsOffline(
        view: BaseViewContract,
        interactor: CardDataInteractorContract,
        callback: (SyncCardsResponsePresenterModel) -> Unit
    ) {
        view.startLoading()
        interactor.requestCardDataOffline {
            if(it.statusCode == StatusCode.SUCCESS) {
                //Save the pager IDC of the activated card that is default for QR code purchases
                val qrCodeCard =
                    it.cardList.firstOrNull { card ->
                        card.cardDefaultOperations?.isDefaultForQRCodePurchases == true && card.cardAssocState == EnumCardAssociationState.ACTIVATED.state
                    }
                // Only the first card that is both the QR purchase default and activated is saved;
                // if no card matches, nothing is written and any earlier saved value stays.
                qrCodeCard?.idc?.let { cardPagerIdc ->
                    SDKUtils.saveStringAsync(EnumSDKParameters.KEY_APP_CARD_PAGER_IDC, cardPagerIdc)
                }

                CardsWrapperUtil.addCards(it.cardList)
            }
            callback(it)
            view.stopLoading()
        }
    }

    /**
     * Clears web view data through the application context provided by the view.
     */
    fun clearAllWebViewData(view: BaseViewContract) {
        Util.clearAllWebViewData(view.appContext)
    }
}
