package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model

import androidx.annotation.DrawableRes

/**
 * What the integrator shows on the ID scanner screen: a text and the logo drawn over the camera
 * view.
 */
data class IdScannerUICustomization(
    val text: String,
    @DrawableRes val logo: Int
)
