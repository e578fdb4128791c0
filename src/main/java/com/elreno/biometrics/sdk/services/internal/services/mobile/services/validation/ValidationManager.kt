/*
 * Starts the liveness and PIN validation screens on the shared UI controller and routes their
 * error and cancel outcomes back to a result handler. Each start method reads the current
 * controller from UiControllerHolder. It passes that controller a controller object whose lambdas
 * capture the same UI controller and the handler. Errors go through ValidationDispatcher, which
 * closes the UI and maps the error. Cancellation sets the dispatcher's shared cancelled flag,
 * closes the UI and reports the cancel, so errors that arrive after it are dropped.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.validation

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.domain.inner.model.LivenessPINConfig
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.provider.UiControllerHolder
import com.elreno.biometrics.sdk.services.internal.services.core.services.validation.NativeLivenessCallback
import com.elreno.biometrics.sdk.services.internal.services.core.services.validation.PinLivenessCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.UiFlowController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessPinController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessValidationController
import com.elreno.biometrics.xUtils.helpers.LogHelper
import kotlin.jvm.internal.Ref

class ValidationManager internal constructor(
    internal val resultHandler: ValidationResultHandler,
    private val activity: Activity
) {

    internal fun onLivenessValidation(livenessConfig: LivenessConfig, nativeLivenessDataCallback: NativeLivenessCallback) {
        LogHelper.log(TAG, "onLivenessValidation()")

        val uiController = UiControllerHolder.uiController
        // A mutable int box that starts at 0 and is handed to the validation controller, so any
        // count it keeps lives in this shared reference rather than a copied value.
        val attemptCount = Ref.IntRef()

        uiController.startLivenessValidate(
            activity, "", LivenessValidationController(
                config = livenessConfig,
                attemptCount = attemptCount,
                errorCallback = { error ->
                    processErrorCallback(
                        uiController,
                        resultHandler,
                        error
                    )
                },
                cancelCallback = {
                    processCancelled(
                        uiController,
                        resultHandler
                    )
                },
                validationService = nativeLivenessDataCallback
            )
        )
    }

    /**
     * The retry flag and the config's digit bounds are passed to the PIN screen unchanged.
     */
    internal fun onLivenessPINValidation(
        retry: Boolean,
        livenessPINConfig: LivenessPINConfig,
        livenessPINResultCallback: PinLivenessCallback
    ) {
        LogHelper.log(TAG, "onLivenessPINValidation()")

        val uiController = UiControllerHolder.uiController

        uiController.startPinValidation(
            activity,
            livenessPINConfig.minDigits,
            livenessPINConfig.maxDigits,
            retry,
            LivenessPinController(
                dispatcher = livenessPINResultCallback,
                errorHandler = { processError(uiController, resultHandler, it) },
                cancelHandler = { processCancelled(uiController, resultHandler) }
            )
        )
    }

    /**
     * Reports an error that comes from outside the screen controllers. It reads the UI controller
     * from the holder at call time, which can differ from the one a start method captured.
     */
    fun onError(error: XSdkError) {
        LogHelper.log(TAG, "onError()")

        ValidationDispatcher.processOnError(error, UiControllerHolder.uiController, resultHandler)
    }

    companion object {
        private const val TAG = "ValidationManager"

        /**
         * processError and processErrorCallback behave identically. Each forwards to the
         * dispatcher with the UI controller that was captured when the screen started.
         */
        private fun processError(
            uiController: UiFlowController,
            resultHandler: ValidationCallback,
            error: XSdkError
        ) {
            ValidationDispatcher.processOnError(error, uiController, resultHandler)
        }

        private fun processErrorCallback(
            uiController: UiFlowController,
            resultHandler: ValidationCallback,
            error: XSdkError
        ) {
            ValidationDispatcher.processOnError(
                error,
                uiController,
                resultHandler
            )
        }

        private fun processCancelled(
            uiController: UiFlowController,
            resultHandler: ValidationCallback
        ) {
            LogHelper.log(TAG, "processOnCancelled()")

            // The flag is set before closing, so the dispatcher drops any error reported during or
            // after the close instead of sending it along with the cancellation.
            ValidationDispatcher.cancelled = true

            uiController.close()

            // Unlike the error path, this call does not check the flag, so each repeated cancel
            // reaches the handler.
            resultHandler.cancelled()
        }
    }
}
