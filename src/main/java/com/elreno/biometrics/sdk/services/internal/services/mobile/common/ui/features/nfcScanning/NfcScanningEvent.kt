/*
 * Defines, as a sealed set of four events, the inputs the NFC scanning screen's MVI flow can
 * receive, so a `when` over them must cover each one. Every event names the selected
 * identification source.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Event

internal sealed interface NfcScanningEvent : Event {
    data class ShowRequiredAttributes(
        val selectedSource: IdentificationSource,
        val attributes: Set<String>
    ) : NfcScanningEvent
    data class Retry(val selectedSource: IdentificationSource) : NfcScanningEvent
    data class ShowNFCAdapterSettings(val selectedSource: IdentificationSource) : NfcScanningEvent
    /**
     * Unlike ShowRequiredAttributes' Set, attributes here is a nullable List, so it may be absent
     * or hold duplicates.
     */
    data class Start(
        val readAddressConfig: ReadAddressConfig,
        val selectedSource: IdentificationSource,
        val attributes: List<String>?,
        val callback: NfcScanningCallback
    ) : NfcScanningEvent
}
