/*
 * Builds a code entry row in which one hidden EditText holds the real text and a row of
 * single-character GenericEditText fields only mirrors it. configureComponent clears and rebuilds
 * the fields, wires the listeners and caps the hidden field's length at numFields. It must run
 * before typing works, and init runs it when the layout supplies a known content type. Touches on
 * any visible field go to the hidden field, whose text watcher copies each character into its
 * slot, masks it, moves the highlight and reports the fill state through the callback. Error and
 * normal states recolour every field and the info text below them, and focus changes switch
 * between them.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children

import kotlin.math.min

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.SecretCodeInputBinding
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.InputTypes

class SecretCodeInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding: SecretCodeInputBinding
    /**
     * Number of digit fields to build. It is read from the layout attribute, defaulting to 0, and
     * configureComponent overrides it to 3 or 4 for the two card types. Zero means no fields are
     * added.
     */
    private var numFields = 0
    /**
     * Raw content type string from the layout. setFields picks its mask character from this value,
     * not from the type later passed to configureComponent.
     */
    private var inputContentType: String? = ""
    /**
     * Set by the hidden field's text watcher, which makes it true exactly when the text length
     * equals the number of visible fields.
     */
    var isSecretCodeCompletelyFilled = false
    private var isSecretCodeVisible = false
    private var secretCodeFillStateCallback: ((Boolean) -> Unit)? = null
    /**
     * Set by clearUnderText so that removeError shows an empty info line instead of the
     * placeholder string.
     */
    private var hideUnderTextInNormalState = false
    /**
     * Kept so setListeners can detach the previous watcher before adding a new one when
     * configureComponent runs again.
     */
    private var hiddenFieldWatcher: TextWatcher? = null

    /**
     * When false, losing focus with a partial code does not call showError.
     */
    var shouldShowError = true
    /**
     * Set by showError and cleared by removeError. Gaining focus while it is true clears the
     * error.
     */
    var hasError = false

    /**
     * Set the callback invoked whenever the secret code changes
     * @param callback receives whether the secret code is completely filled
     */
    fun setSecretCodeFillStateCallback(callback: (Boolean) -> Unit) {
        secretCodeFillStateCallback = callback
    }

    /**
     * The hidden field is the single source of the entered code. The visible fields hold only
     * copies, possibly masked.
     */
    fun getText(): String {
        return binding.etHiddenField.text.toString()
    }

    /**
     * Adds one equal-weight, centred, bold label per field above the inputs.
     * setDigitsPositionTopText fills in their text afterwards.
     */
    private fun addTopTexts() {

        for (i in 0 until numFields) {
            val textView = TextView(context)
            val layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f)
            textView.layoutParams = layoutParams
            textView.typeface = FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowBold)

            val spannableString = SpannableString(textView.text)
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD), 0, spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            textView.typeface = Typeface.DEFAULT_BOLD
            textView.gravity = Gravity.CENTER

            binding.llTopTextContainer.addView(textView)
        }
    }

    /**
     * Builds numFields single-character inputs with the pin background and underline tint. They
     * get characters only through setFields, never by direct typing.
     */
    private fun addFields() {
        for (i in 0 until numFields) {
            val codeField = GenericEditText(context)
            codeField.setInputContentType(InputTypes.EnumTypes.CODE_SINGLE_DIGIT.typeName)
            codeField.setMaxLength(1)

            setFieldsMargin(codeField, 2F, 2F, 0F, 3F)

            codeField.etGeneric.background =
                ContextCompat.getDrawable(context, R.drawable.background_pin)
            codeField.etGeneric.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.underline_inputfield)

            codeField.setTypeface(FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowMedium))
            setDefaultEditTextWidth(codeField)

            binding.llInputPinContainer.addView(codeField)
        }
    }

    /**
     * Method to set the margins of the fields
     * @param codeField field to apply the margins
     * @param left left margin value
     * @param right right  margin value
     * @param top top margin value
     * @param bottom bottom margin value
     */
    private fun setFieldsMargin(codeField: GenericEditText, left: Float, right: Float, top: Float, bottom: Float) {
        // Converts dp to px, rounding to nearest. With density 2.0, left 2 gives 2*2+0.5 = 4.5,
        // truncated to 4 px, and bottom 3 gives 6.5, truncated to 6 px. The margins are set in
        // place on the field's existing params, which must already be LinearLayout.LayoutParams.
        val scale = context.resources.displayMetrics.density
        val layoutParams = codeField.layoutParams as LayoutParams
        layoutParams.setMargins(
            (left * scale + 0.5f).toInt(),
            (top * scale + 0.5f).toInt(),
            (right * scale + 0.5f).toInt(),
            (bottom * scale + 0.5f).toInt()
        )
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout before binding looks them up.
        val view = inflater.inflate(R.layout.secret_code_input, this, true)
        binding = SecretCodeInputBinding.bind(view)

        attrs?.let {
            // Both attributes are read only here. Without attrs, numFields stays 0 and
            // inputContentType stays empty, so later programmatic configuration builds fields only
            // for the two card types.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SecretCodeInput, 0, 0)
            inputContentType =
                typedArray.getString(R.styleable.SecretCodeInput_secretCodeInputContentType)

            numFields = typedArray.getInt(R.styleable.SecretCodeInput_secretCodeInputNumFields, 0)
            typedArray.recycle()
        }

        if (!inputContentType.isNullOrEmpty()) {
            // Validate if exists enum constant from input type controlled inside the layout
            if (InputTypes.getInputTypeEnum(inputContentType) != null) {
                val inputContentTypeMapped = InputTypes.getInputTypeEnum(inputContentType)

                // Add default values to String type input
                val emptyTitlesAndPositions = "2ª,6ª,14ª"
                this.configureComponent(inputContentTypeMapped!!, emptyTitlesAndPositions)
            }
        }
    }

    /**
     * Rebuilds the component for type. The card types force the field count, and any other type
     * keeps numFields from the layout. For CODE_CARD_RANDOM_DIGITS, positions must be non-null
     * with at most three comma-separated entries. For example, "2ª,6ª,14ª" splits into 3 and gives
     * three fields. But "1,2,3,4" splits into 4, so the method returns with both containers empty
     * and skips both the listeners and fixFieldHeight.
     */
    fun configureComponent(type: InputTypes.EnumTypes, positions: String?) {
        // Clearing both containers first means a repeat call replaces the fields instead of adding
        // more.
        binding.llInputPinContainer.removeAllViews()
        binding.llTopTextContainer.removeAllViews()

        if (type == InputTypes.EnumTypes.CODE_CARD_RANDOM_DIGITS) {
            // For CODE_CARD_RANDOM_DIGITS at most three digit positions are accepted
            if (positions != null && positions.split(",").size <= 3) {
                numFields = 3
            } else {
                return
            }
        } else if (type == InputTypes.EnumTypes.CODE_CARD_LAST_DIGITS) {
            numFields = 4
        }

        // Order matters here: the listener, cursor and alignment steps loop over the children that
        // addFields has just added.
        if (numFields > 0) {
            addFields()
            setListeners()
            setCursorVisibility()
            setEditTextAlignment()

            when (type) {
                InputTypes.EnumTypes.CODE_MULTIPLE_DIGITS -> {
                    // Only CODE_MULTIPLE_DIGITS gets the show/hide toggle and keeps the default
                    // field width and text size.
                    binding.ivHideShowPin.visibility = View.VISIBLE
                }
                else -> {
                    binding.ivHideShowPin.visibility = View.GONE
                    if (type == InputTypes.EnumTypes.CODE_CARD_RANDOM_DIGITS) {
                        addTopTexts()
                        // positions is non-null here because the card branch above returned
                        // otherwise.
                        setDigitsPositionTopText(positions!!.split(","))
                    }
                    setTextSize()
                    setEditTextWidth()
                }
            }

            // Caps the hidden field at one character per visible field, so setFields never has
            // more text than slots.
            val maxLength = InputFilter.LengthFilter(numFields)
            binding.etHiddenField.filters = arrayOf(maxLength)
        }

        // Runs even when no fields were built.
        fixFieldHeight()
    }

    fun setSecretCodeInfoVisibility(visibility: Int) {
        binding.tvSecretCodeInfoText.visibility = visibility
    }

    /**
     * Sets and clears a placeholder value on the hidden field to refresh the fields' height
     */
    private fun fixFieldHeight() {
        // The length filter also applies to setText, so the placeholder is cut to numFields
        // characters. When numFields is six or fewer it fills every slot, so a registered
        // fill-state callback receives true and then false as the text is cleared.
        binding.etHiddenField.setText("444444")
        binding.etHiddenField.setText("")
    }

    private fun setEditTextAlignment() {
        for (i in 0 until binding.llInputPinContainer.childCount) {
            val editText =
                binding.llInputPinContainer.getChildAt(i) as GenericEditText

            editText.setTextAlignment(TEXT_ALIGNMENT_CENTER)
        }
    }

    private fun setEditTextWidth() {
        for (i in 0 until binding.llInputPinContainer.childCount) {
            val editText =
                binding.llInputPinContainer.getChildAt(i) as GenericEditText

            // Card types override the default minimum width set in addFields.
            editText.setWidth(R.dimen.generic_card_digit_width)
        }
    }

    private fun setDefaultEditTextWidth(editText: GenericEditText) {
        editText.setWidth(R.dimen.cod_act_simple_field_min_width)
    }

    private fun setTextSize() {
        for (i in 0 until binding.llInputPinContainer.childCount) {
            val editText =
                binding.llInputPinContainer.getChildAt(i) as GenericEditText
            editText.setTextSize(R.dimen.generic_text_size)
        }
    }

    private fun setDigitsPositionTopText(originalPosition: List<String>) {
        // min guards against a positions list shorter than the field count. For example, "3,7"
        // labels two fields and leaves the third label empty.
        for (i in 0 until min(binding.llInputPinContainer.childCount, originalPosition.size)) {
            val digitPosition = binding.llTopTextContainer.getChildAt(i) as TextView
            digitPosition.text = originalPosition[i]
        }
    }

    /**
     * Wires three paths. Touches on the visible fields go to the hidden field. Focus changes on
     * the hidden field drive the error and highlight state. Text changes on the hidden field
     * redraw the fields.
     */
    private fun setListeners() {
        // Each visible field passes its touch events to the hidden field. On ACTION_UP it calls
        // addFocus, which redraws the fields and gives the hidden field focus.
        for (i in 0 until binding.llInputPinContainer.childCount) {
            (binding.llInputPinContainer.getChildAt(i) as GenericEditText).configureOnTouchListener()
            (binding.llInputPinContainer.getChildAt(i) as GenericEditText).onTouchCallback = { event ->
                binding.etHiddenField.onTouchEvent(event)
                if (event.action == MotionEvent.ACTION_UP) addFocus()
            }
        }

        // Losing focus with a partial, non-empty code shows the default incomplete error when
        // shouldShowError is true. An empty or complete code gets no error. Regaining focus while
        // in error clears it and redraws.
        binding.etHiddenField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) processFocusIndicator()

            if (!hasFocus) {
                removeFocus()
                if (this.isSecretCodeCompletelyFilled.not() && getText().isNotEmpty() && shouldShowError) showError()
                removeFocusIndicator()
            } else {
                if (hasError) {
                    removeError()
                    addFocus()
                }
            }
        }

        // Without this removal, each configureComponent call would stack another watcher on the
        // same hidden field.
        hiddenFieldWatcher?.let { binding.etHiddenField.removeTextChangedListener(it) }
        binding.etHiddenField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
                // Nothing to do
            }

            override fun onTextChanged(
                charSequence: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // Reads the whole field rather than the changed range, so every change redraws all
                // slots from scratch.
                val text = binding.etHiddenField.text.toString()
                this@SecretCodeInput.setFields(true)

                // Completeness is measured against the visible field count. The length filter
                // keeps the text from going beyond it.
                if (text.length == binding.llInputPinContainer.childCount) {
                    (binding.llInputPinContainer.getChildAt(binding.llInputPinContainer.childCount - 1) as GenericEditText).etGeneric.backgroundTintList =
                        ContextCompat.getColorStateList(
                            context, R.color.underline_inputfield
                        )

                    isSecretCodeCompletelyFilled = true
                    secretCodeFillStateCallback?.invoke(true)
                } else {
                    isSecretCodeCompletelyFilled = false
                    secretCodeFillStateCallback?.invoke(false)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // Nothing to do
            }
        }.also { hiddenFieldWatcher = it })

        // Flips isSecretCodeVisible and swaps the icon. It then redraws with moveCursor false, so
        // the underline tints are not reset.
        binding.ivHideShowPin.setSingleOnClickListener {
            isSecretCodeVisible = if (isSecretCodeVisible) {
                binding.ivHideShowPin.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_show))
                false
            } else {
                binding.ivHideShowPin.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hide))
                true
            }
            this@SecretCodeInput.setFields(false)
        }
    }

    /**
     * Restores the plain pin background on every field. Underline tints are left as they are.
     */
    private fun removeFocusIndicator() {
        binding.llInputPinContainer.children.forEach {
            it as GenericEditText
            it.etGeneric.background = ContextCompat.getDrawable(
                context, R.drawable.background_pin
            )
        }
    }

    private fun setCursorVisibility() {
        for (i in 0 until binding.llInputPinContainer.childCount) {
            val editText =
                binding.llInputPinContainer.getChildAt(i) as GenericEditText
            // Visible fields hide their cursor. The active slot is shown through
            // processFocusIndicator instead.
            editText.setIsCursorVisible(false)
        }
    }

    /**
     * Leaves the info line empty now and, through hideUnderTextInNormalState, on every later
     * removeError.
     */
    fun clearUnderText() {
        binding.tvSecretCodeInfoText.text = ""
        this.hideUnderTextInNormalState = true
    }

    private fun setInfoTextAndColor(visibility: Int, text: String, @ColorRes color: Int) {
        binding.tvSecretCodeInfoText.visibility = visibility
        binding.tvSecretCodeInfoText.text = text
        binding.tvSecretCodeInfoText.setTextColor(
            ContextCompat.getColorStateList(
                context, color
            )
        )
    }

    /**
     * Copies each character of the hidden text into its slot and empties the rest. With four
     * fields and text "12", fields 0 and 1 get "1" and "2", and fields 2 and 3 get "". In hidden
     * mode each filled slot is masked with '*' for the card types and '•' for
     * CODE_MULTIPLE_DIGITS, chosen from inputContentType; other types stay unmasked. When
     * moveCursor is true, the underline tint on every field is reset.
     */
    private fun setFields(moveCursor: Boolean) {
        val text = getText()

        for (i in 0 until binding.llInputPinContainer.childCount) {
            val codeField =
                binding.llInputPinContainer.getChildAt(i) as GenericEditText

            if (moveCursor) {
                codeField.etGeneric.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.underline_inputfield)
            }

            if (i < text.length) {
                if (isSecretCodeVisible) {
                    codeField.setTransformationMethod(null)
                } else {
                    when (InputTypes.getInputTypeEnum(inputContentType)) {
                        InputTypes.EnumTypes.CODE_CARD_LAST_DIGITS, InputTypes.EnumTypes.CODE_CARD_RANDOM_DIGITS -> codeField.setTransformationMethod(
                            '*'
                        )
                        InputTypes.EnumTypes.CODE_MULTIPLE_DIGITS -> codeField.setTransformationMethod(
                            '•'
                        )
                        else -> {}
                    }
                }

                codeField.setValue(text[i].toString())
            } else {
                codeField.setValue("")
            }
        }

        // Tints the next empty slot, or the last field when all are filled, so the index never
        // goes past the last child.
        if (moveCursor) {
            if (text.length < binding.llInputPinContainer.childCount) {
                val nextCodeField =
                    binding.llInputPinContainer.getChildAt(text.length) as GenericEditText
                nextCodeField.etGeneric.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.underline_inputfield)
            } else {
                val lastField =
                    binding.llInputPinContainer.getChildAt(binding.llInputPinContainer.childCount - 1) as GenericEditText
                lastField.etGeneric.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.underline_inputfield)
            }
        }

        // Rebuilds the focus highlight only while the hidden field has focus, after clearing any
        // old one.
        if (binding.etHiddenField.hasFocus()) {
            removeFocusIndicator()
            processFocusIndicator()
        }
    }

    /**
     * Highlights the slot where the next character will go. With text "12" and four fields, index
     * 2 gets the focused background and tint. With all four filled, the index equals the child
     * count and nothing is highlighted.
     */
    private fun processFocusIndicator() {
        val currentIndex = getText().length

        if (currentIndex < binding.llInputPinContainer.childCount) {
            val codeField =
                binding.llInputPinContainer.getChildAt(currentIndex) as GenericEditText
            codeField.etGeneric.background = ContextCompat.getDrawable(
                codeField.context, R.drawable.background_pin_focused
            )
            codeField.etGeneric.backgroundTintList =
                ContextCompat.getColorStateList(codeField.context,
                    R.color.underline_inputfield_focus
                )
        }
    }

    /**
     * Recolours every field and shows the error string below them. Setting hasError makes the next
     * focus gain call removeError.
     */
    fun showError(@StringRes error: Int = R.string.pinCreationErrorIncomplete) {
        hasError = true

        showErrorState()
        val cretionCodeErrorIncomplete = context.getString(error)
        setInfoTextAndColor(View.VISIBLE, cretionCodeErrorIncomplete, R.color.text_error)
    }

    private fun showErrorState() {
        for (i in 0 until binding.llInputPinContainer.childCount) {
            (binding.llInputPinContainer.getChildAt(i) as GenericEditText).etGeneric.backgroundTintList =
                ContextCompat.getColorStateList(
                    context, R.color.underline_inputfield_error
                )

            (binding.llInputPinContainer.getChildAt(i) as GenericEditText).etGeneric.setTextColor(
                ContextCompat.getColor(
                    context, R.color.text_error
                )
            )
        }
    }

    /**
     * Restores normal colours and the info text, which is the placeholder string unless
     * clearUnderText has been called. It then redraws the focus highlight if the hidden field is
     * focused.
     */
    fun removeError() {
        hasError = false
        showNormalState()

        if (!hideUnderTextInNormalState) {
            val infoText = context.getString(R.string.pinCreationFieldPlaceholder)
            setInfoTextAndColor(View.VISIBLE, infoText, R.color.text_normal)
        } else {
            setInfoTextAndColor(View.VISIBLE, "", R.color.text_normal)
        }

        if (binding.etHiddenField.hasFocus()) {
            removeFocusIndicator()
            processFocusIndicator()
        }
    }

    private fun showNormalState() {
        for (i in 0 until binding.llInputPinContainer.childCount) {
            (binding.llInputPinContainer.getChildAt(i) as GenericEditText).etGeneric.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.underline_inputfield)

            (binding.llInputPinContainer.getChildAt(i) as GenericEditText).etGeneric.setTextColor(
                ContextCompat.getColor(context, R.color.text_normal)
            )
        }
    }

    /**
     * Redraws the slots and tints, then moves focus to the hidden field, which fires the focus
     * listener if focus was elsewhere.
     */
    fun addFocus() {
        setFields(true)
        binding.etHiddenField.requestFocus()
    }

    /**
     * Resets every underline to the normal tint without touching backgrounds or text colour.
     */
    private fun removeFocus() {
        for (i in 0 until binding.llInputPinContainer.childCount) {
            (binding.llInputPinContainer.getChildAt(i) as GenericEditText).etGeneric.backgroundTintList =
                ContextCompat.getColorStateList(
                    context, R.color.underline_inputfield
                )
        }
    }
}
