/*
 * Installs a LocalQualityAnalyzer at 224 by 224 as the overlayHelper of the session. The session
 * must be a FaceDetectionWithProcessActivity, or the cast throws.
 */
package id.telvatra.sdk

import android.content.Context
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity

class FaceModelInitializer(
    private val activity: CaptureSession,
    private val context: Context
) {
    fun initialize() {
        val currentActivity = activity as FaceDetectionWithProcessActivity
        
        currentActivity.variables.overlayHelper = LocalQualityAnalyzer(
            context = context,
            resolution = 224 to 224,
        )
    }
}
