/*
 * Lists the screen states that MrzScanningVM and MrzScanningActionsImpl wrap in State and pass to
 * updateState, and that ViewManager hands to MrzScanningUIManagementResourceState for display.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

sealed interface MrzScanningResourceState {

    object IdleEvent : MrzScanningResourceState

    /**
     * Set when an OnStarted effect arrives, and built from that effect's face, address-pin, OCR
     * and source fields.
     */
    data class ShowMrzInfo(
        val showFaceInfo: Boolean,
        val showAddressPinInfo: Boolean,
        val fullOCRMode: Boolean,
        val selectedSource: IdentificationSource,
    ) : MrzScanningResourceState

    data class ShowScannerInfo(
        val selectedSource: IdentificationSource,
        val fullOCRMode: Boolean,
    ) : MrzScanningResourceState

    /**
     * Both fields default to null, so Error() is valid with no text at all.
     */
    data class Error(
        val title: String? = null,
        val message: String? = null
    ) : MrzScanningResourceState

    object PermissionDeniedEvent : MrzScanningResourceState

    data class ShowRequiredAttributes(
        val selectedSource: IdentificationSource,
        val attributes: Set<String>,
    ) : MrzScanningResourceState

    object LoadingEvent : MrzScanningResourceState

    object DismissedEvent : MrzScanningResourceState
}
