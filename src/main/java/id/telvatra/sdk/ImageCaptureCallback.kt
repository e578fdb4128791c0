/*
 * Turns a captured still into an upright bitmap and hands it on for processing. The first plane's
 * bytes are decoded, rotated by the frame's reported rotation, and stored in the owner's
 * variables.frameBitmap. Then the view model's isProcessing flag is set on the main thread, and
 * BitmapTemplateLambda runs with the bitmap in the view model's IO scope. The owner must be both a
 * FaceDetectionWithProcessActivity and a FaceDetectionBaseActivity, or the casts throw.
 */
package id.telvatra.sdk

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.lifecycle.viewModelScope
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageCaptureCallback(private val owner: CaptureSession) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        val variables = (owner as FaceDetectionWithProcessActivity).variables

        val planeProxy = image.planes[0]
        val buffer: ByteBuffer = planeProxy.buffer
        // Rewinding makes the copy start at position 0 even if the buffer was read before, so the
        // byte array holds the whole encoded image for BitmapFactory.
        buffer.rewind()
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        val decodedBitmap: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

        // Correct Bitmap Rotation
        val rotationDegrees = image.imageInfo.rotationDegrees
        var correctedBitmap = decodedBitmap
        // For example, a rotation of 90 turns a 640x480 frame into 480x640; with 0, the decoded
        // bitmap is used as is.
        if (rotationDegrees != 0) {
            val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
            correctedBitmap = correctedBitmap?.let { Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true) }
        }

        // Store the corrected Bitmap
        variables.frameBitmap = correctedBitmap!!

        // Close image to release buffer
        image.close()

       if ((owner as FaceDetectionWithProcessActivity).variables.frameBitmap != null) {
            CoroutineScope(Dispatchers.Main).launch {
                SetFlagTrueCoroutine(owner).run()
            }
            val model: FaceDetectionViewModel? = (owner as FaceDetectionBaseActivity).viewModel

            model?.let {
                val bmp = (owner as FaceDetectionWithProcessActivity).variables.frameBitmap!!
                it.viewModelScope.launch(Dispatchers.IO) {
                    BitmapTemplateLambda(bmp, it)
                }
            }
        }
    }

    override fun onError(exception: ImageCaptureException) {

    }
}
