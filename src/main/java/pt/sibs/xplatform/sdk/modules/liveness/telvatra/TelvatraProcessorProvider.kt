package pt.sibs.xplatform.sdk.modules.liveness.telvatra

import pt.sibs.xplatform.sdk.modules.liveness.model.XLivenessResult

interface TelvatraProcessorProvider {

    // Data must be processed and uploaded
    fun processLivenessResult(livenessDataResult: XLivenessResult)
    /**
     * The outcome arrives through onCompleteDone as an XLivenessResult instead of being returned.
     */
    fun doUpload(livenessData: TelvatraResultData, onCompleteDone: (XLivenessResult) -> Unit)
    /**
     * Same signature as TelvatraUploadProvider.uploadToProcess, so a call can be passed straight
     * through.
     */
    fun uploadToProcess(tag: String, processData: String, onCompleted: (String) -> Unit)
    // Callback when the flow is cancelled
    fun cancelled()
    // Previous Upload failure or any error for user action
    fun onRetry(isLocal: Boolean)
    // Runtime error of any kind
    fun error(code: String, reason: String)
    // report to sdk consumer error when processing results and ending livness
    fun resultReportError()
}
