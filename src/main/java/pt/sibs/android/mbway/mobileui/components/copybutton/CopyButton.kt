/*
 * Inflates the copy button layout into this linear layout and lets callers attach a click action
 * that runs when the inflated root is tapped.
 */
package pt.sibs.android.mbway.mobileui.components.copybutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import pt.sibs.android.mbway.databinding.ComponentButtonCopyBinding

class CopyButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding = ComponentButtonCopyBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCopyAction(onClick: (() -> Unit)?) {
        // A null action is ignored, so any listener set earlier stays in place.
        if (onClick != null) {
            binding.root.setOnClickListener { onClick() }
        }
    }

}
