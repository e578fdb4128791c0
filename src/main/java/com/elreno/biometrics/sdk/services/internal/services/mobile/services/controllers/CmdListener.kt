/*
 * Receives the CMD executor's outcome and hands the redirect URL to the identification dispatcher,
 * passing cancellation and errors to the constructor lambdas.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.core.common.IdentificationDataDispatcher
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification.IdentificationUrlCallback

internal class CmdListener(
   private val onCollectingData: () -> Unit, private val cmdService: IdentificationDataDispatcher,
   private val onDataCollected: (Boolean, () -> Unit) -> Unit,
   private val onError: (error: XSdkError) -> Unit, private val onFinished:() -> Unit
) :IdentificationUrlCallback {
   /**
    * onCollectingData is signalled before the dispatch starts. The dispatcher's reply returns
    * through CmdDataCallback, which calls onDataCollected or onError.
    */
   override fun onComplete(redirectURL: String) {
      onCollectingData()
      cmdService.dispatchResult(redirectURL, CmdDataCallback(onDataCollected, onError))
   }

   override fun onCancelled() {
      onFinished()
   }

   /**
    * Not an override; it forwards errors to the constructor lambda, and invoke targets the
    * property rather than this method.
    */
   fun onError(error: XSdkError) {
      onError.invoke(error)
   }
}
