/*
 * Sizes dashboard items from the available height: item size bounds come from styled attributes,
 * and a size shared by all instances is reused until recalculateChild clears it.
 */
package pt.sibs.android.mbway.mobileui.components.cardbuttonsmosaic

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import pt.sibs.android.mbway.R

open class Dashboard @JvmOverloads constructor(
        context: Context, val attrs: AttributeSet? = null, defStyle: Int = 0
) :
        ConstraintLayout(context, attrs, defStyle) {

    init {
        fetchAttributes()
    }

    private var minItemsSize: Int = 0
    private var maxItemsSize: Int = 0

    /**
     * Setting -1 forces the next getItemsSize call to recompute.
     */
    fun recalculateChild() {
        calculatedItemSize = -1
    }

    private fun getItemsSize(heightSize: Int): Int {
        if (calculatedItemSize != (-1)) {
            return calculatedItemSize
        }

        val menuHalfSize = resources.getDimensionPixelSize(R.dimen.generic_margin_10)
        // Three rows with margins: height 600 and margin 10 give (600 - 30) / 3 - 10 = 180.
        var calculatedSize = ((heightSize - (menuHalfSize * 3)) / 3) - menuHalfSize

        // Zero means the bound was not set, so it is skipped.
        if (maxItemsSize != 0 && calculatedSize > maxItemsSize) {
            calculatedSize = maxItemsSize
        } else if (minItemsSize != 0 && calculatedSize < minItemsSize) {
            calculatedSize = minItemsSize
        }

        return calculatedSize
    }

    private fun fetchAttributes() {
        val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.Dashboard, 0, 0
        )
        minItemsSize = array.getDimension(R.styleable.Dashboard_minItemsSize, 0f).toInt()
        maxItemsSize = array.getDimension(R.styleable.Dashboard_maxItemsSize, 0f).toInt()
        array.recycle()
    }

    companion object {
        /**
         * -1 marks the size as not yet computed.
         */
        var calculatedItemSize = -1
    }
}
