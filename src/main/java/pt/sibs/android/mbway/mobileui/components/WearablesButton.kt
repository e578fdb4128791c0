/*
 * Button that, when it has an end drawable, shifts its drawing to center the text plus end
 * padding.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class WearablesButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatButton(context, attrs, defStyleAttr) {
    override fun onDraw(canvas: Canvas) {
        // Index 2 is the end drawable.
        compoundDrawablesRelative[2]?.let {
            val textWidth = paint.measureText(text.toString())
            val totalWidth = textWidth + compoundPaddingEnd
            // E.g. width 300, text 100 and padding 40 shift by 80.
            canvas.translate((width - totalWidth) / 2, 0f)
        }
        super.onDraw(canvas)
    }
}
