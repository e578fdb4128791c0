package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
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
 * A message bar shown at the top of parent as soon as it is built. An error bar is red; a
 * persistent one stays until closed, otherwise it goes away after DELAYED_ANIMATION_TO_DISMISS
 * when autoDismiss is set. highlightText, when found in the message, is shown in bold.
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
) {
    enum class Mode {
        DEFAULT,
        DEFAULT_NARROW,
        DEFAULT_MULTILINE,
        SUCCESS
    }

    private val binding = LayoutTopSnackBarBinding.inflate(LayoutInflater.from(context), parent, false)

    init {
        val text = SpannableString(message)
        highlightText?.takeIf { it.isNotEmpty() }?.let {
            val start = message.indexOf(it)
            if (start >= 0) {
                text.setSpan(StyleSpan(Typeface.BOLD), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        binding.snackbarText.text = text
        binding.snackbarText.maxLines = if (mode == Mode.DEFAULT_MULTILINE) Int.MAX_VALUE else 2
        binding.snackbarAction.visibility = View.GONE

        val background = when {
            isError -> R.color.red_d61e00
            mode == Mode.SUCCESS -> R.color.green_68bd06
            else -> null
        }
        background?.let { binding.snackbarContainer.setBackgroundColor(ContextCompat.getColor(context, it)) }

        binding.snackbarClose.visibility = if (showClose || persist) View.VISIBLE else View.GONE
        binding.snackbarClose.setSingleOnClickListener { dismiss() }

        parent.addView(binding.root)
        binding.root.bringToFront()

        if (autoDismiss && !persist) {
            Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, DELAYED_ANIMATION_TO_DISMISS)
        }
    }

    fun dismiss() {
        parent.removeView(binding.root)
    }
}
