/*
 * Starts the liveness-identify and liveness-PIN screens on the controller currently held by
 * UiControllerHolder and routes their outcomes to an IdentifyResultHandler. Each start method
 * wraps its callbacks in a controller object. Its error callback goes through
 * IdentifyErrorProcessor, and its cancel callback sets that processor's cancelled flag, closes the
 * UI and reports the cancel. The flag lives in a singleton object, so once it is set, errors from
 * either flow, and from onError, are dropped while it stays true.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.identify

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.domain.inner.model.LivenessPINConfig
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.provider.UiControllerHolder
import com.elreno.biometrics.sdk.services.internal.services.core.services.identify.LivenessPinCallback
import com.elreno.biometrics.sdk.services.internal.services.core.services.identify.NativeLivenessIdentifyResultCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessIdentifyController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessPinController
import com.elreno.biometrics.xUtils.helpers.LogHelper
import kotlin.jvm.internal.Ref

class IdentifyManager internal constructor(
    internal val resultHandler: IdentifyResultHandler,
    private val activity: Activity
) {
    /**
     * Entry for errors raised outside the two screen flows. It reads the holder's controller at
     * call time and gets the same cancel gating as the flow callbacks.
     */
    fun onError(error: XSdkError) {
        LogHelper.log("IdentifyManager", "onError()")
        IdentifyErrorProcessor.processOnError(error, UiControllerHolder.uiController, resultHandler)
    }

    internal fun onLivenessIdentify(
        livenessConfig: LivenessConfig,
        nativeLivenessDataCallback: NativeLivenessIdentifyResultCallback
    ) {
        LogHelper.log("IdentifyManager", "onLivenessIdentify()")

        // Captured once so the lambdas below close this exact instance rather than re-reading the
        // holder later.
        val uiController = UiControllerHolder.uiController

        // A new IntRef per call, starting at 0, is passed as retryCount, so separate sessions
        // never share one counter box.
        val sessionIdentifier = Ref.IntRef()
        // The onResult lambda receives an XSdkError and only goes through the error processor.
        // nativeLivenessDataCallback is passed straight through and is not touched here.
        uiController.startLivenessIdentify(
            activity,
            LivenessIdentifyController(
                livenessConfig = livenessConfig,
                retryCount = sessionIdentifier,
                onResult =
                {
                    IdentifyErrorProcessor.processOnError(it, uiController, resultHandler)
                },
                onCancel = {
                    LogHelper.log("IdentifyManager", "processOnCancelled()")

                    IdentifyErrorProcessor.cancelled = true
                    uiController.close()
                    resultHandler.cancelled()
                },
                identifyCallback = nativeLivenessDataCallback
            )
        )
    }

    internal fun onLivenessPINValidation(
        enableKeyPad: Boolean,
        livenessPINConfig: LivenessPINConfig,
        livenessPINResultCallback: LivenessPinCallback
    ) {
        LogHelper.log("IdentifyManager", "onLivenessPINValidation()")
        val uiController = UiControllerHolder.uiController
        // Digit limits come from the PIN config and enableKeyPad is passed unchanged.
        uiController.startPinValidation(
            activity,
            livenessPINConfig.minDigits,
            livenessPINConfig.maxDigits,
            enableKeyPad,
            LivenessPinController(
                livenessPINResultCallback,
                {
                    // This lambda receives an XSdkError, so it is the PIN flow's error path,
                    // handled exactly like onResult in the identify flow.
                    IdentifyErrorProcessor.processOnError(it, uiController, resultHandler)
                },
                {
                    LogHelper.log("IdentifyManager", "processOnCancelled()")

                    // The flag is set before close() and cancelled(), so an error reported during
                    // or after closing is dropped by the processor.
                    IdentifyErrorProcessor.cancelled = true
                    uiController.close()
                    resultHandler.cancelled()
                })
        )
    }
}
