// Stand-in for KotlinDL impl (org.jetbrains.kotlinx.dl.impl.preprocessing.ConvertToFloatArray):
// turns a bitmap into its RGB values (0..255) as floats, in the chosen layout, with their shape.
package org.jetbrains.kotlinx.dl.impl.preprocessing

import android.graphics.Bitmap
import org.jetbrains.kotlinx.dl.api.core.shape.TensorShape
import org.jetbrains.kotlinx.dl.api.preprocessing.Operation

class ConvertToFloatArray(var layout: TensorLayout = TensorLayout.NHWC) : Operation<Bitmap, Pair<FloatArray, TensorShape>> {

    override fun apply(input: Bitmap): Pair<FloatArray, TensorShape> {
        val width = input.width
        val height = input.height
        val pixels = IntArray(width * height)
        input.getPixels(pixels, 0, width, 0, 0, width, height)
        val result = FloatArray(pixels.size * CHANNELS)
        for (i in pixels.indices) {
            val channels = intArrayOf(pixels[i] shr 16 and 0xFF, pixels[i] shr 8 and 0xFF, pixels[i] and 0xFF)
            for (c in 0 until CHANNELS) {
                val index = when (layout) {
                    TensorLayout.NHWC -> i * CHANNELS + c
                    TensorLayout.NCHW -> c * pixels.size + i
                }
                result[index] = channels[c].toFloat()
            }
        }
        return result to getOutputShape(TensorShape(width.toLong(), height.toLong(), CHANNELS.toLong()))
    }

    override fun getOutputShape(inputShape: TensorShape): TensorShape = when (layout) {
        TensorLayout.NHWC -> TensorShape(inputShape.get(1), inputShape.get(0), CHANNELS.toLong())
        TensorLayout.NCHW -> TensorShape(CHANNELS.toLong(), inputShape.get(1), inputShape.get(0))
    }

    private companion object {
        const val CHANNELS = 3
    }
}
