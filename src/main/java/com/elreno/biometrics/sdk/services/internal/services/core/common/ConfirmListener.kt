/*
 * Callback for a confirm step, with retry and instruction flags and a continuation to run.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

interface ConfirmListener {

    fun onConfirm(isRetry: Boolean, isShowInstructions: Boolean, callback: () -> Unit)
}
