/*
 * A clickable text span that restyles itself by press state: callers set a pressed flag and an
 * optional background, and each draw applies the matching typeface and background color.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class TouchableSpan(
    private val mNormalTextColor: Typeface,
    private val mPressedTextColor: Typeface
) : ClickableSpan() {
    private var mIsPressed = false
    private var mBackground: TouchBackground? = null

    /**
     * Only stores the flag; the new look shows up on the next updateDrawState call, so the text
     * must be redrawn.
     */
    fun setPressed(isSelected: Boolean) {
        mIsPressed = isSelected
    }

    fun setBackground(background: TouchBackground) {
        mBackground = background
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Runs after super so the chosen background color replaces the default link styling.
        backgroundChanged(ds)
        ds.typeface = if (mIsPressed) mPressedTextColor else mNormalTextColor
    }

    private fun backgroundChanged(ds: TextPaint): Boolean {
        // With no background set, bgColor keeps whatever super left; updateDrawState ignores the
        // returned Boolean.
        if (mBackground != null) {
            ds.bgColor = if (mIsPressed) mBackground!!.pressed else mBackground!!.normal
            return true
        }
        return false
    }
}
