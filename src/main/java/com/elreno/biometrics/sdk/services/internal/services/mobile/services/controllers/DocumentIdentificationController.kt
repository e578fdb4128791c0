/*
 * Bridges a dialog UI to OCR-plus-MRZ document capture. showDialog hands
 * IdCardExecutor.captureOcrAndMrz the activity, the raw value of the configured source and an
 * IdCardOcrListener wrapping a DocumentController.DocumentListener built from this controller's
 * lambdas. A capture result therefore reaches onIdentified, a capture error onError and a capture
 * cancel onCancel without passing back through this class.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.IdCardData
import com.elreno.biometrics.sdk.domain.inner.model.OCRData
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification.IdCardExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.DialogUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.CancelCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification.IdCardOcrListener
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal class DocumentIdentificationController(
    private val source: IdentificationSource,
    private val onIdentified: (idCardData: IdCardData, ocrData: OCRData) -> Unit,
    private val onError: (error: XSdkError) -> Unit,
    private val onCancel: () -> Unit,
) : DialogUiListener {

    override fun showDialog(view: Activity, requireRetry: () -> Unit) {
        LogHelper.log(TAG, "onOcrAndMrzReady()")
        // source.value() is passed rather than the IdentificationSource itself.
        IdCardExecutor.captureOcrAndMrz(
            view = view,
            selectedSource = source.value(),
            listener = IdCardOcrListener(DocumentController.DocumentListener(
                onCancel = onCancel,
                onDataReady = onIdentified,
                onError = onError
            )),
        )
    }

    /**
     * onReady and onCancelled both report through onCancel, so the owner cannot tell them apart
     * from the callback alone.
     */
    override fun onReady() {
        onCancel()
    }

    override fun onCancelled() {
        onCancel()
    }

    /**
     * Errors from the dialog UI and errors from the capture share the same onError lambda.
     */
    override fun onError(error: XSdkError) {
        onError.invoke(error)
    }

    private companion object {
        private const val TAG = "IdentificationController"
    }
}
