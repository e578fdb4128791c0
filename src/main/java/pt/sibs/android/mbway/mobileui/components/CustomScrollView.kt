/*
 * Keeps the first child's bottom padding matched to the height of a separate bottom container, so
 * content can scroll clear of it, and passes scroll changes to optional callbacks. The container
 * id comes from styled attributes and is looked up once, on the first attach. From then on,
 * updateLayout runs on every global layout pass while the view is attached. The listener that
 * drives it is added on attach and removed on detach.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import pt.sibs.android.mbway.R

/**
 * Custom padding logic:
 * - The first child's bottom padding is the bottom container's height (at least minBottomPadding)
 *   plus extraBottomPadding
 */
open class CustomScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = R.attr.customScrollStyle
): ScrollView(context, attrs, defStyleAttrs) {
    var layoutBottom: View? = null
    /**
     * Id read from bottomContainerId, where -1 means none. It is reset to -1 after the lookup so
     * the lookup runs only once.
     */
    private var initialLayoutBottomId: Int = -1
    var scrollChangedCallback: ((scrollView: CustomScrollView) -> Unit)? = null
    var scrolledToEndCallback: (() -> Unit)? = null
    var minBottomPadding: Int = 0
    var extraBottomPadding: Int = 0
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateLayout() }

    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomScrollView,
                defStyleAttrs,
                R.style.CustomScrollView
            )
        initialLayoutBottomId = typedArray.getResourceId(R.styleable.CustomScrollView_bottomContainerId, -1)
        minBottomPadding = typedArray.getDimensionPixelSize(R.styleable.CustomScrollView_minBottomPadding, 0)
        extraBottomPadding = typedArray.getDimensionPixelSize(R.styleable.CustomScrollView_extraBottomPadding, 0)

        typedArray.recycle()
    }

    fun updateLayout() {
        // Fit the first child's bottom padding to the bottom container
        val internalContainer = getChildAt(0)

        layoutBottom?.let {
            // Example: container height 40, minBottomPadding 56 and extraBottomPadding 8 give
            // max(40, 56) + 8 = 64. A container 100 tall gives 108.
            val bottomContainerHeight = if (layoutBottom!!.height >= minBottomPadding) layoutBottom!!.height else minBottomPadding
            val newLayoutMarginBottom = bottomContainerHeight + extraBottomPadding

            // Padding is set only when it differs, so a global layout pass that changes nothing
            // does not request another layout.
            if (internalContainer.paddingBottom != newLayoutMarginBottom) {
                internalContainer.setPaddingRelative(
                    internalContainer.paddingStart,
                    internalContainer.paddingTop,
                    internalContainer.paddingEnd,
                    newLayoutMarginBottom
                )
            }

        } ?: run {
            if (internalContainer.paddingBottom != minBottomPadding + extraBottomPadding) {
                internalContainer.setPaddingRelative(
                    internalContainer.paddingStart,
                    internalContainer.paddingTop,
                    internalContainer.paddingEnd,
                    minBottomPadding + extraBottomPadding
                )
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangedCallback?.invoke(this)

        // Compares the previous offset, not the new one, with half the view's height. The callback
        // therefore runs on every scroll change past that point.
        if (scrolledToEnd(oldt)) {
            scrolledToEndCallback?.invoke()
        }
    }

    // Check if user scrolled to the end of the screen
    private fun scrolledToEnd(oldT: Int): Boolean = oldT > height / 2

    private fun initLayoutBottom() {
        if (initialLayoutBottomId != -1) {
            (parent as? View)?.let {
                // Searching from the parent lets the container be a sibling of this view. If the
                // parent is not a View, the id is kept and the lookup is retried on the next
                // attach. If no view has the id, the padding falls back to min plus extra.
                layoutBottom = it.findViewById(initialLayoutBottomId)
                initialLayoutBottomId = -1
                updateLayout()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout editor preview gets no listener, but initLayoutBottom still runs there.
        if (!isInEditMode) {
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
        initLayoutBottom()
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetachedFromWindow()
    }
}
