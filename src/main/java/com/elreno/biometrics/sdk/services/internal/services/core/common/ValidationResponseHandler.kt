/*
 * Casts an untyped response to ValidationResponse and passes it to processValidationResponse, with
 * the validation executor as the listener. A null or other type fails at the cast.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.ValidationResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.validation.NativeValidationExecutor

class ValidationResponseHandler(
    val validationService: NativeValidationExecutor
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        NativeExecutor.processValidationResponse(
            response = response as ValidationResponse,
            listener = validationService
        )
    }
}
