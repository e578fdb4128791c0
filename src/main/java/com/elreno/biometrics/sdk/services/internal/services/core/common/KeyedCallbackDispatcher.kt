/*
 * Dispatches by string key to an optional confirm listener.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common


interface KeyedCallbackDispatcher {

    fun dispatchKeyed(
        key: String,
        listener: ConfirmListener?
    )
}
