/*
 * Provides a quantity input made of a hidden text field, a row of digit views and minus and plus
 * stepper buttons. Typed text goes into the hidden field, and `value` is read from the text
 * watcher's digit strings. `updateView` rebuilds one TextView per non-empty digit string.
 * `validate` compares `value` with `minQuantity` and `maxQuantity` (-1 means no upper limit),
 * enables or disables the steppers, tints the underline and reports the result through `callback`.
 * A stepper tap first tests the new number through `tempQuantityViaStepper`, then clears the field
 * and types that number back in.
 */
package pt.sibs.android.mbway.mobileui.components.amount

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.databinding.QuantityComponentBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

class QuantityComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuantityComponentContract {
    private val binding: QuantityComponentBinding
    /**
     * Width of one digit slot in pixels; the maxLength setter multiplies it to size the digits
     * container.
     */
    private val textSize: Float by lazy {
        resources.getDimension(R.dimen.generic_text_size_medium_small)
    }

    /**
     * Created by setTextWatcher during init; `value` and `validate` read it, so it must exist
     * before any focus change or stepper tap.
     */
    private lateinit var textWatcher: AmountComponentTextWatcher
    /**
     * Receives (true, value) when validation passes and (false, -1) on an error, except errors
     * found while a stepper value is being tested.
     */
    var callback: ((validState: Boolean, amount: Int) -> Unit)? = null
    var feature: EnumFeatures? = null

    /**
     * Number of digit slots; for example 3 slots at a text size of 14.0 px make the container 42
     * px wide. The width changes only if layoutParams is already set.
     */
    override var maxLength = 3
        set(value) {
            field = value
            binding.digitsContainer.layoutParams?.let { layoutParams ->
                layoutParams.width = (value * textSize).roundToInt()
            }
        }

    override var minQuantity = 1

    override var maxQuantity = 99
        set(value) {
            field = value
            // Keeps one spare slot beyond the digits of the limit: 99 gives 2 + 1 = 3, and -1 (no
            // limit) gives 1 + 1 = 2.
            maxLength = value.absoluteValue.toString().length + 1
        }

    override var isValid = true

    private var imeOptions = 0

    init {
        inflate(context, R.layout.quantity_component, this)
        // The `!!` throws if the inflated layout has no view with this id.
        binding = QuantityComponentBinding.bind(findViewById(R.id.quantity_component_container)!!)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.QuantityComponent,
                0,
                0
            )

            imeOptions =
                typedArray.getInt(R.styleable.QuantityComponent_android_imeOptions, 0)

            typedArray.recycle()
        }

        // Tapping the digits area moves focus to the hidden field, which is the view that actually
        // receives input.
        binding.digitsLayoutRoot.setSingleOnClickListener {
            setFocus()
        }

        setupHiddenField()

        binding.stepperMinus.setOnClickListener {
            decrementQuantity()
        }

        binding.stepperPlus.setOnClickListener {
            incrementQuantity()
        }
    }

    private fun setupHiddenField() {
        setTextWatcher()

        // Returning isLongPress consumes long-press key events; other key events go on to the
        // field.
        binding.hiddenField.setOnKeyListener { _, _, event ->
            event.isLongPress
        }

        // The underline colour depends on focus, so state and digits are refreshed on every focus
        // change.
        binding.hiddenField.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            binding.digitsContainer.focusChanged(hasFocus)

            validate()

            updateView(textWatcher.stringValues, true)
        }

        binding.hiddenField.imeOptions = imeOptions
    }

    private fun setTextWatcher() {
        // Removes the previous watcher so repeated calls do not stack listeners on the field.
        if (this::textWatcher.isInitialized) {
            binding.hiddenField.removeTextChangedListener(textWatcher)
        }

        textWatcher = AmountComponentTextWatcher(this)

        binding.hiddenField.addTextChangedListener(textWatcher)
    }

    override fun clearField() {
        binding.hiddenField.setText("")
    }

    override fun updateView(stringValues: Array<String>, focusChanged: Boolean) {
        // Empty strings are dropped, so ["1", "", "2"] becomes ["1", "2"]; if nothing is left, one
        // empty slot is drawn.
        var newStringValues = stringValues.filter { it.isNotEmpty() }.toTypedArray()

        if (newStringValues.isEmpty()) {
            newStringValues = arrayOf("")
        }

        binding.digitsContainer.textChanged(newStringValues)
        binding.digitsContainer.removeAllViews()

        newStringValues.forEach {
            binding.digitsContainer.addView(getTextView(it))
        }
    }

    private fun setFocus() {
        AmountComponentUtils.setFocus(binding.hiddenField)
    }

    private fun getTextView(text: String): TextView {
        return AmountComponentUtils.getTextView(this, text, false, textSize);
    }


    /**
     * Non-null only inside validateQuantityViaStepper, so that `value` and `validate` see the
     * candidate number instead of the typed text.
     */
    private var tempQuantityViaStepper: Int? = null

    override var value: Int
        get() = tempQuantityViaStepper ?: textWatcher.getDoubleValue(textWatcher.stringValues).toInt()
        set(amount) {
            // The setter appends each digit in turn, so 12 adds "1" and then "2" after any text
            // already present; callers clear first.
            val value = amount.toString().toCharArray()

            value.forEach { char ->
                binding.hiddenField.append(char.toString())
            }
        }

    // Removes the current digits one by one through delete key events
    fun clear() {
        val currentValue = binding.hiddenField.text.toString()

        // Sends one delete key-down per character, so text of length n takes n deletes.
        for (i in currentValue.indices) {
            binding.hiddenField.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.KEYCODE_DEL, KeyEvent.ACTION_DOWN))
        }
    }

    private fun decrementQuantity() {
        val newQuantity = this.value - 1

        validateQuantityViaStepper(newQuantity)
    }

    private fun incrementQuantity() {
        val newQuantity = this.value + 1

        validateQuantityViaStepper(newQuantity)
    }

    // Applies the stepped value unless it turns a valid field into an invalid one
    private fun validateQuantityViaStepper(newQuantity: Int) {
        tempQuantityViaStepper = newQuantity
        val previousValidation = isValid
        validate()
        tempQuantityViaStepper = null

        // With max 99 and 150 entered, minus gives 149, which is applied because the field was
        // already invalid. A change that would make a valid field invalid is dropped.
        if (!previousValidation || isValid) {
            clear()
            value = newQuantity
        } else {
            // The test run changed isValid and the underline for the candidate number, so this run
            // restores them for the real value.
            validate()
        }
    }

    override fun validate() {
        binding.stepperMinus.isEnabled = value > minQuantity
        // Plus is always enabled when maxQuantity is -1.
        binding.stepperPlus.isEnabled = maxQuantity == -1 || value < maxQuantity

        when {
            (maxQuantity != -1 && value > maxQuantity) -> {
                showErrorState()
                showErrorMessage(AmountComponent.ErrorType.EXCEEDED_MAX_AMOUNT)
            }
            // The below-minimum error is raised only while textWatcher.isFilled is true.
            textWatcher.isFilled && (value < minQuantity) -> {
                showErrorState()
                showErrorMessage(AmountComponent.ErrorType.AMOUNT_LOWER_THAN_MIN_ACCEPTED)
            }
            else -> {
                showNormalState()
                hideErrorMessage()
            }
        }
    }

    private fun showNormalState() {
        if (binding.hiddenField.isFocused) {
            // Only the normal state uses the focused colour; the error state always uses the
            // default underline colour.
            binding.digitsUnderline.backgroundTintList = ContextCompat.getColorStateList(context, R.color.blue_4a90e2)
        } else {
            binding.digitsUnderline.backgroundTintList = ContextCompat.getColorStateList(context, R.color.underline_inputfield)
        }
        binding.digitsUnderline.requestLayout()

        isValid = true
    }

    private fun showErrorState() {
        binding.digitsUnderline.backgroundTintList = ContextCompat.getColorStateList(context, R.color.underline_inputfield)
        binding.digitsUnderline.requestLayout()

        isValid = false
    }

    private fun hideErrorMessage() {
        // Also fires for a passing stepper candidate, so callers may receive the trial number
        // before it is applied.
        callback?.invoke(true, value)

        binding.amountErrorText.visibility = GONE
        binding.amountErrorText.text = ""
    }

    private fun showErrorMessage(errorType: AmountComponent.ErrorType) {
        if (tempQuantityViaStepper == null) {
            callback?.invoke(false, -1)
        }

        when (errorType) {
            AmountComponent.ErrorType.EXCEEDED_MAX_AMOUNT -> {
                // Error text is shown only for the maximum error on the PAYMENT_QR feature; other
                // errors change only the underline and the callback.
                if (feature == EnumFeatures.PAYMENT_QR) showErrorText(context.getString(R.string.staticQRCodeQuantityErrorExceedsMaximum, maxQuantity))
            }
            else -> {}
        }
    }

    private fun showErrorText(text: String) {
        binding.amountErrorText.visibility = VISIBLE
        binding.amountErrorText.text = text
    }
}
