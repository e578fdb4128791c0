/*
 * Bridges events from a TelvatraResultProcessor into a LivenessExecutor.RegistrationCallback,
 * logging each one and forwarding it inside ScopeExecutor.runAsync. Data flows through
 * submitProcess and validate, which hand tag and data to the callback and return its reply to the
 * processor through ScopeExecutor.runOnUI. The validate reply also carries a completion action,
 * kept in onComplete and run later by onScanComplete or onResultError. Those two events do nothing
 * until a reply has set it. register and its two retry events all end in a GENERIC_ERROR on the
 * callback.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.liveness

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.processor.liveness.telvatra.TelvatraResultProcessor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.executor.ScopeExecutor

internal class LivenessCallback(private val callback: LivenessExecutor.RegistrationCallback) :
    TelvatraResultProcessor.TelvatraProcessorListener {

    // Handed over with the validation result; run once the scan completes or the result is reported.
    private var onComplete: (() -> Unit)? = null

    /**
     * The processor gives no reason, so the callback always gets these two fixed strings.
     */
    override fun onCancelled() {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onCancelled(...) # Unspecified cancel reason")
            callback.onCancelled("TelvatraLivenessProcessor:: cancelled by user", "Unspecified cancel reason")
        }
    }

    /**
     * Runs the action stored by the last validate reply. The field is never reset, so a later
     * onScanComplete or onResultError runs the same action again.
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

    // Registration is not supported by this listener and is reported as a generic error.
    override fun register(
        templateId: String,
        biometricTemplate: String,
        onRegistrationResult: (Boolean, Boolean, Boolean, String?) -> Unit
    ) {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onRegistrationData(...)")
            // templateId, biometricTemplate and onRegistrationResult are ignored, so the processor
            // receives no result here, only this error on the callback.
            callback.onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_ERROR))
        }
    }

    override fun onError(error: XSdkError) {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onError(...) # ${error.code} # ${error.message}")
            callback.onError(error)
        }
    }

    override fun onRegisterRetry() {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onRegisterRetry()")
            callback.onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_ERROR))
        }
    }

    /**
     * Not part of the listener interface (no override), so only a direct caller reaches it. It
     * reports success to the registration callback.
     */
    fun onValidateLocalRetry() {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onValidateLocalRetry()")
            callback.onRegistrationSuccess()
        }
    }

    override fun onRegisterLocalRetry() {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onRegisterLocalRetry()")
            callback.onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_ERROR))
        }
    }

    /**
     * Also outside the listener interface; it asks the registration callback for a retry.
     */
    fun onValidateRetry() {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onValidateRetry()")
            callback.onRegistrationRetry()
        }
    }

    override fun submitProcess(
        tag: String,
        data: String,
        onCompleted: (processedData: String) -> Unit
    ) {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onProcessData(...)")
            // The callback's reply is posted through ScopeExecutor.runOnUI before onCompleted
            // receives the processed payload.
            callback.onProcessData(tag, data) { payload -> ScopeExecutor.runOnUI { onCompleted(payload) } }
        }
    }

    override fun validate(
        tag: String,
        data: String,
        onValidationResult: (Boolean, Boolean, Boolean, String?) -> Unit
    ) {
        ScopeExecutor.runAsync {
            LogHelper.log("LivenessExecutor.TelvatraLivenessProcessor.CallbackListener", "onValidationData(...)")
            // The reply passes its three flags and message straight on. Its fifth argument is the
            // completion action for a later scan event.
            callback.onRegistrationResult(tag, data) { highLatency, serverFailure, noFingerFound, message, onComplete ->
                this.onComplete = onComplete
                ScopeExecutor.runOnUI { onValidationResult(highLatency, serverFailure, noFingerFound, message) }
            }
        }
    }
}
