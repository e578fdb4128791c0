package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import com.elreno.biometrics.sdk.processor.common.model.XSdkError

/**
 * Holds the listener an MRZ capture reports to: cancel, the two MRZ access fields, or an error.
 */
object MrzController {
    class MrzListener(
        val onCancel: () -> Unit,
        val onDataReceived: (String, String) -> Unit,
        val onError: (XSdkError) -> Unit
    )
}
