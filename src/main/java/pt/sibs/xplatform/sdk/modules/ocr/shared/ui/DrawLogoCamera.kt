/*
 * Image view that, given a logo and non-empty text, draws the logo scaled to 60px wide at the
 * top-left and the text in bold white beside it. When the text is empty, setLogo sets the drawable
 * as the background and onDraw adds nothing.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap

class DrawLogoCamera(context: Context, attrs: AttributeSet?) : AppCompatImageView(
    context,
    attrs,
) {
    private val textPaint: Paint = Paint()
    private val logoWidth = 60
    private val logoHeight = 30
    private var logoBitmap: Bitmap? = null
    private var text: String? = null
    private var textX: Float = 0.toFloat()
    private var textY: Float = 0.toFloat()

    init {
        textPaint.color = Color.WHITE
        textPaint.letterSpacing = 0.2f
        this.textAlignment = View.TEXT_ALIGNMENT_CENTER
        textPaint.textSize = 26f
        textPaint.isFakeBoldText = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Without text, nothing is drawn over the base image, not even the logo bitmap.
        if (text.isNullOrEmpty()) {
            // return since no text is available
            return
        }

        if (!text.isNullOrEmpty()) {
            val temp = Rect()
            textPaint.getTextBounds(text!!, 0, text!!.length, temp)
            // Caps the view width at the logo width plus the text width plus a 10px gap.
            this.setMaxWidth((logoWidth + (temp.width() + 10f)).toInt())
        }

        logoBitmap?.let {
            // Keeps the aspect ratio at 60px wide: a 120x60 bitmap becomes 60x30.
            val resizedBitmap = Bitmap.createScaledBitmap(it, logoWidth, (it.height * (logoWidth.toFloat() / it.width)).toInt(), true)
            canvas.drawBitmap(resizedBitmap, 0f, 0f, null)

            if (!text.isNullOrEmpty()) {
                textX = (logoWidth + 10).toFloat()
                // The baseline comes from the fixed 30px logo height: 30/1.6+5 = 23.75. The x
                // position is 70, which is 10px to the right of the logo.
                textY = logoHeight / 1.6f + 5
                canvas.drawText(text!!, textX, textY, textPaint)
            }
        }

        this.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    fun setLogo(drawable: Drawable, text: String = "") {
        logoBitmap = drawable.toBitmap()
        this.text = text
        if (text.isEmpty()) {
            background = drawable
        }
        invalidate()
    }

    companion object
}
