/*
 * Converts error models between layers: an ErrorCode becomes an XSdkError, and an XSdkError
 * becomes the public SpecificError. Each enum is translated case by case through exhaustive when
 * expressions, so adding a value to any source enum stops compilation until a branch is added
 * here. The two directions treat missing values differently. toProcessorError keeps a null type or
 * recovery as null, while toSpecificError turns null into Unspecified and replaces a missing error
 * with a generic one. The extension function lets callers write error.toSpecificError().
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common

import com.elreno.biometrics.sdk.domain.inner.model.ErrorCode
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.ErrorDetailType
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.ErrorType
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.RecoveryType
import com.elreno.biometrics.sdk.processor.common.model.ErrorCategory
import com.elreno.biometrics.sdk.processor.common.model.ErrorDetailKind
import com.elreno.biometrics.sdk.processor.common.model.ErrorRecovery
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.processor.common.model.XSdkErrorDetails
import com.elreno.biometrics.sdk.services.model.ErrorDetails
import com.elreno.biometrics.sdk.services.model.ErrorSource
import com.elreno.biometrics.sdk.services.model.ErrorSpecificType
import com.elreno.biometrics.sdk.services.model.Recovery
import com.elreno.biometrics.sdk.services.model.SpecificError

internal object ErrorMapper {
     const val INITIAL_VALUE = 0

    init {
        // Builds the generic error definition; the instance is not kept
        ErrorCode(
            "ERR:MID:BIO.GENERIC",
            "Generic Error to be defined by SDK owners.",
            ErrorType.Unspecified,
            RecoveryType.ContactSupport
        )
    }

    /**
     * Code and message are copied as they are, and errorDetail is built only when present. For
     * example, an ErrorCode with type User, recovery TryAgain and no detail yields an XSdkError
     * with ErrorCategory.User, ErrorRecovery.TryAgain and a null errorDetail.
     */
    fun toProcessorError(error: ErrorCode): XSdkError {

        return XSdkError(
            code = error.code,
            message = error.message,
            type  = when (error.type) {
                // A null type stays null here; only toSpecificError later maps it to Unspecified.
                null -> null
                ErrorType.Unspecified -> ErrorCategory.Unspecified
                ErrorType.User -> ErrorCategory.User
                ErrorType.App -> ErrorCategory.App
                ErrorType.Server -> ErrorCategory.Server
            },
            recovery = when (error.recovery) {
                null -> null
                RecoveryType.Unspecified -> ErrorRecovery.Unspecified
                RecoveryType.CheckData -> ErrorRecovery.CheckData
                RecoveryType.TryAgain -> ErrorRecovery.TryAgain
                RecoveryType.TryLater -> ErrorRecovery.TryLater
                RecoveryType.ContactSupport -> ErrorRecovery.ContactSupport
            },
            errorDetail = error.errorDetail?.let {
                XSdkErrorDetails(
                    specificType = when (it.type) {
                            ErrorDetailType.Unspecified -> ErrorDetailKind.Unspecified
                        ErrorDetailType.General -> ErrorDetailKind.General
                        ErrorDetailType.InvalidDocument -> ErrorDetailKind.InvalidDocument
                        ErrorDetailType.DocumentExpired -> ErrorDetailKind.DocumentExpired
                        ErrorDetailType.MinimumAgeRequired -> ErrorDetailKind.MinimumAgeRequired
                        ErrorDetailType.InvalidBiometrics -> ErrorDetailKind.InvalidBiometrics
                        ErrorDetailType.DocumentMismatch -> ErrorDetailKind.DocumentMismatch
                        ErrorDetailType.InvalidPIN -> ErrorDetailKind.InvalidPIN
                        ErrorDetailType.IdentifyFailed -> ErrorDetailKind.IdentifyFailed
                        ErrorDetailType.ReadOCRFailed -> ErrorDetailKind.ReadOCRFailed
                    },
                    defaultInfo =  it.defaultInfo,
                    defaultDetail = it.defaultDetail
                )
            }
        )
    }


    /**
     * Serves as the fallback in toSpecificError. It passes no errorDetail and always sets both
     * type and recovery to Unspecified, whatever the code.
     */
    fun genericProcessorError(error: SdkErrorCode) = XSdkError(
        code = error.code,
        message = error.message,
        type = ErrorCategory.Unspecified,
        recovery = ErrorRecovery.Unspecified
    )

    /**
     * Accepts null so callers can pass an optional error and still get a SpecificError. A null
     * error is replaced by the generic one built from SdkErrorCode.GENERIC_ERROR before mapping.
     */
    fun toSpecificError(
        error: XSdkError?,
    ): SpecificError {
        val specific = error ?: genericProcessorError(error = SdkErrorCode.GENERIC_ERROR)

        return SpecificError(
            code = specific.code,
            description = specific.message,
            recovery = when (specific.recovery)  {
                // Unlike toProcessorError, null collapses into Unspecified here, so every branch
                // yields a non-null recovery.
                null -> Recovery.Unspecified
                ErrorRecovery.Unspecified -> Recovery.Unspecified
                ErrorRecovery.CheckData -> Recovery.CheckData
                ErrorRecovery.TryAgain -> Recovery.TryAgain
                ErrorRecovery.TryLater -> Recovery.TryLater
                ErrorRecovery.ContactSupport -> Recovery.ContactSupport
            },
            source = when (specific.type) {
                // The same rule applies to the source: a missing category is reported as
                // ErrorSource.Unspecified. For example, an XSdkError with type Server and a null
                // recovery becomes source Server with recovery Unspecified.
                null -> ErrorSource.Unspecified
                ErrorCategory.Unspecified -> ErrorSource.Unspecified
                ErrorCategory.User -> ErrorSource.User
                ErrorCategory.App -> ErrorSource.App
                ErrorCategory.Server -> ErrorSource.Server
            },
            details = specific.errorDetail?.let {
                ErrorDetails(
                    specificType = when (it.specificType) {
                        ErrorDetailKind.Unspecified -> ErrorSpecificType.Unspecified
                        ErrorDetailKind.General -> ErrorSpecificType.General
                        ErrorDetailKind.InvalidDocument -> ErrorSpecificType.InvalidDocument
                        ErrorDetailKind.DocumentExpired -> ErrorSpecificType.DocumentExpired
                        ErrorDetailKind.MinimumAgeRequired -> ErrorSpecificType.MinimumAgeRequired
                        ErrorDetailKind.InvalidBiometrics -> ErrorSpecificType.InvalidBiometrics
                        ErrorDetailKind.DocumentMismatch -> ErrorSpecificType.DocumentMismatch
                        ErrorDetailKind.InvalidPIN -> ErrorSpecificType.InvalidPIN
                        ErrorDetailKind.IdentifyFailed -> ErrorSpecificType.IdentifyFailed
                        ErrorDetailKind.ReadOCRFailed -> ErrorSpecificType.ReadOCRFailed
                    },
                    defaultInfo = it.defaultInfo,
                    defaultDetail = it.defaultDetail
                )
            }
        )
    }
}

/**
 * Shorthand for ErrorMapper.toSpecificError on a non-null receiver, so the generic fallback is
 * never reached through this path.
 */
internal fun XSdkError.toSpecificError() = ErrorMapper.toSpecificError(this)
