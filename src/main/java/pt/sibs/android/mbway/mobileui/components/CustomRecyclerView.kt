/*
 * A RecyclerView that appends an inflated spacer as a footer, so the last items can scroll clear
 * of a bottom view elsewhere in the window. The spacer's minimum height is extraBottomPadding plus
 * the larger of minBottomPadding and that bottom view's height. It is recomputed on every global
 * layout while the list is attached. The bottom view is looked up once by id on attach, and the
 * spacer joins the footer list in setAdapter.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.omega_r.libs.omegarecyclerview.OmegaRecyclerView

import pt.sibs.android.mbway.R

class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.customRecyclerStyle
) : OmegaRecyclerView(context, attrs, defStyleAttr) {
    private val spaceView: View
    private val linearSmoothScroller = LinearSmoothScroller(context)
    /**
     * The listener is held in a field so the same instance can be removed on detach.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateLayout() }

    private var layoutBottom: View? = null
    /**
     * A value of -1 means that no id was given or that the lookup has already run.
     */
    private var initialLayoutBottomId: Int = -1

    private var minBottomPadding: Int = 0
    private var extraBottomPadding: Int = 0

    private fun updateLayout() {
        // For example, with minBottomPadding 56 and extraBottomPadding 16, a 40-pixel bottom view
        // gives 72 and a 100-pixel one gives 116. With no bottom view, the result is 72.
        val nextHeight = layoutBottom?.let {
            val adjHeight = if (it.height >= minBottomPadding) it.height else minBottomPadding
            extraBottomPadding + adjHeight
        } ?: (minBottomPadding + extraBottomPadding)
        // The spacer is written only on change, because this runs on every global layout pass.
        if (spaceView.minimumHeight != nextHeight) {
            spaceView.minimumHeight = nextHeight
        }
    }

    private fun initLayoutBottom() {
        // find the initialLayoutBottom
        if (initialLayoutBottomId != -1) {
            rootView?.let { root ->
                root.findViewById<View>(initialLayoutBottomId)?.also { layoutBottom = it }
                // The id is cleared even when findViewById finds nothing, so the lookup is tried
                // only once.
                initialLayoutBottomId = -1
                updateLayout()
            }
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView, defStyleAttr, R.style.CustomRecyclerView)

        initialLayoutBottomId = typedArray.getResourceId(R.styleable.CustomRecyclerView_bottomContainerId, -1)
        minBottomPadding = typedArray.getDimensionPixelSize(R.styleable.CustomRecyclerView_minBottomPadding, 0)
        extraBottomPadding = typedArray.getDimensionPixelSize(R.styleable.CustomScrollView_extraBottomPadding, 0)

        typedArray.recycle()

        // The spacer is inflated against this view for its layout params but is not attached as a
        // child. It is shown only through the footer list.
        spaceView = LayoutInflater.from(context).inflate(R.layout.item_scroll_padding, this, false)
        spaceView.minimumHeight = extraBottomPadding + minBottomPadding
    }

    /**
     * This reflects on a private library field, so getDeclaredField throws if the field name
     * changes. The contains check stops repeated setAdapter calls from adding the spacer twice.
     */
    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Adds the padding view to the private footer list of OmegaRecyclerView
        val mFooterListField = OmegaRecyclerView::class.java.getDeclaredField("mFooterList")
        mFooterListField.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val footers = mFooterListField.get(this) as ArrayList<View>
        if (!footers.contains(spaceView)) {
            footers.add(spaceView)
        }
        super.setAdapter(adapter)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
        initLayoutBottom()
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetachedFromWindow()
    }

    /**
     * One scroller is reused. If it is already running, only its target changes and no new scroll
     * starts. Without a layout manager, the call does nothing.
     */
    override fun smoothScrollToPosition(position: Int) {
        val layoutManager = layoutManager ?: return
        linearSmoothScroller.targetPosition = position
        if (!linearSmoothScroller.isRunning) {
            layoutManager.startSmoothScroll(linearSmoothScroller)
        }
    }
}
