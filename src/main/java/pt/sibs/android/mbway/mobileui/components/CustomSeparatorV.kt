/*
 * View that draws one vertical line of width lineWidth, centered horizontally and running from
 * paddingTop to height minus paddingBottom. Unless the width spec is exact, onMeasure fixes the
 * width to the line's truncated width, while the height is left to the parent.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.dpToPx

/**
 * Attributes:
 *  lineWidth - line height
 *  lineColor - line color
 */
class CustomSeparatorV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = R.attr.customSeparatorStyle
): View(context, attrs, defStyleAttrs) {
    private val linePaint = Paint()
    var lineWidth: Float = 1.0F
    var lineColor: Int
        get() = linePaint.color
        set(value) {
            linePaint.color = value
        }

    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomSeparatorV,
                defStyleAttrs,
                R.style.CustomSeparator
            )
        lineWidth = typedArray.getDimension(
            R.styleable.CustomSeparatorV_lineWidth,
            dpToPx(1.0F, context))

        lineColor = typedArray.getColor(
            R.styleable.CustomSeparatorV_lineColor,
            ContextCompat.getColor(context, R.color.background_separator))

        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // A 2.5 px line gives a view exactly 2 px wide, with the line drawn across its center.
            super.onMeasure(MeasureSpec.makeMeasureSpec(lineWidth.toInt(), MeasureSpec.EXACTLY), heightMeasureSpec)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val offset = lineWidth / 2
        // Example: width 4 and lineWidth 2 fill the rectangle from x 1 to x 3.
        canvas.drawRect(width / 2.0F - offset, paddingTop.toFloat(),
                width / 2.0F + offset, (height - paddingBottom).toFloat(), linePaint)
    }
}
