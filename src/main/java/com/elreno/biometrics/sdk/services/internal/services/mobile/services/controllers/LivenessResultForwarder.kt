/*
 * Adapts a LivenessListener to a single lambda, so callers can receive liveness results without
 * implementing the interface.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import com.elreno.biometrics.sdk.domain.inner.model.LivenessResult
import com.elreno.biometrics.sdk.services.internal.services.core.common.LivenessListener

class LivenessResultForwarder(
    private val resultCallback: (Boolean, Boolean, Boolean, String, () -> Unit) -> Unit
) : LivenessListener {

    override fun onLivenessResult(
        success: Boolean,
        hasResult: Boolean,
        retry: Boolean,
        livenessResult: LivenessResult,
        onComplete: () -> Unit
    ) {
        // A null result becomes an empty string, and the three flags and onComplete are passed on
        // in the same order.
        resultCallback(success, hasResult, retry, livenessResult.result ?: "", onComplete)
    }
}
