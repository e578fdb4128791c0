/*
 * Serializable detail kinds that repeat the ErrorDetailType constants and are encoded by their
 * names.
 */
package com.elreno.biometrics.sdk.processor.common.model

import kotlinx.serialization.Serializable

@Serializable
enum class ErrorDetailKind {
    Unspecified, General, InvalidDocument, DocumentExpired, MinimumAgeRequired, InvalidBiometrics,
    DocumentMismatch, InvalidPIN, IdentifyFailed, ReadOCRFailed
}
