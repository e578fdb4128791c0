/*
 * Starts liveness identify, registration and validation flows on a TelvatraLivenessProcessor. Each
 * public entry point first applies the config through setProviderCredentials. If that fails, it
 * reports a GENERIC_LIVENESS error to the caller's callback and returns without starting anything.
 * Otherwise it posts to the UI thread, where a new processor is created and initProvider is given
 * the Activity and a listener adapter. Identify and registration pass true with null gallery and
 * template values and wrap their adapter in TelvatraListenerProcessor. Validation passes false
 * with the ids from the config and uses TelvatraServiceProcessor. Exceptions thrown while starting
 * are logged and reported from runAsync. The nested interfaces describe the callbacks the flows
 * report to.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.liveness

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.processor.liveness.telvatra.TelvatraListenerProcessor
import com.elreno.biometrics.sdk.processor.liveness.telvatra.TelvatraServiceProcessor
import com.elreno.biometrics.sdk.services.internal.provider.LivenessConfigurator
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.liveness.IdentifyLivenessCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.liveness.RegisterLivenessCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.liveness.ValidateLivenessCallback
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.executor.ScopeExecutor
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraLivenessProcessor

internal object LivenessExecutor {
  private const val TAG = "LivenessExecutor"
  fun startLivenessIdentify(
    view: Activity,
    livenessConfig: LivenessConfig,
    identifyListener: IdentifyLivenessCallback
  ) {
    LogHelper.log(TAG, "startLivenessIdentify()...")
    // A non-null result is an error: it is delivered, and return exits before any UI work is
    // scheduled. The same guard appears in all three entry points.
    setProviderCredentials(livenessConfig)?.also {
      identifyListener.onError(it)
      return
    }
    // initProvider needs the Activity, so the processor is started from the UI thread.
    ScopeExecutor.runOnUI {
      runLivenessIdentify(view, identifyListener)
    }
  }
  
  fun startLivenessRegistration(
    view: Activity,
    livenessConfig: LivenessConfig,
    registrationListener: RegisterLivenessCallback
  ) {
    LogHelper.log(TAG, "startLivenessRegistration()...")
    setProviderCredentials(livenessConfig)?.also {
      registrationListener.onError(it)
      return
    }
    ScopeExecutor.runOnUI {
      runLivenessRegistration(view, registrationListener)
    }
  }
  
  fun startLivenessValidation(
    view: Activity,
    livenessConfig: LivenessConfig,
    validationListener: ValidateLivenessCallback
  ) {
    LogHelper.log(TAG, "startLivenessValidation()...")
    setProviderCredentials(livenessConfig)?.also {
      validationListener.onError(it)
      return
    }
    ScopeExecutor.runOnUI {
      runLivenessValidation(view, livenessConfig, validationListener)
    }
  }
  
  private fun runLivenessIdentify(applicationContext: Activity, listener: IdentifyCallback) {
    try {
      // A fresh processor is built on every call, and nothing here keeps a reference to it.
      with(TelvatraLivenessProcessor()) {
        initProvider(
          applicationContext,
          true,
          null,
          null,
          TelvatraListenerProcessor(CallbackListener(listener))
        )
      }
    } catch (error: Exception) {
      // Only exceptions thrown synchronously by construction or initProvider land here. The report
      // is posted with runAsync, so the callback runs off the UI thread.
      ScopeExecutor.runAsync {
        reportIdentifyError(error, listener)
      }
    }
  }
  
  private fun runLivenessRegistration(applicationContext: Activity, listener: ValidationCallback) {
    try {
      with(TelvatraLivenessProcessor()) {
        initProvider(
          applicationContext,
          true,
          null,
          null,
          TelvatraListenerProcessor(ValidationListener(listener))
        )
      }
    } catch (error: Exception) {
      ScopeExecutor.runAsync {
        reportRegistrationError(error, listener)
      }
    }
  }
  
  private fun runLivenessValidation(
    applicationContext: Activity,
    livenessConfig: LivenessConfig,
    listener: RegistrationCallback
  ) {
    
    try {
      // Missing Telvatra data falls back to empty identifiers
      val galleryId = livenessConfig.telvatraInfo?.galleryId ?: ""
      val templateId = livenessConfig.telvatraInfo?.templateId ?: ""
      // Unlike the other two flows, validation passes false plus the two ids. For example, a null
      // telvatraInfo gives initProvider(view, false, "", "", ...).
      with(TelvatraLivenessProcessor()) {
        initProvider(
          applicationContext,
          false,
          galleryId,
          templateId,
          TelvatraServiceProcessor(LivenessCallback(listener))
        )
      }
    } catch (error: Exception) {
      ScopeExecutor.runAsync {
        reportValidationError(error, listener)
      }
    }
    
  }
  
  /**
   * The three report helpers behave the same way: they log the exception and send
   * GENERIC_LIVENESS. They differ only in the callback type they accept.
   */
  private fun reportValidationError(error: Exception, listener: RegistrationCallback) {
    LogHelper.logError(TAG, "Exception", error)
    listener.onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_LIVENESS))
  }
  
  private fun reportRegistrationError(error: Exception, callback: ValidationCallback) {
    LogHelper.logError(TAG, "Exception", error)
    callback.onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_LIVENESS))
  }
  
  private fun reportIdentifyError(error: Exception, callback: IdentifyCallback) {
    LogHelper.logError(TAG, "Exception", error)
    callback.onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_LIVENESS))
    
  }
  
  /**
   * Returns null when configureLiveness succeeds. Any exception it throws becomes a
   * GENERIC_LIVENESS error; the exception itself is neither logged nor kept, so callers see only
   * the mapped error.
   */
  private fun setProviderCredentials(livenessConfig: LivenessConfig): XSdkError? {
    LogHelper.log(TAG, "setProviderCredentials()")
    return try {
      LivenessConfigurator.configureLiveness(livenessConfig)
      null
    } catch (_: Exception) {
      ErrorMapper.genericProcessorError(ErrorCode.GENERIC_LIVENESS)
    }
  }
  
  /**
   * Base callback shared by all flows. onProcessData receives a reply lambda; CallbackListener
   * forwards the string passed to that lambda to the processor on the UI thread.
   */
  interface LivenessCallback {
    fun onError(error: XSdkError)
    
    fun onProcessData(
      sessionId: String,
      processData: String,
      callback: (String) -> Unit
    )
    
    fun onCancelled(
      code: String,
      message: String
    )
  }
  
  interface RegistrationCallback : LivenessCallback {
    /**
     * The reply carries three flags and a message, plus doIt, a continuation that the adapter
     * keeps and runs later when the scan completes.
     */
    fun onRegistrationResult(
      templateId: String,
      biometricTemplate: String,
      callback: (
        performRetry: Boolean,
        performInitialRetry: Boolean,
        performRestore: Boolean,
        message: String,
        doIt: () -> Unit
      ) -> Unit
    )
    
    fun onRegistrationRetry()
    fun onRegistrationSuccess()
  }
  
  interface ValidationCallback : LivenessCallback {
    fun onValidationResult(
      templateId: String,
      biometricTemplate: String,
      callback: (
        performRetry: Boolean,
        performInitialRetry: Boolean,
        performRestore: Boolean,
        message: String,
        doIt: () -> Unit
      ) -> Unit
    )
    
    fun onValidationRetry()
    fun onValidationSuccess()
  }
  
  interface IdentifyCallback : LivenessCallback {
    /**
     * In CallbackListener the flags and message of this reply feed the processor's register result
     * in order, and doIt becomes the stored onComplete.
     */
    fun onIdentifyResult(
      templateId: String,
      biometricTemplate: String,
      callback: (
        performRetry: Boolean,
        performInitialRetry: Boolean,
        performRestore: Boolean,
        message: String,
        doIt: () -> Unit
      ) -> Unit
    )
    
    /**
     * CallbackListener calls this from onRegisterRetry, and onIdentifyLocalRetry from
     * onRegisterLocalRetry, both inside runAsync.
     */
    fun onIdentifyRetry()
    
    fun onIdentifyLocalRetry()
  }
}
