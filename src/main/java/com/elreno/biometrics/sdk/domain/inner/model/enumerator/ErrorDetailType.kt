/*
 * Kinds of error detail, from general failures to document, age, biometric, PIN, identify and OCR
 * failures.
 */
package com.elreno.biometrics.sdk.domain.inner.model.enumerator

enum class ErrorDetailType {
    Unspecified, General, InvalidDocument, DocumentExpired, MinimumAgeRequired, InvalidBiometrics,
    DocumentMismatch, InvalidPIN, IdentifyFailed, ReadOCRFailed
}
