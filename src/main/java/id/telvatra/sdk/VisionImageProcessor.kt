package id.telvatra.sdk

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import id.telvatra.sdk.mlkit.GraphicOverlay

/**
 * A frame processor of the capture session (the face tracker); the session keeps it as its
 * scanListener.
 */
interface VisionImageProcessor : ScanListener {
    fun processImage(image: ImageProxy, overlay: GraphicOverlay, bitmap: Bitmap?)
}
