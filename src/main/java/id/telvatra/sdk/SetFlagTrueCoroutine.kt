/*
 * Marks the owner's view model as processing, if it has one.
 */
package id.telvatra.sdk

class SetFlagTrueCoroutine(private val owner: CaptureSession) {
    fun run() {
        val model: FaceDetectionViewModel? = (owner as FaceDetectionBaseActivity).viewModel
        model?.isProcessing?.set(true)
    }
}
