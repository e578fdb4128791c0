/*
 * Text view that lets its owner change what gets copied. When the copy action fires and
 * onTextCopied returns text, that text goes to the clipboard instead of the displayed text.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import pt.sibs.android.mbway.core.shared.utils.sendTextToClipboard

class CopyOverrideTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var onTextCopied: ((original: CharSequence) -> CharSequence)? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        return if (id == android.R.id.copy) {
            // A null callback, or a callback returning null, falls through to the platform's own
            // copy handling.
            onTextCopied?.invoke(text)?.run {
                context.sendTextToClipboard(this)

                true
            } ?: super.onTextContextMenuItem(id)
        } else {
            super.onTextContextMenuItem(id)
        }
    }
}
