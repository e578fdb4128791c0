/*
 * Handles liveness data responses during registration, with a liveness listener and a registration
 * request.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.SetLivenessDataResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.registration.CoreRegistrationRequest

class LivenessDataRegistrationHandler(
    val livenessListener: LivenessListener,
    val registrationRequest: CoreRegistrationRequest
) : (Any?) -> Unit {

    /**
     * The registration request is passed as the liveness executor listener. A response of any type
     * other than SetLivenessDataResponse fails at the cast.
     */
    override fun invoke(response: Any?) {
        NativeExecutor.processLivenessDataResponse(
            response = response as SetLivenessDataResponse,
            livenessListener = livenessListener,
            livenessExecutorListener = registrationRequest
        )
    }
}
