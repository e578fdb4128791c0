/*
 * Routes native executor callbacks for the identify flow into IdentifyManager. Errors are logged
 * and then forwarded to the manager. Only liveness identify and liveness PIN validation are
 * served. Each wraps the native context blob in a callback that later calls NativeExecutor with
 * this same listener, so the follow-up native result comes back here. Every other action falls
 * through to the generic-error defaults.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.identify

import com.elreno.biometrics.sdk.domain.inner.model.IdentificationResult
import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.domain.inner.model.LivenessPINConfig
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.provider.UiControllerHolder
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.identify.IdentifyManager
import com.elreno.biometrics.sdk.services.model.IdentifyResult
import com.elreno.biometrics.xUtils.helpers.LogHelper

class NativeExecutorCallbackListener(private val identifyManager: IdentifyManager) : DefaultNativeCallbackListener() {

    companion object {
        private const val TAG = "NativeIdentifyManager.NativeExecutor.CallbackListener"
    }

    override fun onError(error: XSdkError) {
        LogHelper.log(TAG, "onError(...) # ${error.code} # ${error.message}")
        identifyManager.onError(error)
    }

    /**
     * The IdentificationResult argument is not used. Only resultProof reaches the caller, wrapped
     * in IdentifyResult.
     */
    override fun onSuccess(resultProof: String, result: IdentificationResult?) {
        LogHelper.log(TAG, "onSuccess(...)")
        LogHelper.log("IdentifyManager", "onSuccess()")
        val uiController = UiControllerHolder.uiController
        val identifyCallback = identifyManager.resultHandler
        LogHelper.log("IdentifyManager", "processOnSuccess()")
        // The shared UI controller is closed before handleSuccess runs, so the result handler is
        // called after the capture screen is closed.
        uiController.close()
        identifyCallback.handleSuccess(IdentifyResult(resultProof))
    }

    override fun onLivenessIdentify(
        livenessConfig: LivenessConfig,
        contextBlob: String,
        userConsentURL: String
    ) {
        identifyManager.onLivenessIdentify(
            livenessConfig,
            NativeLivenessIdentifyResultCallback(
                executor = this,
                identifyTag = contextBlob
            )
        )
    }

    /**
     * flag passes through unchanged. The PIN callback keeps contextBlob for its later
     * setLivenessPinData call.
     */
    override fun onLivenessPINValidation(
        flag: Boolean,
        livenessPINConfig: LivenessPINConfig,
        contextBlob: String
    ) {
        identifyManager.onLivenessPINValidation(
            flag,
            livenessPINConfig,
            LivenessPinCallback(
                contextBlob = contextBlob,
                executor = this
            )
        )
    }
}
