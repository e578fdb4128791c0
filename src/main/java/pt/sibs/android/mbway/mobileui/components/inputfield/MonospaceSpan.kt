/*
 * Lays text out as if in a fixed-width font. Each character gets a cell of charWidth plus
 * charSpace, whatever its real glyph width. getSize and draw walk the same characters up to the
 * first newline and use the same cell width. Both apply any InputFieldSpan covering a character to
 * the paint before measuring it. The reported width therefore matches what draw paints.
 */
package pt.sibs.android.mbway.mobileui.components.inputfield

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ReplacementSpan

class MonospaceSpan(
    val charWidth: Float,
    val charSpace: Float
) : ReplacementSpan() {

    /**
     * The width is charWidth plus charSpace per character; for example, four characters with width
     * 20 and space 4 give 96.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        var outSize = 0F

        // Line metrics come straight from the paint, so the span does not change line height.
        fm?.let { paint.getFontMetricsInt(it) }
        val outWidths = FloatArray(1)
        val sAnnotations = if (text is Spannable)
            text.getSpans(0, text.length, InputFieldSpan::class.java)
        else
            emptyArray()

        var i = start
        while (i < end) {
            if (text[i] == '\n') {
                break
            }

            if (text is Spannable && paint is TextPaint) {
                for (sAnnotation in sAnnotations) {
                    val s = text.getSpanStart(sAnnotation)
                    val e = text.getSpanEnd(sAnnotation)

                    // The paint is restyled before the glyph width is read, so a character inside
                    // a larger or bolder span is measured with its own font.
                    if (s <= i && i < e) {
                        sAnnotation.updateDrawState(paint)
                    }
                }
            }

            val offset = computeOffset(i, 1)

            paint.getTextWidths(text, i, offset, outWidths)

            // The real glyph width cancels out, so each character adds exactly charWidth plus
            // charSpace.
            outSize += outWidths[0] + (charWidth - outWidths[0]) + (charSpace)

            i = offset
        }

        return outSize.toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        var realEnd = end

        val outOffset = FloatArray(1)
        val outWidths = FloatArray(1)
        val sAnnotations = if (text is Spannable)
            text.getSpans(0, text.length, InputFieldSpan::class.java)
        else
            emptyArray()

        var i = start
        while (i < realEnd) {
            if (text[i] == '\n') {
                realEnd = i
                break
            }

            if (text is Spannable && paint is TextPaint) {
                for (sAnnotation in sAnnotations) {
                    val s = text.getSpanStart(sAnnotation)
                    val e = text.getSpanEnd(sAnnotation)

                    if (s <= i && i < e) {
                        sAnnotation.updateDrawState(paint)
                    }
                }
            }

            val offset = computeOffset(i, 1)

            paint.getTextWidths(text, i, offset, outWidths)

            // The glyph starts half a gap plus half its free cell space from the cell start, so it
            // is centred in its cell.
            outOffset[0] += (charSpace / 2) + ((charWidth - outWidths[0]) / 2)

            canvas.drawText(text, i, offset, x + outOffset[0], y.toFloat(), paint)

            // The rest of the cell and the trailing half gap are added, so each step again totals
            // charWidth plus charSpace, matching getSize.
            outOffset[0] += outWidths[0] + ((charWidth - outWidths[0]) / 2) + (charSpace / 2)

            i = offset
        }
    }

    // Adds count to offset using bitwise carry propagation
    private fun computeOffset(offset: Int, count: Int): Int {
        // For example, offset 5 and count 1 give xor 4 and carry 2, then 6 with carry 0, so the
        // result is 6.
        var result = offset
        var remaining = count

        while (remaining != 0) {
            val sum = result xor remaining
            val carry = result and remaining shl 1
            result = sum
            remaining = carry
        }

        return result
    }
}
