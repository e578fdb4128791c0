/*
 * Holds the inputs for a document-plus-selfie flow. On invoke it sets Telvatra's shared process
 * and verify handlers and applies the configs globally, the same first steps that
 * AuthenticationFlowLaunch takes.
 */
package id.telvatra.sdk

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import id.telvatra.sdk.utils.TelvatraCommon

class DocumentWithSelfieFlowLaunch(
        private val processCallbackHandler: (leftProfileImages: ByteArray, encryptedProfile: String, callback: (processedLeftProfileImages: ByteArray) -> Unit) -> Unit,
        private val verifyCallbackHandler: (leftImages: ByteArray, livePrint: String, callback: (processedLeftImage: ByteArray) -> Unit) -> Unit,
        private val configs: Telvatra.Configs,
        private val activity: Activity,
        private val resultLauncher: ActivityResultLauncher<Intent>,
        private val readRFID: Boolean,
        private val acceptInvalid: Boolean,
        private val listDocumentsType: ArrayList<Telvatra.DocTypeKYC>,
        private val userId: String,
) : () -> Unit {
    override fun invoke() {
        if (Config.state == InitStatus.COMPLETED) return

        // Telvatra holds a single handler of each kind, so this overwrites any handler left by an
        // earlier launch.
        Telvatra.processCallbackHandler = processCallbackHandler
        Telvatra.verifyCallbackHandler = verifyCallbackHandler

        TelvatraCommon.applyConfigs(configs)

        throw Exception("Contact Acme for more information.")
    }
}
