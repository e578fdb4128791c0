/*
 * Drops clicks that arrive within defaultInterval milliseconds of the last accepted one, so a
 * quick double tap runs the callback once.
 */
package pt.sibs.android.mbway.mobileui.components

import android.os.SystemClock
import android.view.View

class SingleClickListener (
    private var defaultInterval: Int = 800,
    private val callback: (() -> Unit)?
): View.OnClickListener {

    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        // elapsedRealtime is monotonic, so wall-clock changes don't affect the gap check.
        if ((SystemClock.elapsedRealtime() - lastTimeClicked) < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        callback?.invoke()
    }
}

fun View.setSingleOnClickListener(callback: (() -> Unit)?) {
    this.setOnClickListener(SingleClickListener(callback = callback))
}
