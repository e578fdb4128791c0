/*
 * Sets a KotlinDL Resize step to the given size, reading first as the width and second as the
 * height.
 */
package id.telvatra.sdk

import org.jetbrains.kotlinx.dl.impl.preprocessing.bitmap.Resize

internal class ResizeConfig(private val size: Pair<Int, Int>) : Function1<Resize, Unit> {

    override fun invoke(resize: Resize) {
        resize.outputHeight = size.second
        resize.outputWidth = size.first
    }
}
