package com.elreno.biometrics.sdk.services.internal.provider

import android.graphics.Color

import androidx.core.content.ContextCompat

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.model.LivenessUICustom
import com.elreno.biometrics.xUtils.helpers.LogHelper

import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraInitializerProcessor
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.IdScannerProcessor
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model.IdScannerUICustomization
import pt.sibs.xplatform.sdk.providers.liveness.telvatra.TelvatraUICustom

/**
 * Provider responsible for configuring facial liveness and ID scanner UI parameters.
 */
internal object UICustomProvider {

    /**
     * Configures and applies the UI color and logo resources to the Telvatra
     * and ID Scanner SDKs for facial liveness and document scan interfaces.
     *
     * @param mainColorHex A [String] representing the hexadecimal color to be used.
     * @throws NullPointerException if [ApplicationHolder.application] is not initialized.
     */
    fun configureLivenessUi(mainColorHex: String) {
        LogHelper.log("UICustomProvider", "Defining Liveness UiParameters.")
        // ID Scanner UI configuration
        val idScannerUICustomization = IdScannerUICustomization(
            "",
            R.drawable.ic_powered_multicertid_white
        )
        IdScannerProcessor.setCustomization(idScannerUICustomization)

        // Color.parseColor throws IllegalArgumentException for strings that are not of the form
        // "#RRGGBB" or "#AARRGGBB". The !! throws NullPointerException if the holder was never set
        // or the Application was collected. Either failure happens after the ID scanner
        // customization has already been applied.
        val currentPageUICustom = LivenessUICustom(
            Color.valueOf(Color.parseColor(mainColorHex)),
            ContextCompat.getDrawable(
                ApplicationHolder.application?.get()!!,
                R.drawable.ic_telvatra_biometrics_liveness_logo
            )
        )

        // Reads the current LanguageProvider language at call time, so setLanguage must run before
        // this for the language to reach Telvatra.
        TelvatraInitializerProcessor.defineParameters(
            TelvatraUICustom(
                currentPageUICustom.frameCircleColor,
                currentPageUICustom.bottomLogo,
            ), LanguageProvider.language.value()
        )
    }
}
