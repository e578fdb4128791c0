/*
 * A composite view for entering a secret code. It inflates a layout holding an input, a show/hide
 * icon and an info text line. On construction it fixes the input's width, wires the listeners and
 * applies masking. Each text change tells `secretCodeFillStateCallback` whether the length has
 * reached `maxLenght`, and the icon toggles `isSecretCodeVisible` and reapplies masking through
 * `setFields`. `showMessage`, `showError` and `removeError` set the info text and colours, and the
 * last message passed to `showMessage` is shown again whenever the input gains focus.
 */
package pt.sibs.android.mbway.mobileui.components.locksettings

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ComponentLockSettingsInputBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener

private const val MASK = "xxxxxxxxxxxxxxxxxxxxxxxxxx"

class LockSettingsInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * With attachToRoot true, inflate returns this layout itself, so the binding finds its child
     * views inside this view.
     */
    private val binding = LayoutInflater.from(context)
        .inflate(R.layout.component_lock_settings_input, this, true)
        .let { ComponentLockSettingsInputBinding.bind(it) }!!

    private var numFields: Int = 0
    /**
     * The space-free length that `checkSizeWithoutPrefix` requires.
     */
    private var countrySizeWithoutPrefix: Int = 0
    var phoneSettedCallback: ((Boolean, Boolean, String) -> Unit)? =
        null

    private var inputContentType: String = ""

    /**
     * Fill threshold: with 4, "123" reports false and "1234" reports true.
     */
    var maxLenght: Int = 4

    private var message: String? = null
    var shouldShowError: Boolean = true
    private var hasError: Boolean = false

    var isSecretCodeCompletelyFilled: Boolean = false
    /**
     * Starts false, so `setFields` in init applies password masking.
     */
    private var isSecretCodeVisible = false

    private var secretCodeFillStateCallback: ((Boolean) -> Unit)? = null

    init {
        // Size the field to fit the full mask before clearing it
        binding.etInput.etGeneric.setText(MASK)
        // UNSPECIFIED lets the field measure its natural width for the mask text, which `setWidth`
        // then pins.
        binding.etInput.etGeneric.measure(
            MeasureSpec.UNSPECIFIED,
            MeasureSpec.UNSPECIFIED
        )
        binding.etInput.etGeneric.setWidth(binding.etInput.etGeneric.measuredWidth)
        // This is set after the measurement, so the pinned width was computed without this extra
        // spacing.
        binding.etInput.etGeneric.letterSpacing = 0.5f
        binding.etInput.etGeneric.maxLines = 1
        binding.etInput.etGeneric.setText("")
        // Plain text class; hiding comes only from the transformation method set in `setFields`.
        binding.etInput.etGeneric.inputType = InputType.TYPE_CLASS_TEXT
        // Listeners are installed before `setFields` so the initial state is applied with the
        // callbacks in place.
        setListeners()
        setFields(true)
    }

    val text: String
        get() = binding.etInput.etGeneric.text.toString()

    /**
     * Reads through the wrapper's `value`, while `text` reads the inner EditText directly.
     */
    fun getValue(): String {
        return binding.etInput.value
    }

    fun getValueWithoutMask(): String {
        // Strips spaces, for example "12 34" becomes "1234".
        return getValue().replace(" ", "")
    }

    fun setSecretCodeFillStateCallback(callback: (Boolean) -> Unit) {
        secretCodeFillStateCallback = callback
    }

    private fun setListeners() {
        binding.etInput.focusChangeCallback = { hasFocus ->
            onFocusChanged(hasFocus)
        }
        // Runs on every change and reports true once the length is at least `maxLenght`.
        binding.etInput.setTextChangeCallback { start, value ->
            if (value.length >= maxLenght) {
                this.secretCodeFillStateCallback?.invoke(true)
            } else {
                this.secretCodeFillStateCallback?.invoke(false)
            }
        }
        binding.ivHideShowPin.setSingleOnClickListener {
            // Hiding sets the show icon and revealing sets the hide icon, so the icon always
            // offers the opposite state.
            this.isSecretCodeVisible = if (this.isSecretCodeVisible) {
                binding.ivHideShowPin.setImageDrawable(
                    ContextCompat.getDrawable(
                        this.context,
                        R.drawable.ic_show
                    )
                )
                false
            } else {
                binding.ivHideShowPin.setImageDrawable(
                    ContextCompat.getDrawable(
                        this.context,
                        R.drawable.ic_hide
                    )
                )
                true
            }
            // False skips resetting the input's normal state and only reapplies masking.
            setFields(false)
        }
    }

    private fun setFields(showActiveField: Boolean) {
        // Captured before the transformation changes and written back at the end through the
        // wrapper's `value`.
        val currentValue = text
        if (showActiveField) {
            binding.etInput.showNormalState()
        }

        if (this.isSecretCodeVisible) {
            // Null shows the raw characters, while `PasswordTransformationMethod` shows dots.
            binding.etInput.etGeneric.transformationMethod = null
        } else {
            binding.etInput.etGeneric.transformationMethod =
                PasswordTransformationMethod()
        }
        binding.etInput.value = currentValue
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Gaining focus replaces any error text with the stored message in normal colour.
            this.showMessage(this.message)
        }
    }

    fun showMessage(message: String?) {
        this.message = message
        binding.etInput.showNormalState()
        setInfoTextAndColor(message, R.color.text_normal)
    }

    fun isValid(): Boolean {
        return binding.etInput.isValid()
    }

    fun checkSizeWithoutPrefix(): Boolean {
        // For example, with size 9, "912 345 678" strips to 9 characters and returns true.
        return if (binding.etInput.etGeneric.text.toString().replace(
                " ",
                ""
            ).length == countrySizeWithoutPrefix
        ) {
            true
        } else {
            false
        }
    }

    fun addFocus() {
        binding.etInput.etGeneric.requestFocus()
    }

    fun removeError() {
        // Resets colours and blanks the info text, which stays visible.
        this.showNormalState()
        setInfoTextAndColor("", R.color.text_normal)
    }

    /**
     * A visibility of 0 equals `View.VISIBLE`, so the info line is shown unless a caller passes
     * another value.
     */
    private fun setInfoTextAndColor(message: String?, @ColorRes colorRes: Int, visibility: Int = 0) {
        binding.tvError.visibility = visibility
        binding.tvError.text = message
        binding.tvError.setTextColor(ContextCompat.getColorStateList(context, colorRes))
    }

    private fun showNormalState() {
        binding.etInput.showNormalState()
        binding.etInput.etGeneric.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.text_normal
            )
        )
    }

    private fun showErrorState() {
        binding.etInput.showErrorState()

        binding.etInput.etGeneric.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.text_error
            )
        )
    }

    /**
     * Takes a string resource id. It does not update `message`, so the next focus gain shows the
     * earlier message instead of this error.
     */
    fun showError(message: Int = R.string.changeLockCodeIncorrectCodeError) {
        this.hasError = true
        this.showErrorState()
        setInfoTextAndColor(context.getString(message), R.color.text_error)
    }
}
