package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.NavItemViewBinding

class NavItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot = true adds the layout's children directly to this view, so
     * binding to the returned view binds to this.
     */
    private val binding = NavItemViewBinding.bind(LayoutInflater.from(context).inflate(
        R.layout.nav_item_view, this, true))

    /**
     * The binding is declared above this block because Kotlin runs initializers in declaration
     * order, and the text setter below depends on it.
     */
    init {
        if (attrs != null) {
            // Defaults come from the GenericNavItem style; a missing android:text becomes an empty
            // title instead of null.
            context.obtainStyledAttributes(attrs, R.styleable.NavItemView, 0, R.style.GenericNavItem)
                .apply {
                    text = getString(R.styleable.NavItemView_android_text) ?: ""
                    recycle()
                }
        }
    }

    /**
     * Variable controlling the title text of the Navigation Item
     */
    var text: CharSequence
        get() = binding.tvNavTitle.text
        set(value) {
            binding.tvNavTitle.text = value
        }

    /**
     * Variable controlling the text shown in the badge of the Navigation Item
     */
    var textBadge: CharSequence
        get() = binding.tvNavBadge.text
        set(value) {
            binding.tvNavBadge.text = value
        }

    /**
     * Variable controlling the visibility of the badge of the Navigation Item
     */
    var showBadge: Boolean
        get() = binding.tvNavBadge.visibility == View.VISIBLE
        set(value) {
            // INVISIBLE rather than GONE, so the badge keeps its space and hiding it does not
            // shift the title.
            binding.tvNavBadge.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

}
