/*
 * Starts decentralized face authentication as a callable object. Invoking it runs the
 * decentralized init check, pushes the configs into shared SDK state, and then opens
 * FaceDetectionWithProcessActivity for a result.
 */
package id.telvatra.sdk

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import id.telvatra.sdk.utils.TelvatraCommon
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity

class AuthenticationDecentralizedLaunch(
        private val configs: Telvatra.Configs,
        private val activity: Activity,
        private val userId: String,
        private val resultLauncherVerify: ActivityResultLauncher<Intent>,
) : () -> Unit {
    override fun invoke() {
        // Runs first, so whatever it checks is settled before the shared configs change or the
        // screen starts.
        Telvatra.checkInitDecentralized()

        TelvatraCommon.applyConfigs(configs)


        val intent = Intent(activity, FaceDetectionWithProcessActivity::class.java)

        // These extras are all the camera screen gets from this launcher. isFromRegister false
        // with decentralizedMethods true separates this from RegisterDecentralizedLaunch, which
        // sends true for both.
        intent.putExtra("isFromRegister", false)
        intent.putExtra("isToScreenRecord", configs.recordProcess)
        intent.putExtra("userIdParameter", userId)
        intent.putExtra("decentralizedMethods", true)
        intent.putExtra("livenessConfidenceLevel", configs.livenessConfidenceLevel.name)

        resultLauncherVerify.launch(intent)
    }
}
