/*
 * Bridges IdCardExecutor's NFC callback to an IdentificationCallback, logging each event and
 * tagging every card read with the IdentificationSource fixed at construction.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification

import com.elreno.biometrics.sdk.domain.inner.model.IdCardData
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification.IdCardExecutor
import com.elreno.biometrics.xUtils.helpers.LogHelper

private const val TAG = "IdentificationManager.IdCardExecutor.CallbackListener"

internal class IdCardScanListener(private val callback: IdentificationCallback, private val source: IdentificationSource) : IdCardExecutor.NfcCallback {

    override fun onCancelled() {
        LogHelper.log(TAG, "onCancelled()")
        callback.onCancelled()
    }

    override fun onDataReceived(mrz: String?, passcode: String?) {
        LogHelper.log(TAG, "onScanComplete(...)")
        // The mrz and passcode are passed on as received, nulls included, so either may reach
        // onDataReady as null.
        callback.onDataReady(source, IdCardData(mrz, passcode))
    }
}
