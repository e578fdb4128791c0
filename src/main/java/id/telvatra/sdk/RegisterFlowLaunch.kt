/*
 * Starts face registration from either the camera or a supplied bitmap. Invoking it stores the
 * host's process handler in Telvatra, applies the configs, picks the activity by source, and
 * launches it with the register extras. Only the process handler is set here; the verify handler
 * stays as an earlier launch left it.
 */
package id.telvatra.sdk

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import id.telvatra.sdk.data.enum_.AuthenticationSource
import id.telvatra.sdk.utils.TelvatraCommon
import id.telvatra.sdk.view.bitmap.BitmapFaceDetectActivity
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity

class RegisterFlowLaunch(
        private val processCallbackHandler: (leftProfileImages: ByteArray, encryptedProfile: String, callback: (processedLeftProfileImages: ByteArray) -> Unit) -> Unit,
        private val configs: Telvatra.Configs,
        private val source: AuthenticationSource,
        private val activity: Activity,
        private val userId: String,
        private val resultLauncher: ActivityResultLauncher<Intent>,
) : () -> Unit {
    override fun invoke() {
        Telvatra.processCallbackHandler = processCallbackHandler

        TelvatraCommon.applyConfigs(configs)

        val intent: Intent =
            if (source == AuthenticationSource.CAMERA) {
                Intent(activity, FaceDetectionWithProcessActivity::class.java)
            } else {
                Intent(activity, BitmapFaceDetectActivity::class.java)
            }

        intent.putExtra("isFromRegister", true)
        intent.putExtra("isToScreenRecord", configs.recordProcess)
        intent.putExtra("userIdParameter", userId)
        intent.putExtra("livenessConfidenceLevel", configs.livenessConfidenceLevel.name)

        resultLauncher.launch(intent)
    }
}
