/*
 * Reports a status with either an integer code or a continuation.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

interface ResultListener {

    fun onIntResult(status: Boolean, code: Int)

    fun onCallbackResult(status: Boolean, callback: () -> Unit)
}
