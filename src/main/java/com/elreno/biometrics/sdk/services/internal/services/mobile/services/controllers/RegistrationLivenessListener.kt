package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.CancelCallback

/**
 * What RegisterLivenessCallback asks of the registration liveness screen: send processed data
 * (enroll), send the captured template (verify), retry, or fail.
 */
internal interface RegistrationLivenessListener : CancelCallback {
    fun enroll(tag: String, data: String, onResult: (String) -> Unit)

    fun verify(
        templateId: String,
        biometricTemplate: String,
        onResult: (Boolean, Boolean, Boolean, String, () -> Unit) -> Unit
    )

    fun onRetry()

    fun retryLocally()

    fun onError(error: XSdkError)
}
