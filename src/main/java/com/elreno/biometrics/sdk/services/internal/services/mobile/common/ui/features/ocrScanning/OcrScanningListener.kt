/*
 * Declares the user actions raised by the OCR screens; OcrScanningVM supplies one anonymous
 * implementation that turns each action into a state change, an event or a navigator call.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

interface OcrScanningListener {
    fun onCameraPermissionRequested()
    fun onCameraPermissionInfoContinue()
    fun onError(message: String)
    fun onDocumentRetry()
    fun onRequiredAttributesContinue()
    fun onOcrInfoConfirmed(source: IdentificationSource)
    fun onScanInfoContinue(source: IdentificationSource)
}
