package id.telvatra.sdk.mlkit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import com.google.common.base.Preconditions
import id.telvatra.sdk.BitmapOverlayGraphic
import id.telvatra.sdk.OverlayBase

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview).
 *
 *
 * Supports scaling and mirroring of the graphics relative the camera's preview properties. The
 * graphics are expressed in terms of an image size, but need to be scaled up
 * to the full view size, and also mirrored when the image is flipped.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Guards the graphics list and the image source fields; onDraw, add, clear and
     * setImageSourceInfo all take it.
     */
    val lock = Any()

    var imageWidth = 0
        private set
    var imageHeight = 0
        private set
    private var offsetX = 0f
    private var offsetY = 0f
    private var isFlipped = false

    private val graphics: MutableList<OverlayBase> = ArrayList()
    private val transformMatrix = Matrix()
    private var scale = 1.0f
    /**
     * Starts true so the first draw after the image size is known builds the matrix.
     */
    private var dirty = true

    private fun markLayoutChanged(
        view: GraphicOverlay,
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The view's width and height feed the matrix, so any layout change forces a rebuild on
        // the next draw.
        view.dirty = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            updateTransformationMatrix()

            // Draw the custom graphics.
            for (graphic in graphics) {
                // Each graphic is drawn with the matrix of the overlay it holds.
                val bitmapGraphic = graphic as BitmapOverlayGraphic
                canvas.drawBitmap(bitmapGraphic.bitmap, bitmapGraphic.overlay.transformMatrix, null)
            }
        }
    }


    /**
     * Adds a graphic to the overlay.
     */
    internal fun add(graphic: OverlayBase) {
        synchronized(lock) { graphics.add(graphic) }
        postInvalidate()
    }

    /**
     * Removes all graphics from the overlay.
     */
    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    /**
     * Sets the source information of the image being processed by detectors, including size and
     * whether it is flipped, which informs how to transform image coordinates later.
     */
    fun setImageSourceInfo(imageWidth: Int, imageHeight: Int, isFlipped: Boolean) {
        Preconditions.checkState(imageWidth > 0, "image width must be positive")
        Preconditions.checkState(imageHeight > 0, "image height must be positive")
        synchronized(lock) {
            this.imageWidth = imageWidth
            this.imageHeight = imageHeight
            this.isFlipped = isFlipped
            dirty = true
        }
        postInvalidate()
    }

    fun updateTransformationMatrix() {
        // Reuses the previous matrix until the image size, the flip flag or the layout changes.
        if (!dirty) return

        // Leaves dirty set, so the matrix is built once a positive image size arrives.
        if(imageWidth <= 0 || imageHeight <= 0)
            return

        val viewAspectRatio = width.toFloat() / height
        val videoAspectRatio = imageWidth.toFloat() / imageHeight

        offsetX = 0f
        offsetY = 0f
        // Scales to fill the view and crops the overflow equally on both sides. For a 1080x1920
        // view and a 480x640 image: scale = 1920/640 = 3, the image is 1440 wide, and offsetX =
        // 180 is cut from each side.
        scale = if (viewAspectRatio > videoAspectRatio) {
            val scale = width.toFloat() / imageWidth
            offsetY = (width / videoAspectRatio - height) / 2
            scale
        } else {
            val scale = height.toFloat() / imageHeight
            offsetX = (height * videoAspectRatio - width) / 2
            scale
        }

        transformMatrix.reset()
        transformMatrix.setScale(scale, scale)
        transformMatrix.postTranslate(-offsetX, -offsetY)

        // Mirrors around the view centre after scaling and cropping, so the image stays centred.
        if (isFlipped) {
            transformMatrix.postScale(-1f, 1f, width / 2f, height / 2f)
        }

        dirty = false
    }


    init {

        addOnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            markLayoutChanged(
                this,
                v,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )
        }
    }
}
