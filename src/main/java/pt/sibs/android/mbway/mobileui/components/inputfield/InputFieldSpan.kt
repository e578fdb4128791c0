/*
 * Restyles text inside an input field with a fixed color and typeface, and optionally a size.
 * Measuring and drawing apply the same values, so width and look stay in step.
 */
package pt.sibs.android.mbway.mobileui.components.inputfield

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class InputFieldSpan(
    val color: Int,
    val typeface: Typeface,
    val textSize: Float = -1F
) : MetricAffectingSpan() {
    override fun updateMeasureState(tp: TextPaint) {
        tp.color = color
        tp.typeface = typeface
        // The default -1 skips the size change, so the paint keeps its current size.
        if (textSize > 0) {
            tp.textSize = textSize
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        tp.color = color
        tp.typeface = typeface
        if (textSize > 0) {
            tp.textSize = textSize
        }
    }
}
