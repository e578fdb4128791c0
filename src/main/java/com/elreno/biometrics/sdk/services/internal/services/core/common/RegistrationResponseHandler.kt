/*
 * Casts an untyped response to RegistrationResponse and hands it, with the stored registration
 * request, to processRegistrationResponse. Other types fail at the cast.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.RegistrationResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.registration.CoreRegistrationRequest

class RegistrationResponseHandler(
    val registrationRequest: CoreRegistrationRequest
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        NativeExecutor.processRegistrationResponse(
            response as RegistrationResponse,
            registrationRequest
        )
    }
}
