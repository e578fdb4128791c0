/*
 * Span that applies a typeface, and optionally a text size, both while measuring and while
 * drawing, so that layout and rendering use the same metrics.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A [android.text.style.MetricAffectingSpan] that changes the [android.graphics.Typeface].
 */
class CustomTypefaceSpan(val typeface: Typeface, private val newTextSize: Float = -1f) :
    MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
        // Any non-positive size, including the default -1, leaves the paint's current text size
        // unchanged.
        if (newTextSize > 0)
            ds.textSize = newTextSize
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
        if (newTextSize > 0)
            paint.textSize = newTextSize
    }
}
