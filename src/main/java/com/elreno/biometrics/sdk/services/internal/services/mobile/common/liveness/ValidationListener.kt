/*
 * Mirrors LivenessCallback with the roles swapped, for a LivenessExecutor.ValidationCallback.
 * Every event is logged and forwarded inside ScopeExecutor.runAsync, and replies go back to the
 * processor through ScopeExecutor.runOnUI. Here register is the data path: it sends the template
 * id and template to onValidationResult, whose reply also supplies the completion action kept in
 * onComplete for onScanComplete and onResultError. validate is the unsupported direction and only
 * raises GENERIC_ERROR.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.liveness

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.processor.liveness.telvatra.TelvatraResultProcessor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.executor.ScopeExecutor

internal class ValidationListener(private val callback: LivenessExecutor.ValidationCallback) :
    TelvatraResultProcessor.TelvatraProcessorListener {

    // Handed over with the registration result; run once the scan completes or the result is reported.
    private var onComplete: (() -> Unit)? = null

    override fun onCancelled() {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onCancelled(...) # Unspecified cancel reason")
            callback.onCancelled("TelvatraLivenessProcessor:: cancelled by user", "Unspecified cancel reason")
        }
    }

    /**
     * Does nothing until a register reply has stored an action. The field is never cleared, so
     * repeated scan or result events rerun it.
     */
    override fun onScanComplete() {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onComplete(...)")
            onComplete?.invoke()
        }
    }

    override fun onResultError() {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onResultReportNoError()")
            onComplete?.invoke()
        }
    }

    override fun register(
        templateId: String,
        biometricTemplate: String,
        onRegistrationResult: (Boolean, Boolean, Boolean, String?) -> Unit
    ) {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onRegistrationData(...)")
            // The three flags and the message go to the processor unchanged. The fifth argument is
            // kept as the completion action.
            callback.onValidationResult(templateId, biometricTemplate) { highLatency, serverFailure, noFingerFound, message, onComplete ->
                this.onComplete = onComplete
                ScopeExecutor.runOnUI { onRegistrationResult(highLatency, serverFailure, noFingerFound, message) }
            }
        }
    }

    override fun onError(error: XSdkError) {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onError(...) # ${error.code} # ${error.message}")
            callback.onError(error)
        }
    }

    /**
     * Unlike in LivenessCallback, retries here are forwarded: this one goes to onValidationRetry
     * and the local retry goes to onValidationSuccess.
     */
    override fun onRegisterRetry() {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onRegisterRetry()")
            callback.onValidationRetry()
        }
    }

    override fun onRegisterLocalRetry() {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onRegisterLocalRetry()")
            callback.onValidationSuccess()
        }
    }

    override fun submitProcess(
        tag: String,
        data: String,
        onCompleted: (processedData: String) -> Unit
    ) {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onProcessData(...)")
            // The callback's payload reaches onCompleted only through ScopeExecutor.runOnUI.
            callback.onProcessData(tag, data) { payload -> ScopeExecutor.runOnUI { onCompleted(payload) } }
        }
    }

    // Validation is not supported by this listener and is reported as a generic error.
    override fun validate(
        tag: String,
        data: String,
        onValidationResult: (Boolean, Boolean, Boolean, String?) -> Unit
    ) {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onValidationData(...)")
            // tag, data and onValidationResult are ignored, so the processor receives no
            // validation result, only this error on the callback.
            callback.onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_ERROR))
        }
    }
}
