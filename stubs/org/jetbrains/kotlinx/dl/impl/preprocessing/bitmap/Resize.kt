// Stand-in for KotlinDL impl (org.jetbrains.kotlinx.dl.impl.preprocessing.bitmap.Resize): scales a
// bitmap to outputWidth x outputHeight.
package org.jetbrains.kotlinx.dl.impl.preprocessing.bitmap

import android.graphics.Bitmap
import org.jetbrains.kotlinx.dl.api.core.shape.TensorShape
import org.jetbrains.kotlinx.dl.api.preprocessing.Operation

class Resize(var outputWidth: Int = 100, var outputHeight: Int = 100) : Operation<Bitmap, Bitmap> {

    override fun apply(input: Bitmap): Bitmap = Bitmap.createScaledBitmap(input, outputWidth, outputHeight, true)

    override fun getOutputShape(inputShape: TensorShape): TensorShape =
        TensorShape(outputWidth.toLong(), outputHeight.toLong(), inputShape.get(2))
}
