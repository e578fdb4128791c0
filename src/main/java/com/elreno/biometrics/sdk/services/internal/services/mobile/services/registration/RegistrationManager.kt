/*
 * Starts each step of a registration flow on the UI controller from UiControllerHolder, wrapping
 * the native service or dispatcher it is given in a step-specific controller. Each method reads
 * the holder's controller once and captures it in its error and cancel lambdas, so the controller
 * that opened a step is the one later closed. All error and cancel paths go through
 * RegistrationCallbacks, so once a cancel has been processed, later errors are dropped. The
 * activity is only forwarded to the UI start calls.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.registration

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.CMDConfig
import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.domain.inner.model.LivenessPINConfig
import com.elreno.biometrics.sdk.domain.inner.model.NFCConfig
import com.elreno.biometrics.sdk.domain.inner.model.RequiredAttributes
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.provider.UiControllerHolder
import com.elreno.biometrics.sdk.services.internal.services.core.services.registration.NativeIdentificationResultCallback
import com.elreno.biometrics.sdk.services.internal.services.core.services.registration.RegistrationService
import com.elreno.biometrics.sdk.services.internal.services.core.services.registration.RegistrationLivenessDispatcher
import com.elreno.biometrics.sdk.services.internal.services.core.common.KeyedCallbackDispatcher
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.context.FlowContext
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.CmdController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.IdentificationController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.IdentificationFlow
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessPinController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessRegistrationController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessValidationController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.RegistrationPinController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.SourceSelectionController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.registration.RegistrationCallbacks.processOnCancelled
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.registration.RegistrationCallbacks.processOnError
import com.elreno.biometrics.xUtils.helpers.LogHelper
import kotlin.jvm.internal.Ref

/**
 * Same tag as in RegistrationCallbacks, so log lines from both appear under one name.
 */
private const val logTAG = "RegistrationManager"

@Suppress("FunctionName")
class RegistrationManager(
    val callback: RegistrationResultHandler,
    private val activity: Activity
) {

    /**
     * Reports errors raised outside a started step; the controller is read from the holder when
     * this runs, not taken from a step's captured lambda.
     */
    fun onError(error: XSdkError) {
        LogHelper.log(logTAG, "onError()")
        processOnError(error, UiControllerHolder.uiController, callback)
    }

    /**
     * Validation and registration differ only in the UI start call and the controller type; each
     * gets a fresh attempt counter and the same error and cancel routing.
     */
    fun onLivenessValidation(
        userConsentURL: String,
        livenessConfig: LivenessConfig,
        nativeLivenessDataCallback: RegistrationLivenessDispatcher
    ) {
        LogHelper.log(logTAG, "onLivenessValidation()")
        // Captured by the lambdas below, so a later error or cancel closes the controller that
        // started this step.
        val uiController = UiControllerHolder.uiController

        uiController.startLivenessValidate(
            activity = activity,
            uiConsentURL = userConsentURL,
            controller = LivenessValidationController(
                config = livenessConfig,
                attemptCount = Ref.IntRef(),
                errorCallback = { processOnError(it, uiController, callback) },
                cancelCallback = { processOnCancelled(uiController, callback) },
                validationService = nativeLivenessDataCallback,
            )
        )
    }

    /**
     * Mirrors onLivenessValidation but opens the registration screen and hands the dispatcher over
     * as registrationService.
     */
    fun onLivenessRegistration(
        userConsentURL: String,
        livenessConfig: LivenessConfig,
        nativeLivenessDataCallback: RegistrationLivenessDispatcher
    ) {
        LogHelper.log(logTAG, "onLivenessRegistration()")
        val uiController = UiControllerHolder.uiController
        uiController.startLivenessRegister(
            activity = activity,
            uiConsentURL = userConsentURL,
            controller = LivenessRegistrationController(
                config = livenessConfig,
                attemptCount = Ref.IntRef(),
                errorCallback = { processOnError(it, uiController, callback) },
                cancelCallback = { processOnCancelled(uiController, callback) },
                registrationService = nativeLivenessDataCallback,
            )
        )
    }

    fun onIdentificationSources(
        userConsentURL: String,
        availableSources: List<IdentificationSource>,
        reqDocAttributes: List<RequiredAttributes>?,
        nfcConfig: NFCConfig,
        nativeIdentificationResultCallback: NativeIdentificationResultCallback
    ) {
        LogHelper.log(logTAG, "onIdentificationSources()")
        // justCaptureImages is nullable, so only an explicit true skips the selection screen.
        // Example: null or false takes the else branch and shows every entry of availableSources.
        if (nfcConfig.justCaptureImages == true) {
            // Uses only the first source. An empty availableSources throws NoSuchElementException.
            // The attributes are those required for that source; none when no entry names it.
            onIdentification(
                availableSources.first(),
                reqDocAttributes?.find { it.source == availableSources.first() }?.attrs.orEmpty(),
                allowTakeNewPhotos = true,
                nativeIdentificationResultCallback
            )
        } else {
            val uiController = UiControllerHolder.uiController
            uiController.startOptionSources(
                activity = activity,
                uiConsentURL = userConsentURL,
                sourceList = availableSources,
                controller = SourceSelectionController(
                    coordinator = nativeIdentificationResultCallback,
                    requiredAttributes = reqDocAttributes,
                    nfcConfig = nfcConfig,
                    onError = { processOnError(it, uiController, callback) },
                    onCancel = { processOnCancelled(uiController, callback) },
                )
            )
        }
    }

    /**
     * Consent is always verified. When CmdController finishes, onFinished goes through
     * processOnCancelled, so a finish closes the UI, reaches the callback as cancelled and sets
     * the flag that drops later errors.
     */
    fun onCMD(cmdConfig: CMDConfig, nativeIdentificationResultCallback: NativeIdentificationResultCallback) {
        LogHelper.log(logTAG, "onCMD()")
        val uiController = UiControllerHolder.uiController
        uiController.startCmd(
            activity = activity,
            verifyConsent = true,
            controller = CmdController(
                config = cmdConfig,
                cmdService = nativeIdentificationResultCallback,
                onError = { processOnError(it, uiController, callback) },
                onFinished = { processOnCancelled(uiController, callback) },
            )
        )
    }

    /**
     * Unlike the other entry points, this logs nothing. showConsentForm picks the flow: true
     * starts document identification and false starts MRZ identification, both in the REGISTRATION
     * context with the same source, attributes and config.
     */
    fun onReadAddress(
        source: IdentificationSource,
        attributes: List<String>,
        showConsentForm: Boolean,
        readAddressConfig: ReadAddressConfig,
        nativeIdentificationResultCallback: NativeIdentificationResultCallback
    ) {
        // Read once and captured by the lambdas of whichever branch runs.
        val uiController = UiControllerHolder.uiController
        if (showConsentForm) {
            IdentificationFlow.startDocumentIdentification(
                view = activity,
                source = source,
                readAddressConfig = readAddressConfig,
                attributes = attributes,
                context = FlowContext.REGISTRATION,
                nativeIdentificationResultCallback = nativeIdentificationResultCallback,
                onError = { processOnError(it, uiController, callback) },
                onCancelled = { processOnCancelled(uiController, callback) },
            )
        } else {
            IdentificationFlow.startMrzIdentification(
                view = activity,
                source = source,
                attributes = attributes,
                readAddressConfig = readAddressConfig,
                context = FlowContext.REGISTRATION,
                nativeIdentificationResultCallback = nativeIdentificationResultCallback,
                onError = { processOnError(it, uiController, callback) },
                onCancelled = { processOnCancelled(uiController, callback) },
            )
        }
    }

    /**
     * Called by outside code and by the capture-only branch of onIdentificationSources, which
     * passes allowTakeNewPhotos as true. Address verification is always requested here.
     */
    fun onIdentification(
        source: IdentificationSource,
        attributes: List<String>,
        allowTakeNewPhotos: Boolean,
        nativeIdentificationResultCallback: NativeIdentificationResultCallback
    ) {
        val uiController = UiControllerHolder.uiController
        uiController.startOcr(
            activity = activity,
            verifyAddress = true,
            currentSource = source,
            reqDocAttributes = attributes,
            allowTakeNewPhotos = allowTakeNewPhotos,
            controller = IdentificationController(source, nativeIdentificationResultCallback,
                onError = { processOnError(it, uiController, callback) },
                onFinished = { processOnCancelled(uiController, callback) },
            )
        )
    }

    fun onLivenessPINRegistration(
        livenessPINConfig: LivenessPINConfig,
        livenessPINResultCallback: RegistrationService
    ) {
        LogHelper.log(logTAG, "onLivenessPINRegistration()")
        val uiController = UiControllerHolder.uiController
        // The digit limits come from the config, and the dynamic keypad flag comes from
        // alwaysRequestPINAutoValue. Example: minDigits 4 and maxDigits 6 are passed on as
        // minPinSize 4 and maxPinSize 6.
        uiController.startPinRegistration(
            activity = activity,
            minPinSize = livenessPINConfig.minDigits,
            maxPinSize = livenessPINConfig.maxDigits,
            useDynamicKeypad = livenessPINConfig.alwaysRequestPINAutoValue,
            controller = RegistrationPinController(
                registrationService = livenessPINResultCallback,
                onError = { processOnError(it, uiController, callback) },
                onCancelled = { processOnCancelled(uiController, callback) },
            )
        )
    }

    fun onLivenessPINValidation(
        useDynamicKeypad: Boolean,
        livenessPINConfig: LivenessPINConfig,
        livenessPINResultCallback: KeyedCallbackDispatcher
    ) {
        LogHelper.log(logTAG, "onLivenessPINValidation()")
        val uiController = UiControllerHolder.uiController
        // Only the digit limits come from livenessPINConfig here; the keypad mode is the caller's
        // useDynamicKeypad parameter, not the config's alwaysRequestPINAutoValue used in
        // onLivenessPINRegistration.
        uiController.startPinValidation(
            activity = activity,
            minPinSize = livenessPINConfig.minDigits,
            maxPinSize = livenessPINConfig.maxDigits,
            useDynamicKeypad = useDynamicKeypad,
            controller = LivenessPinController(
                dispatcher = livenessPINResultCallback,
                errorHandler = { processOnError(it, uiController, callback) },
                cancelHandler = { processOnCancelled(uiController, callback) },
            )
        )
    }

}
