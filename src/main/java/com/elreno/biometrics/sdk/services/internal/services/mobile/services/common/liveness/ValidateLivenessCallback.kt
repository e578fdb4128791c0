/*
 * Implements the liveness executor's RegistrationCallback for a ValidationLivenessListener,
 * logging each event under the LivenessManager tag. Result and process-data events are not handled
 * by the controller directly. They are dispatched through its validator, with the executor's
 * lambdas wrapped in LivenessResultForwarder and ProcessDataForwarder so that replies flow back to
 * the executor. Retries go to the controller's onRetry. The local path also bumps the controller's
 * attempts counter and stops at two, based on the retryCount captured at construction.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.liveness

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.liveness.LivenessExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessResultForwarder
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.ProcessDataForwarder
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.ValidationLivenessListener
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal class ValidateLivenessCallback(private val controller: ValidationLivenessListener, private val retryCount: Int) :
    LivenessExecutor.RegistrationCallback {
    override fun onCancelled(code: String, reason: String) {
        LogHelper.v(tag = "LivenessManager", "onCancelled()")
        controller.onCancelled()
    }

    /**
     * The tag and data go to dispatchLiveness, and the forwarder carries onValidationResult so the
     * validator's answer returns to the executor.
     */
    override fun onRegistrationResult(
        tag: String,
        data: String,
        onValidationResult: (Boolean, Boolean, Boolean, String, finishCallback: () -> Unit) -> Unit
    ) {
        LogHelper.v(tag = "LivenessManager", "onValidationData()")
        controller.validator.dispatchLiveness(tag, data, LivenessResultForwarder(onValidationResult))
    }

    /**
     * Not bounded by retryCount, and it leaves attempts untouched.
     */
    override fun onRegistrationRetry() {
        LogHelper.v(tag = "LivenessManager", "onValidateRetry()")
        controller.onRetry()
    }

    override fun onError(error: XSdkError) {
        LogHelper.v(tag = "LivenessManager", "onError()")
        controller.onError(error)
    }

    /**
     * dispatchMessage receives the raw tag and data, and ProcessDataForwarder relays its reply
     * into onCompleted.
     */
    override fun onProcessData(
        tag: String,
        data: String,
        onCompleted: (String) -> Unit
    ) {
        LogHelper.v(tag = "LivenessManager", "onProcessData()")
        controller.validator.dispatchMessage(tag, data, ProcessDataForwarder(onCompleted))
    }

    /**
     * Local retry path. With retryCount 1 it increments attempts and calls onRetry; with 2 it
     * reports LIVENESS_ON_RETRY_EXCEEDED instead.
     */
    override fun onRegistrationSuccess() {
        LogHelper.v(tag = "LivenessManager", "onValidateLocalRetry()")
        // At most two local retries before reporting an error
        if (retryCount < 2) {
            // The increment lands on the controller's counter, not on retryCount, which keeps its
            // constructed value.
            controller.attempts.element++
            controller.onRetry()
        }
        else {
            LogHelper.v(tag = "LivenessManager", "## Liveness retry has already tried 2 times...")
            controller.onError(
                    ErrorMapper.genericProcessorError(SdkErrorCode.LIVENESS_ON_RETRY_EXCEEDED)
            )
        }
    }
}
