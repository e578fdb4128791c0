/*
 * Text view that starts at its maximum size and, once it has a size, shrinks its text uniformly
 * between a minimum and a maximum in fixed pixel steps. The three bounds come from XML attributes,
 * defaulting to 10sp, 20sp and 1sp converted to pixels.
 */
package pt.sibs.android.mbway.mobileui.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import org.jetbrains.anko.displayMetrics

import pt.sibs.android.mbway.R

@SuppressLint("AppCompatCustomView")
class TextViewAutoSize @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var minSize: Float = 1F
    private var maxSize: Float = 1F
    /**
     * Without attributes all three bounds stay at 1 px.
     */
    private var stepSize: Float = 1F

    init {
        if (attrs != null) {
            val attributes: TypedArray = context.obtainStyledAttributes(
                attrs, R.styleable.TextViewAutoSize,
                0, 0
            )
            minSize = attributes.getDimension(
                R.styleable.TextViewAutoSize_minTextSize,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 10F,
                    context.displayMetrics
                )
            )
            maxSize = attributes.getDimension(
                R.styleable.TextViewAutoSize_maxTextSize,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 20F,
                    context.displayMetrics
                )
            )
            stepSize = attributes.getDimension(
                R.styleable.TextViewAutoSize_stepTextSize,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 1F,
                    context.displayMetrics
                )
            )
            attributes.recycle()
        }
        // Auto-sizing stays off until the view has a size, so the fixed maxSize applies first.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            this,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
        )
        setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize)
    }

    /**
     * Runs on every size change and reapplies the configuration each time.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            this,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        // The AndroidX call rejects non-positive values, so anything under 1 px becomes 1; other
        // values are truncated, so 1.5 px gives 1.
        val min = if (minSize < 1) 1 else minSize.toInt()
        val max = if (maxSize < 1) 1 else maxSize.toInt()
        val step = if (stepSize < 1) 1 else stepSize.toInt()
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this, min,
            max, step, TypedValue.COMPLEX_UNIT_PX
        )
    }
}
