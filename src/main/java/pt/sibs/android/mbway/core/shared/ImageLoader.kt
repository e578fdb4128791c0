package pt.sibs.android.mbway.core.shared

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shared.dpToPx

/**
 * Util class for loading images usually from URLs
 *
 */
object ImageLoader {
    /**
     * Allows to load an image directly with a progress bar that is loading
     * while the requested image is not received
     *
     * @param context the current context
     * @param imageUrl the url of the image to load
     * @param view the ImageView where the image is supposed to go
     * @param errorPlaceholder the drawable to show if the image cannot be loaded
     */
    fun loadImageWithProgressBar(
        context: Context,
        imageUrl: String?,
        view: ImageView,
        errorPlaceholder: Int = -1
    ) {
        // The image is centered inside the view by default.
        loadImageBasic(context, imageUrl)
            .placeholder(CircularProgressDrawable(context).also {
                // The spinner is tinted with the normal text colour so it matches the surrounding
                // content.
                it.setColorSchemeColors(
                    ContextCompat.getColor(
                        context, R.color.text_normal
                    )
                )
                // The radius is given as 10 dp and converted to pixels, so the spinner keeps the
                // same size across screen densities.
                it.centerRadius = context.dpToPx(10f)
                // Without start() the drawable is shown as a static arc instead of spinning.
                it.start()
            }).error(errorPlaceholder).into(view)
    }

    /**
     * Loads a request builder using an image url given, it can also center the image if needed
     *
     * @param context the current Context
     * @param imageUrl the url of the image to load
     * @param center whether the image is centered inside the view
     */
    private fun loadImageBasic(
        context: Context,
        imageUrl: String?,
        center: Boolean = true
    ): RequestBuilder<Drawable> {
        var requestBuilder = Glide.with(context).load(imageUrl)
        if (center) {
            // centerInside scales the image down to fit without cropping and does not enlarge
            // smaller images.
            requestBuilder = requestBuilder.centerInside()
        }
        return requestBuilder
    }
}
