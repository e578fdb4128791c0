/*
 * Watches an amount field: it strips a leading zero as text changes, then checks the whole-unit
 * amount against a maximum and, optionally, a multiple-of-ten rule. A valid amount goes to
 * onValueInserted multiplied by 100. A rejected amount goes to onValueRemoved with its reason.
 * Empty, zero or non-digit text goes to onValueRemoved with null. The typeface changes between an
 * empty and a filled field.
 */
package pt.sibs.android.mbway.mobileui.withdrawal.squares

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.mobileui.shared.FontUtils

class CustomAmountFieldTextWatcher(private val field: AppCompatEditText,
                                   private val onValueInserted: (Long) -> Unit,
                                   private val onValueRemoved:(ValidationStatus?) -> Unit,
                                   private val maxValue: Int = 200,
                                   private val currency: EnumCurrencyCode = EnumCurrencyCode.EUR,
                                   private val useMultiplesOfTen: Boolean = true
): TextWatcher {

    enum class ValidationStatus {
        VALID, //Valid value
        INVALID_MAX_VALUE, //Amount is greater than the maximum allowed value
        INVALID_MULTIPLY //The value can only be a multiple of 10
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only the first character is dropped. If this watcher is attached to the field, setText
        // fires it again, so "007" is reduced step by step to "7".
        if (s.startsWith("0")) {
            val startingWithNoZero = s.replaceRange(0, 1, "")
            field.setText(startingWithNoZero)

        }

    }

    override fun afterTextChanged(s: Editable) {
        // The check runs in BigInteger, so any length of digits can be tested. "0" or "000" has
        // signum 0 and falls to the else branch.
        if (TextUtils.isDigitsOnly(s) && !s.isNullOrBlank() && s.toString().toBigInteger().signum() > 0) {
            // Digit strings too long for a Long become Long.MAX_VALUE, which is always above
            // maxValue, so they report INVALID_MAX_VALUE rather than failing.
            val typedValue = s.toString().toLongOrNull() ?: Long.MAX_VALUE

            when (getValidationStatus(typedValue)) {
                // The whole units are scaled by 100, so typing "150" reports 15000.
                ValidationStatus.VALID -> onValueInserted.invoke(typedValue * 100)
                ValidationStatus.INVALID_MAX_VALUE -> onValueRemoved.invoke(ValidationStatus.INVALID_MAX_VALUE)
                ValidationStatus.INVALID_MULTIPLY -> onValueRemoved.invoke(ValidationStatus.INVALID_MULTIPLY)
            }


        } else {
            // A null reason means there is no usable amount, as opposed to an amount that broke a
            // rule.
            onValueRemoved.invoke(null)


        }
        field.typeface = FontUtils.getCustomTypeface(field.context,
                if(s.isEmpty()) FontUtils.EnumFonts.BarlowRegular
                else FontUtils.EnumFonts.BarlowMedium
        )
    }



    /**
     * The maximum is checked first. With the defaults, 205 gives INVALID_MAX_VALUE, 155 gives
     * INVALID_MULTIPLY and 150 is VALID. With useMultiplesOfTen false, 155 is VALID.
     */
    private fun getValidationStatus(typedValue: Long): ValidationStatus {
        return when {
            typedValue > maxValue -> ValidationStatus.INVALID_MAX_VALUE
            typedValue % 10 > 0 && useMultiplesOfTen -> ValidationStatus.INVALID_MULTIPLY
            else -> ValidationStatus.VALID

        }
    }
}
