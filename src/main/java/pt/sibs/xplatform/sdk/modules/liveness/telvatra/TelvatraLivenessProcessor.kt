/*
 * Connects a TelvatraProvider capture session to a TelvatraProcessorProvider. initProvider stores
 * the provider and starts the session with this object as its upload target, and later error,
 * cancel, retry and process-upload calls are forwarded to that stored provider. Upload results
 * come back through doUpload and are turned into one LivenessUploadCallback outcome. initProvider
 * must run before any callback, since processorProvider is lateinit.
 */
package pt.sibs.xplatform.sdk.modules.liveness.telvatra

import android.app.Activity
import pt.sibs.xplatform.framework.executor.ScopeExecutor
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.liveness.interfaces.LivenessUploadCallback
import pt.sibs.xplatform.sdk.modules.liveness.model.XLivenessResult
import pt.sibs.xplatform.sdk.providers.liveness.telvatra.TelvatraProvider

@Suppress("unused")
class TelvatraLivenessProcessor : TelvatraUploadProvider {
    internal lateinit var processorProvider: TelvatraProcessorProvider

    fun initProvider(view: Activity, isRegistration: Boolean, galleryId: String?, templateId: String?, provider: TelvatraProcessorProvider) {
        processorProvider = provider
        // Passes an empty string as the second argument and this instance as the receiver of the
        // session's upload, error, cancel and retry calls.
        TelvatraProvider.start(view, "", isRegistration, galleryId, templateId, this)
    }

    override fun upload(livenessData: TelvatraResultData, uploadCallback: LivenessUploadCallback) {
        Logger.logd("TelvatraLivenessProcessor", "Uploading Liveness Info")
        processorProvider.doUpload(livenessData) { livenessResult -> handleResult(uploadCallback, livenessResult) }
    }

    override fun error(code: String, reason: String) {
        processorProvider.error(code, reason)
    }

    override fun cancelled() {
        processorProvider.cancelled()
    }

    override fun retryOnFailure() {
        // Retries after a failure report true, while a retry requested by an upload result goes
        // through notifyRetry with false.
        processorProvider.onRetry(true)
    }

    override fun uploadToProcess(tag: String, processData: String, onCompleted: (String) -> Unit) {
        processorProvider.uploadToProcess(tag, processData, onCompleted)
    }

    private fun handleResult(uploadCallback: LivenessUploadCallback, livenessResult: XLivenessResult?) {
        // Cases are checked in order, so a result flagged as both error and retry counts as an
        // error. A null result, or one with no flag set, reaches the else branch.
        when {
            livenessResult?.isError == true -> uploadCallback.onError { reportNativeError(uploadCallback) }
            livenessResult?.isRetry == true -> {
                Logger.logd("TelvatraLivenessProcessor", "Indicates to retry the liveness process.")
                uploadCallback.onRetry { notifyRetry() }
            }

            livenessResult?.succeeded == true ->
                uploadCallback.result(livenessResult.succeeded, livenessResult.scanResultBlob) {
                    completeSession(livenessResult)
                }

            else -> {
                Logger.logw("TelvatraLivenessProcessor", "livenessResult is null or succeeded is false")
                uploadCallback.result(false, null) { logIncompleteResult() }
            }
        }
    }

    private fun reportNativeError(uploadCallback: LivenessUploadCallback) {
        Logger.logd("TelvatraLivenessProcessor", "Close by [Native] Error.")
        // Closes the upload callback before reporting the error to the provider.
        uploadCallback.close()
        processorProvider.resultReportError()
    }

    private fun notifyRetry() {
        processorProvider.onRetry(false)
    }

    private fun logIncompleteResult() {
        Logger.logw("TelvatraLivenessProcessor", "CompletelyDone() with unsuccessful result")
    }

    private fun completeSession(livenessResult: XLivenessResult) {
        Logger.logd("TelvatraLivenessProcessor", "CompletelyDone()")
        // Hands the final result to ScopeExecutor.runAsync instead of processing it directly
        // inside the callback.
        ScopeExecutor.runAsync {
            processorProvider.processLivenessResult(livenessResult)
        }
    }

    companion object

}
