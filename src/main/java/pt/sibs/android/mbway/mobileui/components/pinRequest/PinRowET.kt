/*
 * An edit text for PIN entry that can swallow the back key before the input method handles it, so
 * the soft keyboard stays open. Whether it does so is read from a styleable attribute when the
 * view is inflated from XML.
 */
package pt.sibs.android.mbway.mobileui.components.pinRequest

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import pt.sibs.android.mbway.R

class PinRowET : AppCompatEditText {

    /**
     * Stays false for views built with only a Context. The XML constructors set it from the
     * attribute, which defaults to true when absent.
     */
    private var keyboardAlwaysVisible: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyboardAlwaysVisible && event.keyCode == KeyEvent.KEYCODE_BACK &&
            event.action == KeyEvent.ACTION_UP
        ) {
            // Consume the back key so the keyboard stays visible.
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }

    private fun init(attrs: AttributeSet) {
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.PinRowET)

        keyboardAlwaysVisible = array.getBoolean(R.styleable.PinRowET_keyboardAlwaysVisible, true)
        array.recycle()
    }
}
