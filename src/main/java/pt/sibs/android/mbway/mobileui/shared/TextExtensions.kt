/*
 * Span-appending helpers for SpannableStringBuilder and a forward search from a start index over
 * any CharSequence.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Each span covers only the newly appended range, from the old length to the new one.
 */
fun SpannableStringBuilder.appendSpan(text: CharSequence, spans: List<Any>): SpannableStringBuilder  {
    val start = this.length
    this.append(text)
    spans.forEach {
        this.setSpan(it, start, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun SpannableStringBuilder.appendSpan(text: CharSequence, span: Any)  = this.appendSpan(text, listOf(span))

fun CharSequence.indexOfFirst(start: Int, predicate: (Char) -> Boolean): Int {
    // Returns -1 when nothing matches or start is past the end.
    for (index in start..lastIndex) {
        if (predicate(this[index])) return index
    }
    return -1
}
