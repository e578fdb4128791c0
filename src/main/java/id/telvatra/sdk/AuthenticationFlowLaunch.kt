/*
 * Starts face authentication with host-supplied callbacks. Invoking it stores both handlers in
 * Telvatra's shared fields, applies the configs, and opens FaceDetectionWithProcessActivity with
 * the registration template and the user and gallery ids. The handlers live in shared state, not
 * in the Intent, so any later launch that sets them replaces these.
 */
package id.telvatra.sdk

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import id.telvatra.sdk.utils.TelvatraCommon
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity

class AuthenticationFlowLaunch(
        private val processCallbackHandler: (leftProfileImages: ByteArray, encryptedProfile: String, callback: (processedLeftProfileImages: ByteArray) -> Unit) -> Unit,
        private val verifyCallbackHandler: (leftImages: ByteArray, livePrint: String, callback: (processedLeftImage: ByteArray) -> Unit) -> Unit,
        private val configs: Telvatra.Configs,
        private val activity: Activity,
        private val registrationTemplate: String,
        private val userId: String,
        private val galleryId: String,
        private val resultLauncherVerify: ActivityResultLauncher<Intent>,
) : () -> Unit {
    override fun invoke() {
        // The handlers are assigned before the activity starts so the screen can reach them
        // through Telvatra. Each handler receives image bytes and a string, and must invoke its
        // callback with the processed bytes.
        Telvatra.processCallbackHandler = processCallbackHandler
        Telvatra.verifyCallbackHandler = verifyCallbackHandler

        TelvatraCommon.applyConfigs(configs)

        val intent = Intent(activity, FaceDetectionWithProcessActivity::class.java)

        intent.putExtra("isFromRegister", false)
        intent.putExtra("registrationTemplate", registrationTemplate)
        intent.putExtra("isToScreenRecord", configs.recordProcess)
        intent.putExtra("userIdParameter", userId)
        intent.putExtra("galleryIdParameter", galleryId)
        intent.putExtra("livenessConfidenceLevel", configs.livenessConfidenceLevel.name)

        resultLauncherVerify.launch(intent)
    }
}
