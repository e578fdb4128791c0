/*
 * Holds one listener, a context id and an optional identification result, and turns each start
 * call into the matching listener callback. Each method passes its own arguments on unchanged. The
 * stored fields are added only where the target callback takes them, so onCMD and both PIN
 * callbacks receive neither the context id nor the identification result. reportInvalidAction
 * starts nothing and sends an error to the listener instead.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.CMDConfig
import com.elreno.biometrics.sdk.domain.inner.model.IdentificationResult
import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.domain.inner.model.LivenessPINConfig
import com.elreno.biometrics.sdk.domain.inner.model.NFCConfig
import com.elreno.biometrics.sdk.domain.inner.model.RequiredAttributes
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.xUtils.helpers.LogHelper

/**
 * Forwards the requested actions, together with the context id and identification result,
 * to the [NativeExecutor.ExecutorResultListener].
 */
class ExecutorResultForwarder(
    val listener: NativeExecutor.ExecutorResultListener,
    val contextId: String,
    val identificationResult: IdentificationResult?
) {

    /**
     * Runs when the requested action is not recognised. It logs under the NativeExecutor tag, then
     * sends onError with GENERIC_ERROR mapped through ErrorMapper, so the flow ends in the
     * listener's error path.
     */
    fun reportInvalidAction() {
        LogHelper.log("NativeExecutor", "Invalid ActionRequired!")
        listener.onError(ErrorMapper.genericProcessorError(SdkErrorCode.GENERIC_ERROR))
    }

    /**
     * Registration here and validation below send the same four values, and the identification
     * result may be null. Only the listener method differs.
     */
    fun startLiveness(contextBlob: String, livenessConfig: LivenessConfig) {
        listener.onLivenessRegistration(livenessConfig, contextBlob, contextId, identificationResult)
    }

    fun startLivenessProcess(contextBlob: String, livenessConfig: LivenessConfig) {
        listener.onLivenessValidation(livenessConfig, contextBlob, contextId, identificationResult)
    }

    /**
     * Document attributes and the NFC config may be null and are passed on as they are. The
     * identification result is not forwarded on this path.
     */
    fun startNfc(
        contextBlob: String,
        availableSources: List<IdentificationSource>,
        documentAttribs: List<RequiredAttributes>?,
        nfcConfig: NFCConfig?
    ) {
        listener.onIdentificationSources(
            availableSources, documentAttribs, contextBlob, contextId, nfcConfig
        )
    }

    /**
     * Only the CMD config and context blob reach the listener.
     */
    fun startCmd(contextBlob: String, cmdConfig: CMDConfig) {
        listener.onCMD(cmdConfig, contextBlob)
    }

    /**
     * Forwards the context id but not the identification result.
     */
    fun startLivenessSession(contextBlob: String, livenessConfig: LivenessConfig) {
        listener.onLivenessIdentify(livenessConfig, contextBlob, contextId)
    }

    fun startLivenessPin(contextBlob: String, livenessPINConfig: LivenessPINConfig) {
        listener.onLivenessPINRegistration(livenessPINConfig, contextBlob)
    }

    /**
     * The listener takes hasPin first, ahead of the config, which is not the order of this
     * method's own parameters.
     */
    fun startLivenessPinWithFlag(contextBlob: String, livenessPINConfig: LivenessPINConfig, hasPin: Boolean) {
        listener.onLivenessPINValidation(hasPin, livenessPINConfig, contextBlob)
    }
}
