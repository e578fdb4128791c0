/*
 * Configures an InputField as a search box. Setup fixes its style, search icon, sixty-character
 * limit and the Done IME action. Input changes then toggle a right-hand clear button that empties
 * the field.
 */
package pt.sibs.android.mbway.mobileui.components.inputfield

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.dpToPx

class InputFieldSearch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InputField(context, attrs, defStyleAttr) {

    override fun processSetup() {
        // Clicking the right image clears the text, so the clear icon set below acts as a reset
        // button.
        onClickImageRight = { clear() }

        type = 0
        textMessageStyle = 1
        textViewAlignment = -1f
        textSize = resources.getDimension(R.dimen.generic_text_size_medium_small)
        imageLeft = ContextCompat.getDrawable(context, R.drawable.button_search_enabled)
        imageRightUnderline = true
        lines = 0
        maxLength = 60
        underlineOffset = context.dpToPx(5.5f)
        imeOptions = EditorInfo.IME_ACTION_DONE
    }

    override fun processInputText() {
        // The clear icon shows only while there is text, so an empty field shows no right image.
        imageRight =  if (textValue.isNotEmpty()) {
                            ContextCompat.getDrawable(context, R.drawable.button_clear)
                        } else {
                            null
                        }
    }
}
