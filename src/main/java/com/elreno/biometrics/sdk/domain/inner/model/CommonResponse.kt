package com.elreno.biometrics.sdk.domain.inner.model

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.ResponseStatus
import kotlinx.serialization.Serializable

/**
 * A missing errorCode decodes as null, because the field has a default.
 */
@Serializable
data class CommonResponse (

    // the response status
    var status: ResponseStatus,

    // the error code, if any
    var errorCode: ErrorCode? = null
)
