package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.SetLivenessPINResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener

class LivenessPinResponseHandler(
    val confirmListener: ConfirmListener?,
    val listener: DefaultNativeCallbackListener
) : (Any?) -> Unit {

    /**
     * Every SetLivenessPINResponse goes to processLivenessPinResponse together with the confirm
     * listener; other types throw at the cast.
     */
    override fun invoke(response: Any?) {
        NativeExecutor.processLivenessPinResponse(
            response = response as SetLivenessPINResponse,
            confirmListener = confirmListener,
            listener = listener
        )
    }
}
