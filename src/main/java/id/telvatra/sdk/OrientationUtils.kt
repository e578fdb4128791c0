/*
 * Swaps width and height in landscape, so 640x480 becomes 480x640; a null context keeps the
 * original order.
 */
package id.telvatra.sdk

import android.content.Context
import android.util.Size

fun Size.getOrientedSize(context: Context?): Size {
    return if (context?.isLandscape() == true) {
        Size(height, width)
    } else {
        Size(width, height)
    }
}
