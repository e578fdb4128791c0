/*
 * Masks password text by showing every position as the one char given to the constructor, while
 * the length follows the source.
 */
package pt.sibs.android.mbway.core.shared

import android.text.method.PasswordTransformationMethod
import android.view.View

class CustomPasswordTransformationMethod(val char: Char) : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return PasswordCharSequence(source)
    }

    /**
     * Inner so that get can read the outer char; subSequence delegates to the source.
     */
    inner class PasswordCharSequence(val mSource: CharSequence) : CharSequence {

        override val length: Int get() = mSource.length

        override fun get(index: Int): Char {
            return char
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return mSource.subSequence(startIndex, endIndex)
        }
    }

}
