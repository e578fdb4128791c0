/*
 * Overlays a red 5px outline. setBoundingBox maps a rectangle from image coordinates into view
 * coordinates and stores it, and onDraw strokes whatever box is currently stored.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import pt.sibs.xplatform.framework.utils.Logger

/**
 * Bounding box drawing helper class
 */
class DrawBoundingBoxView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var boundingBox: RectF? = null

    private val paint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }

    /**
     * Clear the rectangle
     *
     */
    fun clear() {
        // Replaces the box with an empty RectF (all edges 0) rather than null, so onDraw still
        // calls drawRect.
        boundingBox = RectF()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        boundingBox?.let {
            canvas.drawRect(it, paint)
        }
    }

    /**
     * Sets the bounding box, scaling the detected rectangle from image to view coordinates
     * and centering it inside the view
     */
    fun setBoundingBox(imageWidth: Int, imageHeight: Int, detected: Rect) {
        // The larger ratio makes the whole image fit inside the view, and the offsets centre it;
        // width and height are the laid-out view size. Example: a 1000x500 image in a 500x500 view
        // gives scale 2 and shows the image at 500x250, with xOffset 0 and yOffset 125, so a
        // detected top of 100 maps to 175.
        val scaleFactor =
            kotlin.math.max(imageWidth / width.toFloat(), imageHeight / height.toFloat())
        val xOffset = kotlin.math.abs(width - imageWidth / scaleFactor) / 2.0f
        val yOffset = kotlin.math.abs(height - imageHeight / scaleFactor) / 2.0f

        boundingBox = RectF(
            detected.left / scaleFactor + xOffset,
            detected.top / scaleFactor + yOffset,
            detected.right / scaleFactor + xOffset,
            detected.bottom / scaleFactor + yOffset,
        )

        Logger.logd(
            TAG,
            "Detected: ${detected.width()}/${detected.height()} - bitmap: $imageWidth/$imageHeight => scaleFactor: $scaleFactor"
        )

        invalidate()
    }

    companion object {
        private const val TAG = "DrawBoundingBoxView"
    }
}
