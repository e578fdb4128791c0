package id.telvatra.sdk

import android.hardware.camera2.CaptureRequest
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.Camera

/**
 * Disables autofocus on the given [Camera].
 *
 * Requires the Camera2 interop API. The change is applied via
 * [Camera2CameraControl.setCaptureRequestOptions].
 */
internal fun Camera.disableAutoFocus() {
    val control = Camera2CameraControl.from(cameraControl)
    val options = CaptureRequestOptions.Builder()
        .setCaptureRequestOption(
            CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_OFF,
        )
        .build()
    // This replaces options from earlier setCaptureRequestOptions calls. The returned future is
    // not awaited, so the setting may apply after this function returns.
    control.setCaptureRequestOptions(options)
}
