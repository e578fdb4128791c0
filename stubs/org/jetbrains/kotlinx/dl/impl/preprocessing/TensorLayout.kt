// Stand-in for KotlinDL impl (org.jetbrains.kotlinx.dl.impl.preprocessing.TensorLayout): the order
// of the dimensions of an image tensor.
package org.jetbrains.kotlinx.dl.impl.preprocessing

enum class TensorLayout {
    /** Channels last: height, width, channel. */
    NHWC,

    /** Channels first: channel, height, width. */
    NCHW
}
