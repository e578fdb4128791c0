/*
 * Closed set of screens the OCR flow can show, from loading and errors through info,
 * required-attribute and scanner-info screens to retry and camera-permission screens.
 * OcrScanningVM picks one and passes it to OcrScanningUIManagementResourceState for rendering, and
 * the cases that carry data hold the identification source or attributes their screen needs.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

/**
 * Which OCR screen is shown; OcrScanningVM always wraps it in State.
 */
sealed interface OcrResourceState {

    object LoadingState : OcrResourceState

    data class ErrorState(
        val title: String? = null,
        val message: String? = null
    ) : OcrResourceState {
        /**
         * The data-class cases override toString with short labels such as Error(...) or
         * ShowOcrInfo(...), and that label is what the VM's state log line prints.
         */
        override fun toString() = "Error(title=$title, message=$message)"
    }

    data class OcrInfoState(val showFaceInfo: Boolean, val selectedSource: IdentificationSource) : OcrResourceState {
        override fun toString() = "ShowOcrInfo(showFaceInfo=$showFaceInfo, selectedSource=$selectedSource)"
    }

    object OcrRetryState : OcrResourceState
    object CameraPermissionInfoState : OcrResourceState

    data class RequiredAttributesState(
        val selectedSource: IdentificationSource,
        val attributes: Set<String>,
    ) : OcrResourceState {
        override fun toString() = "ShowRequiredAttributes(selectedSource=$selectedSource, attributes=$attributes)"
    }

    data class ScanInfoState(val selectedSource: IdentificationSource) : OcrResourceState {
        override fun toString() = "ShowScannerInfo(selectedSource=$selectedSource)"
    }

    object PermissionDeniedState : OcrResourceState

}
