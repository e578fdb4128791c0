/*
 * Shows the bitmap held in uiState on imageView, and does nothing when the view is null.
 */
package id.telvatra.sdk

import android.graphics.Bitmap
import android.widget.ImageView
import kotlin.jvm.internal.Ref

private fun ImageBitmapSetter2(
    imageView: ImageView?,
    uiState: Ref.ObjectRef<*>
) {
    imageView?.setImageBitmap(uiState.element as Bitmap?)
}
