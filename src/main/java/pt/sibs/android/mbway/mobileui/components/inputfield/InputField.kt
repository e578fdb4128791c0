/*
 * Captures typing in a hidden EditText (etHidden), while the visible value, with prefix, mask
 * literals, hint and suffix, is built as spans in a TextView (tvValue) and underlines and a
 * blinking cursor are painted on the canvas. Each edit reaches afterTextChanged, which normalises
 * the text, applies the two-part split, shifts the cursor, validates, notifies listeners and calls
 * update. Update merges property changes into one posted doUpdate, which rebuilds the spans and,
 * once tvValue is laid out, recomputes the underline segments and cursor rectangle that
 * dispatchDraw paints. canUpdate blocks rebuilds until setupFinish, and isProcessingText stops
 * nested edits from being processed again.
 */
package pt.sibs.android.mbway.mobileui.components.inputfield

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.math.MathUtils
import androidx.core.view.doOnLayout
import kotlin.math.roundToInt
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.extensions.safeSubstring
import pt.sibs.android.mbway.databinding.LayoutInputfieldBinding
import pt.sibs.android.mbway.mobileui.components.EmojiInputFilter
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.shared.appendSpan
import pt.sibs.android.mbway.mobileui.shared.dpToPx

/**
 * A generic input field for capturing text from user
 *
 * Features:
 * - Lines min-max
 * - Mask
 * - Input type (number, decimal, etc.)
 * - Hide characters
 * - Underline
 * - Image (2 slots : main and trailing)
 * - Text messages (2 types)
 * - Focus and input listener
 * - Text validator
 *
 */
open class InputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), TextWatcher {

    // region Listeners

    var onTextFilled: ((InputField) -> Unit)? = null
    var onTextCleared: ((InputField) -> Unit)? = null
    var onTextChanged: ((InputField) -> Unit)? = null
    /**
     * Called from the paste menu before any clipboard text is read; returning true skips the
     * built-in paste, while false or no listener lets the clipboard text replace the whole value.
     */
    var onTextPasted: ((InputField) -> Boolean)? = null
    var onClickImageRight: ((InputField) -> Unit)? = null
    var onClickImageLeft: ((InputField) -> Unit)? = null
    var onClickMessage: ((InputField) -> Unit)? = null
    var onFocused: ((InputField) -> Unit)? = null
    var onValidated: ((InputField) -> Unit)? = null
    /**
     * Invoked right after onValidated on every validate call that has callOnValidated set, for
     * both passing and failing results.
     */
    var onValidatedGroup: (() -> Unit)? = null


    /**
     * When true, afterTextChanged splits the text into two lines at a typed space, using
     * partLength and lastSpaceIndex, and init caps maxLength at partLength.
     */
    var twoParts: Boolean = false

    var imageLeftUnderline = false
        set(value) {
            field = value
            update()
        }

    var imageRightUnderline = false
        set(value) {
            field = value
            update()
        }

    /**
     * With a mask, the assigned value is ignored and the limit becomes the number of '§' input
     * slots, so mask "§§/§§" gives 4. The limit is then pushed into etHidden's length filter.
     */
    var maxLength: Int = 255
        set(value) {
            if (mask.isNotEmpty()) field = mask.count { it == '§' } else field = value

            setLengthFilter(field)
            update()
        }


    var placeholderHint = false
        set(value) {
            field = value
            update()
        }

    var textCharWidth: Float = 0f
        set(value) {
            field = value
            update()
        }

    var textCharSpace: Float = 0f
        set(value) {
            field = value
            update()
        }

    /**
     * '§' marks an input slot and every other character is a literal shown as is. Assigning
     * maxLength here only makes its setter recount the slots for the new mask.
     */
    var mask: String = ""
        set(value) {
            field = value
            if (field.isNotEmpty()) {
                maxLength = 255
            }
            update()
        }

    /**
     * Stays false until setupFinish, so the many setter calls made by init never post a rebuild.
     */
    private var canUpdate = false
    /**
     * Value in pixels. scrollToView and the cursor inset in updateValueView both scale with it.
     */
    var textSize: Float
        get() = binding.tvValue.textSize
        set(value) {
            binding.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
            update()
        }

    var textGravity: Int
        get() = binding.tvValue.gravity
        set(value) {
            binding.tvValue.gravity = value
        }

    var textMessageGravity: Int
        get() = binding.tvMessage.gravity
        set(value) {
            binding.tvMessage.gravity = value
        }

    var imeOptions: Int
        get() = binding.etHidden.imeOptions
        set(value) {
            binding.etHidden.imeOptions = value
        }

    var textMessageSize: Float
        get() = binding.tvMessage.textSize
        set(value) {
            binding.tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    var textMessageFont: Typeface
        get() = binding.tvMessage.typeface
        set(value) {
            binding.tvMessage.typeface = value
        }

    var imageLeft: Drawable?
        get() = binding.imLeft.drawable
        set(value) {
            binding.imLeft.setImageDrawable(value)
            binding.imLeft.visibility = if (value == null) View.GONE else View.VISIBLE

            // With no image, tvValue's start is tied to the parent. With an image, it is tied to
            // the image's end, so the text moves beside it.
            if (binding.imLeft.visibility == View.GONE) {
                (binding.tvValue.layoutParams as LayoutParams).startToEnd = LayoutParams.UNSET
                (binding.tvValue.layoutParams as LayoutParams).startToStart = LayoutParams.PARENT_ID
            } else {
                (binding.tvValue.layoutParams as LayoutParams).startToStart = LayoutParams.UNSET
                (binding.tvValue.layoutParams as LayoutParams).startToEnd = binding.imLeft.id
            }

            update()
        }

    var imageRight: Drawable?
        get() = binding.imRight.drawable
        set(value) {
            binding.imRight.setImageDrawable(value)
            binding.imRight.visibility = if (value == null) View.GONE else View.VISIBLE
            update()
        }

    /**
     * When hidden is true, each character of the text is drawn as this character in doUpdate.
     */
    var hiddenChar: Char = '*'
        set(value) {
            field = value
            update()
        }

    var textColor: Int = Color.WHITE
        set(value) {
            field = value
            update()
        }

    var textFont: Typeface = Typeface.DEFAULT
        set(value) {
            field = value
            update()
        }
    var textHintFont: Typeface = Typeface.DEFAULT
        set(value) {
            field = value
            update()
        }
    /**
     * Calls showError rather than update, so the message view is recoloured at once without a span
     * rebuild.
     */
    var textMessageColor = Color.WHITE
        set(value) {
            field = value
            showError()
        }
    var textMessageColorError = Color.WHITE
        set(value) {
            field = value
            showError()
        }

    var showCursor = false
    var cursorColor: Int
        get() = cursorPaint.color
        set(value) {
            cursorPaint.color = value
        }

    /**
     * Each TYPE_* value maps to an InputType on etHidden, and any other value falls back to plain
     * text.
     */
    var type: Int = 0
        set(value) {
            field = value
            // TYPE_NUMERIC_DECIMAL allows the decimal separator, which doUpdate shows as a comma.
            binding.etHidden.inputType = when (value) {
                TYPE_NUMERIC -> InputType.TYPE_CLASS_NUMBER
                TYPE_NUMERIC_DECIMAL -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                TYPE_NUMERIC_PHONE -> InputType.TYPE_CLASS_PHONE
                TYPE_EMAIL -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                else -> InputType.TYPE_CLASS_TEXT
            }
        }

    /**
     * The getter returns -1 (ALIGNMENT_STRETCH) when tvValue is stretched to its constraints;
     * otherwise it returns its horizontal bias. The setter treats any negative value as stretch. A
     * non-negative value makes tvValue wrap its content and applies the bias, clamped to 0..1, to
     * both tvValue and the left image. For example, 0.5 centres them and 3 acts as 1.
     */
    var textViewAlignment: Float
        get() = if (binding.tvValue.layoutParams.width == 0) -1f else (binding.tvValue.layoutParams as LayoutParams).horizontalBias
        set(value) {
            if (value >= 0) {
                binding.tvValue.layoutParams.width = LayoutParams.WRAP_CONTENT
                (binding.imLeft.layoutParams as LayoutParams).horizontalBias = MathUtils.clamp(value, 0f, 1f)
                (binding.tvValue.layoutParams as LayoutParams).horizontalBias = MathUtils.clamp(value, 0f, 1f)
            } else {
                binding.tvValue.layoutParams.width = LayoutParams.MATCH_CONSTRAINT
            }
        }
    var textPrefixFont: Typeface = Typeface.DEFAULT
        set(value) {
            field = value
            update()
        }
    var textSuffixFont: Typeface = Typeface.DEFAULT
        set(value) {
            field = value
            update()
        }
    var textHintColor = Color.WHITE
        set(value) {
            field = value
            update()
        }
    var textHint: String = ""
        set(value) {
            field = value
            update()
        }
    /**
     * Only used in mask mode: while focused, empty slots become zero-width characters instead of
     * hint characters.
     */
    var hideHintOnFocus = false
    var textPrefix: String = ""
        set(value) {
            field = value
            update()
        }
    var textPrefixSize: Float = 1f
        set(value) {
            field = value
            update()
        }
    var textPrefixColor: Int = Color.WHITE
        set(value) {
            field = value
            update()
        }
    var textSuffix: String = ""
        set(value) {
            field = value
            update()
        }
    var textSuffixSize: Float = 1f
        set(value) {
            field = value
            update()
        }
    var textSuffixColor: Int = Color.WHITE
        set(value) {
            field = value
            update()
        }
    var hidden: Boolean = false
        set(value) {
            field = value
            update()
        }
    var hideErrors: Boolean = false
        set(value) {
            field = value
            update()
        }
    /**
     * The long-press paste menu opens only when this is true and the field is focused.
     */
    var canPaste: Boolean = true
    var scrollOnFocus: Boolean = true
    /**
     * Picks INVISIBLE or GONE when the message view is hidden, i.e. whether it keeps its space.
     */
    var textMessageStyle: Int = MESSAGE_STYLE_GONE
        set(value) {
            field = value
            update()
        }
    /**
     * The last message given to showMessage. It is shown only while there is no validation error.
     */
    var textMessage: CharSequence = ""
        private set
    var validations = listOf<InputFieldValidation>()
        set(value) {
            field = value
            update()
        }
    /**
     * The first failing validation from validate, or null when all pass or the field is disabled.
     * Setting it refreshes the message view.
     */
    var error: InputFieldValidation? = null
        private set(value) {
            field = value
            showError()
        }
    /**
     * Text as of the last processed change. afterTextChanged skips events whose text equals it and
     * uses it to find the length change for the cursor shift.
     */
    var lastText: String = ""
        private set

    /**
     * Position in the raw text, not in the shown text. -1 means the end. The setter also moves
     * etHidden's selection and falls back to the end when the value is outside 0..length.
     */
    var cursorOffset: Int = -1
        private set(value) {
            field = value
            binding.etHidden.setSelection(if (field >= 0 && field <= internalText.length) cursorOffset else internalText.length)
        }
    /**
     * Character budget of each line in two-part mode. Init defaults it to half of maxLength.
     */
    var partLength: Int = -1
    private val underlinePaint = Paint()
    /**
     * Rebuilt on each layout pass by updateValueView. Each entry holds a y position and x
     * start/end pairs.
     */
    private val underlines = ArrayList<InputFieldLine>()
    /**
     * Runs on the main looper. Every caller clears all pending callbacks before posting, so only
     * one blink chain is active.
     */
    private val cursorHandler = Handler(context.mainLooper)
    private val cursorPaint = Paint()
    private val cursorCoords = RectF()

    /**
     * Slot 0 holds the length filter and slot 1 the emoji filter. setLengthFilter and
     * setEmojiFilter replace one slot and reassign the whole array, so both filters stay active.
     */
    private val filterArray: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(255), EmojiInputFilter(false))
    /**
     * Both stay -1 until init reads the colour attributes, and setEnabled swaps textColor between
     * them.
     */
    private var enabledTextColor: Int = -1
    private var disabledTextColor: Int = -1

    var hasFocus = false
        private set
    /**
     * Inflates the layout straight into this ConstraintLayout, so the hidden EditText, value,
     * message and images are its children.
     */
    private val binding: LayoutInputfieldBinding = LayoutInputfieldBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_inputfield, this, true))

    var cursorWidth: Float = 0f


    /**
     * Flipped by toggleCursor every BLINK_DELAY and checked in dispatchDraw.
     */
    private var cursorShouldDraw = false

    /**
     * In two-part mode, whether the newline has been inserted. lastSpaceIndex is where the first
     * part ends in the text.
     */
    private var broken = false
    private var lastSpaceIndex = 0

    /**
     * Saved on ACTION_DOWN because the click listener gets no coordinates but must place the
     * cursor where the user tapped.
     */
    private var lastTouchPosition = Pair(0f, 0f)

    var underline = UNDERLINE_NORMAL
        set(value) {
            field = value
            update()
        }

    var underlineColor = -1
        set(value) {
            field = value
            update()
        }
    var underlineWidth: Float = 1f
    var underlinePrefix = false
    var underlineSuffix = false
    var underlineOffset: Float = 1f
    var underlineColorFocused = -1
        set(value) {
            field = value
            update()
        }
    var underlineColorError = -1
        set(value) {
            field = value
            update()
        }
    /**
     * isUpdateQueued merges repeated update calls into one doUpdate. isProcessingText is set while
     * afterTextChanged or setTwoPartsText change the text, so their own setText calls are not
     * processed again.
     */
    private var isUpdateQueued = false
    private var isProcessingText = false

    var filterEmoji = false
        set(value) {
            field = value
            setEmojiFilter(field)
        }

    /**
     * Zero means unlimited: min 1 and max Integer.MAX_VALUE, so reading it back then gives
     * Integer.MAX_VALUE. Any other value fixes the line count.
     */
    var lines
        get() = binding.tvValue.maxLines
        set(value) {
            if (value == 0) {
                binding.tvValue.minLines = 1
                binding.tvValue.maxLines = Integer.MAX_VALUE
            } else {
                binding.tvValue.setLines(value)
            }
            update()
        }

    init {
        // Filters are attached first, so every text set later in init already passes the length
        // and emoji filters.
        binding.etHidden.filters = filterArray
        val a = context.obtainStyledAttributes(attrs, R.styleable.InputField, defStyleAttr, 0)
        type = a.getInt(R.styleable.InputField_type, TYPE_TEXT)

        // A missing, zero or negative attribute falls back to 255. The mask assigned two lines
        // later recounts it from its slots.
        maxLength = a.getInt(R.styleable.InputField_android_maxLength, 255).let { if (it > 0) it else 255 }
        lines = a.getInt(R.styleable.InputField_lines, 1)
        mask = a.getString(R.styleable.InputField_mask) ?: ""
        imageLeft = a.getDrawable(R.styleable.InputField_imageLeft)
        imageLeftUnderline = a.getBoolean(R.styleable.InputField_imageLeftUnderline, false)
        imageRight = a.getDrawable(R.styleable.InputField_imageRight)
        imageRightUnderline = a.getBoolean(R.styleable.InputField_imageRightUnderline, false)
        underline = a.getInt(R.styleable.InputField_underline, UNDERLINE_NORMAL)
        underlineColor = a.getColor(R.styleable.InputField_underlineColor, ContextCompat.getColor(context, R.color.underline_inputfield))
        underlineColorFocused = a.getColor(R.styleable.InputField_underlineColorFocused, ContextCompat.getColor(context, R.color.underline_inputfield_focus))
        underlineColorError = a.getColor(R.styleable.InputField_underlineColorError, ContextCompat.getColor(context, R.color.underline_inputfield_error))
        underlineWidth = a.getDimension(R.styleable.InputField_underlineWidth, context.dpToPx(1f))
        underlinePrefix = a.getBoolean(R.styleable.InputField_underlinePrefix, false)
        underlineSuffix = a.getBoolean(R.styleable.InputField_underlineSuffix, false)
        underlineOffset = a.getDimension(R.styleable.InputField_underlineOffset, context.dpToPx(3.5f))
        // Only the first character of the attribute string is used, and '*' is used when the
        // attribute is missing or empty.
        hiddenChar = a.getString(R.styleable.InputField_hiddenChar).let { i ->
            if (!i.isNullOrEmpty()) {
                i[0]
            } else {
                '*'
            }
        }
        hidden = a.getBoolean(R.styleable.InputField_hidden, false)

        textSize = a.getDimension(R.styleable.InputField_android_textSize, resources.getDimension(R.dimen.generic_text_size))
        enabledTextColor = a.getColor(R.styleable.InputField_android_textColor, ContextCompat.getColor(context, R.color.text_normal))
        disabledTextColor = a.getColor(R.styleable.InputField_textDisabledColor, ContextCompat.getColor(context, R.color.text_normal))
        // Provisional colour from the current enabled state. Setting isEnabled below recomputes it
        // through setEnabled.
        textColor = if (isEnabled) enabledTextColor else disabledTextColor
        textHint = a.getString(R.styleable.InputField_textHint) ?: ""
        textHintColor = a.getColor(R.styleable.InputField_textHintColor, ContextCompat.getColor(context, R.color.text_hint))
        textPrefix = a.getString(R.styleable.InputField_textPrefix) ?: ""
        // Prefix, suffix and message sizes default to the value text size already applied above,
        // in pixels.
        textPrefixSize = a.getDimension(R.styleable.InputField_textPrefixSize, textSize)
        textPrefixColor = a.getColor(R.styleable.InputField_textPrefixColor, textColor)
        textSuffix = a.getString(R.styleable.InputField_textSuffix) ?: ""
        textSuffixSize = a.getDimension(R.styleable.InputField_textSuffixSize, textSize)
        textSuffixColor = a.getColor(R.styleable.InputField_textSuffixColor, textColor)
        textMessageSize = a.getDimension(R.styleable.InputField_textMessageSize, textSize)
        textMessageColor = a.getColor(R.styleable.InputField_textMessageColor, textColor)
        textMessageColorError = a.getColor(R.styleable.InputField_textMessageColorError, ContextCompat.getColor(context, R.color.text_error))

        placeholderHint = a.getBoolean(R.styleable.InputField_placeholderHint, false)
        showCursor = a.getBoolean(R.styleable.InputField_showCursor,true)
        cursorColor = a.getColor(R.styleable.InputField_cursorColor, ContextCompat.getColor(context, R.color.cursor_inputfield))
        cursorWidth = a.getDimension(R.styleable.InputField_cursorWidth, context.dpToPx(2f))
        textCharWidth = a.getDimension(R.styleable.InputField_textCharWidth,0f)
        textCharSpace = a.getDimension(R.styleable.InputField_textCharSpace,0f)
        textGravity = a.getInt(R.styleable.InputField_textGravity, Gravity.START or Gravity.TOP)
        textMessageGravity = a.getInt(R.styleable.InputField_textMessageGravity, Gravity.START or Gravity.TOP)
        imeOptions = a.getInt(R.styleable.InputField_android_imeOptions, EditorInfo.IME_ACTION_UNSPECIFIED)
        hideHintOnFocus = a.getBoolean(R.styleable.InputField_hideHintOnFocus,false)

        // The default 0 means wrap content aligned to the start, not stretch. Stretch needs a
        // negative value.
        textViewAlignment = a.getFloat(R.styleable.InputField_textViewAlignment, 0f)

        isEnabled = a.getBoolean(R.styleable.InputField_android_enabled, true)
        hideErrors = a.getBoolean(R.styleable.InputField_hideErrors, false)

        canPaste = a.getBoolean(R.styleable.InputField_canPaste, true)
        textMessageStyle = a.getInt(R.styleable.InputField_textMessageStyle, MESSAGE_STYLE_INVISIBLE)
        scrollOnFocus = a.getBoolean(R.styleable.InputField_scrollOnFocus,true)
        twoParts = a.getBoolean(R.styleable.InputField_twoParts, false)
        // Defaults to half of maxLength as it stands now, after the mask has had a chance to
        // recount it.
        partLength = a.getInt(R.styleable.InputField_partLength, maxLength / 2)
        filterEmoji = a.getBoolean(R.styleable.InputField_filterEmoji,false)

        // In two-part mode the first line starts limited to partLength. afterTextChanged raises
        // the limit once a space or a line break appears.
        if(twoParts && partLength > 0){
            maxLength = partLength
        }
        // Fonts are skipped in the layout editor. The non-null assertions mean a font resource
        // that cannot be loaded throws here.
        if (!isInEditMode) {
            textFont = ResourcesCompat.getFont(context,a.getResourceId(R.styleable.InputField_textFont, R.font.barlow_medium))!!
            textHintFont = ResourcesCompat.getFont(context,a.getResourceId(R.styleable.InputField_textHintFont, R.font.barlow_regular))!!
            textPrefixFont = a.getResourceId(R.styleable.InputField_textPrefixFont, -1).let {
                if (it == -1) textFont else ResourcesCompat.getFont(context,it)
            }!!
            textSuffixFont = a.getResourceId(R.styleable.InputField_textSuffixFont, -1).let {
                if (it == -1) textFont else ResourcesCompat.getFont(context,it)
            }!!
            textMessageFont =  ResourcesCompat.getFont(context,a.getResourceId(R.styleable.InputField_textMessageFont, R.font.barlow_regular))!!
        }

        if (!a.getBoolean(R.styleable.InputField_autoFill, true)) {
            binding.etHidden.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }

        // The text watcher is only added in setupFinish, so this initial text fires no listeners
        // and lastText stays empty.
        showMessage(a.getString(R.styleable.InputField_textMessage) ?: "")
        setText(a.getString(R.styleable.InputField_android_text) ?: "")

        a.recycle()
        // Subclass hook that runs after all attributes are applied but before listeners exist and
        // canUpdate is set.
        processSetup()
        setupFinish()
    }

    /**
     * Reads the value as an integer amount of hundredths through valueToMoney. Writing 1234 sets
     * the text "12.34" through moneyToValue.
     */
    open var textValueMoney: Int
        get() = valueToMoney(textValue)
        set(value) {
            setText(moneyToValue(value))
        }
    /**
     * Raw content of etHidden, which keeps '.' as the decimal separator even where a comma is
     * displayed.
     */
    val textValue: String
        get() = internalText.toString()

    /**
     * Shown text with prefix and suffix removed. With a mask it still holds literals, hint
     * characters and zero-width placeholders.
     */
    val textShown: String
        get() {
            return binding.tvValue.text.subSequence(textPrefix.length, binding.tvValue.length() - textSuffix.length).toString()
        }

    val isValid: Boolean
        get() {
            return error == null
        }

    val isTextFilled: Boolean
        get() {
            // Zero or negative limits never count as filled.
            return maxLength > 0 && textValue.length >= maxLength
        }

    // region Messages
    val isMessageShown: Boolean
        get() {
            return binding.tvMessage.visibility == VISIBLE
        }
    // endregion

    val internalText: Editable
        get() = binding.etHidden.text!!

    /**
     * The container itself is made unfocusable, so focus always lands on etHidden. It also clears
     * the flag that normally stops a ViewGroup from drawing itself.
     */
    private fun setupFinish() {
        isFocusable = false
        isFocusableInTouchMode = false
        setWillNotDraw(false)

        binding.etHidden.addTextChangedListener(this)
        // Long-press key events are consumed and all other key events are passed on to the
        // EditText.
        binding.etHidden.setOnKeyListener { _, _, event -> event.isLongPress }

        // Passed to showSoftInput, so the field scrolls into view once the keyboard reports it is
        // shown.
        val keyboardStateReceiver = object : ResultReceiver(handler) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                // Bring the field into view once the keyboard is shown
                if (resultCode == InputMethodManager.RESULT_SHOWN || resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN) {
                    scrollToView()
                }
            }
        }
        // Returns false, so click and long-click handling still run after the touch position is
        // saved.
        this.setOnTouchListener { _, motionEvent ->
            if(motionEvent.actionMasked == MotionEvent.ACTION_DOWN){
                lastTouchPosition = Pair(motionEvent.x,motionEvent.y)
            }
            return@setOnTouchListener false
        }


        // The first tap only focuses etHidden and puts the cursor at the end. Taps while focused
        // reopen the keyboard and move the cursor to the tap position.
        this.setOnClickListener {
            if(this.isEnabled) {
                if (!hasFocus()) {
                    binding.etHidden.requestFocus()

                    cursorOffset = -1
                } else {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(
                        binding.etHidden, 0,
                        keyboardStateReceiver
                    )
                    setCursorToCoords(lastTouchPosition.first, lastTouchPosition.second)
                }
                update()
            }
        }

        // Always consumes the long click, so a normal click does not also fire after it.
        this.setOnLongClickListener {
            if (hasFocus && canPaste) {
                showPopupMenu()
            }
            true
        }

        binding.tvMessage.setSingleOnClickListener {
            if(isEnabled)
                onClickMessage?.invoke(this)
        }

        binding.imLeft.setSingleOnClickListener {
            if(isEnabled)
                onClickImageLeft?.invoke(this)
        }

        binding.imRight.setSingleOnClickListener {
            if(isEnabled)
                onClickImageRight?.invoke(this)
        }

        // hasFocus mirrors etHidden. Resetting cursorShouldDraw first means the toggleCursor call
        // on gain turns the cursor on at once. On loss, the blink chain is stopped.
        // validate(false) refreshes the error for the underline colour without invoking the
        // callbacks.
        binding.etHidden.setOnFocusChangeListener { _, b ->
            hasFocus = b
            cursorShouldDraw = false

            if (b) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(
                    binding.etHidden, 0,
                    keyboardStateReceiver
                )

                toggleCursor()
            } else {
                cursorHandler.removeCallbacksAndMessages(null)
            }

            validate(false)
            update() // Will trigger update of underlinePaint

            onFocused?.invoke(this)
        }

        // Set before the first validate and update, so this initial rebuild is not rejected.
        canUpdate = true
        validate(false)
        update()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // toggleCursor itself checks hasFocus, so an unfocused field that becomes visible keeps
        // its cursor hidden.
        if (visibility == VISIBLE) {
            toggleCursor()
        } else {
            cursorHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Walks up the parents to the first ScrollView and smooth-scrolls to this view's top within
     * its own parent minus four text heights, floored at 0. For example, top 500 and text size 40
     * scroll to 340.
     */
    fun scrollToView() {
        if (scrollOnFocus) {
            var parent: ViewParent? = this
            do {
                parent = parent?.parent
                if (parent is ScrollView) {
                    parent.smoothScrollTo(0, MathUtils.clamp(top - (this.textSize * 4).toInt(), 0, Int.MAX_VALUE))

                    break
                }
            } while (parent != null)
        }
    }

    /**
     * Offers paste only when the clipboard holds plain text. The clipboard is checked again on
     * click because it may change while the menu is open. Only the first clip item is used, its
     * emoji characters are dropped, and an empty result leaves the field unchanged.
     */
    private fun showPopupMenu() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboard.hasPrimaryClip() && clipboard.primaryClipDescription != null && clipboard.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)!!) {
            PopupMenu(context, binding.tvValue).apply {
                inflate(R.menu.menu_inputfield)
                setOnMenuItemClickListener {
                    if (onTextPasted?.invoke(this@InputField) != true) {
                        if (clipboard.hasPrimaryClip() && clipboard.primaryClipDescription != null && clipboard.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)!!) {
                            var item = clipboard.primaryClip?.getItemAt(0)?.text
                            item = item?.filter { !Util.isCharEmoji(it) }
                            if (item?.isNotEmpty() == true) {
                                setText(item.toString())
                            }
                        }
                    }
                    true
                }
                show()
            }
        }
    }

    /**
     * In the layout editor the rebuild runs at once; otherwise it is posted so several setter
     * calls in a row cause one rebuild.
     */
    fun update() {
        if (!isUpdateQueued && canUpdate) {
            isUpdateQueued = true

            if (isInEditMode) {
                doUpdate()
            } else {
                post {
                    doUpdate()
                }
            }
        }
    }

    /**
     * Builds the full displayed text from prefix, body and suffix spans, then picks the underline
     * colour with focus taking priority over error and error over normal.
     */
    private fun doUpdate() {
        if (!canUpdate) {
            isUpdateQueued = false
            return
        }

        // Decimal fields store '.' but display ',', so "12.5" is shown as "12,5".
        val text: String = if (type == TYPE_NUMERIC_DECIMAL) textValue.replace(COMMA_CHAR_INTERNAL, COMMA_CHAR) else textValue

        val spannableStringBuilder = SpannableStringBuilder()

        if (textPrefix.isNotEmpty()) {
            spannableStringBuilder.appendSpan(textPrefix, InputFieldSpan(textPrefixColor, textPrefixFont, textPrefixSize))
        }

        // maskIndex points into both the text and the hint. With mask "§§/§§" and hint "DDMM", an
        // empty text shows "DD/MM" and text "123" shows "12/3" followed by a zero-width character.
        // If placeholderHint is set, the last slot shows the hint's "M" instead.
        if (mask.isNotEmpty()) {
            var maskIndex = 0

            mask.forEach { c ->
                if (c == '§') {
                    if (maskIndex < text.length) {
                        spannableStringBuilder.appendSpan((if (hidden) hiddenChar else text[maskIndex]).toString(),
                            InputFieldSpan(textColor, textFont))
                        maskIndex++
                    } else {
                        // A zero-width character is used here and maskIndex is not advanced, so
                        // every remaining empty slot gets the same treatment.
                        if (hideHintOnFocus && hasFocus && maskIndex < textHint.length){
                            spannableStringBuilder.append(NO_INPUT_CHAR)
                        }
                        else{
                            if (placeholderHint && maskIndex < textHint.length) {
                                spannableStringBuilder.appendSpan(
                                    textHint[maskIndex].toString(),
                                    InputFieldSpan(textHintColor, textHintFont)
                                )
                                maskIndex++
                            } else if (!placeholderHint && text.isEmpty() && maskIndex < textHint.length) {
                                spannableStringBuilder.appendSpan(
                                    textHint[maskIndex].toString(),
                                    InputFieldSpan(textHintColor, textHintFont)
                                )
                                maskIndex++
                            } else {
                                // This helps with carriage return position
                                spannableStringBuilder.append(NO_INPUT_CHAR)
                            }
                        }
                    }
                } else {
                    spannableStringBuilder.appendSpan(c.toString(), InputFieldSpan(textColor, textFont))
                }
            }
        } else {
            // Without a mask, an empty text shows the whole hint, and hidden text is shown as one
            // hiddenChar per character.
            if (text.isEmpty()) {
                spannableStringBuilder.appendSpan(textHint, InputFieldSpan(textHintColor, textHintFont))
            } else if (hidden) {
                spannableStringBuilder.appendSpan("" + text.map { hiddenChar }.joinToString(""),
                    InputFieldSpan(textColor, textFont))
            } else {
                spannableStringBuilder.appendSpan(text, InputFieldSpan(textColor, textFont))
            }
        }

        if (textSuffix.isNotEmpty()) {
            spannableStringBuilder.appendSpan(textSuffix, InputFieldSpan(textSuffixColor, textSuffixFont, textSuffixSize))
        }

        // The monospace span covers prefix and suffix too, which addUnderlines relies on when it
        // computes their widths from textCharWidth and textCharSpace.
        if (textCharWidth > 0) {
            spannableStringBuilder.setSpan(MonospaceSpan(textCharWidth, textCharSpace), 0, spannableStringBuilder.length, 33)
        }

        val spannable = SpannableString.valueOf(spannableStringBuilder)

        binding.tvValue.setText(spannable, TextView.BufferType.SPANNABLE)

        binding.tvValue.setTextColor(textColor)

        underlinePaint.color =
                if (hasFocus) underlineColorFocused
                else if (error != null) underlineColorError else underlineColor

        // Update layout after each change in case it changes
        if (binding.tvValue.isLayoutRequested || !binding.tvValue.isLaidOut) {
            binding.tvValue.doOnLayout {
                updateValueView()
            }
            if (!binding.tvValue.isLaidOut) { // If binding.tvValue is never laid out this listener will never be called.
                binding.tvValue.requestLayout()
            }
        } else {
            updateValueView()
        }
        // Redraws underlines and cursor. isUpdateQueued is cleared only now, so update calls made
        // during this rebuild are ignored.
        invalidate()
        isUpdateQueued = false
    }

    /**
     * Recomputes the underline segments for each laid-out line and the cursor rectangle. The
     * cursor is cursorWidth wide, centred on the x of the formatted position, and spans the line's
     * height inset by textSize/20 at each end, 2px for a 40px text. Errors are logged, not thrown.
     */
    private fun updateValueView() {
        try {
            if (!isInEditMode && !binding.tvValue.isLaidOut) {
                return
            }

            // Underlines
            underlines.clear()
            for (i in 0 until binding.tvValue.layout.lineCount) {
                addUnderlines(i)
            }

            // Cursor
            val textPos = if (cursorOffset < 0) textValue.length else cursorOffset
            val formattedPos = getFormattedTextPos(textPos)
            val line = binding.tvValue.layout.getLineForOffset(formattedPos)
            val x = binding.tvValue.paddingStart + binding.tvValue.left + binding.tvValue.layout.getPrimaryHorizontal(formattedPos)
            val y = binding.tvValue.top + binding.tvValue.paddingTop.toFloat()
            cursorCoords.set(x - cursorWidth / 2, y + binding.tvValue.layout.getLineTop(line) + (textSize/20), x + cursorWidth / 2, y + binding.tvValue.layout.getLineBottom(line) - (textSize/20))
        } catch (e: Exception) {
            Logger.e(TAG, "Error when updating layout!!")
            e.printStackTrace()
        }
    }

    /**
     * Maps a touch point to a raw text offset. The prefix length and the number of mask literals
     * before the touched spot are removed. With mask "§§/§§", no prefix and a touch at shown
     * offset 4, one literal is removed, giving 3. Results at or past the text length become -1,
     * the end.
     */
    fun setCursorToCoords(x: Float, y: Float) {
        val line = binding.tvValue.layout.getLineForVertical(y.roundToInt())
        val index = (binding.tvValue.layout.getOffsetForHorizontal(line, x) - textPrefix.length).coerceAtLeast(0)
        // Mask literal characters before the touched position are not part of the text
        cursorOffset = if (index < 0) -1 else (index - (if (mask.isEmpty()) 0 else mask.substring(0, minOf(index, mask.length)).count { it != '§' })).let { if (it < internalText.length) it else -1 }
    }
    /**
     * Builds this line's underline as x start/end pairs. Lines beyond the fixed line count get
     * none, and image underlines and the normal underline are only drawn on the last visible line.
     */
    private fun addUnderlines(line: Int) {
        if (underline == UNDERLINE_NONE || (lines != 0 && line >= lines)) {
            return
        }

        var lastLine = binding.tvValue.layout.lineCount - 1

        if (lastLine >= lines) {
            lastLine = lines - 1
        }

        val points = ArrayList<Float>()

        var lineStart = binding.tvValue.layout.getLineStart(line)
        val lineEnd = binding.tvValue.layout.getLineEnd(line)
        var lineEndWithoutSuffix = binding.tvValue.layout.getLineEnd(line)

        val sx = (binding.tvValue.left + binding.tvValue.paddingStart).toFloat()

        var prefixWidth = 0f
        var suffixWidth = 0f

        // The line holds prefix characters when it starts inside the prefix, and suffix characters
        // when it ends inside the suffix.
        val hasPrefix = lineStart < textPrefix.length
        val hasSuffix = lineEnd > binding.tvValue.text.length - textSuffix.length

        if (imageLeftUnderline && line == lastLine) {
            points.add(binding.imLeft.left.toFloat())
            points.add(sx + binding.imLeft.right)
        }

        if (imageRightUnderline && line == lastLine) {
            points.add(binding.imRight.left - sx)
            points.add(binding.imRight.right.toFloat())
        }

        if (hasPrefix) {
            prefixWidth = if (textCharWidth > 0f) (textCharWidth + textCharSpace) * textPrefix.length
            else binding.tvValue.layout.paint.measureText(textPrefix)

            if (underlinePrefix) {
                val mx = sx + binding.tvValue.layout.getPrimaryHorizontal(lineStart)
                points.add(mx)
                points.add(mx + prefixWidth)
            }

            // From here, lineStart points at the first body character rather than the prefix.
            lineStart = textPrefix.length
        }

        if (hasSuffix) {
            suffixWidth = if (textCharWidth > 0f) {
                (textCharWidth + textCharSpace) * textSuffix.length
            } else {
                binding.tvValue.layout.paint.measureText(textSuffix)
            }

            if (underlineSuffix) {
                val mx = sx + binding.tvValue.layout.getPrimaryHorizontal(binding.tvValue.length() - textSuffix.length)
                points.add(mx + binding.tvValue.paddingEnd)
                points.add(mx + suffixWidth + binding.tvValue.paddingEnd)
            }

            lineEndWithoutSuffix = if (binding.tvValue.length() - textSuffix.length >= 0) {
                binding.tvValue.length() - textSuffix.length
            } else {
                0
            }
        }

        // Pointer style puts one segment under each '§' slot on the line, so mask "§§/§§" gets
        // four segments. Literal characters get no segment.
        if (underline == UNDERLINE_POINTER && mask.isNotEmpty()) {
            val start = lineStart - textPrefix.length
            val end = lineEndWithoutSuffix - textPrefix.length

            for (n in start until end) {
                if (mask[n] == '§') {
                    var mx = sx + binding.tvValue.layout.getPrimaryHorizontal(lineStart + n - start)
                    mx += if (textCharWidth > 0f) textCharSpace / 2 else 0f

                    val mw = if (textCharWidth > 0f) {
                        textCharWidth + textCharSpace / 2
                    } else {
                        binding.tvValue.layout.paint.measureText(binding.tvValue.text[lineStart + n - start].toString())
                    }

                    points.add(mx)
                    points.add(mx + mw)
                }
            }
        } else if (underline == UNDERLINE_POINTER_BLOCK && mask.isNotEmpty()) {
            var pp = -1

            val start = lineStart - textPrefix.length
            val end = lineEndWithoutSuffix - textPrefix.length

            for (n in start until end) {
                if (mask[n] == '§') {
                    var mx = sx + binding.tvValue.layout.getPrimaryHorizontal(lineStart + n - start)
                    mx += if (textCharWidth > 0f) textCharSpace / 2 else 0f

                    val mw = if (textCharWidth > 0f) {
                        textCharWidth + textCharSpace / 2
                    } else {
                        binding.tvValue.layout.paint.measureText(binding.tvValue.text[lineStart + n - start].toString())
                    }

                    if (pp == -1) {
                        points.add(mx)
                        points.add(mx + mw)
                    } else {
                        points.removeAt(points.size - 1)
                        points.add(mx + mw)
                    }

                    pp = n
                } else {
                    pp = -1
                }
            }
        } else if (underline == UNDERLINE_NORMAL && line == lastLine) {
            val underlineEnd = binding.tvValue.layout.getPrimaryHorizontal(binding.tvValue.length() - textSuffix.length)

            points.add(sx + prefixWidth - binding.tvValue.paddingStart / 2.0f)
            points.add(underlineEnd + sx + binding.tvValue.paddingEnd)
            points.add(underlineEnd + sx + suffixWidth + binding.tvValue.paddingEnd)
            points.add(sx + binding.tvValue.layout.width + binding.tvValue.paddingEnd / 2.0f)
        }

        if (points.isNotEmpty()) {
            // Drawn underlineOffset pixels below the line's bottom, in this view's coordinates.
            val y = paddingTop + binding.tvValue.layout.getLineBottom(line) + binding.tvValue.paddingTop + underlineOffset
            underlines.add(InputFieldLine(y, points))
        }
    }

    /**
     * Runs the validations in list order and stops at the first failure, which becomes error. A
     * disabled field skips them all and ends with no error. When callOnValidated is set, both
     * callbacks fire for a pass and for a failure.
     */
    fun validate(callOnValidated: Boolean = true) {
        if (isEnabled) {
            for (validation in validations) {
                if (!validation.check(this)) {
                    error = validation

                    if (callOnValidated) {
                        onValidated?.invoke(this)
                        onValidatedGroup?.invoke()
                    }

                    return
                }
            }
        }

        error = null
        if (callOnValidated) {
            onValidated?.invoke(this)
            onValidatedGroup?.invoke()
        }
    }

    /**
     * A failing validation with a non-empty message shows that message in the error colour unless
     * hideErrors is set. Otherwise the view is hidden, and showMessage does nothing while an error
     * is set, so the ordinary message stays hidden too.
     */
    private fun showError() {
        val currentError = error
        if (currentError != null) {
            val message: String = currentError.message(this)

            if (hideErrors || message.isEmpty()) {
                binding.tvMessage.visibility = if (textMessageStyle == MESSAGE_STYLE_INVISIBLE) View.INVISIBLE else GONE

                showMessage()
            } else {
                binding.tvMessage.text = message
                binding.tvMessage.setTextColor(textMessageColorError)
                binding.tvMessage.visibility = VISIBLE
            }
        } else {
            showMessage()
        }
    }



    /**
     * Replacing the whole editable runs etHidden's filters and, after setup, afterTextChanged with
     * all its listeners.
     */
    open fun setText(newText: String) {
        internalText.replace(0, internalText.length, newText)
    }

    //Set the text in two parts, separated by newline character.
    //If the second part is blank, only the first part is applied to the text field.
    fun setTwoPartsText(firstPart: String, secondPart: String, maximumComponentLength: Int = partLength * 2) {
        // isProcessingText is set, so the setText calls below skip afterTextChanged entirely and
        // lastText is not updated. With partLength 10, parts "ABC" and "DEF" give maxLength 20 and
        // the text "ABC\nDEF". A blank second part stores only the first. lastSpaceIndex is the
        // first part's length while the text is joined and half the limit afterwards.
        if(!twoParts) return
        isProcessingText = true
        maxLength = maximumComponentLength
        val text = if (secondPart.trim().isNotEmpty() && twoParts) {
            broken = true
            lastSpaceIndex = firstPart.length
            "$firstPart\n$secondPart".safeSubstring(0, maxLength)
        } else firstPart
        setText(text)

        lastSpaceIndex = maximumComponentLength / 2
        internalText.replace(0, internalText.length, text)
        isProcessingText = false
    }

    fun setTextFont(resource: Int) {
        val font = ResourcesCompat.getFont(context, resource)
        if (font != null) {
            textFont = font
        }
    }

    fun setTextMessageFont(resource: Int) {
        val font = ResourcesCompat.getFont(context, resource)
        if (font != null) {
            textMessageFont = font
        }
    }

    /**
     * Goes through afterTextChanged like any edit, so onTextCleared fires if there was text
     * before.
     */
    fun clear() {
        internalText.clear()
    }

    // region Messages
    fun showMessage(message: CharSequence? = null) {
        // Null keeps the stored message and only reapplies its visibility. Nothing changes on
        // screen while an error is set, so an error message is never replaced here.
        if (message != null) {
            textMessage = message
        }

        if (error == null) {
            if (textMessage.isNotEmpty()) {
                binding.tvMessage.text = textMessage
                binding.tvMessage.setTextColor(textMessageColor)
                binding.tvMessage.visibility = VISIBLE
            } else {
                binding.tvMessage.visibility = if (textMessageStyle == MESSAGE_STYLE_INVISIBLE) View.INVISIBLE else GONE
            }
        }
    }

    fun hideMessage() {
        // Clears the stored message, not just its view, so it will not come back after an error
        // clears.
        showMessage("")
    }
    // endregion

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Keeps the cursor solid while typing and restarts blinking one BLINK_DELAY after the last
     * change.
     */
    private fun freezeCursor() {
        cursorHandler.removeCallbacksAndMessages(null)
        cursorShouldDraw = true
        cursorHandler.postDelayed({ toggleCursor() }, BLINK_DELAY)
        invalidate()
    }

    /**
     * Flips visibility and schedules the next flip only while focused and the window is visible.
     * Otherwise the cursor is forced off and the chain ends.
     */
    private fun toggleCursor() {
        cursorHandler.removeCallbacksAndMessages(null)
        cursorShouldDraw = !cursorShouldDraw

        if (hasFocus && windowVisibility == VISIBLE) {
            cursorHandler.postDelayed({ toggleCursor() }, BLINK_DELAY)
        } else {
            cursorShouldDraw = false
        }

        invalidate()
    }

    /**
     * Keeps etHidden's enabled state and the text colour in step with the view. validate treats a
     * disabled field as valid.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.etHidden.isEnabled = enabled
        textColor = if (enabled) enabledTextColor else disabledTextColor
    }

    /**
     * Converts a raw text position into an offset in tvValue's text. Positions at or past
     * maxLength map to the end of the body, and without a mask the prefix length is added. With
     * mask "§§/§§" and no prefix, position 2 gives 3, just before the third slot after the '/'.
     * Position 0 gives 0.
     */
    private fun getFormattedTextPos(textPos: Int): Int {
        val start = textPrefix.length
        var end = binding.tvValue.length() - textSuffix.length
        var j = 0

        if (end < 0) {
            end = 0
        }

        if (textPos >= maxLength) {
            return end
        }

        if (mask.isEmpty()) {
            return textPos + start
        }

        for (k in mask.indices) {
            val c = mask[k]

            if (j == textPos + 1) {
                return start + k - 1
            }

            if (c == '§') {
                j++
            }
        }

        return end - 1
    }

    // region EditText
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Skips nested calls, changes made before setup and repeated events that leave the text
        // equal to lastText.
        if (!isProcessingText && canUpdate && textValue != lastText) {
            isProcessingText = true

            //To prevent leading spaces
            if (textValue.startsWith(" ")) {
                // Removes a single leading space. The nested change is ignored because
                // isProcessingText is already set.
                setText(textValue.removePrefix(" "))
            }

            processInputText()

            // Example with partLength 10: typing "HELLO " records the space at index 5 and allows
            // 12 characters. At "HELLO WORL", the text after the space moves to a second line
            // after "HELLO\n", and the limit becomes 5 + 10 = 15.
            if(twoParts) {
                //Break the text into two lines
                if (textValue.length >= partLength && !broken && lastSpaceIndex > 0) {
                    broken = true
                    val text = firstPart().let {
                        if (!it.endsWith("\n")) "$it\n" else it
                    }
                    setText("${text}${secondPart()}")
                    maxLength = lastSpaceIndex + partLength
                }
                //Wait for a space to break line
                else if (textValue.isNotEmpty() && textValue.last() == ' ' && !broken){
                    lastSpaceIndex = textValue.length - 1
                    // Leaves room past partLength for the space and for the rest of the word being
                    // typed.
                    maxLength = partLength + 2
                }
                //Limit the first line when no space was typed
                else {
                    if(textValue.length > partLength && !broken){
                        if(lastSpaceIndex == 0){
                            maxLength = partLength
                        }
                    }
                }
                //reset on replace
                if (textValue.length <= lastSpaceIndex){
                    lastSpaceIndex = textValue.lastIndexOf(" ").takeIf { it > 0 }?: 0
                    broken = false
                }

            }
            // Move the cursor by the change in text length
            if (cursorOffset != -1) {
                // Only a cursor placed by tapping is moved. It shifts by the length change, so
                // offset 2 becomes 3 when "abcd" turns into "abXcd". A cursor at -1 stays at the
                // end.
                if (textValue.length > lastText.length) {
                    cursorOffset += (textValue.length - lastText.length)
                } else {
                    cursorOffset -= (lastText.length - textValue.length)
                }
            }

            onTextChanged?.invoke(this)


            // Listeners fire in a fixed order: onTextChanged, validation callbacks, then
            // onTextFilled and onTextCleared, all before lastText is updated.
            validate()
            update()

            if (maxLength > 0 && textValue.length >= maxLength) {
                onTextFilled?.invoke(this)
            }

            if (textValue.isEmpty() && lastText.isNotEmpty()) {
                onTextCleared?.invoke(this)
            }

            lastText = textValue

            if (hasFocus) {
                freezeCursor()
            }

            isProcessingText = false
        }
    }

    /**
     * Subclass hook that runs inside the isProcessingText guard, after leading-space removal, so
     * it may call setText without re-entering.
     */
    open fun processInputText() {
    }

    open fun processSetup() {

    }

    /**
     * After the split, the text before lastSpaceIndex; otherwise the whole text.
     */
    fun firstPart() =
        if (twoParts && broken) {
            textValue.safeSubstring(0,lastSpaceIndex)
        }
        else textValue


    /**
     * After the split, the text after lastSpaceIndex, skipping the separator unless it is the last
     * character, with maxLength as the end bound.
     */
    fun secondPart(): String =
        if (twoParts && broken && lastSpaceIndex <= textValue.lastIndex){
            val offset = if (lastSpaceIndex == textValue.lastIndex) lastSpaceIndex else lastSpaceIndex + 1
            textValue.safeSubstring(offset, maxLength)
        }
        else ""


    /**
     * Drawn after the children so underlines and cursor sit on top. Each point pair is one
     * rectangle underlineWidth thick, centred on the line's y.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val off = underlineWidth / 2f

        // Draw underline
        underlines.forEach { line ->
            for (i in 0 until line.points.size / 2) {
                canvas.drawRect(line.points[i * 2], line.y - off, line.points[i * 2 + 1], line.y + off, underlinePaint)
            }
        }

        // Draw cursor
        if (cursorShouldDraw) {
            canvas.drawRect(cursorCoords, cursorPaint)
        }
    }

    private fun setLengthFilter(length: Int){
        // Replaces only the length slot, so the emoji filter stays active.
        filterArray[0] = InputFilter.LengthFilter(length)
        binding.etHidden.filters = filterArray
    }

    private fun setEmojiFilter(filterEmoji: Boolean){
        filterArray[1] = EmojiInputFilter(filterEmoji)
        binding.etHidden.filters = filterArray

    }
    // endregion

    companion object {
        const val TAG = "InputField"

        /**
         * Values for type, mapped to InputType in its setter.
         */
        const val TYPE_TEXT = 0x00
        const val TYPE_NUMERIC = 0x01
        const val TYPE_NUMERIC_DECIMAL = 0x02
        const val TYPE_NUMERIC_PHONE = 0x03
        const val TYPE_EMAIL = 0x04

        /**
         * Values for underline, handled in addUnderlines.
         */
        const val UNDERLINE_NORMAL = 0x00
        const val UNDERLINE_POINTER = 0x01
        const val UNDERLINE_POINTER_BLOCK = 0x02
        const val UNDERLINE_NONE = 0x03

        const val MESSAGE_STYLE_INVISIBLE = 0x00
        const val MESSAGE_STYLE_GONE = 0x01

        /**
         * Matches the -1 that the textViewAlignment getter returns for a stretched value view.
         */
        const val ALIGNMENT_STRETCH = -1f

        /**
         * Cursor blink half-period and post-typing hold time, in milliseconds.
         */
        const val BLINK_DELAY = 500L

        // Decimal separator typed internally and the one shown for decimal fields
        const val COMMA_CHAR_INTERNAL = '.'
        const val COMMA_CHAR = ','

        /**
         * Zero-width space placed in empty mask slots so line breaks and cursor offsets keep
         * working without visible text.
         */
        const val NO_INPUT_CHAR = '\u200B'

        /**
         * Converts a decimal string into hundredths, and unparsable input gives 0. "12" gives
         * 1200, "12." gives 1200, "12.5" gives 1250, and "12.34" gives 1234. More than two
         * decimals are kept as digits, so "12.345" gives 12345.
         */
        fun valueToMoney(textValue: String): Int {
            val comma = textValue.indexOf('.')
            val money: Int
            money = if (comma == -1) {
                (textValue + "00").toIntOrNull() ?: 0
            } else { // Fix missing decimals
                if (comma == textValue.length - 1) {
                    (textValue.replace(".", "").toIntOrNull() ?: 0) * 100
                } else if (comma == textValue.length - 2) {
                    (textValue.replace(".", "").toIntOrNull() ?: 0) * 10
                } else {
                    textValue.replace(".", "").toIntOrNull() ?: 0
                }
            }
            return money
        }

        /**
         * Formats hundredths with two decimals: 5 gives "0.05", 42 gives "0.42", and 1234 gives
         * "12.34".
         */
        fun moneyToValue(amount: Int): String = amount.toString().let {
            when (it.length) {
                1 -> "0.0${it}"
                2 -> "0.${it}"
                else -> {
                    val i = it.substring(0, it.length - 2)
                    val d = it.substring(it.length - 2)
                    "${i}.${d}"
                }
            }
        }

        /**
         * Only an 8-character value is converted, split 2/2/4 with slashes, so "12345678" becomes
         * "12/34/5678". Any other length gives an empty string.
         */
        fun dateToServer(textValue: String): String =
            if (textValue.length == 8) {
                "${textValue.substring(0, 2)}/${textValue.substring(2, 4)}/${textValue.substring(4)}"
            } else ""

        /**
         * Removes every slash, turning the slashed form back into plain characters.
         */
        fun dateFromServer(date: String): String  =
            date.replace("/", "")

        /**
         * Only a 7-character value is converted, split 4/3 with a dash, so "1234567" becomes
         * "1234-567". Any other length gives an empty string.
         */
        fun zipCodeToServer(textValue: String): String =
            if (textValue.length == 7) {
                "${textValue.substring(0, 4)}-${textValue.substring(4)}"
            } else ""

        fun zipCodeFromServer(zipCode: String): String =
            zipCode.replace("-", "")
    }
}
