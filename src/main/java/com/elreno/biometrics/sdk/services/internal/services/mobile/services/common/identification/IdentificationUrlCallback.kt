package com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification

import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.CancelCallback

/**
 * Cancellable callback for the CMD step. onComplete delivers the resulting base URL.
 */
internal interface IdentificationUrlCallback : CancelCallback {

    /**
     * Callback to inform the caller that the CMD step has completed.
     *
     * @param baseUrl - The resulting URL.
     */
    fun onComplete(baseUrl: String)

}
