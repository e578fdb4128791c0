/*
 * Finer kinds of error, from a general failure to document, age, biometric, PIN, identification
 * and OCR failures, with Unspecified for none given.
 */
package com.elreno.biometrics.sdk.services.model

enum class ErrorSpecificType {
    Unspecified, General, InvalidDocument, DocumentExpired, MinimumAgeRequired, InvalidBiometrics,
    DocumentMismatch, InvalidPIN, IdentifyFailed, ReadOCRFailed
}
