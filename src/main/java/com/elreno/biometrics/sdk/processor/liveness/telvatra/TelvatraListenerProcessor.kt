/*
 * Forwards every TelvatraProcessorProvider callback to the one TelvatraProcessorListener held in
 * listener, and keeps no other state, so the provider decides the call order. Plain events such as
 * errors, cancellation, result-report errors and retries are logged and passed straight on. Result
 * checking and upload are delegated to TelvatraResultProcessor, which reports back through this
 * same listener or through the provider's completion callback.
 */
package com.elreno.biometrics.sdk.processor.liveness.telvatra

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.processor.common.model.ErrorCategory
import com.elreno.biometrics.sdk.processor.liveness.telvatra.TelvatraResultProcessor.TelvatraProcessorListener
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.sdk.modules.liveness.model.XLivenessResult
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraProcessorProvider
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraResultData

/**
 * Adapts provider callbacks to a TelvatraProcessorListener. Retries here map to the register-retry
 * callbacks.
 */
class TelvatraListenerProcessor(
    val listener: TelvatraProcessorListener
): TelvatraProcessorProvider {
    // TelvatraProcessorProvider callbacks ---------------------------------------------------------
    override fun uploadToProcess(tag: String, processData: String, onCompleted: (String) -> Unit) {
        LogHelper.debug("TelvatraLivenessServiceProcessor","uploadToProcess()...")

        // onCompleted is handed over untouched and never called here, so only the listener can
        // deliver the server data back to the provider.
        listener.submitProcess(tag = tag, processData = processData, onCompleted = onCompleted)
    }

    override fun error(code: String, reason: String) {
        LogHelper.debug("TelvatraLivenessServiceProcessor", "TelvatraLivenessProcessor :: error()")

        // The provider gives only a code and a reason, so both are wrapped as-is in an XSdkError
        // with ErrorCategory.Unspecified, with no code mapping.
        listener.onError(XSdkError(
            code = code,
            message = reason,
            type = ErrorCategory.Unspecified
            ))
    }

    override fun cancelled() {
        LogHelper.debug("TelvatraLivenessServiceProcessor", "TelvatraLivenessProcessor :: cancelled() cancelled by user ")
        listener.onCancelled()
    }

    override fun processLivenessResult(result: XLivenessResult) {
        // The outcome ends in exactly one listener call, either onScanComplete or onError.
        TelvatraResultProcessor.processResult(
            listener = listener,
            result = result
        )
    }

    override fun doUpload(livenessData: TelvatraResultData, onCompleteDone: (XLivenessResult) -> Unit) {
        // If registration data is present, upload calls register, otherwise validate. Missing
        // fields become empty strings. The listener's four flags are then built into the
        // XLivenessResult passed to onCompleteDone.
        TelvatraResultProcessor.upload(
            listener = listener,
            data = livenessData,
            function = onCompleteDone
        )
    }

    override fun resultReportError() {
        LogHelper.debug("TelvatraLivenessServiceProcessor","onResultError()")
        listener.onResultError()
    }

    override fun onRetry(local: Boolean) {
        // The flag only picks which retry callback fires, and nothing is reset here.
        if(local) {
            LogHelper.debug("TelvatraLivenessServiceProcessor","onRegisterLocalRetry()")
            listener.onRegisterLocalRetry()
        } else {
            LogHelper.debug("TelvatraLivenessServiceProcessor","onRegisterRetry()")
            listener.onRegisterRetry()
        }
    }
}
