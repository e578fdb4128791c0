/*
 * Adapts the liveness executor's identify events to a LivenessListener. Each callback logs a
 * verbose line under the LivenessManager tag and then calls the matching controller method.
 * Data-processing and identify-result events pass the executor's completion lambdas through
 * unchanged, so the controller decides when the executor continues. The local-retry limit checks
 * only the retryCount given at construction, and nothing here changes it.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.liveness

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.liveness.LivenessExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.LivenessListener
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal class IdentifyLivenessCallback (private val controller: LivenessListener, private val retryCount: Int ) :
    LivenessExecutor.IdentifyCallback {
    /**
     * The cancel code and reason are dropped, so the controller learns only that the flow was
     * cancelled.
     */
    override fun onCancelled(code: String, reason: String) {
        LogHelper.v(tag = "LivenessManager", "onCancelled()")
        controller.onCancelled()
    }

    override fun onIdentifyLocalRetry() {
        LogHelper.v(tag = "LivenessManager", "onIdentifyLocalRetry()")
        LogHelper.v(tag = "LivenessManager", "## LivenessExecutor.CallbackListener :: onIdentifyLocalRetry")
        // At most two local retries before reporting an error
        if (retryCount < 2) controller.retryLocally()
        else {
            // Reached when retryCount is 2 or more. A callback built with 2 reports
            // LIVENESS_ON_RETRY_EXCEEDED, while one built with 0 or 1 calls retryLocally instead.
            LogHelper.v(tag = "LivenessManager", "## Liveness retry has already tried 2 times...")
            controller.onError(
                ErrorMapper.genericProcessorError(SdkErrorCode.LIVENESS_ON_RETRY_EXCEEDED)
            )
        }
    }

    /**
     * Unlike onIdentifyLocalRetry, this path is not bounded by retryCount and always asks the
     * controller to retry.
     */
    override fun onIdentifyRetry() {
        LogHelper.v(tag = "LivenessManager", "onIdentifyRetry()")
        controller.retry()
    }

    override fun onError(error: XSdkError) {
        LogHelper.v(tag = "LivenessManager", "onError()")
        controller.onError(error)
    }

    /**
     * onCompleted is handed on, not called here; the controller supplies the processed string to
     * it.
     */
    override fun onProcessData(
        tag: String,
        data: String,
        onCompleted: (String) -> Unit
    ) {
        LogHelper.v(tag = "LivenessManager", "onProcessData()")
        controller.processData(tag, data, onCompleted)
    }

    /**
     * onIdentifyResult goes to processLiveness as is, so the controller fills in its three flags,
     * its string and the finish callback.
     */
    override fun onIdentifyResult(
        templateId: String,
        biometricTemplate: String,
        onIdentifyResult: (Boolean, Boolean, Boolean, String, finishCallback: () -> Unit) -> Unit
    ) {
        LogHelper.v(tag = "LivenessManager", "onIdentifyData()")
        controller.processLiveness(templateId, biometricTemplate, onIdentifyResult)
    }
}
