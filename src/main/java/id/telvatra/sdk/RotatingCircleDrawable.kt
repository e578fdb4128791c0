/*
 * Draws a circle filled with the given gradient shader and turned about its centre by
 * `rotationAngle` degrees. Changing the angle does not redraw the circle on its own; the new angle
 * shows on the next `draw`.
 */
package id.telvatra.sdk

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.min

class RotatingCircleDrawable(shader: LinearGradient) : Drawable() {
    private val paint: Paint
    var rotationAngle = 0f

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.shader = shader
        }
    }

    override fun draw(canvas: Canvas) {
        // The rotation is undone in `finally`, so it never affects later drawing on the same
        // canvas.
        val saveCount = canvas.save()

        try {
            val centerX = bounds.exactCenterX()
            val centerY = bounds.exactCenterY()

            canvas.rotate(rotationAngle, centerX, centerY)

            canvas.drawCircle(
                centerX,
                centerY,
                min(bounds.width(), bounds.height()) / 2f,
                paint
            )
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        // Reported as translucent because the corners outside the circle are not painted, and the
        // gradient may have alpha.
        return PixelFormat.TRANSLUCENT
    }

}
