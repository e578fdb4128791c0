package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import com.elreno.biometrics.sdk.domain.inner.model.IdCardData
import com.elreno.biometrics.sdk.domain.inner.model.OCRData
import com.elreno.biometrics.sdk.processor.common.model.XSdkError

/**
 * Holds the listener a document capture (photos and MRZ) reports to: cancel, the card access data
 * with the photos, or an error.
 */
object DocumentController {
    class DocumentListener(
        val onCancel: () -> Unit,
        val onDataReady: (IdCardData, OCRData) -> Unit,
        val onError: (XSdkError) -> Unit
    )
}
