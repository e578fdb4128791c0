/*
 * Lists the errors the SDK reports on its own, each pairing a code string with the message text
 * the host receives. The two aliases below are the same enum under other names, so a value reached
 * through any of the three names is the same constant.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common

/**
 * The errors the SDK raises itself, each with the code and message the host receives.
 */
enum class SdkErrorCode(val code: String, val message: String) {
    GENERIC_ERROR("ERR:MID:BIO.GENERIC", "Generic Error to be defined by SDK owners."),
    INVALID_TOKEN("ERR:MID:BIO.INVALID_TOKEN", "The token is empty or invalid."),
    CONNECTIVITY_ERROR("ERR:MID:BIO.CONNECTIVITY", "No network connection."),
    USER_CANCEL("ERR:MID:BIO.USER_CANCEL", "Cancelled by the user."),
    GENERIC_LIVENESS("ERR:MID:BIO.LIVENESS", "The liveness check failed."),
    LIVENESS_ON_RETRY_EXCEEDED("ERR:MID:BIO.LIVENESS_RETRY_EXCEEDED", "The liveness retries are exhausted."),
    NFC_NOT_AVAILABLE("ERR:MID:BIO.NFC_NOT_AVAILABLE", "NFC is not available on this device."),
    OCR_SCANNING_GENERIC("ERR:MID:BIO.OCR_SCANNING", "The document could not be scanned."),
    MRZ_SCANNING_GENERIC("ERR:MID:BIO.MRZ_SCANNING", "The document's MRZ could not be read."),
    /**
     * The code suffix does not always match the constant name (MRZ_SCANNING_ACCESS_ERROR carries
     * MRZ_ACCESS), so a lookup from a received code must match on code, not on name.
     */
    MRZ_SCANNING_ACCESS_ERROR("ERR:MID:BIO.MRZ_ACCESS", "The document's chip could not be accessed."),
    MRZ_SCANNING_DATA_ERROR("ERR:MID:BIO.MRZ_DATA", "The document's data could not be read."),
    CMD_GENERIC_CODE("ERR:MID:BIO.CMD", "The CMD flow failed."),
    CMD_URL_ERROR("ERR:MID:BIO.CMD_URL", "The CMD address is missing.")
}

/**
 * Aliases add no entries: an entry added above is available under all three names at once.
 */
typealias ErrorCode = SdkErrorCode
typealias MobileErrorCode = SdkErrorCode
