/*
 * Feeds a ViewPager from a fixed list of bitmaps, one centered image per page.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of the phone-number payment codes, one image a page.
 */
class PaymentPhoneImageAdapter(
    private val context: Context,
    private val images: List<Bitmap>
) : PagerAdapter() {

    override fun getCount(): Int = images.size

    /**
     * Each page's key is its own ImageView, which is the object instantiateItem returns.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageBitmap(images[position])
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Only the view is removed; the bitmap stays in the list and can be shown again.
        container.removeView(`object` as View)
    }
}
