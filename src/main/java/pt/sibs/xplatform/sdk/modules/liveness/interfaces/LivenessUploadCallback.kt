/*
 * Receives liveness upload events and progress; four of its handlers also get an onCompleteDone
 * function to call back.
 */
package pt.sibs.xplatform.sdk.modules.liveness.interfaces

interface LivenessUploadCallback {

    fun cancel(onCompleteDone: () -> Unit)

    fun close()

    fun onError(onCompleteDone: () -> Unit)

    fun onRetry(onCompleteDone: () -> Unit)

    fun result(
        success: Boolean,
        result: String?,
        onCompleteDone: () -> Unit
    )

    fun uploadProgress(progress: Float)
}
