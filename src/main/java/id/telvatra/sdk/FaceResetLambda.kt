package id.telvatra.sdk

import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * While capturing, re-checks the capture state on the main thread; otherwise clears the
 * canvas highlight and shows the face validation message.
 */
internal suspend fun resetFace(target: CaptureSession) {
    // Throws ClassCastException if target is not a FaceDetectionWithProcessActivity.
    val session = target as FaceDetectionWithProcessActivity

    if (session.variables.capturing) {
        withContext(Dispatchers.Main) {
            target.checkCaptureState()
        }
    } else {
        session.variables.canvasView?.let { canvas ->
            if (canvas.highlighted) {
                canvas.highlighted = false
                canvas.invalidate()
            }
        }

        // With a null context, no instruction is shown.
        session.variables.context?.resources?.getString(R.string.msgFaceValidation)
            ?.let { message -> target.showInstruction(message, false) }
    }
}
