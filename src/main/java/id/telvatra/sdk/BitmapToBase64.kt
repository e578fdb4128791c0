/*
 * Encodes a bitmap as a Base64 JPEG string, first shrinking it so that its longer side is at most
 * 1280 pixels. It does no thread switching itself and runs on the caller's dispatcher.
 */
package id.telvatra.sdk

import android.graphics.Bitmap
import android.util.Base64

import java.io.ByteArrayOutputStream

class BitmapToBase64(private val bitmap: Bitmap) {
    suspend operator fun invoke(): String {
        val maxDimension = 1280
        val width = bitmap.width
        val height = bitmap.height
        val maxSize = maxOf(width, height)
        // For 2560x1440 the scale is 1280/2560 = 0.5, giving 1280x720. toInt truncates, so
        // 1000x3000 gives 426x1280. When the longer side is already 1280 or less, the scale is at
        // least 1.0 and the bitmap is encoded unscaled.
        val scale = maxDimension.toDouble() / maxSize

        return if (scale < 1.0) {
            val newWidth = (width * scale).toInt()
            val newHeight = (height * scale).toInt()
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
            val byteOutputStream = ByteArrayOutputStream()
            scaledBitmap.compress(
                Bitmap.CompressFormat.JPEG, 100, byteOutputStream
            )
            val byteArray = byteOutputStream.toByteArray()
            // JPEG quality 100 keeps compression loss as low as possible. Base64.DEFAULT inserts
            // line breaks into the output.
            Base64.encodeToString(byteArray, Base64.DEFAULT)
        } else {
            val byteOutputStream = ByteArrayOutputStream()
            bitmap.compress(
                Bitmap.CompressFormat.JPEG, 100, byteOutputStream
            )
            val byteArray = byteOutputStream.toByteArray()
            Base64.encodeToString(byteArray, Base64.DEFAULT)
        }
    }
}
