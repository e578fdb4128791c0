package com.elreno.biometrics.sdk.services.interfaces

import com.elreno.biometrics.sdk.services.model.SpecificError
import com.elreno.biometrics.sdk.services.model.ValidationResult

/**
 * Listener interface for the results of the [ServicesInterface.validate] method
 * @property onSuccess Triggered when the `ValidationResult` from the server validate action is received. [ValidationResult] object with the server response
 * @property onCancelled When the operation is cancelled. The activity that called the [ServicesInterface.validate] will be brought back to foreground automatically.
 * @property onError [SpecificError] Triggered when an error occurs.
 */
interface ValidationListener {
    /**
     * Results come back only through these callbacks, since validate returns nothing to its
     * caller.
     */
    fun onSuccess(result: ValidationResult)
    fun onCancelled()
    fun onError(error: SpecificError)
}
