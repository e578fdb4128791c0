// Stand-in for Anko commons (org.jetbrains.anko, anko-commons): span helpers for spanned text.
package org.jetbrains.anko

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

val SpannableStringBuilder.Bold: StyleSpan
    get() = StyleSpan(Typeface.BOLD)

val SpannableStringBuilder.underline: UnderlineSpan
    get() = UnderlineSpan()
