/*
 * Builds a full-screen, non-cancelable dialog with an optional title, description and icon, a left
 * button, and an optional right button. The views are bound in onCreate, which AppCompatDialog
 * runs on show() or create(), so every property and setter here must be used after that call.
 * onCreate clears title, description and icon and sets the left button's text and colours, and the
 * caller then fills in what it needs. Each button click dismisses the dialog unless its callback
 * returns false.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DialogCallback
import pt.sibs.android.mbway.core.shared.ImageLoader
import pt.sibs.android.mbway.databinding.DialogGenericBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener

class GenericDialog(context: Context) :
    AppCompatDialog(context) {

    /**
     * Set in onCreate; every setter below writes through it, so assigning a property before
     * onCreate has run throws because the lateinit is still uninitialized.
     */
    private lateinit var binding: DialogGenericBinding
    /**
     * For both callbacks: null means a click just dismisses, onClick returning true dismisses, and
     * returning false keeps the dialog open.
     */
    var buttonLeftCallback: DialogCallback? = null
    var buttonRightCallback: DialogCallback? = null

    /**
     * Null hides the description view instead of showing empty text.
     */
    var description: CharSequence? = null
        set(value) {
            field = value
            binding.tvDescription.visibility = if (value == null) View.GONE else View.VISIBLE
            binding.tvDescription.text = value
        }
    /**
     * Null hides the right button and the vertical separator and gives the left button the
     * single-button background; any other value shows both buttons.
     */
    var buttonRightText: String? = null
        set(value) {
            field = value
            binding.btnRight.text = value
            updateButtonLayout()
        }
    var buttonLeftColor: Int = Color.WHITE
        set(value) {
            field = value
            binding.btnLeft.setTextColor(value)
        }
    var buttonRightColor: Int = Color.WHITE
        set(value) {
            field = value
            binding.btnRight.setTextColor(value)
        }

    var buttonLeftText: String = ""
        set(value) {
            field = value
            binding.btnLeft.text = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back and outside touches do not close the dialog, so only the button handlers below
        // dismiss it.
        setCancelable(false)
        setContentView(R.layout.dialog_generic)

        findViewById<ConstraintLayout>(R.id.layoutRoot)?.let {
            binding = DialogGenericBinding.bind(it)
        }

        // Transparent background and match-parent size let the inflated layout draw everything on
        // screen itself.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        // Starts with title, description and icon hidden, so only what the caller sets afterwards
        // becomes visible.
        setTitle(null)
        description = null
        setIcon(-1, "")

        buttonLeftText = context.getString(R.string.backAction)
        buttonLeftColor = ContextCompat.getColor(context, R.color.blue_293133)
        buttonRightColor = ContextCompat.getColor(context, R.color.blue_4a90e2)

        binding.btnLeft.setSingleOnClickListener {
            // The null check comes first, so a dialog with no left callback still dismisses on
            // click.
            if (buttonLeftCallback == null || buttonLeftCallback?.onClick(this) == true) {
                dismiss()
            }
        }
        binding.btnRight.setSingleOnClickListener {
            if (buttonRightCallback == null || buttonRightCallback?.onClick(this) == true) {
                dismiss()
            }
        }
    }

    /**
     * Backs getTitle, since the title is only pushed to the text view.
     */
    private var title: CharSequence? = null

    fun getTitle(): CharSequence? {
        return title
    }

    override fun setTitle(title: CharSequence?) {
        this.title = title
        binding.tvTitle.text = title
        binding.tvTitle.visibility = if (title == null) View.GONE else View.VISIBLE
    }

    override fun setTitle(stringId: Int) {
        // In the int overloads -1 means none; setTitle(-1) hides the title view.
        setTitle(if (stringId == -1) null else context.getString(stringId))
    }

    fun setDescription(stringId: Int) {
        description = if (stringId == -1) null else context.getString(stringId)
    }

    fun setButtonRightText(stringId: Int) {
        buttonRightText = if (stringId == -1) null else context.getString(stringId)
    }

    fun setButtonLeftText(stringId: Int) {
        // Unlike the other overloads, -1 gives an empty string, not null, so the left button is
        // never hidden.
        buttonLeftText = if (stringId == -1) "" else context.getString(stringId)
    }

    /**
     * A resource id wins; otherwise a URL or error icon goes to ImageLoader; with neither, the
     * image is cleared and hidden. For example, setIcon(iconUrl = "x") loads "x", while
     * setIcon(R.drawable.a, "x") ignores the URL.
     */
    fun setIcon(iconId: Int = -1, iconUrl: String = "", errorIcon: Int = -1) {
        if (iconId != -1) {
            binding.imIcon.setImageResource(iconId)
            binding.imIcon.visibility = View.VISIBLE
        } else if (iconUrl.isNotEmpty() || errorIcon != -1) {
            loadIcon(iconUrl, errorIcon)
            binding.imIcon.visibility = View.VISIBLE
        } else {
            binding.imIcon.setImageDrawable(null)
            binding.imIcon.visibility = View.GONE
        }
    }

    private fun loadIcon(url: String, errorIcon: Int = -1) {
        ImageLoader.loadImageWithProgressBar(context, url, binding.imIcon, errorIcon)
    }

    private fun updateButtonLayout() {
        if (buttonRightText == null) {
            binding.separatorButtonsV.visibility = View.GONE
            binding.btnRight.visibility = View.GONE
            binding.btnLeft.background = ContextCompat.getDrawable(
                context,
                R.drawable.background_dialog_button_single
            )
        } else {
            binding.separatorButtonsV.visibility = View.VISIBLE
            binding.btnRight.visibility = View.VISIBLE
            binding.btnLeft.background =
                ContextCompat.getDrawable(context, R.drawable.background_dialog_button_left)
        }
    }
}
