/*
 * Encodes a bitmap as Base64 and runs a liveness check on it, with results delivered to the view
 * model's LiveData.
 */
package id.telvatra.sdk

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BitmapTemplateLambda(
    bitmap: Bitmap,
    m: FaceDetectionViewModel
) {
    // Encoding runs on Dispatchers.Default, off the caller's thread, and suspends until it
    // finishes.
    val base64 = withContext(Dispatchers.Default) { BitmapToBase64(bitmap)() }
    LivenessVerifier.processLiveness(
        base64,
        m.faceLiveData,
        m.resultLiveData,
        Telvatra.processCallbackHandler,
        Telvatra.allowMultipleFacesCapture
    )
}
