/*
 * Keeps a horizontal, centred row of dot images. setPageCount rebuilds the children, one per page,
 * and then re-applies the remembered page. setCurrentPage repaints each child as filled or empty.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R

/**
 * A row of dots, one a page, with the current page's dot filled.
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var currentPage = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setPageCount(count: Int) {
        removeAllViews()
        // Density is truncated before scaling, so at a density of 2.75 each side margin is 2 * 4 =
        // 8 px rather than 11.
        val margin = resources.displayMetrics.density.toInt() * 4
        repeat(count) {
            addView(AppCompatImageView(context).apply { scaleType = ImageView.ScaleType.CENTER },
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { setMargins(margin, 0, margin, 0) })
        }
        // Clamps the remembered page to the new range: with 3 pages a page of 5 becomes 2, and
        // with 0 pages it becomes 0.
        setCurrentPage(currentPage.coerceAtMost((count - 1).coerceAtLeast(0)))
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageDrawable(
                ContextCompat.getDrawable(context, if (i == page) R.drawable.pin_filled else R.drawable.pin_empty)
            )
        }
    }
}
