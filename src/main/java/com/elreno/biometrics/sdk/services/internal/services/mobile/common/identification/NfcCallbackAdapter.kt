/*
 * Adapts NfcReaderHub reader events to an IdCardExecutor.NfcCallback, reacting only to
 * ready-to-start and cancel and ignoring the rest. Both reactions run inside
 * ScopeExecutor.runAsync, and readiness returns the two constructor strings, not data read from
 * the tag.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification

import com.elreno.biometrics.sdk.processor.nfc.NfcReaderHub.NfcReaderCallback
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.executor.ScopeExecutor

class NfcCallbackAdapter constructor(private val callback: IdCardExecutor.NfcCallback, private val firstField: String?, private val secondField: String?)
    :
    NfcReaderCallback {

    /**
     * Set only by onCancelled and never reset, so once it is true no later ready event reaches the
     * callback.
     */
    private var cancelled = false

    override fun onTagDetected() {
        //nothing todo
    }

    override fun onProcessingInfo(msg: String, progress: Float) {
        //nothing todo
    }

    override fun onReadyToStart() {
        ScopeExecutor.runAsync {
            LogHelper.log("IdCardExecutor", "onReadyToStart()")
            if (!cancelled) {
                callback.onDataReceived(firstField, secondField)
            }
        }
    }
    override fun onCompleted() {
        //nothing todo
    }

    override fun onTagLost() {
        //nothing todo
    }

    override fun onCancelled() {
        ScopeExecutor.runAsync {
            cancelled = true
            LogHelper.log("IdCardExecutor", "onCancelled()")
            callback.onCancelled()
        }
    }
}
