/*
 * Routes the SDK's UI flows into one host screen, MainActivity. showMainActivity starts
 * MainActivity for a result from a caller's activity and holds that activity weakly.
 * closeMainActivity finishes it through the same request code. Each start method navigates
 * MainActivity to a route, and in the navigation completion block its matching show or forward
 * method posts a Start event with the parameters and callback to that feature's view model.
 * Several start methods also replace MainActivity's restore callback with a flow-specific lambda,
 * so the last assignment wins, and hasNFC reads the held activity, so NFC filtering depends on
 * showMainActivity having run.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.broker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.nfc.NfcManager
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.domain.internal.context.DataContextHolder
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd.CmdIntent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd.CmdListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd.CmdVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration.LivenessRegistrationVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration.RegistrationCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration.RegistrationEvent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation.LivenessValidationVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation.ValidationEvent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation.ValidationListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning.MrzScanningEvent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning.MrzScanningNavigator
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning.MrzScanningVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning.NFCScanningVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning.NfcScanningCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning.NfcScanningEvent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning.OcrScanningEvent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning.OcrScanningNavigator
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning.OcrScanningVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource.OptionsSourceEvent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource.OptionsSourceListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource.OptionsSourcesVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup.PinSetupEvent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup.PinSetupCallback as PinSetupListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup.PinSetupVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation.PinCodeValidationEvent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation.PinValidationCallback as PinValidationListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation.PinValidationVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent.UserConsentCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent.UserConsentEvent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent.UserConsentVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.MainActivity
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs.WebViewDialog
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.navigation.NavRoute
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.CmdCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.LivenessRegistrationCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.MrzScanningCallbackImpl
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.NfcScanningCallbackImpl
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.OcrScanningUiBridge
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.OptionsSourceUiBridge
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.PinSetupCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.PinValidationCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.UserConsentCallbackImpl
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.card_reader.OCRProcessor
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.IdScannerProcessor
import java.lang.ref.WeakReference

/**
 * Being a Kotlin object, its activityRef and every assignment it makes to MainActivity's static
 * callbacks are shared by all flows in the process, so flows started one after another overwrite
 * each other's restore callback.
 */
object UiBroker {

    private const val TAG = "UIBroker"

    /**
     * The same code is passed to startActivityForResult and to finishActivity, and finishActivity
     * closes only an activity started with a matching code, so both calls must keep using this one
     * constant.
     */
    private const val OCR_REQUEST_CODE = 972139068

    /**
     * Held weakly so the broker does not keep the caller's activity from being garbage collected;
     * get() may then return null, which is why every use goes through a safe call.
     */
    @JvmField
    var activityRef: WeakReference<Activity>? = null

    // =========================================================================
    // ON SHOW / CLOSE
    // =========================================================================

    @JvmStatic
    fun showMainActivity(
        view: Activity,
        isShowed: () -> Unit,
    ) {
        LogHelper.log(TAG, "onShow() ${DataContextHolder.getInstance().context}")

        // Orientation and both callbacks are stored before the early return, so they are refreshed
        // even when MainActivity already exists.
        MainActivity.requestedOrientation = view.requestedOrientation
        // Kept for MainActivity to call; on the early-return path below, isShowed is instead
        // called directly here.
        MainActivity.routeCallback = isShowed
        // This overwrites any restore lambda set earlier by startNfcScanning, startCmd or the
        // liveness starts, even on the early-return path, so calling showMainActivity after one of
        // those drops that flow's completion.
        MainActivity.restoreCallback = ::onShowComplete

        // When MainActivity already exists no second instance is started, and activityRef keeps
        // the activity from the earlier call rather than this view.
        if (MainActivity.NavigationHelper.isAlreadyInstanced()) {
            isShowed()
            return
        }

        val intent = Intent(view, MainActivity::class.java)
        // activityRef is assigned only on this path, right before the start, so hasNFC and
        // closeMainActivity work against the activity that actually launched MainActivity.
        activityRef = WeakReference(view)

        activityRef?.get()?.startActivityForResult(intent, OCR_REQUEST_CODE)
    }

    @JvmStatic
    fun closeMainActivity() {
        LogHelper.log(TAG, "onClose()")

        // Set before finishing, so whatever restore callback runs during the close is the no-op
        // rather than a leftover flow lambda.
        MainActivity.restoreCallback = ::onCloseComplete
        activityRef?.get()?.finishActivity(OCR_REQUEST_CODE)
        // Cleared after finishing; from here hasNFC returns false and a second closeMainActivity
        // does nothing until showMainActivity starts a new instance.
        activityRef = null
    }

    // No-op restore callback while the screen is shown.
    @JvmStatic
    fun onShowComplete() {
    }

    // No-op restore callback after the screen is closed.
    @JvmStatic
    fun onCloseComplete() {
    }

    // =========================================================================
    // OCR
    // =========================================================================

    @JvmStatic
    fun showOcrScanning(
        isRegisterContext: Boolean,
        hasOcrEmbedded: Boolean,
        selectedSource: IdentificationSource,
        userDataSources: List<String>?,
        callback: OcrScanningNavigator,
    ) {
        // Only posts the event and does not navigate; startOcrScanning calls it from the
        // navigateTo completion block so it runs after the move to the OCR route.
        OcrScanningVM.sendEvent(
                OcrScanningEvent.Start(isRegisterContext, hasOcrEmbedded, selectedSource, userDataSources, callback),
        )
    }

    /**
     * The OcrScanningUiBridge received here is handed on to showOcrScanning as its
     * OcrScanningNavigator.
     */
    @JvmStatic
    fun startOcrScanning(
        isRegisterContext: Boolean,
        hasOcrEmbedded: Boolean,
        source: IdentificationSource,
        userDataSources: List<String>?,
        callback: OcrScanningUiBridge,
    ) {
        // Initialised before navigateTo, so the processor is set up before the completion block
        // posts the Start event to OcrScanningVM.
        IdScannerProcessor.init()
        MainActivity.NavigationHelper.navigateTo(NavRoute.OcrRoute.instance, true) {
            showOcrScanning(isRegisterContext, hasOcrEmbedded, source, userDataSources, callback)
        }
    }

    // =========================================================================
    // MRZ
    // =========================================================================

    @JvmStatic
    fun showMrzScanning(
        isRegisterContext: Boolean,
        hasOcrEmbedded: Boolean,
        readAddress: ReadAddressConfig,
        selectedSource: IdentificationSource,
        userDataSources: List<String>?,
        callback: MrzScanningNavigator,
    ) {
        MrzScanningVM.sendEvent(
                MrzScanningEvent.Start(
                        isRegisterContext,
                        hasOcrEmbedded,
                        readAddress,
                        selectedSource,
                        userDataSources,
                        callback,
                ),
        )
    }

    @JvmStatic
    fun startMrzScanning(
        isRegisterContext: Boolean,
        hasOcrEmbedded: Boolean,
        readAddressConfig: ReadAddressConfig,
        source: IdentificationSource,
        userDataSources: List<String>?,
        callback: MrzScanningCallbackImpl,
    ) {
        // MRZ initialises OCRProcessor rather than IdScannerProcessor, again ahead of navigateTo
        // so it precedes the Start event.
        OCRProcessor.init()
        MainActivity.NavigationHelper.navigateTo(NavRoute.MrzRoute.instance, true) {
            showMrzScanning(isRegisterContext, hasOcrEmbedded, readAddressConfig, source, userDataSources, callback)
        }
    }

    // =========================================================================
    // NFC
    // =========================================================================

    @JvmStatic
    fun showNfcScanning(
        readAddress: ReadAddressConfig,
        selectedSource: IdentificationSource,
        userDataSources: List<String>?,
        callback: NfcScanningCallback,
    ) {
        NFCScanningVM.sendEvent(NfcScanningEvent.Start(readAddress, selectedSource, userDataSources, callback))
    }

    @JvmStatic
    fun startNfcScanning(
        source: IdentificationSource,
        userDataSources: List<String>?,
        readAddressConfig: ReadAddressConfig,
        callback: NfcScanningCallbackImpl,
    ) {
        // Set before navigating, so a restore during this flow reaches callback.onComplete through
        // completeNfcScanning; a later showMainActivity or closeMainActivity replaces it with a
        // no-op.
        MainActivity.restoreCallback = { completeNfcScanning(callback) }
        MainActivity.NavigationHelper.navigateTo(NavRoute.NfcRoute.instance, true) {
            showNfcScanning(readAddressConfig, source, userDataSources, callback)
        }
    }

    /**
     * Target of the restore lambda installed by startNfcScanning; it forwards straight to the
     * callback's onComplete.
     */
    @JvmStatic
    fun completeNfcScanning(callback: NfcScanningCallback) {
        callback.onComplete()
    }

    // =========================================================================
    // OPTIONS SOURCES
    // =========================================================================

    @JvmStatic
    fun showOptionsSources(userDataSources: List<IdentificationSource>, callback: OptionsSourceListener) {
        OptionsSourcesVM.sendEvent(
                OptionsSourceEvent.OptionsSourceStartEvent(userDataSources, callback),
        )
    }

    /**
     * Non-NFC sources always pass because the condition short-circuits on !isNfcSource; the three
     * NFC sources pass only while hasNFC is true.
     */
    @JvmStatic
    fun startOptionsSources(sources: List<IdentificationSource>, callback: OptionsSourceUiBridge) {
        // For example, [CC_NFC, PP_NFC] with no NFC adapter, or with activityRef cleared, filters
        // to an empty list and onNfcUnavailable runs instead of navigating, while [CC_NFC plus any
        // non-NFC source] keeps only the non-NFC one and opens the options route.
        val filteredSources = sources.filter { source ->
            val isNfcSource = source in listOf(
                IdentificationSource.CC_NFC,
                IdentificationSource.PP_NFC,
                IdentificationSource.TR_NFC,
            )
            // hasNFC is called once per NFC source in the list, each time re-reading activityRef
            // and the system NFC service.
            !isNfcSource || hasNFC()
        }

        // An empty input list also lands here, so onNfcUnavailable is reported even when no NFC
        // source was requested.
        if (filteredSources.isEmpty()) {
            callback.onNfcUnavailable()
        } else {
            MainActivity.NavigationHelper.navigateTo(NavRoute.OptionsRoute.instance, true) {
                showOptionsSources(filteredSources, callback)
            }
        }
    }

    // =========================================================================
    // USER CONSENT
    // =========================================================================

    @JvmStatic
    fun showUserConsent(url: String, callback: UserConsentCallback) {
        UserConsentVM.sendEvent(
                UserConsentEvent.Start(url, callback),
        )
    }

    @JvmStatic
    fun startUserConsent(url: String, callback: UserConsentCallbackImpl) {
        // Navigates first and posts the url unchanged with the callback from the completion block,
        // in the same order as the other flows.
        MainActivity.NavigationHelper.navigateTo(NavRoute.UserConsentRoute.instance, true) {
            showUserConsent(url, callback)
        }
    }

    // =========================================================================
    // CMD
    // =========================================================================

    @JvmStatic
    fun showCmd(isRegisterContext: Boolean, callback: CmdListener) {
        CmdVM.sendEvent(
                CmdIntent.Start(isRegisterContext, callback),
        )
    }

    @JvmStatic
    fun startCmd(isRegisterContext: Boolean, callback: CmdCallback) {
        // The restore lambda for this flow calls reset on the callback, through completeCmd,
        // rather than a completion method.
        MainActivity.restoreCallback = { completeCmd(callback) }
        MainActivity.NavigationHelper.navigateTo(NavRoute.CmdRoute.instance, true) {
            showCmd(isRegisterContext, callback)
        }
    }

    @JvmStatic
    fun completeCmd(callback: CmdListener) {
        callback.reset()
    }

    // =========================================================================
    // LIVENESS REGISTER
    // =========================================================================

    @JvmStatic
    fun forwardLivenessRegistration(callback: RegistrationCallbackListener) {
        LivenessRegistrationVM.sendEvent(RegistrationEvent.Start(callback))
    }

    @JvmStatic
    fun startLivenessRegistration(callback: LivenessRegistrationCallback) {
        // A restore during registration calls onComplete on the callback through
        // completeLivenessRegistration.
        MainActivity.restoreCallback = { completeLivenessRegistration(callback) }
        // Both liveness starts pass false to navigateTo where the other start methods pass true;
        // the Start event is still forwarded from the completion block.
        MainActivity.NavigationHelper.navigateTo(NavRoute.LivenessRegistrationRoute.instance, false) {
            forwardLivenessRegistration(callback)
        }
    }

    @JvmStatic
    fun completeLivenessRegistration(callback: RegistrationCallbackListener) {
        callback.onComplete()
    }

    // =========================================================================
    // LIVENESS VALIDATION
    // =========================================================================

    @JvmStatic
    fun forwardLivenessValidation(callback: ValidationListener) {
        LivenessValidationVM.sendEvent(ValidationEvent.Start(callback))
    }

    @JvmStatic
    fun startLivenessValidation(callback: ValidationListener) {
        // A restore during validation calls onRetry on the listener through
        // completeLivenessValidation, not a completion method.
        MainActivity.restoreCallback = { completeLivenessValidation(callback) }
        MainActivity.NavigationHelper.navigateTo(NavRoute.LivenessValidationRoute.instance, false) { forwardLivenessValidation(callback) }
    }

    @JvmStatic
    fun completeLivenessValidation(callback: ValidationListener) {
        callback.onRetry()
    }

    // =========================================================================
    // PIN
    // =========================================================================

    @JvmStatic
    fun showPinSetup(minPinDigits: Int, maxPinDigits: Int, defaultPinUtilization: Boolean, callback: PinSetupListener) {
        // The third Start argument is false here, while showPinSetupSkipped passes true and also
        // forces defaultPinUtilization to false.
        PinSetupVM.sendEvent(PinSetupEvent.Start(minPinDigits, maxPinDigits, false, defaultPinUtilization, callback))
    }

    @JvmStatic
    fun showPinSetupSkipped(minPinDigits: Int, maxPinDigits: Int, callback: PinSetupListener) {
        PinSetupVM.sendEvent(PinSetupEvent.Start(minPinDigits, maxPinDigits, true, false, callback))
    }

    @JvmStatic
    fun startPinSetup(
        minPinDigits: Int,
        maxPinDigits: Int,
        defaultPinUtilization: Boolean?,
        callback: PinSetupCallback,
    ) {
        // A null defaultPinUtilization selects the skipped variant: with 4 and 6 digits, null
        // posts Start(4, 6, true, false, callback), while false posts Start(4, 6, false, false,
        // callback).
        if (defaultPinUtilization != null) {
            MainActivity.NavigationHelper.navigateTo(NavRoute.PinSetupRoute.instance, true) {
                showPinSetup(minPinDigits, maxPinDigits, defaultPinUtilization, callback)
            }
        } else {
            MainActivity.NavigationHelper.navigateTo(NavRoute.PinSetupRoute.instance, true) {
                showPinSetupSkipped(minPinDigits, maxPinDigits, callback)
            }
        }
    }

    @JvmStatic
    fun showPinValidation(minPinDigits: Int, maxPinDigits: Int, callback: PinValidationListener) {
        PinValidationVM.sendEvent(PinCodeValidationEvent.Start(minPinDigits, maxPinDigits, false, callback))
    }

    @JvmStatic
    fun startPinValidation(minPinDigits: Int, maxPinDigits: Int, isRetry: Boolean, callback: PinValidationCallback) {
        // A retry posts Start with the third argument true directly to PinValidationVM and does
        // not navigate to the route again; a first attempt navigates and posts it with false
        // through showPinValidation.
        if (isRetry) {
            PinValidationVM.sendEvent(PinCodeValidationEvent.Start(minPinDigits, maxPinDigits, true, callback))
        } else {
            MainActivity.NavigationHelper.navigateTo(NavRoute.PinValidationRoute.instance, true) {
                showPinValidation(minPinDigits, maxPinDigits, callback)
            }
        }
    }

    // =========================================================================
    // DIALOGS
    // =========================================================================

    @JvmStatic
    fun showWebHelpDialog(context: Context, url: String) {
        // onWebHelpDismissed is passed to the dialog as a callback; that method only logs, so
        // dismissing changes no broker state.
        val dialog = WebViewDialog(context, url, ::onWebHelpDismissed)
        dialog.show()
    }

    @JvmStatic
    fun onWebHelpDismissed() {
        LogHelper.log("WebViewHelpDialog", "Dismiss()")
    }

    // =========================================================================
    // HELPERS
    // =========================================================================

    @JvmStatic
    fun hasNFC(): Boolean {
        // activityRef is read into a local once, so the null check and the getSystemService call
        // below act on the same activity even if the weak reference is cleared in between.
        val activity = activityRef?.get()
        Logger.logd(TAG, "hasNFC(activity ${activity != null})")
        if (activity != null) {
            // True when an activity is held and the device has an NFC adapter. False when
            // no activity is held, for example before showMainActivity or after closeMainActivity.
            val nfcManager = activity.getSystemService(Context.NFC_SERVICE) as NfcManager?
            if (nfcManager?.defaultAdapter != null) {
                return true
            }
        }
        return false
    }
}
