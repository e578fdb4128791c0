package pt.sibs.android.mbway.core.shared

/**
 * Answer of a PIN request: the PIN typed (empty when none), whether biometrics gave it, and
 * whether the user cancelled.
 */
fun interface PinCallback {
    fun onComplete(pin: String, status: Boolean, cancelled: Boolean)
}
