/*
 * Shows an animated GIF fetched by URL with Glide, with a spinning progress placeholder in the
 * inner image view while the request runs and the unavailable layout revealed if it fails. Before
 * each request, loadGif resets both showError and isGifLoaded. The Glide listener then sets one of
 * them from the outcome, so callers can read the two properties to learn the state of the latest
 * load.
 */
package pt.sibs.android.mbway.mobileui.gifs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ViewGifBinding
import pt.sibs.android.mbway.mobileui.shared.dpToPx

/**
 * Gif Viewer
 * Manages Loading and Error states of Gifs
 */
class GifView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates view_gif attached to this layout (attachToRoot true), so the binding wraps children
     * that already sit inside this view.
     */
    private val binding: ViewGifBinding = ViewGifBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_gif, this, true)
    )

    /**
     * Has no field of its own: reading it returns whatever visibility ltUnavailable last received
     * from any source.
     */
    var showError: Boolean
        get() = binding.ltUnavailable.visibility == View.VISIBLE
        set(show) {
            // GONE rather than INVISIBLE, so the hidden error layout takes no space in the
            // constraint layout.
            binding.ltUnavailable.visibility = if (show) View.VISIBLE else View.GONE
        }

    /**
     * Load gif from url and update it's state according to the result
     */
    fun loadGif(url: String) {
        showError = false
        isGifLoaded = false
        Glide.with(context)
            .asGif()
            .load(url)
            .placeholder(CircularProgressDrawable(context).apply {
                setColorSchemeColors(
                    ContextCompat.getColor(
                        context,
                        R.color.text_normal
                    )
                )
                centerRadius = dpToPx(10f, context)
                // Started before being handed to Glide so the placeholder spins.
                start()
            })
            .addListener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    showError = true
                    // Returning false lets Glide go on updating the target as it normally would;
                    // the error layout is shown in addition to that.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Set true here; loadGif sets it back to false when a new load starts.
                    isGifLoaded = true
                    return false
                }
            })
            .into(binding.ivGifInner)
    }

    /**
     * Gif Loaded field
     */
    var isGifLoaded: Boolean = false
}
