/*
 * Inflates the floating help button layout into this ConstraintLayout and forwards clicks to
 * clickCallback. clickCallback does nothing by default and can be replaced at any time.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import pt.sibs.android.mbway.R

class FloatingHelpButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var clickCallback: (() -> Unit) = {}

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.floating_help_button, this, true)
        setSingleOnClickListener {
            clickCallback()
        }
    }
}
