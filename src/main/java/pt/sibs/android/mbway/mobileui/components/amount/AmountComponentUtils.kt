package pt.sibs.android.mbway.mobileui.components.amount

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.FontUtils

object AmountComponentUtils {
    /**
     * Creates a [TextView] using [component]'s context.
     *
     * @param component a [ViewGroup] whose context is used to create the [TextView].
     * @param text a [String] to be displayed by the [TextView].
     * @param isPlaceholder a [Boolean] value that determines if the [TextView] is placeholder.
     * @param textSizeDim the text size in pixels.
     *
     * @return returns the newly created [TextView] instance.
     */
    fun getTextView(
        component: ViewGroup,
        text: String,
        isPlaceholder: Boolean = false,
        textSizeDim: Float = 0f
    ): TextView {
        return TextView(component.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.BOTTOM
            // The size is in raw pixels, so system font scaling does not apply; with the default
            // of 0f the text is invisible.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeDim)
            this.text = text
            if (isPlaceholder) {
                setTextColor(ContextCompat.getColor(component.context, R.color.text_hint))
                // The custom typeface is loaded only at runtime, so the layout preview keeps the
                // default typeface.
                if (!component.isInEditMode) {
                    typeface = FontUtils.getCustomTypeface(
                        component.context,
                        FontUtils.EnumFonts.BarlowRegular
                    )
                }
            } else {
                setTextColor(ContextCompat.getColor(component.context, R.color.text_normal))
                if (!component.isInEditMode) {
                    typeface = FontUtils.getCustomTypeface(
                        component.context,
                        FontUtils.EnumFonts.BarlowMedium
                    )
                }
            }
        }
    }

    /**
     * Sets focus on a [EditText] [etInput] and opens the keyboard.
     */
    fun setFocus(etInput: EditText) {
        with(etInput) {
            // Non-focusable inputs get neither focus nor the keyboard.
            if (isFocusable) {
                requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(this, 0)
            }
        }
    }

    /**
     * Removes focus from [etInput].
     */
    fun removeFocus(etInput: EditText) {
        with(etInput) {
            // An input that is not focused is left alone, so this call does not hide a keyboard
            // opened by another view.
            if (isFocused) {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(windowToken, 0)
                // The keyboard is hidden first, using the window token of this input.
                clearFocus()
            }
        }
    }
}
