package pt.sibs.xplatform.sdk.modules.ocr.shared.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.Image
import android.os.Environment
import androidx.camera.core.ImageProxy
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.Logger

object ImageHelper {

    private const val TAG = "ImageHelper"

    /**
     * Each edge is coerced separately and never reordered, so a rect lying wholly outside
     * collapses to zero width or height. For example, (-10, 5, 50, 300) on a 40x200 bitmap becomes
     * (0, 5, 40, 200).
     */
    private fun clampRect(rect: Rect, width: Int, height: Int): Rect {
        return Rect(
            rect.left.coerceIn(0, width),
            rect.top.coerceIn(0, height),
            rect.right.coerceIn(0, width),
            rect.bottom.coerceIn(0, height)
        )
    }

    /**
     * Apply Gaussian Blur to image.
     * @param src image where apply gaussian blur.
     * @return new bitmap.
     */
    fun applyGaussianBlur(src: Bitmap): Bitmap {
        Logger.logi(TAG, "Apply Gaussian Blur...")
        val gaussian = arrayOf(doubleArrayOf(1.0, 2.0, 1.0),
            doubleArrayOf(2.0, 4.0, 2.0), doubleArrayOf(1.0, 2.0, 1.0))
        // The kernel weights sum to 16, and factor is set to that sum. A flat area of value 100
        // gives 1600 / 16 = 100.
        val mat = ConvolutionMatrix(3)
        mat.applyConfig(gaussian)
        mat.factor = 16.0
        mat.offset = 0.0
        return ConvolutionMatrix.computeConvolution3x3(src, mat)
    }

    /**
     * Converts image to gray scale.
     * @param src image to gray.
     * @return new gray bitmap.
     */
    fun doGreyscale(src: Bitmap): Bitmap {
        Logger.logi(TAG, "Converting to Grayscale (#2)...")

        var width: Int
        var height: Int
        var x: Int
        var y: Int

        height = src.height
        width = src.width

        // Keeps the source config and falls back to ARGB_8888 only when the source reports none.
        val bmpGrayscale = Bitmap.createBitmap(width, height, src.config ?: Bitmap.Config.ARGB_8888)

        height = src.height
        width = src.width

        var pixel: Int
        var gray: Int
        var alpha: Int
        var red: Int
        var green: Int
        var blue: Int

        x = 0
        while (x < width) {
            y = 0
            while (y < height) {
                pixel = src.getPixel(x, y)
                alpha = Color.alpha(pixel)
                red = Color.red(pixel)
                green = Color.green(pixel)
                blue = Color.blue(pixel)
                // The weights sum to 1.0, so gray stays within 0..255 and is truncated. Pure red
                // 255 gives 76.
                gray = (0.299 * red + 0.587 * green + 0.114 * blue).toInt()
                bmpGrayscale.setPixel(x, y, Color.argb(alpha, gray, gray, gray))
                y++
            }

            x++
        }
        return bmpGrayscale
    }

    fun keepOnlyRect(originalBitmap: Bitmap, rect: Rect): Bitmap {
        Logger.logi(TAG, "keepOnlyRect {$rect}")
        // Create a new bitmap with white background
        val resultBitmap = Bitmap.createBitmap(
            originalBitmap.width,
            originalBitmap.height, Bitmap.Config.ARGB_8888
        )
        // The result is always ARGB_8888 at full size. Everything outside the clamped rect stays
        // white.
        val canvas = Canvas(resultBitmap)
        // Fill the canvas with white
        canvas.drawColor(Color.WHITE)

        // Clamp rect to bitmap bounds
        val safeRect = clampRect(rect, originalBitmap.width, originalBitmap.height)

        // Copy only the inside of the rect
        canvas.drawBitmap(originalBitmap, safeRect, safeRect, null)

        return resultBitmap
    }

    fun prepareToOCR(image: Bitmap): Bitmap {
        Logger.logi(TAG, "prepareToOCR...")
        // Sharpening runs before graying. Weight 11 gives a sharpen factor of 3.
        return toGrayscale(sharpen(image, 11.0))
    }


    /**
     * Rotates the given bitmap by the provided rotation degrees.
     *
     * This function takes a bitmap and rotates it by a specified number of degrees.
     * It uses a Matrix to perform the rotation and creates a new bitmap with the rotated content.
     * If a new bitmap is created, the original bitmap is recycled.
     *
     * @param bitmap The bitmap to rotate.
     * @param rotationDegrees The rotation angle in degrees.
     * @return The rotated bitmap. If it is a different instance, the original is recycled.
     */
    fun rotateBitmap(bitmap: Bitmap, rotationDegrees: Int, flipX: Boolean = false,
        flipY: Boolean = false): Bitmap {
        val matrix: Matrix = Matrix()
        // The flip is post-applied, so it acts in the rotated frame, after the rotation.
        matrix.postRotate(rotationDegrees.toFloat())
        val scaleX = if (flipX) -1f else 1f
        val scaleY = if (flipY) -1f else 1f
        matrix.postScale(scaleX, scaleY)
        val rotatedBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // createBitmap can hand back the input itself, for example at 0 degrees with no flip. That
        // instance must not be recycled. Otherwise the input is recycled, so callers must not use
        // it after this call.
        if (rotatedBitmap != bitmap) bitmap.recycle()
        return rotatedBitmap
    }

    fun saveImage(
        bitmapImage: Bitmap,
        name: String,
        deleteFirst: Boolean = true
    ) {
        // Missing context, missing directory and write errors are only logged or printed. Nothing
        // is thrown to the caller.
        val context = ContextProvider.mContext
        if (context == null) {
            Logger.loge(TAG, "App Context is null")
            return
        }
        val pictureDirectory =
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (pictureDirectory == null) {
            Logger.loge(TAG, "Directory is null")
            return
        }
        if (!pictureDirectory.exists()) {
            pictureDirectory.mkdirs()
        }
        val file = File(pictureDirectory, "$name.png")
        if (file.exists() && deleteFirst) file.delete()
        try {
            val out = FileOutputStream(file)
            try {
                // PNG is lossless, so the quality argument does not change the output.
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, out)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Apply Sharpen to image.
     * @param image image to sharpen.
     * @param weight weight value to sharpen.
     */
    fun sharpen(image: Bitmap, weight: Double): Bitmap {
        Logger.logi(TAG, "Sharpening...")
        val config = arrayOf(
            doubleArrayOf(0.0, -2.0, 0.0),
            doubleArrayOf(-2.0, weight, -2.0),
            doubleArrayOf(0.0, -2.0, 0.0)
        )
        val convMatrix = ConvolutionMatrix(3)
        convMatrix.applyConfig(config)
        // The kernel entries sum to weight minus 8 because of the four -2 taps, and factor is set
        // to that sum. Weight 11 gives 3.
        convMatrix.factor = weight - 8
        return ConvolutionMatrix.computeConvolution3x3(image, convMatrix)
    }

    fun toBitmap(imageProxy: ImageProxy, asRaw: Boolean = false): Bitmap? {
        return toBitmap(imageProxy, imageProxy.imageInfo.rotationDegrees, asRaw)
    }

    fun toBitmap(imageProxy: ImageProxy, rotation: Int, asRaw: Boolean = false): Bitmap? {
        // Only plane 0 goes to BitmapFactory. This decodes only when that plane holds a complete
        // compressed image such as JPEG; otherwise null is returned.
        val buffer = imageProxy.planes[0].buffer
        return toBitmap(buffer, rotation, asRaw)
    }

    fun toBitmap(image: Image, asRaw: Boolean = false): Bitmap? {
        val buffer = image.planes[0].buffer
        // Image carries no rotation here, so 0 degrees is passed.
        return toBitmap(buffer, 0, asRaw)
    }

    fun toBitmap(oriBitmap: Bitmap?, rect: Rect): Bitmap? {
        // There is no clamping here. rect must lie inside the bitmap or createBitmap throws.
        return oriBitmap?.let { Bitmap.createBitmap(oriBitmap, rect.left, rect.top, rect.width(), rect.height()) }
    }

    fun toByteArray(bitmap: Bitmap, format:Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, quality:Int = 100): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(format, quality, out)
        return out.toByteArray()

    }

    /**
     * Converts image to gray scale by removing its saturation.
     * @param image image to gray.
     * @param threshold currently not used.
     * @return new gray bitmap.
     */
    fun toGrayscale(image: Bitmap, threshold: Int = 0): Bitmap {
        Logger.logi(TAG, "Converting to Grayscale...")
        // Saturation 0 grays the RGB channels and leaves alpha as it was.
        val bmpGrayscale = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmpGrayscale)
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        canvas.drawBitmap(image, 0f, 0f, paint)
        return bmpGrayscale
    }

    fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            // The drawable's own bitmap is returned, not a newly drawn one.
            return (drawable as BitmapDrawable).bitmap
        }

        // Drawables without an intrinsic size report a non-positive value. 1 is used because
        // createBitmap rejects sizes of zero or less.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun toBitmap(buffer: ByteBuffer, rotationDegrees:Int, asRaw: Boolean = false): Bitmap? {
        // Rewinding makes the copy start at index 0 whatever the prior reads were. The whole
        // capacity is copied, not just up to the limit.
        buffer.rewind()
        val bytes = ByteArray(buffer.capacity())
        buffer.get(bytes)
        var bitmap: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        // The decoded intermediate is recycled by rotateBitmap unless it is returned unchanged.
        if (!asRaw) bitmap = rotateBitmap(bitmap, rotationDegrees)
        return bitmap
    }

    /**
     * asRaw is false, so rect is applied in rotated coordinates.
     */
    fun toBitmap(imageProxy: ImageProxy, rect:Rect): Bitmap? { return toBitmap(toBitmap(imageProxy, false), rect) }
    fun toBitmap(image: Image, rect:Rect): Bitmap? { return toBitmap(toBitmap(image, false), rect) }

    /** A camera frame as an upright bitmap (null when it can't be converted); the frame is closed either way. */
    fun toUprightBitmap(frame: ImageProxy, tag: String): Bitmap? = try {
        rotateBitmap(frame.toBitmap(), frame.imageInfo.rotationDegrees)
    } catch (e: Exception) {
        Logger.loge(tag, "Frame conversion failed", e)
        null
    } finally {
        frame.close()
    }
}
