package com.elreno.biometrics.sdk.services.interfaces

import com.elreno.biometrics.sdk.services.model.GetUserAttributesResult
import com.elreno.biometrics.sdk.services.model.SpecificError

/**
 * Listener interface for the results of the [ServicesInterface.getUserAttributes] method
 * @property onSuccess Triggered when the `GetUserAttributesResult` from the server is received. [GetUserAttributesResult] object with the server response
 * @property onCancelled When the operation is cancelled. The activity that called the [ServicesInterface.getUserAttributes] will be brought back to foreground automatically.
 * @property onError [SpecificError] Triggered when an error occurs.
 */
interface GetUserAttributesListener {
    /**
     * Results come back only through these callbacks, since getUserAttributes returns nothing.
     */
    fun onSuccess(result: GetUserAttributesResult)
    fun onCancelled()
    fun onError(error: SpecificError)
}
