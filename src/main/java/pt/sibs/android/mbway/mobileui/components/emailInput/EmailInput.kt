/*
 * An email entry field that wraps a generic edit text, giving it an email regex, a 50-character
 * limit and an emoji filter, plus one label used for errors, info text and a custom message. Each
 * text change recomputes validity, fires validationCallback only when validity flips, restores the
 * normal state and then forwards to emailTextChangeCallback. Losing focus runs validate, which on
 * the main field marks text that fails the regex as an error, including empty text only when
 * required. Callers show match errors, info text or custom messages; textMessageStyle decides
 * whether a hidden label is GONE or INVISIBLE.
 */
package pt.sibs.android.mbway.mobileui.components.emailInput

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.EmailInputBinding
import pt.sibs.android.mbway.mobileui.components.EmojiInputFilter
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils

class EmailInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {


    companion object {
        const val EMAIL_REGEX = "^(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$"
    }

    private val binding: EmailInputBinding =
        EmailInputBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.email_input, this, true)
        )

    /**
     * When false, validate never shows an error and only restores the normal state for valid text.
     */
    var mainEmailField = true

    private var onClickMessage: ((EmailInput) -> Unit)? = null

    /**
     * Starts false, so the first valid text fires validationCallback(true), while empty starting
     * text fires nothing.
     */
    private var isPreviouslyValid = false
    var validationCallback: ((Boolean) -> Unit)? = null
    var emailTextChangeCallback: ((Boolean, String) -> Unit)? = null
    var emailFocusChangeCallback: ((Boolean) -> Unit)? = null
    private var required = false

    var textHint: String = ""
    /**
     * Mirrors the last focus state reported by the inner edit text.
     */
    var hasFocus = false

    /**
     * When non-empty, showNormalState shows this as italic info text instead of hiding the label.
     */
    var optionalInfoText: String = ""

    // 0 - dont remove on startup;
    // 1 - remove on startup;
    private var textMessageStyle = 0
    /**
     * Kept so that a later showMessage() with no argument shows the same message again.
     */
    private var textMessage: CharSequence = ""


    /**
     * Init the view and its xml related values
     */
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.EmailInput, defStyleAttr, 0)
        // Gets the hint set in the component attrs
        textHint = ta.getString(R.styleable.EmailInput_emailTextHint) ?: ""

        textMessageStyle = ta.getInt(R.styleable.EmailInput_emailTextMessageStyle, 0)
        // Prevent memory leaks
        ta.recycle()

        setListeners()

        // Style 1 collapses the label; any other value keeps its space reserved.
        binding.tvEmailError.visibility =
            if (textMessageStyle == 1) View.GONE else View.INVISIBLE

        binding.emailGenericEditText.setHintText(textHint)
        binding.emailGenericEditText.etGeneric.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.emailGenericEditText.regex = EMAIL_REGEX
        // Replaces the inner edit text's filters, leaving only the 50-character limit and the
        // emoji filter.
        binding.emailGenericEditText.etGeneric.filters = arrayOf(
            InputFilter.LengthFilter(50),
            EmojiInputFilter(true)
        )
    }

    /**
     * Set the listeners to detect the click on the email generic input
     * or on the submit Message
     */
    private fun setListeners() {
        binding.tvEmailError.setSingleOnClickListener {
            // Taps are ignored while disabled or when no handler is set.
            if (isEnabled) {
                onClickMessage?.invoke(this)
            }
        }
        binding.emailGenericEditText.setTextChangeCallback { isValid, previousText ->
            this.handleEmail()
            this.showNormalState()
            if (this.emailTextChangeCallback != null) {
                this.emailTextChangeCallback!!.invoke(
                    isValid, previousText
                )
            }
        }
        // Validation runs only when focus is lost, never on gaining it.
        binding.emailGenericEditText.focusChangeCallback = {
            hasFocus = it
            if (!it) this.handleFocusChange()
            if (this.emailFocusChangeCallback != null) {
                this.emailFocusChangeCallback!!.invoke(it)
            }
        }
    }

    private fun handleFocusChange() {
        validate()
    }

    fun validate() {
        // If required, any text that fails the regex, including empty text, is an error. If not
        // required, empty text is accepted: "" stays normal, while "abc" shows the error.
        if (required) {
            if (binding.emailGenericEditText.isValid()) {
                binding.emailGenericEditText.showNormalState()
            } else if (mainEmailField) {
                binding.tvEmailError.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red_d61e00
                    )
                )
                binding.tvEmailError.typeface =
                    FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowRegular)
                binding.tvEmailError.text =
                    context.getString(R.string.activationEmailFieldErrorMessage)
                binding.emailGenericEditText.showErrorState()
                binding.tvEmailError.visibility = View.VISIBLE
            }
        } else {
            if (this.getEmail().isEmpty() || binding.emailGenericEditText.isValid()) {
                // On success only the inner field's state is reset; the label keeps its current
                // text and visibility.
                binding.emailGenericEditText.showNormalState()
            } else if (mainEmailField) {
                binding.tvEmailError.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red_d61e00
                    )
                )
                binding.tvEmailError.typeface =
                    FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowRegular)
                binding.tvEmailError.text =
                    context.getString(R.string.activationEmailFieldErrorMessage)
                binding.emailGenericEditText.showErrorState()
                binding.tvEmailError.visibility = View.VISIBLE
            }
        }
    }

    private fun handleEmail() {
        val isValid = binding.emailGenericEditText.isValid()
        if (isPreviouslyValid != isValid) {
            validationCallback?.invoke(isValid)
        }
        isPreviouslyValid = isValid
    }

    /**
     * Verify if the current input of the email generic is valid
     */
    fun isValid(): Boolean {
        return binding.emailGenericEditText.isValid()
    }


    fun getEmail(): String {
        // Returns the inner component's value as-is.
        return binding.emailGenericEditText.value
    }

    fun setText(text: String) {
        binding.emailGenericEditText.setValue(text)
    }

    /**
     * Set a informational text in the email layout info text view
     */
    fun setInfoText(infoText: String) {
        // Uses the normal colour and italic font, and leaves the inner field's state untouched.
        binding.tvEmailError.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.text_normal
            )
        )
        binding.tvEmailError.typeface =
            FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowItalic)
        binding.tvEmailError.text = infoText
        binding.tvEmailError.visibility = View.VISIBLE
    }

    /**
     * Restores the EmailInput to its Normal Text State and displays the optional info text if set
     */
    fun showNormalState() {
        binding.emailGenericEditText.showNormalState()
        if (optionalInfoText.isNotEmpty()) {
            setInfoText(optionalInfoText)
        } else {
            binding.tvEmailError.visibility =
                if (textMessageStyle == 1) View.GONE else View.INVISIBLE
        }
    }

    fun showMessage(message: CharSequence? = null) {
        // A null argument keeps the stored message.
        message?.let {
            textMessage = it
        }
        // Invalid input leaves the label unchanged. The label's colour and font are not reset, so
        // it keeps the last styling applied.
        if (isValid()) {
            if (textMessage.isNotEmpty()) {
                binding.tvEmailError.text = textMessage
                binding.tvEmailError.visibility = View.VISIBLE
            } else {
                binding.tvEmailError.visibility =
                    if (textMessageStyle == 0) View.INVISIBLE else View.GONE
            }
        }
    }

    /**
     * Shows an error in the email layout info text view because the email fields don't match
     */
    fun showMatchError() {
        // Same error styling as validate but with the match message; callers decide when the
        // fields differ.
        binding.tvEmailError.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.red_d61e00
            )
        )
        binding.tvEmailError.typeface =
            FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowRegular)
        binding.tvEmailError.text = context.getString(R.string.activationEmailFieldMAtchErrorMessage)
        binding.emailGenericEditText.showErrorState()
        binding.tvEmailError.visibility = View.VISIBLE
    }

    /**
     * Shows an error in the email layout info text view because the email is invalid
     */
    fun showInvalidEmailError() {
        binding.tvEmailError.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.red_d61e00
            )
        )
        binding.tvEmailError.typeface =
            FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowRegular)
        binding.tvEmailError.text = context.getString(R.string.activationEmailFieldErrorMessage)
        binding.emailGenericEditText.showErrorState()
        binding.tvEmailError.visibility = View.VISIBLE
    }

    fun setHintText(hint: String) {
        // Delegates directly to the inner edit text.
        binding.emailGenericEditText.setHintText(hint)
    }

    fun setHintTextColor(textColorHint: Int) {
        binding.emailGenericEditText.setHintTextColor(textColorHint)
    }

    fun setSingleLine() {
        binding.emailGenericEditText.setSingleLine()
    }
}
