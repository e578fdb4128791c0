/*
 * Defines the one effect that starts the OCR flow. OcrScanningVM collects it and stores its
 * callback as the navigator, and keeps the attributes only when justCaptureImages is false.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Effect

internal sealed interface OcrScanningEffect : Effect {

    data class OnStarted(val justCaptureImages: Boolean, val showFaceInfo: Boolean, val selectedSource: IdentificationSource, val attributes: List<String>?, val callback: OcrScanningNavigator) : OcrScanningEffect

}
