/*
 * Passes back the PIN from a biometric flow, possibly empty.
 */
package pt.sibs.android.mbway.core.shared

fun interface CodeInputCallback {
    fun onComplete(pin: String)
}
