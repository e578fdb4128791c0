/*
 * Strips the characters that Util.isCharEmoji flags from text entering a view. When shouldFilter
 * is false it returns null, which keeps the input as typed.
 */
package pt.sibs.android.mbway.mobileui.components

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

import pt.sibs.android.mbway.core.shared.Util

class EmojiInputFilter(private val shouldFilter: Boolean) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if(shouldFilter ){
            if(source is SpannableStringBuilder){
                // Walks backwards so that deleting index i does not shift the indices still to
                // visit. The builder is edited in place and returned.
                for(i in end -1 downTo start){
                    if(Util.isCharEmoji(source[i])) {
                        source.delete(i, i+1)
                    }
                }
                return source
            } else {
                val filteredStringBuilder = StringBuilder()
                for (i in start until end) {
                    val currentChar = source[i]
                    if (!Util.isCharEmoji(currentChar))
                        filteredStringBuilder.append(currentChar)
                }
                return filteredStringBuilder.toString()
            }
        }

        return null
    }


}
