package pt.sibs.android.mbway.mobileui.components.amount

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.dpToPx

/**
 * A container [LinearLayout] for [DigitComponent] instances that will be added to a
 * [NumericFieldComponent] as a child.
 */
class DigitsContainerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The cursor stays visible for 500 ms and then hidden for 500 ms, so one full blink takes one
     * second.
     */
    companion object {
        /** Delay between cursor blinks */
        const val BLINK_DELAY = 500L
    }

    /**
     * True if the component requires a cursor.
     */
    private var cursorShouldDraw = false

    /**
     * True if the containing [NumericFieldComponent] is in focus.
     */
    private var hasFocus = false

    /**
     * [Paint] instance for the cursor.
     */
    private val cursorPaint = Paint().apply {
        // This colour is replaced with input_cursor on every draw.
        color = ContextCompat.getColor(context, R.color.cursor_inputfield)
    }

    /**
     * [Float] size of the cursor's width in pixels.
     */
    private val cursorWidth = dpToPx(2F, context)

    /**
     * [Float] margin around the cursor in pixels.
     */
    private var cursorMargin = 10F

    /**
     * [Handler] instance that toggles cursor visibility.
     */
    private val cursorHandler = Handler(
        context.mainLooper
    )

    /**
     * Last known [Array] of [String] values.
     */
    private var stringValues = emptyArray<String>()

    init {
        orientation = LinearLayout.HORIZONTAL
        // LinearLayout skips onDraw by default, and the cursor would never be painted without
        // this.
        setWillNotDraw(false)
        // The extra padding on each side is one cursor width. It keeps a cursor drawn past the
        // last child's right edge inside the view bounds.
        setPadding(
            cursorWidth.toInt().plus(paddingLeft),
            paddingTop,
            cursorWidth.toInt().plus(paddingRight),
            paddingBottom
        )
    }

    /**
     * Callback method. When the containing [NumericFieldComponent] gains/loses focus, this will
     * get called.
     *
     * @param focused - [Boolean] representing whether or not
     * the [NumericFieldComponent] instance is focused.
     */
    fun focusChanged(focused: Boolean) {
        // Resetting to false makes the toggle below turn the cursor on straight away when focus is
        // gained.
        cursorShouldDraw = false
        hasFocus = focused
        if (focused) {
            toggleCursor()
        } else {
            // Dropping pending toggles stops the blinking, and invalidate erases the cursor left
            // on screen.
            cursorHandler.removeCallbacksAndMessages(null)
            invalidate()
        }
    }

    /**
     * Callback method. When text is changed in the containing [NumericFieldComponent] instance,
     * this will get called.
     *
     * @param stringValues - An [Array] of [String] representing the new value
     * of the [NumericFieldComponent]'s container child views.
     */
    fun textChanged(stringValues: Array<String>) {
        this.stringValues = stringValues
        if (hasFocus) {
            // While typing, the cursor stays solid and resumes blinking 500 ms after the last
            // change.
            freezeCursor()
        }
    }

    /**
     * Sets the view to a non-blink state for {@link BLINK_DELAY}.
     */
    private fun freezeCursor() {
        cursorHandler.removeCallbacksAndMessages(null)
        cursorShouldDraw = true
        cursorHandler.postDelayed(::toggleCursor, BLINK_DELAY)
        invalidate()
    }

    /**
     * Toggles cursor visibility every {@link BLINK_DELAY} milliseconds.
     * If the layout's [hasFocus] is false, the cursor is hidden and no further toggle is scheduled.
     */
    private fun toggleCursor() {
        // Clearing first keeps at most one toggle pending.
        cursorHandler.removeCallbacksAndMessages(null)
        cursorShouldDraw = !cursorShouldDraw
        if (hasFocus) {
            cursorHandler.postDelayed(::toggleCursor, BLINK_DELAY)
        } else {
            cursorShouldDraw = false
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!cursorShouldDraw) {
            return
        }

        // This counts the non-empty entries and uses that count as a child index. There must be at
        // least one child, and no more filled entries than children.
        val filledDigits = stringValues.reversedArray().count {
            it != ""
        }
        cursorPaint.color = ContextCompat.getColor(context, R.color.input_cursor)

        // With every slot filled, the cursor goes after the last child, inside the right padding.
        // Otherwise it goes before the first empty slot. For example, 1 of 3 filled puts it at
        // child 1's left edge.
        if (filledDigits == childCount) {
            val child = getChildAt(filledDigits.dec())
            canvas.drawRect(
                child.right.toFloat(),
                child.top + cursorMargin,
                child.right + cursorWidth,
                child.bottom - cursorMargin,
                cursorPaint
            )
        } else {
            val child = getChildAt(filledDigits)
            canvas.drawRect(
                child.left.toFloat(),
                child.top + cursorMargin,
                child.left + cursorWidth,
                child.bottom - cursorMargin,
                cursorPaint
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hasFocus) {
            toggleCursor()
        }
    }

    override fun onDetachedFromWindow() {
        cursorHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This reads the height from the last layout, so it is 0 on the first pass. A height of
        // 100 px gives a 10 px margin and an 80 px cursor.
        cursorMargin = height / 10F
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The minimum height is computed only once, and skipped if one is already set.
        if (minimumHeight <= 0) {
            updateMinHeight()
        }
    }

    /**
     * Updates the layout's minimum height.
     */
    private fun updateMinHeight() {
        if (childCount == 0) {
            return
        }

        // The first digit is measured in BarlowMedium so the height fits that font even while it
        // shows a placeholder font.
        val digit = getChildAt(0)
        if (digit !is TextView) {
            return
        }

        // Save instance's typeface
        val oldTypeface = digit.typeface

        // Replace instance's typeface with a custom one
        digit.typeface = FontUtils.getCustomTypeface(
            context,
            FontUtils.EnumFonts.BarlowMedium
        )

        // Measure TextView height ...
        digit.measure(
            View.MeasureSpec.makeMeasureSpec(
                digit.width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )

        // ... and use it as minimum height
        setMinimumHeight(digit.measuredHeight)

        // Bring back the old typeface
        digit.typeface = oldTypeface

        // Request a layout
        requestLayout()
    }
}
