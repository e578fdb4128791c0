package com.elreno.biometrics.sdk.services.interfaces

import com.elreno.biometrics.sdk.services.model.RegisterResult
import com.elreno.biometrics.sdk.services.model.SpecificError

/**
 * Listener interface for the results of the [ServicesInterface.register] method.
 * @property onSuccess Triggered when the `Register` response from the server is received. [RegisterResult] object with the server response.
 * @property onCancelled When the operation is cancelled. The activity that called the [ServicesInterface.register] will be brought back to foreground automatically.
 * @property onError [SpecificError] Triggered when an error occurs.
 */
interface RegistrationListener {
    /**
     * Results come back only through these callbacks, since register returns nothing to its
     * caller.
     */
    fun onSuccess(result: RegisterResult)
    fun onCancelled()
    fun onError(error: SpecificError)
}
