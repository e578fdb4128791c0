package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Event

/**
 * Sealed so that the when in MrzScanningPresenter.onEvent, which has no else branch, must list
 * every subtype. A new event type fails to compile until it is handled there.
 */
sealed interface MrzScanningEvent : Event {
    /**
     * MRZ Scanning start event
     *
     * @property isRegisterContext Is operation executed under register context
     * @property hasOcrEmbedded Whether OCR is embedded
     * @property readAddressConfig Configuration of read address
     * @property selectedSource The selected identification source
     * @property attributes The list of selected attributes for the current operation if provided
     * @property callback The callback to the flow being executed
     */
    data class Start(
        val isRegisterContext: Boolean,
        val hasOcrEmbedded: Boolean,
        val readAddressConfig: ReadAddressConfig,
        val selectedSource: IdentificationSource,
        val attributes: List<String>?,
        val callback: MrzScanningNavigator,
    ) : MrzScanningEvent

    /**
     * Finish event
     */
    object Finish : MrzScanningEvent

    /**
     * Reset event
     */
    object Reset : MrzScanningEvent

    /**
     * Show required attributes event
     *
     * @property selectedSource The selected identification source
     * @property attributes Required attributes
     */
    data class ShowRequiredAttributes(
        val selectedSource: IdentificationSource,
        val attributes: Set<String>
    ) : MrzScanningEvent
}
