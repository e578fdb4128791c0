/*
 * Sets a bitmap on an image view and then blurs it; both steps are skipped when the view is null.
 */
package id.telvatra.sdk

import android.graphics.Bitmap
import android.widget.ImageView

class ImageBitmapSetter(private val imageView: ImageView?,
                        private val bitmap:Bitmap?): Function0<Unit> {

    override operator fun invoke() {
        imageView?.setImageBitmap(bitmap)
        imageView?.applyBlur()
    }
}
