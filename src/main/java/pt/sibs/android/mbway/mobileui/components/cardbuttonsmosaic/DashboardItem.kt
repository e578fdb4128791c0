/*
 * Builds the item in code as a ConstraintLayout. It holds an icon pinned top and centre, with a
 * title constrained beneath it. Both are filled from the DashboardItem attributes when the view is
 * constructed.
 */
package pt.sibs.android.mbway.mobileui.components.cardbuttonsmosaic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import pt.sibs.android.mbway.R

/**
 * One button of the dashboard mosaic: the imageSrc icon above the titleText title.
 */
class DashboardItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each child gets a generated id because the title's topToBottom constraint points at the
     * icon's id.
     */
    private val icon = AppCompatImageView(context).apply { id = View.generateViewId() }
    private val title = AppCompatTextView(context).apply { id = View.generateViewId() }

    init {
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToBottom = icon.id
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })
        context.obtainStyledAttributes(attrs, R.styleable.DashboardItem, defStyleAttr, 0).run {
            // An id of 0 means imageSrc was not set, so the icon is left without an image instead
            // of loading resource 0.
            getResourceId(R.styleable.DashboardItem_imageSrc, 0).takeIf { it != 0 }?.let { icon.setImageResource(it) }
            title.text = getText(R.styleable.DashboardItem_titleText)
            // The typed array is recycled only after both attributes are read. A missing titleText
            // gives null, which leaves the title empty.
            recycle()
        }
    }

    /**
     * True when the item was given a click action.
     */
    fun hasAction(): Boolean = hasOnClickListeners()
}
