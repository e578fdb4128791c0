/*
 * Labeled image button: a ConstraintLayout that inflates an image and a text view into itself and
 * forwards text, gravity, color and image calls to them. Its init reads XML attributes and fills
 * each part. When an attribute is absent it falls back to empty text, centered gravity, the
 * text_normal color and the button_labeled background. Measuring fixes any non-exact width or
 * height to the labeled-button dimensions, and disabling the button dims the whole view.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.LayoutButtonLabeledBinding

class IconButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutButtonLabeledBinding =
        LayoutButtonLabeledBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_button_labeled, this, true)
        )

    init {
        // attrs may be null for instances created in code, in which case the fallbacks below
        // apply. The TypedArray must be recycled once read.
        context.obtainStyledAttributes(attrs, R.styleable.IconButton, 0, 0).apply {
            text = getString(R.styleable.IconButton_android_text) ?: ""
            textGravity =
                getInt(R.styleable.IconButton_textGravity, Gravity.CENTER)
            // The text_normal color is used whenever no android:textColor attribute is given.
            setTextColor(
                getColorStateList(R.styleable.IconButton_android_textColor)
                    ?: ContextCompat.getColorStateList(context, R.color.text_normal)!!
            )
            // A missing android:src passes null, which leaves the image empty.
            setImageDrawable(
                getDrawable(R.styleable.IconButton_android_src)
            )
            background = getDrawable(R.styleable.IconButton_android_background) ?: ContextCompat.getDrawable(context, R.drawable.button_labeled)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width and height are handled separately. For example, an exact width with a wrap_content
        // height keeps the width and forces the height to button_labeled_height.
        super.onMeasure(
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
                widthMeasureSpec
            else
                MeasureSpec.makeMeasureSpec(
                    resources.getDimensionPixelSize(R.dimen.button_labeled_width),
                    MeasureSpec.EXACTLY
                )
            , if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
                heightMeasureSpec
            else
                MeasureSpec.makeMeasureSpec(
                    resources.getDimensionPixelSize(R.dimen.button_labeled_height),
                    MeasureSpec.EXACTLY
                )
        )
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabled buttons are drawn at 30% opacity and enabled ones fully opaque. invalidate then
        // redraws the view with the new state.
        alpha = if(enabled) 1.0f else 0.3f
        invalidate()
    }

    var text: CharSequence
        get() = binding.textContent.text
        set(value) { binding.textContent.text = value }

    var textGravity: Int
        get() = binding.textContent.gravity
        set(value) { binding.textContent.gravity = value }

    fun setTextColor(color: ColorStateList) {
        binding.textContent.setTextColor(color)
    }

    fun setImageDrawable(drawable: Drawable?) {
        binding.imageContent.setImageDrawable(drawable)
    }

    fun setImageResource(resource: Int) {
        binding.imageContent.setImageResource(resource)
    }

    fun setImageBitmap(bitmap: Bitmap) {
        binding.imageContent.setImageBitmap(bitmap)
    }

    /**
     * Resource-id counterpart of the text property, writing to the same text view.
     */
    fun setText(resId: Int) {
        binding.textContent.setText(resId)
    }

}
