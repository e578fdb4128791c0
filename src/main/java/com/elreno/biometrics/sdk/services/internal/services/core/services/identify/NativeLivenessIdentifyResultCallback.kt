/*
 * Carries a liveness capture's output back to native code for the identify flow. Process messages
 * are forwarded under the caller's own tag. Identify data is sent under identifyTag, the context
 * blob from onLivenessIdentify. Each native call passes the listener, so native results land in
 * NativeExecutorCallbackListener.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.identify

import com.elreno.biometrics.sdk.services.internal.services.core.common.ActionDispatcher
import com.elreno.biometrics.sdk.services.internal.services.core.common.LivenessListener
import com.elreno.biometrics.sdk.services.internal.services.core.common.MessageListener
import com.elreno.biometrics.sdk.services.internal.services.core.common.NativeExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessResultForwarder
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal class NativeLivenessIdentifyResultCallback(private val executor: NativeExecutorCallbackListener,
                                                    private val identifyTag: String) : ActionDispatcher {

    companion object {
        private const val TAG = "NativeIdentifyManager.NativeLivenessIdentifyResultCallback"
    }

    override fun dispatchMessage(
        tag: String,
        data: String,
        livenessProcessCallback: MessageListener
    ) {
        LogHelper.log(TAG, "setLivenessProcessData(...)")
        NativeExecutor.setLivenessProcessData(tag, data, livenessProcessCallback, executor)
    }

    /**
     * Plain liveness data has no place in identify. It is refused with the generic error through
     * the listener, and livenessResultCallback is never invoked.
     */
    override fun dispatchLiveness(
        tag: String,
        data: String,
        livenessResultCallback: LivenessResultForwarder
    ) {
        LogHelper.log(TAG, "setLivenessData(...)")
        executor.onError(ErrorMapper.genericProcessorError(ErrorCode.GENERIC_ERROR))
    }

    /**
     * Uses the stored identifyTag rather than a caller-supplied tag, which ties the template to
     * the context that started this capture.
     */
    fun setLivenessIdentifyData(templateId: String, biometricTemplate: String, livenessResultCallback: LivenessListener) {
        LogHelper.log(TAG, "setLivenessIdentifyData(...)")
        NativeExecutor.setLivenessIdentifyData(identifyTag, templateId, biometricTemplate, livenessResultCallback, executor)
    }
}
