/*
 * Receives the camera provider once it is ready and stores it on the activity's variables. It
 * binds the camera only if the camera permissions are already granted.
 */
package id.telvatra.sdk

import androidx.camera.lifecycle.ProcessCameraProvider
import id.telvatra.sdk.utils.TelvatraCommon
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity

internal class CameraProviderCallback(private val activity: FaceDetectionWithProcessActivity) : (ProcessCameraProvider) -> Unit {
    override fun invoke(provider: ProcessCameraProvider) {
        // The provider is stored before the permission check, so it is kept even when binding is
        // skipped.
        activity.variables.cameraProvider = provider

        if (TelvatraCommon.hasPermissions(activity, TelvatraCommon.CAMERA_PERMISSIONS)) {
            FaceCaptureHelper.bindCamera(activity)
        }
    }
}
