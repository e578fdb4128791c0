/*
 * Declares the callback that receives card data together with the IdentificationSource it came
 * from, plus the onCancelled hook inherited from CancelCallback.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification

import com.elreno.biometrics.sdk.domain.inner.model.IdCardData
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.CancelCallback

internal interface IdentificationCallback : CancelCallback {

    fun onDataReady(source: IdentificationSource, data: IdCardData)

}
