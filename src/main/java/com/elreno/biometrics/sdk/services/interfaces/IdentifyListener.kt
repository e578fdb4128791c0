package com.elreno.biometrics.sdk.services.interfaces

import com.elreno.biometrics.sdk.services.model.IdentifyResult
import com.elreno.biometrics.sdk.services.model.SpecificError

/**
 * Listener interface for the results of the [ServicesInterface.identify] method.
 * @property onSuccess Triggered when the `Identify` result from the server is received. [IdentifyResult] object with the server response.
 * @property onCancelled When the operation is cancelled. The activity that called the [ServicesInterface.identify] will be brought back to foreground automatically.
 * @property onError [SpecificError] Triggered when an error occurs.
 */
interface IdentifyListener {
    /**
     * Results come back only through these callbacks, since identify returns nothing to its
     * caller.
     */
    fun onSuccess(result: IdentifyResult)
    fun onCancelled()
    fun onError(error: SpecificError)
}
