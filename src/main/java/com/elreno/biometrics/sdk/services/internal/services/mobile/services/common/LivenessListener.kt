package com.elreno.biometrics.sdk.services.internal.services.mobile.services.common

import com.elreno.biometrics.sdk.processor.common.model.XSdkError

/**
 * What IdentifyLivenessCallback asks of the identify liveness screen: send the captured template
 * (processLiveness), send processed data, retry, or fail.
 */
internal interface LivenessListener : CancelCallback {
    fun processLiveness(
        templateId: String,
        biometricTemplate: String,
        onResult: (Boolean, Boolean, Boolean, String, () -> Unit) -> Unit
    )

    fun processData(tag: String, data: String, onResult: (String) -> Unit)

    fun retry()

    fun retryLocally()

    fun onError(error: XSdkError)
}
