/*
 * Starts the voice check. Invoking it stores the host's audio handler in Telvatra, applies the
 * configs, and opens VoiceCheckActivity with no extras, returning its result through the given
 * launcher.
 */
package id.telvatra.sdk

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import id.telvatra.sdk.utils.TelvatraCommon
import id.telvatra.sdk.view.voice.VoiceCheckActivity

import okhttp3.MultipartBody

class VoiceCheckLaunch(
        private val audioCallbackHandler: (encryptedAudio: MultipartBody, callback: (audio: ByteArray) -> Unit) -> Unit,
        private val configs: Telvatra.Configs,
        private val activity: Activity,
        private val resultLauncher: ActivityResultLauncher<Intent>,
) : () -> Unit {
    override fun invoke() {
        // The handler receives the multipart audio body and must call back with the resulting
        // bytes.
        Telvatra.audioCallbackHandler = audioCallbackHandler
        TelvatraCommon.applyConfigs(configs)

        val intent = Intent(activity, VoiceCheckActivity::class.java)

        resultLauncher.launch(intent)
    }
}
