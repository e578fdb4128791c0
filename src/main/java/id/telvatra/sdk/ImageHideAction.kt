/*
 * Hides the image view, then runs the completion callback, which still runs when the view is null.
 */
package id.telvatra.sdk

import android.view.View
import android.widget.ImageView

class ImageHideAction(private val imageView: ImageView?,
                      private val onComplete: () -> Unit): Function0<Unit> {

    override operator fun invoke() {
        imageView?.visibility = View.GONE
        onComplete.invoke()
    }
}
