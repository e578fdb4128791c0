/*
 * Holds the options and callback for a PIN request; EXTRA_ERROR_MESSAGE is the "errorMsg" key
 * constant.
 */
package pt.sibs.android.mbway.core.shared

import android.os.Bundle

data class PinRequest(
    val silent: Boolean,
    val savePin: Boolean,
    val useBiometric: Boolean,
    val extras: Bundle? = null,
    val closePin: Boolean = true,
    val callback: PinCallback,
) {
    companion object {
        const val EXTRA_ERROR_MESSAGE = "errorMsg"
    }
}
