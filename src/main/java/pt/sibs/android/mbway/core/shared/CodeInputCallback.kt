package pt.sibs.android.mbway.core.shared

interface CodeInputCallback {
    fun onComplete(pin: String)
}
