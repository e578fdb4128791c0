package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.SetIdentificationDataResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.NfcOcrDataCollectionCallback

class IdentificationDataNfcOcrHandler(
    val nfcOcrCallback: NfcOcrDataCollectionCallback,
    val callbackListener: DefaultNativeCallbackListener
) : (Any?) -> Unit {

    /**
     * Shares processIdentificationResponse with the other identification handlers, passing the
     * combined NFC-and-OCR callback. Non-SetIdentificationDataResponse input throws at the cast.
     */
    override fun invoke(response: Any?) {
        NativeExecutor.processIdentificationResponse(
            response = response as SetIdentificationDataResponse,
            dataCallback = nfcOcrCallback,
            listener = callbackListener
        )
    }
}
