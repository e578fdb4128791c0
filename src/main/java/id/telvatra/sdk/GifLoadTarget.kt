/*
 * A Glide target that shows a loaded GIF in the given ImageView and plays it once.
 */
package id.telvatra.sdk

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class GifLoadTarget(private val imageView: ImageView) : CustomTarget<GifDrawable>() {
    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
        // The loop count is set before start, so playback runs a single time.
        resource.setLoopCount(1)
        imageView.setImageDrawable(resource)
        resource.start()
    }

    /**
     * Clearing the load leaves the drawable in the view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
