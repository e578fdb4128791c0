/*
 * The contract the view uses to start, cancel or reset the process, with a nested listener that
 * reports progress back.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd

import android.app.Activity

interface CmdListener {
    fun start(
        activity: Activity,
        listener: CmdListenerAdapter,
    )
    fun cancel()
    fun reset()
    interface RunListener {
        fun onCancelled()
        fun runAsync(onCompleted: () -> Unit)
        fun onProcessing()
    }
}
