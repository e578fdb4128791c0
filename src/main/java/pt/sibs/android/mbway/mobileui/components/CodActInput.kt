/*
 * Splits a code into a row of edit fields and keeps focus, completion and error styling in step as
 * the user types. Every child of llInputCodActContainer except the last is treated as a
 * GenericEditText, and every loop visits those fields in order. Each field's focus, text and key
 * callbacks are routed to onFocusChange, onTextChange and onKey along with its index. Those
 * handlers move focus between fields, report through fillStateCallback when the joined text
 * reaches codActLength, and switch all fields together between normal and error styling.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.CodActInputBinding
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText

class CodActInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called with true when the code becomes complete and with false when an edit breaks it;
     * isCodActCompletelyFilled guards both calls so only changes of state are reported.
     */
    var fillStateCallback: ((Boolean) -> Unit)? = null
    private var hasError: Boolean = false
    private var hasSideError: Boolean = false
    private var isCodActCompletelyFilled: Boolean = false
    /**
     * Total characters expected across all fields; checked only while typing in the last field.
     */
    private var codActLength: Int = 7
    private val binding: CodActInputBinding

    init {
        // The layout must be inflated into this view before setListeners runs, because that method
        // walks the inflated container's children.
        binding =
            CodActInputBinding.bind(LayoutInflater.from(context).inflate(R.layout.cod_act_input, this, true))
        setListeners()
    }

    val text: String
        get() {
            // Joins the field values in order, so the result is the code typed so far, possibly
            // partial.
            val builder = StringBuilder()
            (0 until binding.llInputCodActContainer.childCount - 1).forEach { i ->
                builder.append((binding.llInputCodActContainer.getChildAt(i) as GenericEditText).value)
            }
            return builder.toString()
        }

    private fun setListeners() {

        (0 until binding.llInputCodActContainer.childCount - 1).forEach { i ->
            (binding.llInputCodActContainer.getChildAt(i) as GenericEditText).apply {
                // Each lambda captures its own index i, so one handler serves every field.
                focusChangeCallback = { hasFocus: Boolean -> onFocusChange(hasFocus, i) }
                setTextChangeCallback { isDelete: Boolean, _: String -> onTextChange(isDelete, i) }
                keyCallback = { isEmpty: Boolean, event: KeyEvent -> onKey(isEmpty, event, i) }
            }
        }
    }

    private fun setCursorVisibility() {
        (0 until binding.llInputCodActContainer.childCount - 1).forEach { i ->
            (binding.llInputCodActContainer.getChildAt(i) as GenericEditText).setIsCursorVisible(false)
        }
    }

    private fun setInfoTextAndColor(visibility: Int, message: String, @ColorRes color: Int) {
        binding.tvCodActInfoText.visibility = visibility
        binding.tvCodActInfoText.text = message
        binding.tvCodActInfoText.setTextColor(
            ContextCompat.getColorStateList(
                context,
                color
            )
        )
    }

    private fun onTextChange(isDelete: Boolean, pos: Int) {
        if (hasSideError) removeSideError()
        when {
            !isDelete -> {
                when {
                    // Typing in any field but the last one advances focus to the next field once
                    // it holds 3 characters.
                    pos != binding.llInputCodActContainer.childCount - 2 -> {
                        when {
                            (binding.llInputCodActContainer.getChildAt(pos) as GenericEditText).value.length == 3 ->
                                (binding.llInputCodActContainer.getChildAt(pos + 1) as GenericEditText).requestFocus()
                        }
                    }
                    // In the last field the joined text is compared with codActLength, e.g. 7
                    // characters in total marks the code complete and reports true.
                    text.length == codActLength -> {
                        isCodActCompletelyFilled = true
                        fillStateCallback?.invoke(true)
                    }
                }
            }
            // A deletion only reports false if the code had been complete.
            isCodActCompletelyFilled -> {
                fillStateCallback?.invoke(false)
                isCodActCompletelyFilled = false
            }
        }

    }

    private fun onKey(isEmpty: Boolean, event: KeyEvent, pos: Int) {
        // Only the key-down half of a press is handled, so one press acts once.
        if (event.action != KeyEvent.ACTION_DOWN) return

        if (event.keyCode == KeyEvent.KEYCODE_DEL) {
            // A non-empty field other than the last one is left to delete its own character.
            if (!isEmpty && pos != binding.llInputCodActContainer.childCount - 2) return
            when {
                pos == 0 -> {
                }
                // Delete in a non-empty last field empties it completely instead of removing one
                // character.
                pos == binding.llInputCodActContainer.childCount - 2 && !isEmpty -> {
                    (binding.llInputCodActContainer.getChildAt(pos) as GenericEditText).value = ""
                }
                else -> {
                    when {
                        // Delete in an empty field trims the previous field by one character and
                        // focuses it; for example, "123" becomes "12", and a single character
                        // becomes "".
                        isEmpty -> {
                            (binding.llInputCodActContainer.getChildAt(pos - 1) as GenericEditText).let {
                                val text = it.value
                                val target = text.substring(0, if (text.length - 1 > 0) text.length - 1 else 0)
                                (binding.llInputCodActContainer.getChildAt(pos - 1) as GenericEditText).value =
                                    target
                                (binding.llInputCodActContainer.getChildAt(pos - 1) as GenericEditText).requestFocus()
                            }
                        }
                        else -> {
                            (binding.llInputCodActContainer.getChildAt(pos) as GenericEditText).let {
                                val text = it.value
                                val target = text.substring(0, if (text.length - 1 > 0) text.length - 1 else 0)
                                (binding.llInputCodActContainer.getChildAt(pos) as GenericEditText).value =
                                    target
                            }
                        }
                    }
                }
            }
            // Runs after every delete, including at index 0, so a complete code always loses its
            // complete state here.
            if (isCodActCompletelyFilled) {
                fillStateCallback?.invoke(false)
                isCodActCompletelyFilled = false
            }
        }
    }

    private fun onFocusChange(hasFocus: Boolean, pos: Int) {
        when {
            hasFocus -> {
                when {
                    (pos != binding.llInputCodActContainer.childCount - 2 && (binding.llInputCodActContainer.getChildAt(pos) as GenericEditText).value.length > 0) -> {
                        when {
                            (binding.llInputCodActContainer.getChildAt(pos) as GenericEditText).value.length == 3 ->
                                (binding.llInputCodActContainer.getChildAt(pos + 1) as GenericEditText).requestFocus()
                        }
                    }
                    else -> {
                        // An empty field, or the last one, sends focus back to the previous field
                        // while that field has fewer than 3 characters, so focus settles on the
                        // first incomplete field.
                        when (pos) {
                            (0) -> {
                            }
                            else -> {
                                when {
                                    (binding.llInputCodActContainer.getChildAt(pos - 1) as GenericEditText).value.length < 3 ->
                                        (binding.llInputCodActContainer.getChildAt(pos - 1) as GenericEditText).requestFocus()
                                }
                            }
                        }
                    }
                }
            }
        }

        when {
            // Error only when focus has left the whole group with a partial code. Otherwise any
            // existing error styling is cleared, except a side error, which waits for a text change.
            !hasFocus && !pinHasFocus() && !isCodActCompletelyFilled && text.isNotEmpty() -> showError()
            hasError && !hasSideError -> removeError()
        }
    }

    /**
     * Public error with a message; the hasSideError flag keeps focus changes from clearing it, so
     * only the next text change removes it.
     */
    fun showSideError(error: String) {
        hasError = true
        hasSideError = true
        showErrorState()
        binding.tvCodActError.text = error
        binding.tvCodActError.visibility = View.VISIBLE
    }


    /**
     * Clears both flags together because a side error also set hasError.
     */
    private fun removeSideError() {
        showNormalState()
        binding.tvCodActError.visibility = View.GONE
        hasSideError = false
        hasError = false
    }

    /**
     * Applies only the red styling; no message is shown.
     */
    private fun showError() {
        hasError = true
        showErrorState()
    }

    private fun removeError() {
        hasError = false
        showNormalState()
        // INVISIBLE keeps the info text's space in the layout, so the fields do not shift.
        setInfoTextAndColor(View.INVISIBLE, "", R.color.text_normal)
    }

    private fun showNormalState() {
        (0 until binding.llInputCodActContainer.childCount - 1).forEach { i ->
            (binding.llInputCodActContainer.getChildAt(i) as GenericEditText).showNormalState()
        }
    }

    private fun showErrorState() {
        (0 until binding.llInputCodActContainer.childCount - 1).forEach { i ->
            (binding.llInputCodActContainer.getChildAt(i) as GenericEditText).showErrorState()
        }
    }

    /**
     * True while any edit field reports focus; used to tell a move between fields from focus
     * leaving the group.
     */
    private fun pinHasFocus(): Boolean {
        (0 until binding.llInputCodActContainer.childCount - 1).forEach { i ->
            if ((binding.llInputCodActContainer.getChildAt(i) as GenericEditText).getFocus()) return true
        }
        return false
    }

    /**
     * Empties every edit field, then gives focus to the first child so entry starts again from the
     * beginning.
     */
    fun clear(){
        (0 until binding.llInputCodActContainer.childCount - 1).forEach { i ->
            (binding.llInputCodActContainer.getChildAt(i) as GenericEditText).etGeneric.text = null
        }
        (binding.llInputCodActContainer.getChildAt(0)).requestFocus()

    }
}
