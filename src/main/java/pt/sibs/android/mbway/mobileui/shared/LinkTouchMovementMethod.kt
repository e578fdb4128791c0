/*
 * Tracks the span under the finger from down to up, marking it pressed and selecting its text.
 * LinkMovementMethod gets to click a span only if it is still held when the gesture ends.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement that shows a [TouchableSpan] as pressed while the finger is on it.
 */
class LinkTouchMovementMethod : LinkMovementMethod() {
    /**
     * Set on ACTION_DOWN, and cleared when the finger leaves the span or the gesture ends in any
     * way.
     */
    private var pressedSpan: TouchableSpan? = null

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = getPressedSpan(textView, spannable, event)
                pressedSpan?.let {
                    it.setPressed(true)
                    // Selecting the span's range highlights it while it is pressed.
                    Selection.setSelection(spannable, spannable.getSpanStart(it), spannable.getSpanEnd(it))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val touchedSpan = getPressedSpan(textView, spannable, event)
                // Moving off the span releases it, so lifting the finger there clicks nothing.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan?.setPressed(false)
                    pressedSpan = null
                    Selection.removeSelection(spannable)
                }
            }
            else -> {
                pressedSpan?.let {
                    it.setPressed(false)
                    // Only this branch hands an event to the base class, so links click only
                    // through a still-pressed span; ACTION_UP and ACTION_CANCEL both land here.
                    super.onTouchEvent(textView, spannable, event)
                }
                pressedSpan = null
                Selection.removeSelection(spannable)
            }
        }
        // Every touch is consumed, including touches on plain text.
        return true
    }

    private fun getPressedSpan(textView: TextView, spannable: Spannable, event: MotionEvent): TouchableSpan? {
        // Touch coordinates become layout coordinates: with x 50, left padding 16 and no scroll, x
        // is 34.
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val layout = textView.layout ?: return null
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        // When spans overlap at that offset, the first one returned wins.
        return spannable.getSpans(offset, offset, TouchableSpan::class.java).firstOrNull()
    }
}
