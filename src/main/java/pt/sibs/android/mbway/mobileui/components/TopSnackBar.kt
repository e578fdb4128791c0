package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.LayoutTopSnackBarBinding

/**
 * Delay in milliseconds, three seconds.
 */
const val DELAYED_ANIMATION_TO_DISMISS = 3000L

/**
 * A message bar shown at the top of parent as soon as it is built (show() again is harmless). An
 * error bar is red, an isActionOk one green; a persistent one stays until closed, otherwise it goes
 * away after DELAYED_ANIMATION_TO_DISMISS (twice that with longLength) when autoDismiss is set, or
 * when its action button is set, once that is tapped or dismiss is called. highlightText, when
 * found in the message, is shown in bold (and in highlightColor when given).
 */
class TopSnackBar(
    private val parent: ViewGroup,
    context: Context,
    message: String,
    isError: Boolean = false,
    persist: Boolean = false,
    autoDismiss: Boolean = true,
    showClose: Boolean = false,
    mode: Mode = Mode.DEFAULT,
    highlightText: String? = null,
    isActionOk: Boolean = false,
    showOnTop: Boolean = true,
    isMultiLineMessage: Boolean = false,
    longLength: Boolean = false,
    highlightColor: Int? = null,
) {
    enum class ActionTypes {
        APP_UPDATE,
        SHOW_PENDING_OPERATIONS
    }

    enum class Mode {
        DEFAULT,
        DEFAULT_NARROW,
        DEFAULT_MULTILINE,
        SUCCESS
    }

    private val binding = LayoutTopSnackBarBinding.inflate(LayoutInflater.from(context), parent, false)
    private val handler = Handler(Looper.getMainLooper())
    private val autoDismissAction = Runnable { dismiss() }
    private var actionCallback: ((ActionTypes) -> Unit)? = null
    private val onTop = showOnTop

    init {
        val text = SpannableString(message)
        highlightText?.takeIf { it.isNotEmpty() }?.let {
            val start = message.indexOf(it)
            if (start >= 0) {
                text.setSpan(StyleSpan(Typeface.BOLD), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                highlightColor?.let { color ->
                    text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        binding.snackbarText.text = text
        binding.snackbarText.maxLines = if (mode == Mode.DEFAULT_MULTILINE || isMultiLineMessage) Int.MAX_VALUE else 2
        binding.snackbarAction.visibility = View.GONE

        val background = when {
            isError -> R.color.red_d61e00
            mode == Mode.SUCCESS || isActionOk -> R.color.green_68bd06
            else -> null
        }
        background?.let { binding.snackbarContainer.setBackgroundColor(ContextCompat.getColor(context, it)) }

        binding.snackbarClose.visibility = if (showClose || persist) View.VISIBLE else View.GONE
        binding.snackbarClose.setSingleOnClickListener { dismiss() }

        show()

        if (autoDismiss && !persist) {
            handler.postDelayed(autoDismissAction, if (longLength) 2 * DELAYED_ANIMATION_TO_DISMISS else DELAYED_ANIMATION_TO_DISMISS)
        }
    }

    fun show() {
        if (binding.root.parent == null) parent.addView(binding.root)
        if (onTop) binding.root.bringToFront()
    }

    fun setSnackBarActionCallback(callback: (ActionTypes) -> Unit) {
        actionCallback = callback
    }

    /**
     * Shows the action button (text in textColor); a tap hands type to the action callback.
     */
    fun setActionButton(text: String, type: ActionTypes, textColor: Int) {
        handler.removeCallbacks(autoDismissAction)
        binding.snackbarAction.text = text
        binding.snackbarAction.setTextColor(ContextCompat.getColor(binding.root.context, textColor))
        binding.snackbarAction.visibility = View.VISIBLE
        binding.snackbarAction.setSingleOnClickListener {
            actionCallback?.invoke(type)
            dismiss()
        }
    }

    fun dismiss(delay: Long = 0L) {
        handler.removeCallbacks(autoDismissAction)
        handler.postDelayed({ parent.removeView(binding.root) }, delay)
    }
}
