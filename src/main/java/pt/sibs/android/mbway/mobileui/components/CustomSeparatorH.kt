/*
 * Text view that draws a horizontal line through its vertical center, with the thickness and color
 * given by lineWidth and lineColor. With no text, one line spans the padded width. With text,
 * onLayout records how far the text extends horizontally, and dispatchDraw draws two segments that
 * stop innerPadding short of it on each side. When there is no text and the height is not exact,
 * onMeasure makes the view exactly as tall as the line.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.dpToPx

/**
 * Attributes:
 *  lineWidth - line height
 *  lineColor - line color
 */
class CustomSeparatorH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = R.attr.customSeparatorStyle
): AppCompatTextView(context, attrs, defStyleAttrs) {
    var lineWidth: Float = 1.0F
    /**
     * Leftmost and rightmost text extents, relative to the text layout, with -1 meaning not yet
     * found.
     */
    private var textStartX: Float = -1.0F
    private var textEndX: Float = -1.0F
    private val linePaint = Paint()
    var lineColor: Int
        get() = linePaint.color
        set(value) {
            linePaint.color = value
        }
    var innerPadding: Float = 0.0F

    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomSeparatorH,
                defStyleAttrs,
                R.style.CustomSeparator
            )
        lineWidth = typedArray.getDimension(
            R.styleable.CustomSeparatorH_lineWidth,
            dpToPx(1.0F, context))
        lineColor = typedArray.getColor(
            R.styleable.CustomSeparatorH_lineColor,
            ContextCompat.getColor(context, R.color.background_separator))
        innerPadding = typedArray.getDimension(R.styleable.CustomSeparatorH_innerPadding, resources.getDimension(R.dimen.generic_margin_10))

        typedArray.recycle()

        gravity = Gravity.CENTER
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (text.isNullOrEmpty()) {
            return
        }

        textStartX = -1.0F
        textEndX = -1.0F

        // Takes the widest extent across all wrapped lines, so the gap clears the longest one.
        for (i in 0 until layout.lineCount) {
            val lineStartX = layout.getLineLeft(i)
            if (textStartX < 0 || lineStartX < textStartX) {
                textStartX = lineStartX
            }
            val lineEndX = layout.getLineRight(i)
            if (textEndX < 0 || lineEndX > textEndX) {
                textEndX = lineEndX
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!text.isNullOrEmpty() || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Truncating means a 1.5 px line gives a 1 px tall view.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(lineWidth.toInt(), MeasureSpec.EXACTLY))
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val offset = lineWidth / 2

        if (text.isNullOrEmpty()) {
            canvas.drawRect(paddingStart.toFloat(), height / 2.0F - offset,
                (width  - paddingEnd).toFloat(), height / 2.0F + offset, linePaint)
        } else {
            // If the text starts at exactly 0, no line is drawn at all.
            if (textStartX > 0 && textEndX > 0) {
                // left line
                canvas.drawRect(
                    paddingStart.toFloat(), height / 2.0F - offset,
                    (paddingStart + textStartX - innerPadding), height / 2.0F + offset, linePaint)

                // right line
                canvas.drawRect(
                    (paddingStart + textEndX + innerPadding), height / 2.0F - offset,
                    (width  - paddingEnd).toFloat(), height / 2.0F + offset, linePaint)
            }
        }
    }
}
