/*
 * Sends liveness capture results from the UI back to the native registration flow.
 * CoreRegistrationRequest builds one dispatcher for each liveness step, holding that step's
 * contextBlob. Each method logs, then passes the UI's data and callback to a NativeExecutor call,
 * naming the request as listener so the next native step returns to it.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.registration

import com.elreno.biometrics.sdk.services.internal.services.core.common.ActionDispatcher
import com.elreno.biometrics.sdk.services.internal.services.core.common.LivenessListener
import com.elreno.biometrics.sdk.services.internal.services.core.common.MessageListener
import com.elreno.biometrics.sdk.services.internal.services.core.common.NativeExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessResultForwarder
import com.elreno.biometrics.xUtils.helpers.LogHelper

class RegistrationLivenessDispatcher(
    private val request: CoreRegistrationRequest,
    private val contextBlob: String,
) : ActionDispatcher {
    override fun dispatchMessage(tag: String, data: String, livenessProcessCallback: MessageListener) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeLivenessResultCallback",
            text = "setLivenessProcessData(...)",
        )
        // This call passes only the tag, data, callback and request, with no service URI or
        // contextBlob.
        NativeExecutor.setLivenessProcessData(
            tag,
            data,
            livenessProcessCallback,
            request
        )
    }

    override fun dispatchLiveness(tag: String, data: String, livenessResultCallback: LivenessResultForwarder) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeLivenessResultCallback",
            text = "setLivenessData(...)",
        )
        // Validation data goes to the registration liveness URI together with the stored
        // contextBlob.
        NativeExecutor.setLivenessValidationData(
            "midbiometrics/sdk/registration/liveness",
            contextBlob,
            tag,
            data,
            livenessResultCallback,
            request
        )
    }

    /**
     * This method is not part of ActionDispatcher. The template pair goes to native with the
     * request as registration listener and no service URI.
     */
    fun dispatchLivenessTemplate(templateId: String, biometricTemplate: String, livenessResultCallback: LivenessListener) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeLivenessResultCallback",
            text = "setLivenessTemplateData(...)",
        )
        NativeExecutor
            .setLivenessRegistrationData(
                contextBlob = contextBlob,
                templateId = templateId,
                biometricTemplate = biometricTemplate,
                livenessListener = livenessResultCallback,
                registrationListener = request
            )
    }
}
