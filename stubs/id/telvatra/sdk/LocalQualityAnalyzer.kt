// Stand-in for the liveness SDK's on-device face-quality model (a 224x224 image model whose file is not in the tree).
package id.telvatra.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.mlkit.vision.face.Face

/**
 * Judges a detected face by its crop scaled to the model's resolution: good when the crop is lit
 * within a usable range and is not flat (some contrast). A face box outside the frame throws
 * IllegalArgumentException, as the caller expects.
 */
class LocalQualityAnalyzer(
    private val context: Context,
    private val resolution: Pair<Int, Int>,
) {
    fun isGoodQuality(bitmap: Bitmap, face: Face): Boolean {
        val box = face.boundingBox
        val left = box.left.coerceAtLeast(0)
        val top = box.top.coerceAtLeast(0)
        val width = minOf(box.right, bitmap.width) - left
        val height = minOf(box.bottom, bitmap.height) - top
        require(width > 0 && height > 0) { "face box outside the frame" }
        val crop = Bitmap.createBitmap(bitmap, left, top, width, height)
        val input = Bitmap.createScaledBitmap(crop, resolution.first, resolution.second, true)
        val pixels = IntArray(input.width * input.height)
        input.getPixels(pixels, 0, input.width, 0, 0, input.width, input.height)
        var sum = 0.0
        var sumSq = 0.0
        for (p in pixels) {
            val luma = 0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p)
            sum += luma
            sumSq += luma * luma
        }
        val mean = sum / pixels.size
        val deviation = Math.sqrt((sumSq / pixels.size - mean * mean).coerceAtLeast(0.0))
        return mean in 40.0..220.0 && deviation >= 12.0
    }
}
