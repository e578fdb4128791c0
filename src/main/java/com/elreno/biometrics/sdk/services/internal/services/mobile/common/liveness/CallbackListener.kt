/*
 * Adapts the liveness processor's listener events to a LivenessExecutor.IdentifyCallback. Each
 * override logs and forwards its event inside ScopeExecutor.runAsync, so the wrapped listener is
 * called off the caller's thread. Replies that the listener sends back to the processor are moved
 * to the UI thread with runOnUI. The only shared state is onComplete: register fills it from the
 * listener's reply, and onScanComplete and onResultError later run it, so those two events do
 * nothing until a reply to register has arrived.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.liveness

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.processor.liveness.telvatra.TelvatraResultProcessor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.executor.ScopeExecutor

internal class CallbackListener constructor(private val listener: LivenessExecutor.IdentifyCallback) :
  TelvatraResultProcessor.TelvatraProcessorListener {
  /**
   * Holds the doIt continuation from the latest identify reply. It stays null until the first
   * reply, and each later reply replaces it. It is read and written from runAsync blocks.
   */
  private var onComplete: (() -> Unit)? = null
  
  override fun register(
    templateId: String, biometricTemplate: String,
    onRegistrationResult: (validate: Boolean, isLocal: Boolean, checkFingers: Boolean, message: String?) -> Unit
  ) {
    ScopeExecutor.runAsync {
      LogHelper.log(LOG_TAG, "onIdentifyData(...)")
      // The reply's three flags and message go to onRegistrationResult in the same order. doIt is
      // not passed to the processor; it is kept for the completion events.
      listener.onIdentifyResult(templateId, biometricTemplate) { performRetry, performInitialRetry, performRestore, message, doIt ->
        onComplete = doIt
        ScopeExecutor.runOnUI {
          onRegistrationResult.invoke(performRetry, performInitialRetry, performRestore, message)
        }
      }
    }
  }
  
  override fun onError(error: XSdkError) {
    ScopeExecutor.runAsync {
      LogHelper.log(LOG_TAG, "onError(...) # ${error.code} # ${error.message}")
      listener.onError(error)
    }
  }
  
  override fun onScanComplete() {
    ScopeExecutor.runAsync {
      LogHelper.log(LOG_TAG, "onComplete(...)")
      onComplete?.invoke()
    }
  }
  
  override fun onCancelled() {
    // Both the cancel code and the reason are fixed strings, so the listener cannot tell one
    // cancel cause from another.
    val reason = "Unspecified cancel reason"
    ScopeExecutor.runAsync {
      LogHelper.log(LOG_TAG, "onCancelled(...) # $reason")
      listener.onCancelled(
        "TelvatraLivenessProcessor:: cancelled by user",
        reason
      )
    }
  }
  
  override fun validate(
    tag: String, data: String,
    onValidationResult: (validate: Boolean, isLocal: Boolean, checkFingers: Boolean, message: String?) -> Unit
  ) {
    ScopeExecutor.runAsync {
      LogHelper.log(LOG_TAG, "onValidationData(...)")
      // Reports ErrorCode.GENERIC_ERROR to the listener and does not invoke onValidationResult, so
      // the processor gets no reply through this path.
      listener.onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_ERROR))
    }
  }
  
  override fun submitProcess(
    tag: String,
    data: String,
    onCompleted: (String) -> Unit
  ) {
    ScopeExecutor.runAsync {
      LogHelper.log(LOG_TAG, "onProcessData(...)")
      // The listener's result string goes back to the processor through onCompleted on the UI
      // thread.
      listener.onProcessData(tag, data) {
        ScopeExecutor.runOnUI {
          onCompleted.invoke(it)
        }
      }
    }
  }
  
  override fun onResultError() {
    ScopeExecutor.runAsync {
      LogHelper.log(LOG_TAG, "onResultReportNoError()")
      // Runs the same stored continuation as onScanComplete, with the same no-op when no identify
      // reply has arrived.
      onComplete?.invoke()
    }
  }
  
  override fun onRegisterRetry() {
    ScopeExecutor.runAsync {
      LogHelper.log(LOG_TAG, "onIdentifyRetry()")
      listener.onIdentifyRetry()
    }
  }
  
  override fun onRegisterLocalRetry() {
    ScopeExecutor.runAsync {
      LogHelper.log(LOG_TAG, "onIdentifyLocalRetry()")
      listener.onIdentifyLocalRetry()
    }
  }
  
  companion object {
    private const val LOG_TAG: String = "LivenessExecutor.TelvatraLivenessProcessor.CallbackListener"
  }
}
