/*
 * Wraps a single AppCompatEditText in a vertical LinearLayout and forwards styling, focus, key,
 * touch and validation calls to it. Text formatting is driven by a mask: setInputContentType or
 * setMask stores the mask, caps the length, swaps in a fresh GenericTextWatcher and re-sets the
 * text so the new watcher reformats it at once. Both input filters live in one shared array, so
 * the length and emoji setters each replace one slot and reassign the whole array. isValid checks
 * the current text against regex, after stripping spaces and dashes unless told not to.
 */
package pt.sibs.android.mbway.mobileui.components.genericedittext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import java.util.regex.Pattern

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.CustomPasswordTransformationMethod
import pt.sibs.android.mbway.core.shared.enums.EnumCountries
import pt.sibs.android.mbway.mobileui.components.EmojiInputFilter
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.pxToDp

/**
 * Every setter below acts on etGeneric, not on this layout, so callers never touch the inner
 * EditText for common tweaks.
 */
open class GenericEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Pattern used only by isValid; it is compiled on each call, so changing it takes effect on
     * the next check.
     */
    var regex = EnumCountries.PORTUGAL.validationRegexWithoutCode
    var countryApplied = EnumCountries.PORTUGAL
    /**
     * An empty string means no mask: no length cap is forced and the watcher passes text through
     * unformatted.
     */
    private var countryMask = ""
    val etGeneric: AppCompatEditText
    /**
     * Stays null until setMask runs for the first time, directly or through setInputContentType.
     */
    private var textWatcher: GenericTextWatcher? = null
    /**
     * Slot 0 is always the length filter and slot 1 the emoji filter; setMaxLength and
     * setFilterEmoji depend on these positions.
     */
    private val filterArray = arrayOf<InputFilter>(InputFilter.LengthFilter(255), EmojiInputFilter(false))

    var onTouchCallback: ((event: MotionEvent) -> Unit)? = null

    var focusChangeCallback: ((hasFocus: Boolean) -> Unit)? = null

    var keyCallback: ((isEmpty: Boolean, key: KeyEvent) -> Unit)? = null

    var fullFilledSize: Int? = null

    init {
        //Defaults
        orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        etGeneric = AppCompatEditText(context)
        etGeneric.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        etGeneric.filters = filterArray
        etGeneric.importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO
        etGeneric.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        etGeneric.setTextColor(ContextCompat.getColor(context, R.color.text_normal))
        etGeneric.setHintTextColor(ContextCompat.getColor(context, R.color.text_hint))
        etGeneric.setBackgroundResource(R.drawable.background_edittext)
        // Clearing the tint lets the state drawables set below and in
        // showNormalState/showErrorState show their own colours.
        etGeneric.backgroundTintList = null as ColorStateList?
        addView(etGeneric)

        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(it, R.styleable.GenericEditText, 0, 0)
            // getString returns null when the attribute is absent, so setInputContentType takes
            // its else branch and still installs a watcher through setMask("").
            styledAttributes.getString(R.styleable.GenericEditText_editTextInputContentType).let { inputContent ->
                setInputContentType(inputContent)
            }
            val textSize = styledAttributes.getDimensionPixelSize(R.styleable.GenericEditText_editTextSize, 0)

            // Zero means the attribute was not set, so the EditText keeps its default size.
            if (textSize != 0)
                etGeneric.textSize = pxToDp(textSize.toFloat(), context)

            val minWidth = styledAttributes.getDimensionPixelSize(R.styleable.GenericEditText_editTextMinWidth, 0)

            etGeneric.minWidth = minWidth

            styledAttributes.recycle()
        }

        etGeneric.setOnFocusChangeListener { _, hasFocus ->
            focusChangeCallback?.invoke(hasFocus)
        }

        // Returning false lets the EditText handle the key normally afterwards, so isEmpty
        // reflects the text before this key is applied.
        etGeneric.setOnKeyListener { _, _, key ->
            keyCallback?.invoke(etGeneric.text!!.isEmpty(), key!!)
            return@setOnKeyListener false
        }
        // With no argument this picks the plain background, not the focused or enabled variant.
        showNormalState()
    }

    fun configureOnTouchListener(){
        // Returning true consumes every touch, so the EditText's own touch handling (focusing,
        // cursor placement) does not run while this listener is set.
        etGeneric.setOnTouchListener { _, event ->
            onTouchCallback?.invoke(event!!)
            return@setOnTouchListener true
        }
    }

    fun setLayoutParameters(params: ViewGroup.LayoutParams) {
        etGeneric.layoutParams = params
    }

    /**
     * An unknown name (getInputTypeEnum returns null) leaves the key listener, mask and watcher
     * untouched; null or empty clears the mask instead.
     */
    fun setInputContentType(inputType: String?) {
        if (!inputType.isNullOrEmpty()) {
            val inputTypeEnum = InputTypes.getInputTypeEnum(inputType)
            inputTypeEnum?.let {
                etGeneric.keyListener = DigitsKeyListener.getInstance(inputTypeEnum.typeDigits)
                setMask(inputTypeEnum.typeMask)
            }
            // Assigning inputType here replaces the whole value, dropping the
            // sentence-capitalisation flag set in init.
            if (inputTypeEnum == InputTypes.EnumTypes.EMAIL) {
                etGeneric.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
        } else {
            setMask("")
        }
    }

    var value: String
        get() = etGeneric.text.toString()
        @JvmName("assignValue")
        set(str) = setValue(str)

    /**
     * Keeps digits only, e.g. "912 345-678" becomes "912345678"; letters and any other characters
     * are dropped too.
     */
    val valueWithoutMask: String
        get() = etGeneric.text.toString().toCharArray().filter { it.isDigit() }.joinToString(""){"$it"} 

    /**
     * Throws if no watcher exists yet; also, a later setMask builds a new watcher without this
     * callback, so it must be set again after each setMask.
     */
    fun setTextChangeCallback(callback: (isEmpty: Boolean, text: String) -> Unit) {
        textWatcher!!.externalCallback = callback
    }

    /**
     * Checks the value against [regex]
     * @param ignoreMask - when true the raw text is validated, otherwise spaces and dashes are removed first
     * @param showErrorState - when true an invalid value also turns the field to its error look
     */
    open fun isValid(ignoreMask: Boolean = false, showErrorState: Boolean = false): Boolean {
        // Only spaces and dashes are stripped, e.g. "912 345-678" is matched as "912345678"; other
        // mask characters such as dots remain.
        val valueToBeValidated: String = if (ignoreMask) value else replaceChars(value)

        // The error look is applied only on failure; a successful check does not restore the
        // normal state.
        return Pattern.compile(regex).matcher(valueToBeValidated).matches().also { if (!it && showErrorState) showErrorState() }
    }

    private fun replaceChars(text: String): String {
        return text.replace(" ", "").replace("-", "")
    }

    /**
     * null selects the default background, true the focused one and false the enabled one.
     */
    fun showNormalState(focusForced: Boolean? = null) {
        if (focusForced == null)
            etGeneric.background = ContextCompat.getDrawable(context, R.drawable.background_edittext)
        else
            etGeneric.background = ContextCompat.getDrawable(
                context,
                if (focusForced) R.drawable.background_edittext_focused
                else R.drawable.background_edittext_enabled
            )
    }

    fun showErrorState() {
        etGeneric.background = ContextCompat.getDrawable(context, R.drawable.background_edittext_error)
    }

    /**
     * Order matters: the length cap and new watcher must be in place before forceUpdate re-sets
     * the text so the watcher formats it.
     */
    fun setMask(newMask: String) {
        countryMask = newMask
        applyMask()
        forceUpdate()
    }

    private fun applyMask() {
        if (countryMask.isNotEmpty()) {
            setMaxLength(countryMask.length)
        }
        // A new watcher starts with empty oldText and no callbacks.
        setTextWatcher(GenericTextWatcher(countryMask, etGeneric))
    }

    private fun setTextWatcher(watcher: GenericTextWatcher) {
        // Removing the old watcher first keeps two watchers from formatting the same edit with
        // different masks.
        if (textWatcher != null)
            etGeneric.removeTextChangedListener(textWatcher)
        textWatcher = watcher
        etGeneric.addTextChangedListener(textWatcher)
    }

    private fun forceUpdate() {
        // Re-setting the same text fires afterTextChanged, so existing content is reformatted
        // under the new mask.
        etGeneric.setText(etGeneric.editableText.toString())
    }

    fun setMaxLength(maxLength: Int) {
        // A non-empty mask always wins: with mask "### ### ###" (length 11), setMaxLength(20) caps
        // at 11; with no mask, a value of 0 or less leaves the current cap as it is.
        if (countryMask.isNotEmpty() || maxLength > 0) {
            val mLength = if (countryMask.isNotEmpty()) countryMask.length else maxLength
            filterArray[0] = InputFilter.LengthFilter(mLength)
            etGeneric.filters = filterArray
        }
    }

    fun setFilterEmoji(filter: Boolean) {
        // Reassigning the array is needed for the EditText to pick up the replaced slot.
        filterArray[1] = EmojiInputFilter(filter)
        etGeneric.filters = filterArray
    }

    fun setValue(str: String) {
        etGeneric.setText(str)
    }

    fun appendValue(str: String) {
        etGeneric.append(str)
    }

    fun setIsCursorVisible(v: Boolean) {
        etGeneric.isCursorVisible = v
    }

    fun getFocus(): Boolean =
        etGeneric.hasFocus()

    override fun setTextAlignment(textAlignment: Int) {
        etGeneric.textAlignment = textAlignment
    }

    fun setWidth(id: Int) {
        // id is a dimension resource; only the width of the existing layout params is changed.
        etGeneric.layoutParams.width = resources.getDimension(id).toInt()
    }

    fun setTextSize(id: Int) {
        etGeneric.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(id))
        //setTextSize overrides minHeight, update the minHeight back
        updateMinHeight()
    }

    fun setInputType(inputType: Int) {
        etGeneric.inputType = inputType
    }

    fun setHintText(hint: String) {
        etGeneric.hint = hint
    }

    fun setHintTextColor(hintColor: Int) {
        etGeneric.setHintTextColor(hintColor)
    }

    fun setSingleLine() {
        etGeneric.setSingleLine()
    }

    fun setSingleLine(singleLine: Boolean) {
        etGeneric.setSingleLine(singleLine)
    }

    fun setNotEditable() {
        etGeneric.isFocusable = false
        etGeneric.isFocusableInTouchMode = false
        etGeneric.isClickable = false
        // Removing the key listener also stops keyCallback from firing.
        etGeneric.setOnKeyListener(null)
    }

    fun setSelectable(selectable: Boolean) {
        etGeneric.setTextIsSelectable(selectable)
    }

    fun setTypeface(typeface: Typeface) {
        etGeneric.typeface = typeface
    }

    fun setMinWidth(minWidth: Int) {
        etGeneric.minWidth = minWidth
    }

    fun setCursorPosition(index: Int) {
        etGeneric.setSelection(index)
    }

    fun setAutoSizeText(
        autoSizeMinTextSize: Int, autoSizeMaxTextSize: Int,
        autoSizeStepGranularity: Int, unit: Int
    ) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            etGeneric,
            autoSizeMinTextSize,
            autoSizeMaxTextSize,
            autoSizeStepGranularity,
            unit
        )
    }

    /**
     * A character shows each typed character as that symbol; null removes the transformation and
     * the text shows as typed.
     */
    fun setTransformationMethod(maskChar: Char?){
        maskChar?.let {
            etGeneric.transformationMethod = CustomPasswordTransformationMethod(it)
        }?: run{
            etGeneric.transformationMethod = null
        }
    }

    //region TextView override

    //if minheight is -1 it means it's the first onLayout call, update the minHeight
    public override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        super.onLayout(changed, l, t, r, b)
        // Once updateMinHeight stores a pixel value, minHeight no longer reads -1, so this runs on
        // the first layout only unless something resets it.
        if (etGeneric.minHeight == -1) {
            updateMinHeight()
        }

    }

    //Temporarily measure the view so we know which minHeight to set to get the view visible on the screen
    //The measure is done with the BarlowMedium font so it returns a matching minheight, then the previous typeface is restored
    private fun updateMinHeight() {
        // The current typeface is saved and restored so measuring in BarlowMedium leaves the
        // visible font unchanged; the measure uses the current width exactly and an unbounded
        // height.
        val typeface = etGeneric.typeface
        etGeneric.typeface =
            FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowMedium)
        etGeneric.measure(
            MeasureSpec.makeMeasureSpec(etGeneric.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        etGeneric.minHeight = etGeneric.measuredHeight
        etGeneric.typeface = typeface
    }
    //endregion

}
