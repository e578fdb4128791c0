package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.SetIdentificationDataResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.NfcDataCollectionCallback

class IdentificationDataNfcHandler(
    val nfcCallback: NfcDataCollectionCallback,
    val callbackListener: DefaultNativeCallbackListener
) : (Any?) -> Unit {

    /**
     * Identical to the OCR variants except that the NFC collection callback is supplied. Anything
     * but a SetIdentificationDataResponse fails at the cast.
     */
    override fun invoke(response: Any?) {
        NativeExecutor.processIdentificationResponse(
            response = response as SetIdentificationDataResponse,
            dataCallback = nfcCallback,
            listener = callbackListener
        )
    }
}
