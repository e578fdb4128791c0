package id.telvatra.sdk

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.widget.ImageView
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import id.telvatra.sdk.mlkit.GraphicOverlay
import java.io.IOException

abstract class FaceImageProcessor {
    companion object {
        fun detectFacesFromUri(
            tracker: ScanListener?,
            graphicOverlay: GraphicOverlay?,
            imageUri: Uri?,
            previewImageView: ImageView?,
            contentResolver: ContentResolver
        ) {
            // Return early if no image URI
            if (imageUri == null) return

            // Only IOException is caught. Once a bitmap loads, graphicOverlay and previewImageView
            // must be non-null.
            try {
                // Load bitmap from URI
                val bitmap = BitmapLoader.loadBitmap(contentResolver, imageUri)
                    ?: return

                // Clear any previous graphics
                graphicOverlay!!.clear()

                // Display the bitmap in the preview
                previewImageView!!.setImageBitmap(bitmap)

                // Process with tracker if available
                tracker?.let {
                    // With no tracker the bitmap is only shown and no detection runs.
                    processBitmapWithTracker(it, graphicOverlay, bitmap)
                }

            } catch (exception: IOException) {
                // The image could not be read; drop any earlier result so nothing stale is shown,
                // and tell the screen, as when no face is found
                graphicOverlay?.clear()
                previewImageView?.setImageDrawable(null)
                (tracker as? FaceTracker)?.trackingCallback?.onReset()
            }
        }

        /**
         * tracker must really be a FaceDetectionProcessor, or the casts throw ClassCastException.
         */
        private fun processBitmapWithTracker(
            tracker: ScanListener,
            graphicOverlay: GraphicOverlay,
            bitmap: Bitmap
        ) {
            // Configure overlay with bitmap dimensions
            graphicOverlay.setImageSourceInfo(bitmap.width, bitmap.height, false)

            val processor = tracker as VisionProcessorBase

            // Start processing with timer
            val processingStartTime = SystemClock.elapsedRealtime()

            // Convert bitmap to MLKit InputImage and process
            val context = graphicOverlay.context
            // Rotation 0 keeps the bitmap as loaded. This matches the width and height given to
            // the overlay above.
            val inputImage = InputImage.fromBitmap(bitmap, 0)

            val task: Task<List<Face>> = (processor as FaceTracker).detector.process(inputImage)
            processor.attachListeners(task, graphicOverlay, bitmap, processingStartTime)
        }
    }
}
