package com.elreno.biometrics.sdk.processor.common.model

/**
 * Outcome of a document scan.
 */
enum class ProcessResult { SUCCESS, USER_CANCEL, GENERIC }
