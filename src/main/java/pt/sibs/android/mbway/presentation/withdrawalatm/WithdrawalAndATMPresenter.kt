/*
 * Drives the ATM unlock by QR code. checkATMQrCode validates the scanned code through the ATM
 * interactor and, on SUCCESS with a non-empty code, continues to unlockATM. unlockATM asks the
 * view for a PIN and sends the code, card idc, PIN and biometric flag to the interactor.
 * processUnlockATMResponse then logs analytics and routes to the success screen or an error
 * screen, undoing the loading state each step started. view, router and baseRouter must be
 * assigned before use, as the scene does.
 */
package pt.sibs.android.mbway.presentation.withdrawalatm

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractorContract
import pt.sibs.android.mbway.core.interactors.useATM.UseATMInteractorContract
import pt.sibs.android.mbway.core.presentermodels.appsetup.SyncCardsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.useAtm.UseATMRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.useAtm.UseATMResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class WithdrawalAndATMPresenter: BasePresenter(), WithdrawalAndATMContract.Presenter {
    override lateinit var router: WithdrawalAndATMContract.Router
    override lateinit var view: WithdrawalAndATMContract.View

    override var atmInteractor: UseATMInteractorContract? = null
    override var interactor: CardDataInteractorContract? = null

    /**
     * Verifies if the qr code is valid and shows the PIN window for the last call to the SDK.
     * @param qrCodeString The value of the qr code from the camera.
     */
    override fun checkATMQrCode(qrCodeString: String, idc: String) {
        view.startLoading(R.string.readQRCodeLoadingText)
        atmInteractor?.checkQrCode(qrCodeString = qrCodeString) { response ->
            view.stopLoading()
            // When processGenericStatusCode returns false the status is handled here; when it
            // returns true the only follow-up is choosing between leaving the screen and
            // rescanning.
            if (!processGenericStatusCode(response = response, view = view)) {
                when(response.statusCode) {
                    StatusCode.SUCCESS -> {
                        // An empty code after SUCCESS ends the flow with nothing more shown, since
                        // loading was already stopped.
                        if(qrCodeString.isNotEmpty()) {
                            unlockATM(
                                qrCodeString = qrCodeString,
                                idc = idc
                            )
                        }
                    }
                    else -> baseRouter.goToGenericError(response)
                }
            } else if (response.statusCode != StatusCode.QRCODE_INVALID) {
                baseRouter.goBack()
            } else {
                // QRCODE_INVALID restarts the camera so the user can scan again instead of leaving
                // the screen.
                view.reShowFragment()
            }
        }
    }

    /**
     * Final call to the SDK that tries to unlock the ATM.
     * @param qrCodeString The value of the qr code from the camera.
     */
    override fun unlockATM(qrCodeString: String, idc: String) {
        view.requestPin(false, false) { securityCode, isBiometric, _ ->
            if(securityCode.isEmpty()) {
                // An empty security code sends the user back to the scanner with no unlock
                // request.
                view.reShowFragment()
            } else {
                // Missing permissions end the callback silently, before any loading is started, so
                // there is nothing to undo.
                if(!view.hasNecessaryPermissionsForATM()) return@requestPin

                view.onUnlockATMStart()
                view.startLoading(R.string.validatePINLoadingText)
                // processUnlockATMResponse receives the result and undoes the two view calls
                // above, in the order stopLoading then onUnlockATMEnd.
                atmInteractor?.unlockATM(unlockATMRequestPresentationModel = UseATMRequestPresenterModel(
                    qrcode = qrCodeString,
                    idc = idc,
                    pin = securityCode,
                    touchID = isBiometric
                ), callback = ::processUnlockATMResponse)
            }
        }
    }

    /**
     * When we receive the answer from the SDK in the unlockATM call.
     */
    private fun processUnlockATMResponse(response: UseATMResponsePresenterModel) {
        view.stopLoading()
        view.onUnlockATMEnd()
        if (!processGenericStatusCode(response = response, view = view)) {
            when(response.statusCode) {
                StatusCode.SUCCESS -> {
                    // On SUCCESS two analytics events are logged before navigating, one to all
                    // analytics targets and one only to the Facebook target.
                    MBWayAnalyticsControl.logEvent(
                        type = MBWayAnalyticsControl.Type.ALL,
                        event = MBWayAnalyticsEvent.ATM_AUTHENTICATION,
                        action = MBWayAnalyticsAction.SUCCESS
                    )
                    MBWayAnalyticsControl.logEvent(
                        type = MBWayAnalyticsControl.Type.FACEBOOK,
                        event = MBWayAnalyticsEvent.EVENT_NAME_ADDED_TO_CART
                    )
                    router.goToUnlockATMSuccess()
                }
                // GEOLOCATION_ERROR gets a dedicated error screen whose close action goes to the
                // main screen, while other statuses use the generic error built from the response.
                StatusCode.GEOLOCATION_ERROR -> {
                    baseRouter.goToGenericError(
                        iconId = EnumIcons.SAD_FACE.iconID,
                        errorTitle = R.string.sdkGeolocationErrorTitle,
                        errorMessage = R.string.sdkUnlockATMGeolocationError,
                        buttonText = R.string.errorScreenDefaultAction,
                        action = EnumCloseAction.GO_TO_MAIN)
                }
                else -> baseRouter.goToGenericError(response)
            }
        }
    }

    override fun goToFaq(feature: EnumFeatures) {
        baseRouter.goToFaq(feature)
    }

    override fun requestCardsOffline(callback: (SyncCardsResponsePresenterModel?) -> Unit) {
        // Without a card data interactor the callback is called at once with null, so callers are
        // always answered.
        interactor?.let { cardDataInteractor ->
            super.requestSyncCardsOffline(view = view, interactor = cardDataInteractor, callback = callback)
        } ?: callback(null)
    }

}
