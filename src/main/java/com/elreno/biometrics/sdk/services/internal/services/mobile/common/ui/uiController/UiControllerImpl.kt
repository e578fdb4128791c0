/*
 * Starts each SDK screen flow by asking UiBroker, on the UI thread, to show its main activity over
 * the host activity, with a block that opens the flow's screen. Each screen gets a bridge that
 * wraps this controller and the flow's listener. The liveness and source-selection flows go
 * through withConsent, which shows the consent page first when a URL is given; the CMD, OCR, MRZ,
 * NFC and PIN flows open their screens directly. Bridges use runAsync and runOnUi to switch
 * threads, and close tears the activity down on the UI thread.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.broker.UiBroker
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.AttributesUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.ConfirmationUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.ConsentUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.DialogUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.IdentificationUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.PromptUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.ScreenUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.SourceSelectionUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.UiFlowController
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.UiResultListener
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.executor.ScopeExecutor

/**
 * Starts each screen flow of the services on the SDK's MainActivity: shows it over the host
 * activity, runs the consent page first when the server gave one, then hands the flow's
 * controller to its screen through a bridge. Calls into controllers run off the UI thread
 * (runAsync); answers to screens run on it (runOnUi).
 */
class UiControllerImpl : UiFlowController {

    /**
     * The log tag for every flow start and for close.
     */
    private companion object {
        const val TAG = "UiController"
    }

    //region Threads
    fun runAsync(block: () -> Unit) {
        // Bridges such as MrzScanningCallbackImpl and NfcScanningCallbackImpl route every listener
        // call through here.
        ScopeExecutor.runAsync(block)
    }

    fun runOnUi(block: () -> Unit) {
        // Used to deliver screen callbacks, and by show and close.
        ScopeExecutor.runOnUI(block)
    }

    /** Screens are shown and navigated on the UI thread, whichever thread the flow calls from. */
    private fun show(activity: Activity, start: () -> Unit) = runOnUi { UiBroker.showMainActivity(activity, start) }
    //endregion

    //region Consent
    /**
     * With a consent URL, the flow starts only once the user accepts; declining cancels it.
     */
    private fun withConsent(activity: Activity, uiConsentURL: String, listener: UiResultListener, start: () -> Unit) {
        // Both branches run inside the block given to showMainActivity, so the consent page and
        // the flow screen are both opened from it.
        show(activity) {
            // An empty URL skips the consent page and opens the flow's screen at once.
            if (uiConsentURL.isEmpty()) {
                start()
            } else {
                // this is the controller. UserConsentCallbackImpl runs start on accept; on decline
                // it sends onCancelled through runAsync and does not start the flow.
                UiBroker.startUserConsent(uiConsentURL, UserConsentCallbackImpl(this, start, listener))
            }
        }
    }
    //endregion

    //region Liveness
    fun startLivenessValidate(activity: Activity, uiConsentURL: String, controller: ScreenUiListener) {
        LogHelper.log(TAG, "startLivenessValidate()")
        // The validation screen gets LivenessValidationCallback, after any consent.
        withConsent(activity, uiConsentURL, controller) {
            UiBroker.startLivenessValidation(LivenessValidationCallback(this, controller))
        }
    }

    fun startLivenessRegister(activity: Activity, uiConsentURL: String, controller: ScreenUiListener) {
        LogHelper.log(TAG, "startLivenessRegister()")
        // Registration follows the same consent path but opens the registration screen with its
        // own callback.
        withConsent(activity, uiConsentURL, controller) {
            UiBroker.startLivenessRegistration(LivenessRegistrationCallback(this, controller))
        }
    }

    fun startLivenessIdentify(activity: Activity, controller: ScreenUiListener) {
        LogHelper.log(TAG, "startLivenessIdentify()")
        // With the empty URL, identify never shows a consent page. It reuses the validation
        // screen, but with LivenessValidationUiBridge instead of LivenessValidationCallback.
        withConsent(activity, "", controller) {
            UiBroker.startLivenessValidation(LivenessValidationUiBridge(this, controller))
        }
    }
    //endregion

    //region Identification
    fun startOptionSources(
        activity: Activity,
        uiConsentURL: String,
        sourceList: List<IdentificationSource>,
        controller: SourceSelectionUiListener
    ) {
        LogHelper.log(TAG, "startOptionSources()")
        withConsent(activity, uiConsentURL, controller) {
            UiBroker.startOptionsSources(sourceList, OptionsSourceUiBridge(this, controller))
        }
    }

    /**
     * Forwards every argument unchanged, so it behaves exactly like startOptionSources, consent
     * step included.
     */
    fun startOptionSources2(
        activity: Activity,
        uiConsentURL: String,
        sourceList: List<IdentificationSource>,
        controller: SourceSelectionUiListener
    ) = startOptionSources(activity, uiConsentURL, sourceList, controller)

    fun startCmd(activity: Activity, verifyConsent: Boolean, controller: ConsentUiListener) {
        LogHelper.log(TAG, "startCmd()")
        // There is no consent page here; verifyConsent is handed to the CMD screen as it is.
        show(activity) {
            UiBroker.startCmd(verifyConsent, CmdCallback(this, controller))
        }
    }

    fun startOcr(
        activity: Activity,
        verifyAddress: Boolean,
        currentSource: IdentificationSource,
        reqDocAttributes: List<String>,
        allowTakeNewPhotos: Boolean,
        controller: AttributesUiListener
    ) {
        LogHelper.log(TAG, "startOcr()")
        show(activity) {
            // UiBroker takes allowTakeNewPhotos before currentSource, which differs from this
            // method's parameter order.
            UiBroker.startOcrScanning(verifyAddress, allowTakeNewPhotos, currentSource, reqDocAttributes, OcrScanningUiBridge(this, controller))
        }
    }

    fun startMrz(
        activity: Activity,
        isRegistration: Boolean,
        isDocument: Boolean,
        nfcConfig: ReadAddressConfig,
        flowType: IdentificationSource,
        processType: List<String>,
        mrzListener: DialogUiListener
    ) {
        // processType is logged through the list's toString.
        LogHelper.log(TAG, "startMrz() attributes $processType")
        show(activity) {
            // There is no consent step. The listener reaches the screen only through
            // MrzScanningCallbackImpl.
            UiBroker.startMrzScanning(isRegistration, isDocument, nfcConfig, flowType, processType, MrzScanningCallbackImpl(this, mrzListener))
        }
    }

    override fun startFlow(
        activity: Activity,
        flowType: IdentificationSource,
        processType: List<String>,
        nfcConfig: ReadAddressConfig?,
        flowListener: IdentificationUiListener
    ) {
        LogHelper.log(TAG, "startFlow() attributes $processType")
        show(activity) {
            // A null nfcConfig is replaced with a new default ReadAddressConfig, so the NFC screen
            // always receives a config.
            UiBroker.startNfcScanning(flowType, processType, nfcConfig ?: ReadAddressConfig(), NfcScanningCallbackImpl(this, flowListener))
        }
    }
    //endregion

    //region PIN
    fun startPinRegistration(
        activity: Activity,
        minPinSize: Int,
        maxPinSize: Int,
        useDynamicKeypad: Boolean?,
        controller: PromptUiListener
    ) {
        LogHelper.log(TAG, "startPinRegistration()")
        show(activity) {
            // useDynamicKeypad stays nullable for setup and is passed on as it is, while
            // startPinValidation takes a non-null value.
            UiBroker.startPinSetup(minPinSize, maxPinSize, useDynamicKeypad, PinSetupCallback(this, controller))
        }
    }

    fun startPinValidation(
        activity: Activity,
        minPinSize: Int,
        maxPinSize: Int,
        useDynamicKeypad: Boolean,
        controller: ConfirmationUiListener
    ) {
        LogHelper.log(TAG, "startPinValidation()")
        show(activity) {
            UiBroker.startPinValidation(minPinSize, maxPinSize, useDynamicKeypad, PinValidationCallback(this, controller))
        }
    }
    //endregion

    override fun close() {
        LogHelper.log(TAG, "close()")
        // Closing is posted to the UI thread like showing, so close can be called from another
        // thread.
        runOnUi { UiBroker.closeMainActivity() }
    }
}
