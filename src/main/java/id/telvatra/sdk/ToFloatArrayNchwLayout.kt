/*
 * Sets a KotlinDL float-array conversion to emit NCHW tensors, so in each output tensor channels
 * come before height and width.
 */
package id.telvatra.sdk

import org.jetbrains.kotlinx.dl.impl.preprocessing.ConvertToFloatArray
import org.jetbrains.kotlinx.dl.impl.preprocessing.TensorLayout

class ToFloatArrayNchwLayout: Function1<ConvertToFloatArray, Unit> {

    override operator fun invoke(conversion: ConvertToFloatArray) {
        conversion.layout = TensorLayout.NCHW
    }
}
