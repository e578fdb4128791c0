/*
 * Holds the inputs for a document-scanner launch. Invoking it applies the configs to shared SDK
 * state through TelvatraCommon.
 */
package id.telvatra.sdk

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import id.telvatra.sdk.utils.TelvatraCommon

class DocumentScannerLaunch(
        private val configs: Telvatra.Configs,
        private val activity: Activity,
        private val resultLauncher: ActivityResultLauncher<Intent>
) : () -> Unit {
    override fun invoke() {
        TelvatraCommon.applyConfigs(configs)

        throw Exception("Contact Acme for more information.")
    }
}
