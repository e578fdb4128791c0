package pt.sibs.android.mbway.core.shared.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts the text on the system clipboard under the given label.
 */
fun Context.sendTextToClipboard(text: CharSequence, label: String = "") {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .setPrimaryClip(ClipData.newPlainText(label, text))
}

@JvmName("sendTextToClipboardOf")
fun sendTextToClipboard(context: Context, text: CharSequence, label: String = "") =
    context.sendTextToClipboard(text, label)
