/*
 * Defines the side effects of the scanning flow. OnStarted carries the start request's data as an
 * Effect rather than an Event, keeping the caller's callback as it was given.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Effect

/**
 * OnStarted copies NfcScanningEvent.Start field for field, passing the callback on unchanged.
 */
internal sealed interface ScanningEffect : Effect {
    data class OnStarted(
        val readAddressConfig: ReadAddressConfig,
        val selectedSource: IdentificationSource,
        val attributes: List<String>?,
        val callback: NfcScanningCallback
    ) : ScanningEffect
}
