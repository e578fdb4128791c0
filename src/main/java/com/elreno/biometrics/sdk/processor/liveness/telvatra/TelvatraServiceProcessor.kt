/*
 * Bridges TelvatraProcessorProvider callbacks to a LivenessCallback held in service, logging each
 * one before forwarding it; the class keeps no other state. Result checks and uploads go through
 * TelvatraResultProcessor, with service standing in as its listener. Its one behavioural
 * difference from TelvatraListenerProcessor is that retries reach the validate-retry callbacks
 * rather than the register ones.
 */
package com.elreno.biometrics.sdk.processor.liveness.telvatra

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.processor.common.model.ErrorCategory
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.liveness.LivenessCallback
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.sdk.modules.liveness.model.XLivenessResult
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraProcessorProvider
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraResultData

/**
 * Same adaptation as TelvatraListenerProcessor, backed by a LivenessCallback. The service is
 * passed wherever a TelvatraProcessorListener is expected, so LivenessCallback must be one.
 */
internal class TelvatraServiceProcessor(
    val service: LivenessCallback
): TelvatraProcessorProvider {
    // TelvatraProcessorProvider callbacks ---------------------------------------------------------
    override fun uploadToProcess(tag: String, processData: String, onCompleted: (String) -> Unit) {
        LogHelper.debug("TelvatraLivenessServiceProcessor","uploadToProcess()...")
        // The payload goes in under the name data. onCompleted is passed through unchanged and
        // never invoked here, so the service must call it.
        service.submitProcess(tag = tag, data = processData, onCompleted = onCompleted)
    }

    override fun error(code: String, reason: String) {
        LogHelper.debug("TelvatraLivenessServiceProcessor", "TelvatraLivenessProcessor :: error()")
        // The provider's code and reason are kept verbatim, with ErrorCategory.Unspecified, since
        // no category can be derived from them here.
        service.onError(XSdkError(
            code = code,
            message = reason,
            type = ErrorCategory.Unspecified
            ))
    }

    override fun cancelled() {
        LogHelper.debug("TelvatraLivenessServiceProcessor", "TelvatraLivenessProcessor :: cancelled() cancelled by user ")
        service.onCancelled()
    }

    override fun processLivenessResult(result: XLivenessResult) {
        // Because service is the listener, the service itself receives either onScanComplete or a
        // generic liveness onError.
        TelvatraResultProcessor.processResult(
            listener = service,
            result = result
        )
    }

    override fun doUpload(livenessData: TelvatraResultData, onCompleteDone: (XLivenessResult) -> Unit) {
        // For example, when the service answers register with isError false, isPositive true,
        // failed false and description "ok", onCompleteDone gets a result with
        // verificationSuccessful true. A null description would make it false.
        TelvatraResultProcessor.upload(
            listener = service,
            data = livenessData,
            function = onCompleteDone
        )
    }

    override fun resultReportError() {
        LogHelper.debug("TelvatraLivenessServiceProcessor","onResultError()")
        service.onResultError()
    }

    override fun onRetry(local: Boolean) {
        // Unlike the listener-backed adapter, the local flag here selects between the two
        // validate-retry callbacks.
        if(local) {
            LogHelper.debug("TelvatraLivenessServiceProcessor","onValidateLocalRetry()")
            service.onValidateLocalRetry()
        } else {
            LogHelper.debug("TelvatraLivenessServiceProcessor","onValidateRetry()")
            service.onValidateRetry()
        }
    }
}
