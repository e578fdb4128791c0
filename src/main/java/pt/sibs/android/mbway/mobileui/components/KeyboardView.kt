/*
 * Numeric keypad view that turns taps into callbacks. Each digit key reports its own label through
 * onTextTyped, the back key calls onTextErased and the cancel key calls onCancel. Nothing is
 * buffered here, so the host keeps the typed value and reacts to each event. Any callback left
 * null makes its key do nothing.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.KeyboardViewBinding

class KeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onTextTyped: ((value: String) -> Unit)? = null
    var onTextErased: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    private val binding: KeyboardViewBinding
    init {
        LayoutInflater.from(context).inflate(R.layout.keyboard_view, this, true)
        // The binding is made from the inflated root found by its id, not from this view itself.
        binding = KeyboardViewBinding.bind(findViewById(R.id.keyboardViewRoot)!!)

        context.obtainStyledAttributes(attrs, R.styleable.KeyboardView, 0, 0).apply {
            // The cancel key stays hidden unless the showCancel attribute is true.
            showCancel = getBoolean(R.styleable.KeyboardView_showCancel, false)
            recycle()
        }

        listOf(binding.btnKey1, binding.btnKey2, binding.btnKey3, binding.btnKey4, binding.btnKey5,
            binding.btnKey6, binding.btnKey7, binding.btnKey8, binding.btnKey9, binding.btnKey0)
            .forEach { btn ->
                btn.setOnClickListener {
                    // The key's visible label is the value sent, so relabeling a key changes what
                    // it types.
                    typeValue(
                        btn.text.toString()
                    )
                }
            }
        binding.btnKeyBack.setOnClickListener {
            eraseValue()
        }
        binding.btnKeyCancel.setSingleOnClickListener {
            onCancel?.invoke()
        }
    }

    var showCancel: Boolean
        get() = (binding.btnKeyCancel.visibility == VISIBLE)
        set(value) { binding.btnKeyCancel.visibility = if(value) VISIBLE else INVISIBLE }

    private fun typeValue(value: String) {
        onTextTyped?.invoke(value)
    }

    private fun eraseValue() {
        onTextErased?.invoke()
    }
}
