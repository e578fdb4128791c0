/*
 * Holds an error's code and message with optional type, recovery and nested detail.
 */
package com.elreno.biometrics.sdk.domain.inner.model

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.ErrorType
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.RecoveryType
import kotlinx.serialization.Serializable

/**
 * Null defaults let an instance be built from code and message alone.
 */
@Serializable
data class ErrorCode(
    var code: String,
    var message: String,
    var type: ErrorType? = null,
    var recovery: RecoveryType? = null,
    var errorDetail: ErrorDetail? = null
)
