/*
 * Receives a liveness outcome, with success, retry and end flags, the full result and a
 * continuation callback.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.LivenessResult

interface LivenessListener {

    fun onLivenessResult(status: Boolean,
                         isRetry: Boolean,
                         isEnd: Boolean,
                         livenessResult: LivenessResult,
                         callback: () -> Unit)
}
