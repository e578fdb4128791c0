/*
 * Starts an OCR capture of an identity document when the attributes UI asks for it, using the
 * identification source fixed at construction. The captured data reaches an OcrListener, which
 * dispatches it through cmdService and reports back to the UI callbacks. Both ready and cancelled
 * end in onFinished, and errors go to onError.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.core.common.IdentificationDataDispatcher
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification.IdCardExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.AttributesUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification.OcrScanListener
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal class IdentificationController(
   private val source: IdentificationSource,
   private val cmdService: IdentificationDataDispatcher,
   private val onError: (error: XSdkError) -> Unit, private val onFinished:() -> Unit
) :
    AttributesUiListener {
    override fun showAttributes(
        view: Activity,
        onCollectingData: () -> Unit,
        onDataCollectedCallback: (Boolean, () -> Unit) -> Unit,
        requireRetry: () -> Unit
    ) {
        LogHelper.v(tag = "IdentificationController", message = "onOCRReady()")
        val sourceValue = source
        // The listener pairs the UI callbacks with the dispatcher, so captured OCR data can be
        // sent on and its verdict returned to onDataCollectedCallback.
        val ocrListener = OcrListener(onCollectingData, cmdService, onDataCollectedCallback, onError, onFinished)
        // The executor gets the source's value, while OcrScanListener receives the source object
        // itself along with the listener.
        IdCardExecutor.ocrCapture(view, sourceValue.value(), OcrScanListener(ocrListener, sourceValue))
    }

   override fun onReady() {
      onFinished.invoke()
   }

   override fun onCancelled() {
      onFinished.invoke()
   }

   /**
    * invoke sends the call to the onError lambda property rather than recursing into this method.
    */
   override fun onError(error: XSdkError) {
      onError.invoke(error)
   }
}
