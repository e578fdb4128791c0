package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

/**
 * Screen states. Each updateState replaces the whole current state rather than merging fields.
 */
sealed interface MrzScanningEvent {

    object IdleEvent : MrzScanningEvent

    data class ShowMrzInfo(
        val showFaceInfo: Boolean,
        val showAddressPinInfo: Boolean,
        val fullOCRMode: Boolean,
        val selectedSource: IdentificationSource,
    ) : MrzScanningEvent

    data class ShowScannerInfo(
        val selectedSource: IdentificationSource,
        val fullOCRMode: Boolean,
    ) : MrzScanningEvent

    data class Error(
        val title: String? = null,
        val message: String? = null
    ) : MrzScanningEvent

    object PermissionDeniedEvent : MrzScanningEvent

    data class ShowRequiredAttributes(
        val selectedSource: IdentificationSource,
        val attributes: Set<String>,
    ) : MrzScanningEvent

    /**
     * Initial state, and also shown while waiting for the permission prompt or the scan to start.
     */
    object LoadingEvent : MrzScanningEvent

    object DismissedEvent : MrzScanningEvent
}
