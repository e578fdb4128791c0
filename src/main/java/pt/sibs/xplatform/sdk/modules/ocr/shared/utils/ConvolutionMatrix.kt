/*
 * Holds a square kernel with a divisor (factor) and an added offset, and computeConvolution3x3
 * filters a bitmap with the kernel's first 3x3 entries. Each output pixel at (x+1, y+1) is the
 * per-channel weighted sum of the 3x3 block starting at (x, y). That sum is divided by factor, has
 * offset added and is clamped to 0..255, and the centre pixel's alpha is kept. The outermost rows
 * and columns of the result are never written.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.utils

import android.graphics.Bitmap
import android.graphics.Color

/**
 * 3x3 convolution kernel with a factor and an offset, used to filter bitmaps.
 */
class ConvolutionMatrix(size: Int) {
    var matrix: Array<DoubleArray> = Array(size) { DoubleArray(size)}
    var factor: Double = 1.0
    /**
     * Defaults to 1.0, so unless it is changed every channel gets 1 added before clamping.
     */
    var offset: Double = 1.0

    /**
     * Copies only the first SIZE x SIZE entries, so both config and matrix need at least 3 rows
     * and 3 columns.
     */
    fun applyConfig(config: Array<DoubleArray>) {
        for (x in 0..SIZE - 1) {
            for (y in 0..SIZE - 1) {
                matrix[x][y] = config[x][y]
            }
        }
    }

    fun setAll(value: Double) {
        for (x in 0..SIZE - 1) {
            for (y in 0..SIZE - 1) {
                matrix[x][y] = value
            }
        }
    }

    companion object {
        const val SIZE: Int = 3;
        fun computeConvolution3x3(src: Bitmap, matrix: ConvolutionMatrix): Bitmap {
            val width: Int = src.getWidth();
            val height: Int = src.getHeight();
            val result: Bitmap = Bitmap.createBitmap(width, height, src.getConfig()?:Bitmap.Config.ARGB_8888);

            val pixels = Array(SIZE) { IntArray(SIZE) }

            var R: Int
            var G: Int
            var B: Int

            var alpha: Int

            // Each (x, y) is the neighbourhood's top-left corner; an image under 3 pixels wide or
            // high gives no iterations.
            for (y in 0 until height - 2) {
                for (x in 0 until width - 2) {

                    // get pixel matrix
                    for (i in 0..SIZE - 1) {
                        for (j in 0..SIZE - 1) {
                            // The first index is the horizontal offset, so matrix.matrix[i][j]
                            // weights column i, row j.
                            pixels[i][j] = src.getPixel(x + i, y + j);
                        }
                    }

                    // get alpha of center pixel
                    alpha = Color.alpha(pixels[1][1])

                    // init color sum
                    R = 0
                    G = 0
                    B = 0

                    // apply matrix
                    for (i in 0..SIZE - 1) {
                        for (j in 0..SIZE - 1) {
                            // Each product is truncated to Int before it is added to the sum.
                            R += (Color.red(pixels[i][j]) * matrix.matrix[i][j]).toInt();
                            G += (Color.green(pixels[i][j]) * matrix.matrix[i][j]).toInt();
                            B += (Color.blue(pixels[i][j]) * matrix.matrix[i][j]).toInt();
                        }
                    }

                    // get final Red
                    R = (R / matrix.factor + matrix.offset).toInt();
                    if (R < 0) {
                        R = 0;
                    } else if (R > 255) {
                        R = 255
                    }

                    // get final Green
                    G = (G / matrix.factor + matrix.offset).toInt();
                    if (G < 0) {
                        G = 0
                    } else if (G > 255) {
                        G = 255
                    }

                    // get final Blue
                    B = (B / matrix.factor + matrix.offset).toInt();
                    if (B < 0) {
                        B = 0;
                    } else if (B > 255) {
                        B = 255
                    }

                    // apply new pixel
                    result.setPixel(x + 1, y + 1, Color.argb(alpha, R, G, B));
                }
            }

            // final image
            return result;
        }
    }
}
