/*
 * Receives captured OCR data with its identification source and forwards it to the dispatcher.
 * Cancellation and errors go to the lambdas supplied at construction.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import com.elreno.biometrics.sdk.domain.inner.model.OCRData
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.core.common.IdentificationDataDispatcher
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.CancelCallback

internal class OcrListener(
   private val onCollectingData: () -> Unit, private val cmdService: IdentificationDataDispatcher,
   private val onDataCollected: (Boolean, () -> Unit) -> Unit,
   private val onError: (error: XSdkError) -> Unit, private val onFinished:() -> Unit
) : CancelCallback {
   /**
    * onCollectingData fires first. dispatchOcr then gets the source, the data and an
    * OcrDataCallback that routes the reply to onDataCollected or onError.
    */
   fun onOcrDataReady(source: IdentificationSource, ocrData: OCRData) {
      onCollectingData()
      cmdService.dispatchOcr(source, ocrData, OcrDataCallback(onDataCollected, onError))
   }

   /**
    * Cancelling a scan ends the flow through onFinished without reporting an error.
    */
   override fun onCancelled() {
      onFinished()
   }

   /**
    * invoke targets the onError property, not this method.
    */
   fun onError(error: XSdkError) {
      onError.invoke(error)
   }
}
