/*
 * Formats an EditText's text against a mask in which each '#' takes the next digit and any other
 * character is copied literally. On each change it keeps only the digits, rebuilds the text from
 * the mask and trims separators at both ends. Edits longer than the mask are rolled back to the
 * last accepted text. After each pass it switches the font by emptiness and reports the resulting
 * text to both callbacks.
 */
package pt.sibs.android.mbway.mobileui.components.genericedittext

import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

import pt.sibs.android.mbway.mobileui.shared.FontUtils

class GenericTextWatcher(
    private val mask: String,
    private val editText: AppCompatEditText
) : TextWatcher {
    /**
     * Set during afterTextChanged because each text.replace call fires the watcher again; the flag
     * makes those nested calls return at once.
     */
    var isProcessing = false
    /**
     * Last accepted formatted text, used both as the rollback value and as the text handed to
     * callbacks.
     */
    var oldText: String = ""
    var externalCallback: ((isEmpty: Boolean, text: String) -> Unit)? = null
        set(value) {
            field = value
        }
    var internalCallback: ((text: String) -> Unit)? = null
        set(value) {
            field = value
        }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(text: Editable) {
        if (isProcessing)
            return

        isProcessing = true

        // removePrefix strips a single leading space; a second one is removed on the nested pass
        // only if that pass is not skipped, and since isProcessing is set it is skipped.
        if (text.toString().startsWith(" ")) {
            text.replace(0, text.length, text.toString().removePrefix(" "))
        }

        // With mask "### ###" (length 7), an eighth character restores oldText and moves the
        // cursor to its end.
        if (mask.isNotEmpty() && text.length > mask.length) {
            text.replace(0, text.length, oldText) //Just replace with the old value
            editText.setSelection(oldText.length)
        } else {
            oldText = processMask(text)
        }

        // Empty text shows in BarlowRegular (the hint) and any content in BarlowMedium.
        if(!editText.isInEditMode) //Custom fonts are skipped in the layout editor
            editText.typeface = FontUtils.getCustomTypeface(editText.context,
                if (text.toString().isEmpty()) {
                    FontUtils.EnumFonts.BarlowRegular
                } else {
                    FontUtils.EnumFonts.BarlowMedium
                })

        // Callbacks fire on every pass, including rollbacks, and always receive the accepted text
        // rather than what was typed.
        internalCallback?.invoke(oldText)

        externalCallback?.invoke(oldText.isEmpty(), oldText)

        isProcessing = false
    }

    /**
     * With mask "### ### ###" and input "912", applyMask yields "912 " and the trailing space is
     * trimmed, giving "912"; input "9123" gives "912 3".
     */
    private fun processMask(text: Editable): String {
        if (mask.isEmpty()) {
            return text.toString()
        } else {
            val maskedText = applyMask(removeMask(text.toString()))

            val length = text.length

            var sStart = 0
            var sEnd: Int = maskedText.length - 1

            // find first index with non separator
            while (sStart <= sEnd && isSeparator(maskedText[sStart])) {
                sStart++
            }

            // find last index with non separator
            while (sEnd >= sStart && isSeparator(maskedText[sEnd])) {
                sEnd--
            }

            val sResult: CharSequence = maskedText.subSequence(sStart, sEnd + 1)

            text.replace(0, length, sResult.toString())

            return text.toString()
        }
    }

    /**
     * Spaces, dashes and dots are the only characters trimmed from the ends; other mask literals
     * such as '+' are kept.
     */
    private fun isSeparator(ch: Char?): Boolean {
        return ch == ' ' || ch == '-' || ch == '.'
    }

    private fun removeMask(maskedText: String): String {
        val newText = StringBuilder()
        for (c in maskedText.toCharArray()) {
            if (c.isDigit()) {
                newText.append(c)
            }
        }

        return newText.toString()
    }

    private fun applyMask(textWithoutMask: String): String {
        var maskPosition = 0
        val newText = StringBuilder()

        for (currentTextMaskChar in mask.toCharArray()) {
            if (currentTextMaskChar == '#') {
                // Stops at the first '#' with no digit left, so literals after that point are not
                // added.
                if(maskPosition >= textWithoutMask.count()){
                    break
                }
                newText.append(textWithoutMask[maskPosition++])
            } else {
                newText.append(currentTextMaskChar)
            }
        }

        return newText.toString()
    }
}
