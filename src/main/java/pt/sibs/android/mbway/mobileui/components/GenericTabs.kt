/*
 * Two-tab selector view that inflates its layout into itself and tracks the selected index in
 * currentTab. A value of 0 means the first tab, 1 means the second and any other value selects
 * neither. Every write to currentTab refreshes the tabs' activated state, whether it comes from
 * XML attributes, a caller or a tap. Only taps also report the new index through onUserChangedTab;
 * programmatic writes stay silent.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.GenericTabsBinding

class GenericTabs @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = GenericTabsBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.generic_tabs, this, true)
    )

    /**
     * Starts at -1, so no tab is activated until XML or a caller sets a value.
     */
    var currentTab: Int = -1
        set(value) {
            field = value
            updateTabVisuals()
        }

    init {
        setListeners()
        attrs?.let {
            // Only read when attrs exist. A missing initialTab keeps -1, and missing titles become
            // empty text.
            context.obtainStyledAttributes(it, R.styleable.GenericTabs, 0, 0).apply {
                firstTabTitle = getString(R.styleable.GenericTabs_firstTabTitle) ?: ""
                secondTabTitle = getString(R.styleable.GenericTabs_secondTabTitle) ?: ""
                currentTab = getInt(R.styleable.GenericTabs_initialTab, -1)
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Any height mode other than EXACTLY, such as wrap_content, is replaced by an exact
        // tab_height, so the bar gets that fixed height unless its parent dictates one.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    resources.getDimensionPixelSize(R.dimen.tab_height),
                    MeasureSpec.EXACTLY
                )
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-applies the activated states on attach so the tabs match currentTab whenever the view
        // is attached again.
        updateTabVisuals()
    }

    var firstTabTitle: CharSequence
        get() = binding.firstTab.text
        set(value) {
            binding.firstTab.text = value
        }

    var secondTabTitle: CharSequence
        get() = binding.secondTab.text
        set(value) {
            binding.secondTab.text = value
        }

    private fun setListeners() {
        binding.firstTab.setSingleOnClickListener {
            currentTab = 0
            onUserChangedTab?.invoke(currentTab)
        }
        binding.secondTab.setSingleOnClickListener {
            currentTab = 1
            onUserChangedTab?.invoke(currentTab)
        }
    }

    private fun updateTabVisuals() {
        // Example: currentTab 1 activates the second tab and clears the first, while -1 or 5
        // clears both tabs.
        when (currentTab) {
            0 -> {
                binding.firstTab.isActivated = true
                binding.secondTab.isActivated = false
            }
            1 -> {
                binding.secondTab.isActivated = true
                binding.firstTab.isActivated = false
            }
            else -> {
                binding.firstTab.isActivated = false
                binding.secondTab.isActivated = false
            }
        }
    }

    /**
     * Only the second tab can be disabled; the first tab has no such switch here.
     */
    fun setSecondTabEnabled(isEnabled: Boolean) {
        binding.secondTab.isEnabled = isEnabled
    }

    var onUserChangedTab: ((currentIndex: Int) -> Unit)? = null
}
