/*
 * Defines the inputs of the OCR scanning flow: one event carries the start parameters and
 * navigator, two carry no data and act as refresh and reset signals, and one carries the source
 * plus the attribute names to show.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Event

/**
 * Events handled by OcrScanningPresenter. Start becomes a one-off effect, and every other event replaces
 * the whole state.
 */
sealed interface OcrScanningEvent : Event {
    data class Start(
        val isRegisterContext: Boolean,
        val justCaptureImages: Boolean,
        val selectedSource: IdentificationSource,
        val attributes: List<String>?,
        val callback: OcrScanningNavigator
    ) : OcrScanningEvent

    object RefreshEvent : OcrScanningEvent
    object ResetEvent : OcrScanningEvent

    /**
     * attributes is a Set, so duplicate names collapse here, unlike the nullable List carried by
     * Start.
     */
    data class ShowRequiredAttributes(
        val selectedSource: IdentificationSource,
        val attributes: Set<String>
    ) : OcrScanningEvent
}
