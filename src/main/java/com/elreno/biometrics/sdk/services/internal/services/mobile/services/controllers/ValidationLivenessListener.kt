package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.core.common.ActionDispatcher
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.CancelCallback
import kotlin.jvm.internal.Ref

/**
 * What ValidateLivenessCallback asks of the validation liveness screen: the dispatcher the
 * captured data goes to, the shared attempt counter, retry and failure.
 */
internal interface ValidationLivenessListener : CancelCallback {
    val validator: ActionDispatcher

    val attempts: Ref.IntRef

    fun onRetry()

    fun onError(error: XSdkError)
}
