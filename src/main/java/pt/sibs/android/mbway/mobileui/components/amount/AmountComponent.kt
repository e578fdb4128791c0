/*
 * A money amount entry view that shows its digits as separate text views drawn from an array of
 * entries, while real typing goes into a hidden edit field. An AmountComponentTextWatcher, built
 * with this component and attached to the hidden field, holds that array (stringValues) and the
 * separator position. updateView rebuilds the visible digits from the array, and validate checks
 * the parsed value against the max, min, spent and multiple-of-ten rules. The result is reported
 * through validationCallback, the underline colour and a message chosen by feature. The watcher
 * must exist before any redraw or value read, so init sets up the hidden field before its first
 * updateView.
 */
package pt.sibs.android.mbway.mobileui.components.amount

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColorStateList
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.getFormattedAmountWithoutDecimal
import pt.sibs.android.mbway.core.shared.isMoneyValueMultipleOfTen
import pt.sibs.android.mbway.core.shared.moneyValueFromDecimalToUnit
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.getDecimals
import pt.sibs.android.mbway.databinding.AmountComponentBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener

class AmountComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), AmountComponentContract {

    /**
     * Written only by showNormalState (true) and showErrorState (false), so it reflects the last
     * validation outcome shown on screen.
     */
    override var isValid = true

    override var isDecimal = true
        set(value) {
            field = value
            // Decimal mode asks the keyboard for numbers with a decimal separator, and integer
            // mode asks for plain numbers. The initializer on the property writes the backing
            // field directly, so this setter runs only on later assignments, which need binding to
            // be assigned already.
            binding.hiddenField.setRawInputType(if (value) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        }
    override var allowsTypingWhileInvalid = true
    /**
     * A dimension resource id read from the customTextSize attribute, not a pixel size. The value
     * -1 means no custom size was given.
     */
    var textSize : Int = -1
    var imeOptions : Int = EditorInfo.IME_NULL
    private var binding: AmountComponentBinding
    /**
     * In the same units as value. The check in validate is skipped when this is -1.
     */
    var maxAmount = 75000
    var amountSpent = 0
    var minAmount = 0
    /**
     * When true, validate only reports false to validationCallback and returns, without changing
     * the underline or the message.
     */
    var validatedOnClient = false
    var validationCallback : ((Boolean) -> Unit)? = null
    /**
     * When true, validate also requires isMoneyValueMultipleOfTen for the current currency, once
     * the lower-bound checks have passed.
     */
    var multipleTen = false
    private lateinit var textWatcher : AmountComponentTextWatcher
    var textSizeDim = 0f
    /**
     * Read from the maxLength attribute in init, where values below 1 are raised to 1.
     */
    override var maxLength = 7
    var fulfilledCallback: (() -> Unit)? = null
    private var currency: EnumCurrencyCode = EnumCurrencyCode.EUR
    var feature: EnumFeatures? = null

    // Decimal places of the currency, reported as 0 while the amount is not decimal
    override var decimalPlaces = EnumCurrencyCode.EUR.getDecimals()
        get() = if (isDecimal) {field} else {0}

    init {
        inflate(context, R.layout.amount_component,this)
        // The `!!` throws if the inflated layout has no view with this id, so the binding cannot
        // be created without it.
        val relativeLayout = findViewById<View>(R.id.amountComponentContainer)!!
        binding = AmountComponentBinding.bind(relativeLayout)
        attrs?.let {
            // The TypedArray is recycled once all attributes are read. Each attribute falls back
            // to the same default as its property.
            val a = context.obtainStyledAttributes(attrs, R.styleable.AmountComponent, 0, 0)
            textSize = a.getResourceId(R.styleable.AmountComponent_customTextSize, -1)
            imeOptions = a.getInt(R.styleable.AmountComponent_android_imeOptions, EditorInfo.IME_NULL)
            allowsTypingWhileInvalid = a.getBoolean(R.styleable.AmountComponent_allowTypingWhileInvalid, true)
            maxLength = a.getInteger(R.styleable.AmountComponent_maxLength, 7)
            if (maxLength < 1) { maxLength = 1 }
            isDecimal = a.getBoolean(R.styleable.AmountComponent_isDecimal, true)
            a.recycle()
        }
        // This creates textWatcher, which is lateinit. It has to run before the updateView call at
        // the end of init.
        setupHiddenField()

        binding.digitsContainer.setSingleOnClickListener {
            setFocus()
        }

        // With a custom size, the error text is taken out of the layout (GONE), so it reserves no
        // space below the digits.
        if(textSize != -1) {
            textSizeDim = resources.getDimension(textSize)
            binding.amountErrorText.visibility = GONE
        }
        else {
            textSizeDim = resources.getDimension(R.dimen.generic_text_size_large)
        }
        binding.currencySymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeDim)
        // The symbol always starts as EUR. setupCurrencyText replaces it and the currency
        // together.
        binding.currencySymbol.text = EnumCurrencyCode.EUR.symbol

        updateView(textWatcher.stringValues, false)
    }

    /**
     * Changes the currency. The input is rebuilt only when the currency differs and the number of
     * decimals changes.
     */
    private fun setCurrency (value: EnumCurrencyCode){
        // Check to certify that the decimal place will change when the currency changes
        if(value != currency && decimalPlaces != value.getDecimals()){
            decimalPlaces = value.getDecimals()
            // A currency with 0 decimals turns off decimal mode, which also switches the keyboard
            // to integer input through the isDecimal setter.
            if (isDecimal && decimalPlaces <= 0){
                isDecimal = false
            }
            // A fresh watcher replaces the old one, so the array shape follows the new decimal
            // count before the redraw.
            setTextWatcher()
            updateView(textWatcher.stringValues, false)
        }

        // The field is assigned last, so value and the watcher created above still see the
        // previous currency during the redraw.
        this.currency = value
    }

    private fun setupHiddenField() {
        setTextWatcher()

        // Returning true consumes only long-press key events. All other keys reach the field and
        // the watcher.
        binding.hiddenField.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            return@OnKeyListener event.isLongPress
        })

        // On every focus gain or loss the underline is updated, the amount is validated and the
        // digits are redrawn. Passing true means a focus change never fires fulfilledCallback.
        binding.hiddenField.setOnFocusChangeListener { _, hasFocus ->
            binding.digitsContainer.focusChanged(hasFocus)

            validate()

            updateView(textWatcher.stringValues, true)
        }
        // Uses the imeOptions read from attributes, which is why setupHiddenField runs after the
        // attributes block in init.
        binding.hiddenField.imeOptions = this.imeOptions
    }

    private fun setTextWatcher(){
        // Without removing the previous watcher, both would react to each edit of the hidden
        // field.
        if(this::textWatcher.isInitialized){
            binding.hiddenField.removeTextChangedListener(textWatcher)
        }
        textWatcher = AmountComponentTextWatcher(this)
        binding.hiddenField.addTextChangedListener(textWatcher)
    }

    override fun clearField() {
        // Edits go through the attached watcher, as they do for typed text.
        binding.hiddenField.setText("")
    }

    /**
     * Each non-empty entry becomes a digit view. An empty entry is drawn as a placeholder only in
     * three cases: after the comma in decimal mode, at separatorPos in decimal mode, or just
     * before separatorPos. Example with separatorPos 3 and entries ["", "1", "2", ",", "5", ""]:
     * the first entry draws nothing, "1" and "2" are drawn, "," is drawn and sets hasComma, "5" is
     * drawn, and the last "" becomes "0", giving 12,50. Placeholders are styled as such only while
     * value <= 0 or the hidden field has focus.
     */
    override fun updateView(stringValues: Array<String>, focusChanged: Boolean) {
        binding.digitsContainer.textChanged(stringValues)
        if (!focusChanged) {
            processIsFulfilledCallback(stringValues)
        }
        // All digit views are rebuilt on every call rather than updated in place.
        binding.digitsContainer.removeAllViews()
        var pos = 0
        var hasComma = false
        for (i in stringValues){

            when {
                isDecimal &&
                        i == "" && hasComma -> binding.digitsContainer.addView(getTextView("0", value <= 0 || binding.hiddenField.isFocused))
                i.isNotEmpty() -> binding.digitsContainer.addView(getTextView(i))
                isDecimal &&
                        pos == textWatcher.separatorPos -> {
                    binding.digitsContainer.addView(getTextView(",", value <= 0 || binding.hiddenField.isFocused))
                    hasComma = true
                }
                pos == textWatcher.separatorPos - 1 && i.isEmpty() -> {
                    binding.digitsContainer.addView(getTextView("0" ,value <= 0 || binding.hiddenField.isFocused))
                }
            }
            // A literal comma entry also opens the decimal part, so later empty entries become "0"
            // placeholders.
            if (i == ",") {
                hasComma = true
            }
            pos++
        }
    }

    /**
     * @param currencyCode Code of the Currency
     * @param extraText Amount component component can be used to show specific messages of the ExtraText type
     * @param typedValue Type of Units
     * @param dimension TextDimension
     */
    fun setupCurrencyText (currencyCode : EnumCurrencyCode, extraText : ExtraText = ExtraText.DEFAULT, typedValue : Int = TypedValue.COMPLEX_UNIT_PX, dimension : Float = resources.getDimension(R.dimen.generic_text_size_large)) {
        // The currency is set first so the symbol and any formatted text below use the new
        // currency. DEFAULT shows the bare symbol, so its -1 resource is never passed to
        // getString.
        setCurrency(currencyCode)
        val string = when(extraText) {
            ExtraText.DEFAULT -> currency.symbol
            else -> context.getString(extraText.stringResource, currency.symbol)
        }
        binding.currencySymbol.text = string
        binding.currencySymbol.setTextSize(typedValue,dimension)
    }

    fun showNormalState() {
        // Outside an error, the underline is blue only while the hidden field holds focus.
        if (binding.hiddenField.isFocused) {
            binding.digitsUnderline.backgroundTintList = getColorStateList(context, R.color.blue_4a90e2)
        }else {
            binding.digitsUnderline.backgroundTintList = getColorStateList(context, R.color.underline_inputfield)
        }
        binding.digitsUnderline.requestLayout()
        isValid = true
    }

    fun showErrorState() {
        binding.digitsUnderline.backgroundTintList = getColorStateList(context, R.color.text_error)
        binding.digitsUnderline.requestLayout()
        isValid = false
    }

    /**
     * Fires only in decimal mode and only on redraws not caused by a focus change. It can fire
     * again on each later edit while the tail stays filled.
     */
    private fun processIsFulfilledCallback(stringValues: Array<String>) {
        if (isDecimal && allDecimalPacesFilled(stringValues)) {
            fulfilledCallback?.invoke()
        }
    }

    /**
     * Checks the last decimalPlaces + 1 entries. For example, with 7 entries and 2 decimals it
     * checks indices 4 to 6, and all of them must be non-empty.
     */
    private fun allDecimalPacesFilled(stringValues: Array<String>) =
        stringValues
            .copyOfRange(stringValues.size - decimalPlaces - 1, stringValues.size)
            .all { it.isNotEmpty() }

    /**
     * The checks run in a fixed order and the first match wins: client-side flag, max, an exact
     * "0,00" text, min, spent, multiple of ten, then zero or normal. While isDecimal is true, a
     * value of 0 is exempt from the min and spent checks.
     */
    override fun validate() {
        if(validatedOnClient) {
            validationCallback?.invoke(false)
            return
        }
        if(maxAmount != -1 && value > maxAmount) {

            showErrorState()
            showErrorMessage(ErrorType.EXCEEDED_MAX_AMOUNT)
        }else{
            // Compares the joined entries as text, so this case is caught only when they join to
            // exactly that string.
            if (textWatcher.isFilled && getValueInSring() == "0,00") {
                showErrorState()
                showErrorMessage(ErrorType.AMOUNT_LOWER_THAN_MIN_ACCEPTED)
            }else if (textWatcher.isFilled && value < minAmount && !(value == 0 && isDecimal)) {
                showErrorState()
                showErrorMessage(ErrorType.AMOUNT_LOWER_THAN_MIN_ACCEPTED)
            } else if (textWatcher.isFilled && value < amountSpent && !(value == 0 && isDecimal)) {
                showErrorState()
                showErrorMessage(ErrorType.AMOUNT_LOWER_THAN_SPENT)
            }
            else if (multipleTen) {
                if (!isMoneyValueMultipleOfTen(value, currency)){
                    showErrorState()
                    showErrorMessage(ErrorType.NOT_MULTIPLE_OF_TEN)
                }
                else {
                    showNormalState()
                    hideErrorMessage()
                }
            }
            else {
                // A zero value reports invalid to the callback but shows no error. The old error
                // text is hidden without being cleared, unlike in hideErrorMessage.
                if(value == 0)
                {
                    validationCallback?.invoke(false)
                    showNormalState()
                    binding.amountErrorText.visibility = if(textSize != -1) {GONE} else {INVISIBLE}
                }
                else
                {
                  showNormalState()
                  hideErrorMessage()
                }
            }
        }
    }

    /**
     * Reports valid to the callback. INVISIBLE keeps the default layout's space for the message,
     * while GONE matches the custom-size layout set up in init.
     */
    private fun hideErrorMessage() {
        validationCallback?.invoke(true)
        binding.amountErrorText.visibility = if(textSize != -1) {GONE} else {INVISIBLE}
        binding.amountErrorText.text = ""
    }

    /**
     * Always reports invalid first, then picks the wording by feature. Some cases leave the error
     * text as it was: MBNET over the max, BILL_SPLIT_PARTICIPANT under the min or not a multiple
     * of ten, and any feature other than ONE_CLICK below the amount spent.
     */
    private fun showErrorMessage(errorType: ErrorType) {
        validationCallback?.invoke(false)
        when(errorType) {
            ErrorType.EXCEEDED_MAX_AMOUNT -> {
                when (feature) {
                    EnumFeatures.SEND_MONEY -> {
                        binding.amountErrorText.visibility = VISIBLE
                        binding.amountErrorText.text = context.getString(R.string.amountErrorMaxSendMoney) + " " + maxAmount.getFormattedAmount(
                            currency.code)
                    }
                    EnumFeatures.DONATIONS -> {
                        binding.amountErrorText.visibility = VISIBLE
                        binding.amountErrorText.text = context.getString(R.string.amountErrorMaxDonation, maxAmount.getFormattedAmount(
                            currency.code)
                        )
                    }
                    EnumFeatures.BILL_SPLIT_PARTICIPANT -> {
                        // For bill-split participants the container is aligned to the end before
                        // the max message is shown.
                        binding.amountComponentContainer.setGravity(Gravity.END)
                        binding.amountErrorText.text = context.getString(R.string.amountParticipantErrorMax) + " " + maxAmount.getFormattedAmount(
                            currency.code)
                        binding.amountErrorText.visibility = VISIBLE
                    }
                    EnumFeatures.ONE_CLICK -> {
                        binding.amountErrorText.text = context.getString(R.string.oneClickEditLimitWithoutPinErrorAboveMaximumMerchantLimit,
                            maxAmount.getFormattedAmount(
                                currency.code)
                        )
                        binding.amountErrorText.visibility = VISIBLE
                    }
                    EnumFeatures.WEARABLES -> {
                        binding.amountErrorText.text = context.getString(R.string.wearablesManagementDefinitionsMaxLimitValue,
                            maxAmount.getFormattedAmount(
                                currency.code)
                        )
                        binding.amountErrorText.visibility = VISIBLE
                    }
                    EnumFeatures.MBNET -> {}
                    else -> {
                        binding.amountErrorText.visibility = VISIBLE
                        binding.amountErrorText.text = context.getString(R.string.amountErrorMax) + " " + maxAmount.getFormattedAmount(
                            currency.code)
                    }
                }
            }
            ErrorType.AMOUNT_LOWER_THAN_MIN_ACCEPTED -> {
                when (feature) {
                    EnumFeatures.BILL_SPLIT -> {
                        binding.amountErrorText.visibility = VISIBLE
                        binding.amountErrorText.text = context.getString(R.string.amountErrorMin) + " " + minAmount.getFormattedAmount(
                                currency.code)
                        }
                    EnumFeatures.SEND_MONEY, EnumFeatures.REQUEST_MONEY -> {
                        binding.amountErrorText.text = context.getString(R.string.amountErrorMinTransfer,
                            minAmount.getFormattedAmount(
                                currency.code)
                        )
                        binding.amountErrorText.visibility = VISIBLE
                    }
                    EnumFeatures.DONATIONS -> {
                        binding.amountErrorText.visibility = VISIBLE
                        binding.amountErrorText.text = context.getString(R.string.amountErrorMinDonation, minAmount.getFormattedAmount(
                            currency.code)
                        )
                    }
                    EnumFeatures.ONE_CLICK -> {
                        binding.amountErrorText.text = context.getString(R.string.oneClickEditLimitWithoutPinErrorBelowMinimumMerchantLimit,
                            minAmount.getFormattedAmount(
                                currency.code)
                        )
                        binding.amountErrorText.visibility = VISIBLE
                    }
                    EnumFeatures.WEARABLES -> {
                        binding.amountErrorText.text = context.getString(R.string.wearablesManagementDefinitionsMinimumLimitValue,
                            minAmount.getFormattedAmount(
                                currency.code)
                        )
                        binding.amountErrorText.visibility = VISIBLE
                    }
                    EnumFeatures.MBNET -> {
                        binding.amountErrorText.text = context.getString(R.string.mbNetMinAmountErrorMessage,
                            minAmount.getFormattedAmount(
                                currency.code)
                        )
                        binding.amountErrorText.visibility = VISIBLE
                    }
                    EnumFeatures.BILL_SPLIT_PARTICIPANT -> {}
                    else -> {
                        binding.amountErrorText.visibility = VISIBLE
                        binding.amountErrorText.text = ""
                    }
                }
            }
            ErrorType.NOT_MULTIPLE_OF_TEN -> {
                if(feature != EnumFeatures.BILL_SPLIT_PARTICIPANT){
                    binding.amountComponentContainer.setGravity(Gravity.END)
                    binding.amountErrorText.visibility = VISIBLE
                    binding.amountErrorText.text =
                        context.getString(R.string.amountErrorMultipleTen)
                }
            }
            ErrorType.AMOUNT_LOWER_THAN_SPENT -> {
                if(feature == EnumFeatures.ONE_CLICK){
                    binding.amountErrorText.text = context.getString(R.string.oneClickEditLimitWithoutPinErrorBelowAmountSpent)
                    binding.amountErrorText.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * When textSize is -1, the default large dimension is used, the same value init put in
     * textSizeDim.
     */
    private fun getTextView(text: String, isPlaceholder: Boolean = false): TextView {
        return AmountComponentUtils.getTextView(this, text, isPlaceholder, if(textSize != -1){
            textSizeDim
        }else {
            resources.getDimension(R.dimen.generic_text_size_large)
        }
        )
    }

    private fun setFocus() {
        AmountComponentUtils.setFocus(binding.hiddenField)
    }

    private fun removeFocus() {
        AmountComponentUtils.removeFocus(binding.hiddenField)
    }

    /**
     * Joins the entries exactly as stored. validate uses the result for the "0,00" comparison.
     */
    private fun getValueInSring(): String {
        val stringBuilder = StringBuilder()
        for (s in textWatcher.stringValues) {
            stringBuilder.append(s)
        }

        return stringBuilder.toString()
    }

    fun requestHiddenFieldFocus() {
        binding.hiddenField.requestFocus()
    }

    /**
     * The getter parses the watcher's entries to a double and converts it to integer units for the
     * current currency. The setter formats the amount with or without decimals and appends it one
     * character at a time, so the watcher sees each character as a separate edit. The setter does
     * not clear text already in the field.
     */
    override var value: Int
        get() = moneyValueFromDecimalToUnit(textWatcher.getDoubleValue(textWatcher.stringValues), currency)
        set(amount) {
            val text: String = if(isDecimal) {amount.getFormattedAmount(
                currency.code,
                false)
            }else{ amount.getFormattedAmountWithoutDecimal(
                currency.code,
                false
            )}

            for (c in text) {
                binding.hiddenField.append("" + c)
            }
        }

    /**
     * PER_MONTH formats its string resource with the currency symbol. DEFAULT shows only the
     * symbol.
     */
    enum class ExtraText (val stringResource : Int) {
        PER_MONTH (R.string.mbNetRecurrentAmountLabel),
        DEFAULT (-1)

    }

    enum class ErrorType {
        EXCEEDED_MAX_AMOUNT,
        AMOUNT_LOWER_THAN_MIN_ACCEPTED,
        NOT_MULTIPLE_OF_TEN,
        AMOUNT_LOWER_THAN_SPENT
    }

    /**
     * Disabling clears focus first, then makes the hidden field unfocusable, so taps on the digits
     * can no longer start typing. Only the hidden field's focusability is changed here.
     */
    override fun setEnabled(enable: Boolean) {
        if (!enable) {
            removeFocus()
        }
        binding.hiddenField.isFocusable = enable
        binding.hiddenField.isFocusableInTouchMode = enable
    }
}
