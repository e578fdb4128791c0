/*
 * Implements one participant row of a bill-split amount entry. A hidden text field takes the
 * keystrokes, and an AmountComponentTextWatcher built around this view splits them into slot
 * strings. updateView redraws those slots as separate TextViews, with dimmed placeholder zeros and
 * a separator. validate, which also runs on every focus change, compares value with minAmount,
 * maxAmount and billAmount, recolours the underline, sets the error text and reports the outcome
 * through validationCallback. A padlock button and an include-me checkbox share the lock state:
 * leaving the field locks the row, checking the box unlocks it, and every call to setLock ends
 * with lockChangedCallback.
 */
package pt.sibs.android.mbway.mobileui.components.amount

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.isMoneyValueMultipleOfTen
import pt.sibs.android.mbway.core.shared.moneyValueFromDecimalToUnit
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.getDecimals
import pt.sibs.android.mbway.databinding.AmountComponentBillsplitBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils

class AmountComponentBillSplitParticipant : LinearLayout, AmountComponentContract {

    private val binding: AmountComponentBillsplitBinding

    /**
     * Written only by showNormalState and showErrorState. While it is false, the hidden field's
     * editor action is consumed.
     */
    override var isValid: Boolean = true

    /**
     * Switching modes changes only the raw input type of the hidden field. A false value selects a
     * plain number keyboard with the password variation, and a true value selects a number
     * keyboard that accepts a decimal point.
     */
    override var isDecimal: Boolean = true
        set(value) {
            field = value
            binding.hiddenField.setRawInputType(
                    if (!value) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
        }

    override var allowsTypingWhileInvalid = false

    /**
     * The stored count is kept, but reads return 0 in integer mode. Every slot calculation that
     * uses decimalPlaces therefore treats integer mode as having no decimal slots.
     */
    override var decimalPlaces = EnumCurrencyCode.EUR.getDecimals()
        get() = if (isDecimal) field else 0

    /**
     * The watcher parses its slots into a double, and moneyValueFromDecimalToUnit turns that
     * double into an Int for the current currency. minAmount, billAmount and maxAmount are
     * compared with this Int directly, so they must be in the same unit.
     */
    override val value: Int
        get() = moneyValueFromDecimalToUnit(
                textWatcher.getDoubleValue(textWatcher.stringValues),
                currency
        )

    var contact: Contact? = null
    var minAmount: Int = 0
    /**
     * -1 means no bill cap. checkValidation skips the bill check for that value.
     */
    var billAmount: Int = -1
    /**
     * -1 means no maximum. setEnabled(false) also resets it to -1.
     */
    var maxAmount: Int = -1
    var currency: EnumCurrencyCode = EnumCurrencyCode.EUR
        set(value) {
            binding.currencySymbol.text = value.symbol

            // if currency changed and the currency's decimal places are also changed, we refresh the logic and view to the new  currency
            if (value != field && decimalPlaces != value.getDecimals()) {
                decimalPlaces = value.getDecimals()

                if (isDecimal && decimalPlaces <= 0) {
                    isDecimal = false
                }

                setTextWatcher()
                updateView(textWatcher.stringValues)
            }

            // field is assigned only after the refresh above, so value and any other code that
            // reads currency during that refresh still sees the previous currency.
            field = value
        }
    override var maxLength: Int = 7
    lateinit var feature: EnumFeatures

    /**
     * Writing this directly skips the icon, focusability and callback updates that setLock
     * performs.
     */
    var isLocked = false
    /**
     * When true, toggling the checkbox is reverted, and a focused field fails validation with the
     * ONLY_UNLOCKED error.
     */
    var onlyUnlocked = false

    /**
     * Receives whether the amount is valid, plus the redivide flag passed to checkValidation.
     */
    var validationCallback: ((Boolean, Boolean) -> Unit)? = null
    var checkChangedCallback: ((Boolean) -> Unit)? = null
    var lockChangedCallback: (() -> Unit)? = null
    private var fulfilledCallback: (() -> Unit)? = null

    private var multipleTen = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // Inflation must come first, because setupHiddenField and every listener below read the
        // binding.
        binding = AmountComponentBillsplitBinding.inflate(LayoutInflater.from(context), this, true)

        // This call creates textWatcher, which the updateView call at the end of the constructor
        // reads. The lateinit property must be assigned before that read.
        setupHiddenField()
        binding.digitsContainer.setSingleOnClickListener { setFocus() }

        binding.amountErrorText.visibility = View.GONE
        binding.currencySymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.generic_text_size_small))

        // LOCK
        binding.btnLocker.setSingleOnClickListener { setLock(!isLocked) }

        // Setting isChecked inside this listener fires the listener again with the reverted state.
        binding.includeMeCheckBox.setOnCheckedChangeListener { button, checked ->
            if (isLocked && !checked) {
                // This stops a locked row from being unchecked. The early return means
                // checkChangedCallback is not called.
                binding.includeMeCheckBox.isChecked = !checked
                return@setOnCheckedChangeListener
            }

            // There is no return here. The code below still sees the original checked argument,
            // while the callback reports the box's reverted state.
            if (onlyUnlocked) {
                binding.includeMeCheckBox.isChecked = !checked
                showErrorState()
                showErrorMessage(ErrorType.ONLY_UNLOCKED)
            }

            // Checking the box on a locked row unlocks the row.
            if (checked && isLocked) {
                setLock(false)
            }

            checkChangedCallback?.invoke(binding.includeMeCheckBox.isChecked)
        }

        // to reset value
        showNormalState()
        updateView(textWatcher.stringValues)
    }

    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)
        // Disabling clears the text, which the text watcher sees as a change. It also drops focus
        // and removes any maximum.
        if (!enable) {
            binding.hiddenField.text = null
            removeFocus()
            maxAmount = -1
        }

        // Enabling makes the field focusable even if isLocked is true.
        binding.hiddenField.isFocusable = enable
        binding.hiddenField.isFocusableInTouchMode = enable
        binding.digitsUnderline.visibility = if (enable) View.VISIBLE else View.INVISIBLE
        binding.btnLocker.visibility = if (!enable) View.INVISIBLE else View.VISIBLE
        binding.playerName.alpha = if (enable) 1f else 0.3f
    }

    // because we define it as lateinit. This allow us to detect if this var was already initialized or not
    private lateinit var textWatcher: AmountComponentTextWatcher

    /**
     * Setup the hiddenField capacities
     *
     * - try to disable long press
     */
    private fun setupHiddenField() {
        // The watcher is created before any listener that reads it is attached.
        setTextWatcher()

        // disable long press
        binding.hiddenField.setOnKeyListener { _, _, keyEvent -> keyEvent.isLongPress }

        // Leaving the field locks the row. The row is then revalidated and redrawn, because
        // placeholder opacity depends on focus.
        binding.hiddenField.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            binding.digitsContainer.focusChanged(hasFocus)
            if (!hasFocus) setLock(true)

            validate()
            updateView(textWatcher.stringValues)
        }

        // consume the editor action while the value is invalid
        binding.hiddenField.setOnEditorActionListener { _, _, _ ->
            !isValid
        }
    }

    private fun setTextWatcher() {
        // The check is needed because the first call happens before textWatcher is ever assigned.
        // Removing the old watcher keeps exactly one watcher attached.
        if (::textWatcher.isInitialized) {
            binding.hiddenField.removeTextChangedListener(textWatcher)
        }

        textWatcher = AmountComponentTextWatcher(this)
        binding.hiddenField.addTextChangedListener(textWatcher)
    }

    /**
     * Locking while the field is focused drops the focus before the lock state is stored.
     */
    private fun setLock(isLocked: Boolean) {
        binding.btnLocker.setImageResource(
                if (!isLocked)
                    R.drawable.button_padlock_unlocked
                else {
                    // remove the focus if is locking the amount
                    if (binding.hiddenField.isFocused)
                        // This tests hiddenField's focus, not the layout's own.
                        removeFocus()
                    R.drawable.button_padlock_locked
                }
        )

        this.isLocked = isLocked
        binding.hiddenField.isFocusable = !isLocked
        binding.hiddenField.isFocusableInTouchMode = !isLocked
        binding.digitsUnderline.visibility = if (!isLocked) View.VISIBLE else View.INVISIBLE

        // enabled when unlocking OR when the checkbox is not checked
        binding.includeMeCheckBox.isEnabled = !isLocked || !binding.includeMeCheckBox.isChecked

        lockChangedCallback?.invoke()
    }

    override fun clearField() {
        binding.hiddenField.setText("")
    }

    /**
     * The container is emptied and rebuilt from the slots on each call. A non-empty slot is drawn
     * as is. An empty slot is drawn as a "," at separatorPos, or as a "0" just before separatorPos
     * or, in decimal mode, after the separator. Other empty slots draw nothing. For example, with
     * separatorPos 1 and slots ["", "", "", ""] in decimal mode, the row shows "0,00", with the
     * placeholders dimmed when value <= 0 or the field is focused.
     */
    override fun updateView(stringValues: Array<String>, focusChanged: Boolean) {
        binding.digitsContainer.textChanged(stringValues)
        processIsFulfilledCallback(stringValues)

        binding.digitsContainer.removeAllViews()

        // This becomes true either at an empty slot that gets the separator placeholder or at a
        // slot holding a typed ",".
        var addedSeparator = false
        stringValues.forEachIndexed { index, s ->
            if (isDecimal && s == "" && addedSeparator) { // empty decimal slots after the separator show a zero
                binding.digitsContainer.addView(
                    getTextView("0", value <= 0 || binding.hiddenField.isFocused)
                )
            } else {
                if (s.isNotEmpty()) {
                    binding.digitsContainer.addView(getTextView(s))
                } else if (isDecimal && index == textWatcher.separatorPos) {
                    binding.digitsContainer.addView(
                        getTextView(",", value <= 0 || binding.hiddenField.isFocused)
                    )
                    addedSeparator = true

                } else if (index == textWatcher.separatorPos - 1 && s.isEmpty()) {
                    // This branch has no isDecimal check, so an empty integer amount still shows a
                    // placeholder "0" when separatorPos - 1 is a valid index.
                    binding.digitsContainer.addView(
                        getTextView("0", value <= 0 || binding.hiddenField.isFocused)
                    )
                }
            }

            if (s == ",") addedSeparator = true
        }
    }

    /**
     * The underline is thicker and uses the focus colour only while the hidden field holds focus.
     */
    fun showNormalState() {
        if (binding.hiddenField.isFocused) {
            binding.digitsUnderline.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.underline_inputfield_focus)
            binding.digitsUnderline.scaleY = 2f
        } else {
            binding.digitsUnderline.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.underline_inputfield)
            binding.digitsUnderline.scaleY = 1f
        }

        // forces the layout to be recalculated. It's like notifyDataChanged() on Recyclerview
        binding.digitsUnderline.requestLayout()

        isValid = true
    }

    fun showErrorState() {
        binding.digitsUnderline.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.red_d61e00)
        binding.digitsUnderline.scaleY = 1f

        // forces the layout to be recalculated. It's like notifyDataChanged() on Recyclerview
        binding.digitsUnderline.requestLayout()

        isValid = false
    }

    /**
     * The callback fires only in decimal mode, once every slot in the trailing decimal range is
     * filled.
     */
    private fun processIsFulfilledCallback(stringValues: Array<String>) {
        if (isDecimal && allDecimalPacesFilled(stringValues))
            fulfilledCallback?.invoke()
    }

    /**
     * The range is the last decimalPlaces + 1 slots. For example, with 10 slots and 2 decimals it
     * covers indices 7 to 9. stringValues must hold at least decimalPlaces + 1 entries, or
     * copyOfRange throws.
     */
    private fun allDecimalPacesFilled(stringValues: Array<String>) : Boolean {
        val decimalPlacesCharArray = stringValues.copyOfRange(
                stringValues.size - decimalPlaces - 1,
                stringValues.size
        )

        decimalPlacesCharArray.forEach { if (it.isEmpty()) return false }

        return true
    }

    override fun validate() {
        checkValidation(true)
    }

    fun validateWithoutRedivide() {
        checkValidation(false)
    }

    /**
     * The first matching rule wins. If maxAmount equals billAmount, the max rule is skipped: with
     * both at 1000 and a value of 1200, the bill message is shown. A zero value is not flagged as
     * below the minimum in decimal mode, but it is flagged in integer mode. redivideFlag is only
     * forwarded to validationCallback.
     */
    private fun checkValidation(redivideFlag: Boolean) {
        if (onlyUnlocked && binding.hiddenField.isFocused) {
            showErrorState()
            showErrorMessage(ErrorType.ONLY_UNLOCKED, redivideFlag)

        } else if (maxAmount != -1 && value > maxAmount && maxAmount != billAmount) {
            showErrorState()
            showErrorMessage(ErrorType.EXCEEDED_MAX_AMOUNT, redivideFlag)

        } else if (billAmount != -1 && value > billAmount) {
            showErrorState()
            showErrorMessage(ErrorType.EXCEEDED_BILL_AMOUNT, redivideFlag)

        } else if (textWatcher.isFilled && value < minAmount && (value != 0 || !isDecimal)) {
            showErrorState()
            showErrorMessage(ErrorType.AMOUNT_LOWER_THAN_MIN_ACCEPTED, redivideFlag)

        } else if (multipleTen) {
            if (!isMoneyValueMultipleOfTen(value, currency)) {
                showErrorState()
                showErrorMessage(ErrorType.NOT_MULTIPLE_OF_TEN, redivideFlag)
            } else {
                showNormalState()
                hideErrorMessage(redivideFlag)
            }

        } else {
            showNormalState()
            hideErrorMessage(redivideFlag)
        }
    }

    private fun hideErrorMessage(redivideFlag: Boolean = true) {
        validationCallback?.invoke(true, redivideFlag)

        binding.amountErrorText.visibility = View.GONE
    }

    /**
     * The callback runs before the text is set. The max, min and multiple-of-ten branches read the
     * lateinit feature, so it must be set before those errors can occur.
     */
    private fun showErrorMessage(errorType: ErrorType, redivideFlag: Boolean = true) {
        validationCallback?.invoke(false, redivideFlag)

        when (errorType) {
            ErrorType.EXCEEDED_BILL_AMOUNT -> {
                binding.amountErrorText.visibility = View.VISIBLE
                binding.amountErrorText.text = context.getString(R.string.amountParticipantErrorMaxBillSplit) + " "+
                        billAmount.getFormattedAmount(currency.code)
            }
            ErrorType.EXCEEDED_MAX_AMOUNT -> {
                when (feature) {
                    EnumFeatures.SEND_MONEY -> {
                        binding.amountErrorText.visibility = View.VISIBLE
                        binding.amountErrorText.text = context.getString(R.string.amountErrorMaxSendMoney) + " " +
                                maxAmount.getFormattedAmount(currency.code)
                    }
                    EnumFeatures.DONATIONS -> {
                        binding.amountErrorText.visibility = View.VISIBLE
                        binding.amountErrorText.text = context.getString(R.string.amountErrorMaxDonation, maxAmount.getFormattedAmount(currency.code))
                    }
                    EnumFeatures.BILL_SPLIT_PARTICIPANT -> {
                        binding.amountErrorText.text = context.getString(R.string.amountParticipantNewErrorMax, maxAmount.getFormattedAmount(currency.code))
                        binding.amountErrorText.visibility = View.VISIBLE
                    }

                    else -> {
                        binding.amountErrorText.visibility = View.VISIBLE
                        binding.amountErrorText.text = context.getString(R.string.amountErrorMax) + " " + maxAmount.getFormattedAmount(currency.code)
                    }
                }
            }
            ErrorType.AMOUNT_LOWER_THAN_MIN_ACCEPTED -> {
                when (feature) {
                    // For this feature, the error text's visibility and content are left as they
                    // were. Only the underline turns red.
                    EnumFeatures.BILL_SPLIT_PARTICIPANT -> {
                    }
                    EnumFeatures.DONATIONS -> {
                        binding.amountErrorText.visibility = View.VISIBLE
                        binding.amountErrorText.text = context.getString(R.string.amountErrorMinDonation, minAmount.getFormattedAmount(currency.code))
                    }
                    EnumFeatures.BILL_SPLIT -> {
                        binding.amountErrorText.visibility = View.VISIBLE
                        binding.amountErrorText.text = context.getString(R.string.amountErrorMin) + " " + minAmount.getFormattedAmount(currency.code)
                    }

                    else -> {
                        // Other features show the error area visible but empty.
                        binding.amountErrorText.visibility = View.VISIBLE
                        binding.amountErrorText.text = ""
                    }
                }
            }
            ErrorType.NOT_MULTIPLE_OF_TEN -> {
                when (feature) {
                    EnumFeatures.BILL_SPLIT_PARTICIPANT -> {
                    }
                    else -> {
                        binding.amountErrorText.visibility = View.VISIBLE
                        binding.amountErrorText.text = context.getString(R.string.amountErrorMultipleTen)
                    }
                }
            }
            ErrorType.ONLY_UNLOCKED -> {
                binding.amountErrorText.visibility = View.VISIBLE
                binding.amountErrorText.text = context.getString(R.string.amountParticipantOnlyUnlocked)
            }
        }
    }

    /**
     * Placeholders are drawn at half opacity. Digits and separators typed by the user keep full
     * opacity.
     */
    private fun getTextView(text: String, isPlaceholder: Boolean = false): TextView {
        val textView = TextView(context)
        textView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.generic_text_size_small))
        textView.typeface = FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowBold)
        textView.text = text


        if (isPlaceholder)
            textView.alpha = .5f

        return textView
    }

    private fun setFocus() {
        AmountComponentUtils.setFocus(binding.hiddenField)
    }

    private fun removeFocus() {
        AmountComponentUtils.removeFocus(binding.hiddenField)
    }

    /**
     * A row can be given a new share only if it is unlocked, enabled and not being edited. Being
     * edited is ignored while onlyUnlocked is set.
     */
    fun isFreeToRedivide(): Boolean {
        return !isLocked && isEnabled && (!binding.hiddenField.isFocused || onlyUnlocked)
    }

    /**
     * Both flags are saved, relaxed while the new text is entered, and restored afterwards, so
     * later typing follows the normal rules.
     */
    fun setValue(amount: Int, forceValue: Boolean = false, ignoreValidation: Boolean = false) {
        val restoreIgnoreValidation = textWatcher.ignoreValidation

        if (ignoreValidation)
            textWatcher.ignoreValidation = true

        val restoreAllowsTypingWhileInvalid = allowsTypingWhileInvalid
        if (forceValue)
            allowsTypingWhileInvalid = true

        binding.hiddenField.text = null

        // The formatted amount is appended one character at a time, without the currency code.
        // Each append reaches the text watcher as a separate edit, as typing would.
        amount.getFormattedAmount(currency.code, addCurrencyCode = false).forEach {
            binding.hiddenField.append(it.toString())
        }

        allowsTypingWhileInvalid = restoreAllowsTypingWhileInvalid
        textWatcher.ignoreValidation = restoreIgnoreValidation
    }

    fun setPlayerName(name: String?) {
        binding.playerName.text = name
    }

    enum class ErrorType {
        EXCEEDED_MAX_AMOUNT, AMOUNT_LOWER_THAN_MIN_ACCEPTED, NOT_MULTIPLE_OF_TEN, EXCEEDED_BILL_AMOUNT, ONLY_UNLOCKED
    }

    /**
     * Unlike setLock, this changes only focusability and leaves isLocked, the icon and the
     * underline as they are.
     */
    fun setHiddenFieldFocusable(isFocusable: Boolean) {
        binding.hiddenField.isFocusable = isFocusable
        binding.hiddenField.isFocusableInTouchMode = isFocusable
    }

    fun setIncludeMeCheckBoxVisibility(visibility: Int) {
        binding.includeMeCheckBox.visibility = visibility
    }

    fun setIncludeMeCheckBoxEnabled(isEnabled: Boolean) {
        binding.includeMeCheckBox.isEnabled = isEnabled
    }

    /**
     * This enables or disables the padlock button without changing the current lock state.
     */
    fun setButtonLocker(isEnabled: Boolean) {
        binding.btnLocker.isEnabled = isEnabled
    }

}
