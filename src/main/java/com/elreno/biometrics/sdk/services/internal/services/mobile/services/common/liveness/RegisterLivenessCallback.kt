/*
 * Forwards the liveness executor's validation events to a RegistrationLivenessListener during
 * enrolment, logging each one under the LivenessManager tag. Processed data goes to enroll and
 * validation results go to verify, each carrying the executor's completion lambda for the
 * controller to answer. Retry requests take two routes: onValidationRetry always retries through
 * the controller, while onValidationSuccess retries locally only while the construction-time
 * retryCount is below 2.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.liveness

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.liveness.LivenessExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.RegistrationLivenessListener
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal class RegisterLivenessCallback (private val controller: RegistrationLivenessListener, private val retryCount: Int) :
    LivenessExecutor.ValidationCallback {
    /**
     * The cancel code and reason are dropped; only the cancellation itself reaches the controller.
     */
    override fun onCancelled(code: String, reason: String) {
        LogHelper.v(tag = "LivenessManager", "onCancelled()")
        controller.onCancelled()
    }

    override fun onValidationRetry() {
        LogHelper.v(tag = "LivenessManager", "onRegisterRetry()")
        controller.onRetry()
    }

    /**
     * onRegistrationResult is passed through unchanged, so verify supplies its three flags, its
     * string and the finish callback.
     */
    override fun onValidationResult(
        templateId: String,
        biometricTemplate: String,
        onRegistrationResult: (Boolean, Boolean, Boolean, String, finishCallback: () -> Unit) -> Unit
    ) {
        LogHelper.v(tag = "LivenessManager", "onRegistrationData()")
        controller.verify(templateId, biometricTemplate, onRegistrationResult)
    }

    override fun onError(error: XSdkError) {
        LogHelper.v(tag = "LivenessManager", "onError()")
        controller.onError(error)
    }

    /**
     * Routes processed data to enroll, together with the onCompleted lambda that receives the
     * result string.
     */
    override fun onProcessData(
        tag: String,
        data: String,
        onCompleted: (String) -> Unit
    ) {
        LogHelper.v(tag = "LivenessManager", "onProcessData()")
        controller.enroll(tag, data, onCompleted)
    }

    /**
     * Runs the bounded local-retry logic. With retryCount 1 it calls retryLocally, and with 2 it
     * reports LIVENESS_ON_RETRY_EXCEEDED through onError.
     */
    override fun onValidationSuccess() {
        LogHelper.v(tag = "LivenessManager", "onRegisterLocalRetry()")
        LogHelper.v(tag = "LivenessManager", "## LivenessExecutor.CallbackListener :: onLivenessRegisterLocalRetry")
        // At most two local retries before reporting an error
        if (retryCount < 2) controller.retryLocally()
        else{
            LogHelper.v(tag = "LivenessManager", "## Liveness retry has already tried 2 times...")
            controller.onError(
                ErrorMapper.genericProcessorError(SdkErrorCode.LIVENESS_ON_RETRY_EXCEEDED)
            )
        }
    }
}
