package pt.sibs.android.mbway.mobileui.mainscreen.cardpager

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.math.MathUtils
import androidx.viewpager2.widget.ViewPager2
import pt.sibs.android.mbway.R
import kotlin.math.abs

/**
 * Page transformer that shrinks the card image of off-centre pages and slides each page toward the
 * centre along the pager's orientation.
 */
class MBWayCardTransform(val orientation: Int, val cardWidth: Float) :
    ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scaleFactor = 0.25f
        // The page itself is reset to full size because only the inner card image gets scaled.
        page.scaleX = 1f
        page.scaleY = 1f
        // Position 0 gives 1.0; at ±1 or farther the clamp holds it at the 0.75 floor.
        val scale = MathUtils.clamp(
            MIN_SCALE + ((1 - abs(position)) * scaleFactor),
            MIN_SCALE, 1f
        )
        val imageView = page.findViewById<AppCompatImageView>(R.id.iv_card)
        imageView.scaleX = scale
        imageView.scaleY = scale

        // Example with page width 1000, cardWidth 800 and position 1 (scale 0.75): 200*0.25 +
        // 400*0.5 = 250, negated to -250.
        val pageTranslation =
            (((page.width - cardWidth) * 0.25f) + ((page.width - (cardWidth * scale)) * 0.5f)) * -position
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.translationX = pageTranslation
        } else {
            page.translationY = pageTranslation
        }
    }

    companion object {
        private const val MIN_SCALE = 0.75f
    }
}
