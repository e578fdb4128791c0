package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.PinResultCallback

interface KeyedCallbackDispatcher {

    /**
     * Pairs a context blob with the PIN result callback.
     */
    fun dispatchKeyed(
        contextBlob: String,
        callback: PinResultCallback
    )
}
