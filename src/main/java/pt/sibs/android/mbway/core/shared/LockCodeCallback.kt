package pt.sibs.android.mbway.core.shared

/**
 * Answer of the lock code prompt: whether the code was confirmed, and whether the prompt was
 * closed from its toolbar.
 */
fun interface LockCodeCallback {
    fun onComplete(success: Boolean, fromToolbar: Boolean)
}
