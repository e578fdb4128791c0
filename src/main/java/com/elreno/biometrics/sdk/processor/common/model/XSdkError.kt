/*
 * Carries an error code and message; category, recovery and details default to null.
 */
package com.elreno.biometrics.sdk.processor.common.model

data class XSdkError(
    val code: String,
    val message: String,
    val type: ErrorCategory? = null,
    val recovery: ErrorRecovery? = null,
    val errorDetail: XSdkErrorDetails? = null
)
