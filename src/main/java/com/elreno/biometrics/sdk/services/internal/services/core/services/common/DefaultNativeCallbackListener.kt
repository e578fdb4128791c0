/*
 * Supplies fallback handling for seven native executor callbacks. Each fallback logs the call and
 * a refusal line, then reports ErrorMapper.genericProcessorError(GENERIC_ERROR) through onError.
 * This class leaves onError to its subclass, so the subclass decides where the error goes. A
 * service listener overrides only the callbacks its flow serves, so a native request for any other
 * action still ends in an error instead of going unanswered. None of the parameters are read here.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.common

import com.elreno.biometrics.sdk.domain.inner.model.CMDConfig
import com.elreno.biometrics.sdk.domain.inner.model.IdentificationResult
import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.domain.inner.model.LivenessPINConfig
import com.elreno.biometrics.sdk.domain.inner.model.NFCConfig
import com.elreno.biometrics.sdk.domain.inner.model.RequiredAttributes
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.services.internal.services.core.common.NativeExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.xUtils.helpers.LogHelper

/**
 * Base listener that rejects every native action with a generic error;
 * subclasses override only the actions their service supports.
 */
abstract class DefaultNativeCallbackListener : NativeExecutor.ExecutorResultListener {

    /**
     * Private to this class, so subclasses declare their own TAG. Every fallback below logs under
     * this one tag.
     */
    companion object {
        private const val TAG = "DefaultNativeCallbackListener"
    }

    /**
     * Ignores the result and consent URL. A non-null IdentificationResult is dropped just like a
     * null one.
     */
    override fun onLivenessRegistration(
        livenessConfig: LivenessConfig,
        contextBlob: String,
        userConsentURL: String,
        result: IdentificationResult?
    ) {
        LogHelper.log(TAG, "onLivenessRegistration(...)")
        LogHelper.log(TAG, "Liveness Registration action not allowed in current service context.")
        // onError is not defined in this class, so the subclass implementation decides where the
        // error goes. In the identify flow it reaches IdentifyManager.onError.
        onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_ERROR))
    }

    override fun onLivenessValidation(
        livenessConfig: LivenessConfig,
        contextBlob: String,
        userConsentURL: String,
        result: IdentificationResult?
    ) {
        LogHelper.log(TAG, "onLivenessValidation(...)")
        LogHelper.log(TAG, "Liveness Validation action not allowed in current service context.")
        onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_ERROR))
    }

    /**
     * The offered sources, required attributes and NFC settings are never inspected. An empty
     * source list ends in the same generic error as a full one.
     */
    override fun onIdentificationSources(
        availableSources: List<IdentificationSource>,
        requiredAttributes: List<RequiredAttributes>?,
        contextBlob: String,
        userConsentURL: String,
        nfcParams: NFCConfig?
    ) {
        LogHelper.log(TAG, "onIdentificationSources(...)")
        LogHelper.log(TAG, "Identification Sources action not allowed in current service context.")
        onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_ERROR))
    }

    override fun onCMD(cmdConfig: CMDConfig, contextBlob: String) {
        LogHelper.log(TAG, "onCMD(...)")
        LogHelper.log(TAG, "CMD action not allowed in current service context.")
        // Every refusal carries the same GENERIC_ERROR code, so only the log line preceding it
        // tells which action was refused.
        onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_ERROR))
    }

    /**
     * NativeExecutorCallbackListener overrides this fallback, so the identify flow does not reach
     * it.
     */
    override fun onLivenessIdentify(
        livenessConfig: LivenessConfig,
        contextBlob: String,
        userConsentURL: String
    ) {
        LogHelper.log(TAG, "onLivenessIdentify(...)")
        LogHelper.log(TAG, "Liveness Identify action not allowed in current service context.")
        onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_ERROR))
    }

    override fun onLivenessPINRegistration(
        livenessPINConfig: LivenessPINConfig,
        contextBlob: String
    ) {
        LogHelper.log(TAG, "onLivenessPINRegistration(...)")
        LogHelper.log(TAG, "Liveness PIN Registration action not allowed in current service context.")
        onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_ERROR))
    }

    /**
     * flag is ignored here. The identify listener overrides this method and passes flag on to
     * IdentifyManager.
     */
    override fun onLivenessPINValidation(
        flag: Boolean,
        livenessPINConfig: LivenessPINConfig,
        contextBlob: String
    ) {
        LogHelper.log(TAG, "onLivenessPINValidation(...)")
        LogHelper.log(TAG, "Liveness PIN Validation action not allowed in current service context.")
        onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_ERROR))
    }
}
