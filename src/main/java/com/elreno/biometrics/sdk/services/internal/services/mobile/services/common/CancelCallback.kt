/*
 * Declares the single cancellation hook shared by identification callbacks.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.common

internal interface CancelCallback {

    fun onCancelled()

}
