/*
 * Toolbar built by inflating layout_toolbar into itself, with a title, back, FAQ and options
 * buttons. Each button invokes its callback at click time, so callbacks assigned after
 * construction still apply. FAQ defaults to Util.goToFaq.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.databinding.LayoutToolbarBinding

class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
): ConstraintLayout(context, attrs, defStyleAttrs) {
    var onClickBack: (() -> Unit)? = null
    var onClickOption: (() -> Unit)? = null
    var onClickFaq: () -> Unit = { Util.goToFaq(context) }

    private val binding: LayoutToolbarBinding

    init {
        // With attachToRoot true, inflate returns this view, so the binding wraps the toolbar
        // itself.
        val layout: View = LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this, true)
        binding = LayoutToolbarBinding.bind(layout)

        binding.toolbarBack.setSingleOnClickListener { onClickBack?.invoke() }
        binding.toolbarFaq.setSingleOnClickListener { onClickFaq.invoke() }
        binding.toolbarOptions.setSingleOnClickListener { onClickOption?.invoke() }
    }

    var text: CharSequence
        get() = binding.toolbarTitle.text
        set(value) {
            binding.toolbarTitle.text = value
        }

    var showBack: Boolean
        get() = binding.toolbarBack.visibility == View.VISIBLE
        set(value) {
            // Hidden buttons use INVISIBLE, not GONE, so they keep their space and the title does
            // not shift.
            binding.toolbarBack.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    var showFaq: Boolean
        get() = binding.toolbarFaq.visibility == View.VISIBLE
        set(value) {
            binding.toolbarFaq.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    var showOption: Boolean
        get() = binding.toolbarOptions.visibility == View.VISIBLE
        set(value) {
            binding.toolbarOptions.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    fun setOptionDrawable(@DrawableRes resId: Int) {
        // Looks up the view with id mainToolbar in this hierarchy (this view itself, if it has
        // that id) and sets the icon on that toolbar's options button.
        findViewById<CustomToolbar>(R.id.mainToolbar).binding.toolbarOptions.setImageResource(resId)
    }
}
