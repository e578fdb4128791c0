/*
 * Bridges liveness steps from the validation manager back to the native executor. Each instance is
 * bound to one executor and one contextBlob. dispatchMessage forwards process data with its tag
 * and data unchanged. dispatchLiveness also adds a fixed string and the stored contextBlob before
 * it forwards the validation data. Both calls report back through the same owner.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.validation

import com.elreno.biometrics.sdk.services.internal.services.core.common.ActionDispatcher
import com.elreno.biometrics.sdk.services.internal.services.core.common.MessageListener
import com.elreno.biometrics.sdk.services.internal.services.core.common.NativeExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessResultForwarder
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal class NativeLivenessCallback(
    private val owner: NativeValidationExecutor,
    private val contextBlob: String,
): ActionDispatcher {

    override fun dispatchMessage(
        tag: String,
        data: String,
        livenessProcessCallback: MessageListener
    ) {
        LogHelper.log("NativeValidationManager.NativeLivenessValidationResultCallback", "setLivenessProcessData(...)")
        NativeExecutor.setLivenessProcessData(
            tag,
            data,
            livenessProcessCallback,
            owner
        )
    }

    /**
     * Unlike dispatchMessage, this call needs the contextBlob received in onLivenessValidation, so
     * it can only be sent through the instance built for that step.
     */
    override fun dispatchLiveness(
        tag: String,
        data: String,
        livenessResultCallback: LivenessResultForwarder
    ) {
        LogHelper.log("NativeValidationManager.NativeLivenessValidationResultCallback", "setLivenessValidationData(...)")
        NativeExecutor.setLivenessValidationData(
            "midbiometrics/sdk/validation/liveness",
            contextBlob,
            tag,
            data,
            livenessResultCallback,
            owner
        )
    }
}
