/*
 * Sets up an image view with a card-shadow drawable as its background, stretching the image to
 * fill the view with FIT_XY and adjusting its bounds to the drawable.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R

class CustomCardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        background = ContextCompat.getDrawable(context, R.drawable.shadow_card_mini)
        scaleType = ImageView.ScaleType.FIT_XY
        adjustViewBounds = true
    }
}
