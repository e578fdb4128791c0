/*
 * A profile-edit text field that wraps a generic edit-text component and adds a pencil icon, an
 * error label and a fill-state callback. Init reads the XML attributes, makes phone-number inputs
 * read-only or gives NIF inputs the NIF input type, then applies a 20-character limit, single-line
 * mode and the listeners. On each text change the font switches between regular when empty and
 * medium otherwise, and the fill-state callback receives whether any text exists. When a NIF input
 * loses focus with fewer than nifLength non-space characters, it shows an incomplete-NIF error
 * through showError; removeError clears it.
 */
package pt.sibs.android.mbway.mobileui.components.editprofile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.EditProfileGenericInputBinding
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.InputTypes

class EditProfileGenericInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with this view as the attached parent; it is declared before init, so
     * the binding exists when init runs.
     */
    private val binding: EditProfileGenericInputBinding =
        EditProfileGenericInputBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.edit_profile_generic_input, this, true)
        )

    private var hasError: Boolean = false

    private var fillStateCallback: ((Boolean) -> Unit)? = null

    /**
     * Applied to the inner edit text once in init and compared in maxLenghtReached; changing it
     * later does not change the inner limit.
     */
    private var maxChars = 20

    /**
     * Compared against the text with spaces stripped when a NIF input loses focus.
     */
    private var nifLength = 9

    var filterEmoji: Boolean = false
        set(value) {
            field = value
            // Because the setter forwards the flag, the assignment in init also configures the
            // inner edit text.
            binding.editProfileGenericEditText.setFilterEmoji(value)
        }

    private var showPencilIcon: Boolean = false

    /**
     * Null when the attribute is absent, in which case the input is treated as neither a phone
     * number nor a NIF.
     */
    private var contentType: String? = null

    init {
        binding.editProfileGenericEditText.etGeneric.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // A view built without attributes skips all of this, so it gets no content type, no hint
        // and no initial font setup.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.EditProfileGenericInput,
                0,
                0
            )
            setEditIconVisible(
                attributes.getBoolean(
                    R.styleable.EditProfileGenericInput_drawableVisible,
                    true
                )
            )
            contentType =
                attributes.getString(R.styleable.EditProfileGenericInput_editProfileGenericInputContentType)
            showPencilIcon =
                attributes.getBoolean(
                    R.styleable.EditProfileGenericInput_editProfileGenericInputPencilIcon,
                    false
                )
            filterEmoji =
                attributes.getBoolean(R.styleable.EditProfileGenericInput_filterEmoji, false)
            // Runs after setEditIconVisible, so showPencilIcon, not drawableVisible, decides the
            // icon's initial visibility.
            binding.ivEditProfileGeneric.visibility =
                if (showPencilIcon) VISIBLE else GONE
            if (isPhoneNumber()) {
                binding.editProfileGenericEditText.setNotEditable()
            } else if (isNifNumber()) {
                binding.editProfileGenericEditText.setInputContentType(InputTypes.EnumTypes.NIF_NUMBER.typeName)
            }
            val hint =
                attributes.getString(R.styleable.EditProfileGenericInput_editProfileGenericHint)
            binding.editProfileGenericEditText.etGeneric.hint = hint
            val hintColor =
                attributes.getColor(R.styleable.EditProfileGenericInput_editProfileGenericColorHint, 0)
            binding.editProfileGenericEditText.etGeneric.setHintTextColor(hintColor)
            setTypeface()
            attributes.recycle()
        }
        // Applied whether or not attributes were given.
        binding.editProfileGenericEditText.setMaxLength(maxChars)
        binding.editProfileGenericEditText.setSingleLine()
        setListeners()
    }

    fun setListeners() {
        binding.editProfileGenericEditText.setTextChangeCallback { _, _ ->
            setTypeface()
            fillStateCallback?.invoke(isValid())
            // NIF inputs skip this length check, so their label changes only through showError and
            // removeError. For other inputs, 20 characters shows the label and 19 hides it.
            if (!isNifNumber()) binding.tvEditProfileError.visibility =
                if (maxLenghtReached()) VISIBLE else INVISIBLE
        }
        binding.editProfileGenericEditText.etGeneric.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                setEditIconVisible(!hasFocus && showPencilIcon)
                // For non-NIF inputs the length message shows only while focused, so blurring
                // always hides it.
                if (!isNifNumber()) binding.tvEditProfileError.visibility =
                    if (hasFocus && maxLenghtReached()) VISIBLE else INVISIBLE
                else if (!hasFocus) {
                    // isValid keeps an empty NIF from being flagged. For example, "123 456"
                    // becomes "123456" (6 < 9) and shows the error, while "123456789" shows
                    // nothing. This branch never clears an earlier error.
                    if (isValid() && getTextWithoutMask().length < nifLength) {
                        showError(context.getString(R.string.editProfileNifErrorIncomplete))
                    }
                }
            }
    }

    fun setGenericFillStateCallback(callback: (Boolean) -> Unit) {
        fillStateCallback = callback
    }

    private fun setEditIconVisible(visible: Boolean) {
        binding.ivEditProfileGeneric.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Greater or equal, so exactly maxChars (20) characters counts as reached.
     */
    private fun maxLenghtReached(): Boolean {
        return text.length >= maxChars
    }

    private fun setTypeface() {
        // The regular font shows while the field is empty and the medium font once it has any
        // text.
        binding.editProfileGenericEditText.etGeneric.typeface = if (this.text.isEmpty()) {
            FontUtils.getCustomTypeface(
                context, FontUtils.EnumFonts.BarlowRegular
            )
        } else {
            FontUtils.getCustomTypeface(
                context, FontUtils.EnumFonts.BarlowMedium
            )
        }
    }

    private fun isPhoneNumber(): Boolean {
        // Null content type or a string that maps to no enum gives false; the lookup runs twice.
        return contentType != null
                && InputTypes.getInputTypeEnum(contentType!!) != null
                && InputTypes.getInputTypeEnum(contentType!!)!! == InputTypes.EnumTypes.PHONE_NUMBER
    }

    private fun isNifNumber(): Boolean {
        return contentType != null
                && InputTypes.getInputTypeEnum(contentType!!) != null
                && InputTypes.getInputTypeEnum(contentType!!)!! == InputTypes.EnumTypes.NIF_NUMBER
    }

    /**
     * Show an error message in the error state
     */
    fun showError(error: String) {
        hasError = true
        showErrorState()
        binding.tvEditProfileError.text = error
        // The label is shown for every content type.
        binding.tvEditProfileError.visibility = VISIBLE
    }

    /**
     * Hides the error text message and restores the normal state
     */
    fun removeError() {
        showNormalState()
        binding.tvEditProfileError.visibility = INVISIBLE
        hasError = false
    }

    /**
     * Transition to a normal state
     */
    private fun showNormalState() {
        binding.editProfileGenericEditText.showNormalState()
    }

    /**
     * Transition to an error state
     */
    private fun showErrorState() {
        binding.editProfileGenericEditText.showErrorState()
    }

    /**
     * Return the current value
     * @return the current value
     */
    val text: String
        get() = binding.editProfileGenericEditText.value

    private fun getTextWithoutMask(): String {
        // Removes only spaces, so "123 456 789" becomes "123456789".
        return binding.editProfileGenericEditText.value.replace(" ", "")
    }

    /**
     * Set the text of this input
     */
    fun setText(text: String?) {
        binding.editProfileGenericEditText.etGeneric.setText(text)
    }

    fun isValid(): Boolean {
        // Reads the raw edit-text content, and any non-empty text counts, including spaces only.
        return binding.editProfileGenericEditText.etGeneric.text.toString().isNotEmpty()
    }
}
