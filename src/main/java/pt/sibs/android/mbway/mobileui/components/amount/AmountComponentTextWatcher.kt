package pt.sibs.android.mbway.mobileui.components.amount

import android.text.Editable
import android.text.TextWatcher

/**
 * Holds one character per slot: unit digits right-aligned before separatorPos, the separator at
 * it, decimals after. With maxLength 5 and 2 decimal places, "12,3" is
 * ["","","","1","2",",","3",""].
 */
class AmountComponentTextWatcher(private val amountComponent: NumericComponentBaseContract) : TextWatcher {
    var stringValues: Array<String>
    private var isDecimal: Boolean = false

    companion object {
        const val SEPARATOR = ","
    }

    /**
     * Whether the validation should run after each change
     */
    var ignoreValidation = false

    /**
     * Add the decimal places with separator to the maxLength to get the total size,
     * then initialize the array with the size required
     */
    init {
        // Size is fixed from maxLength and decimalPlaces as read at construction.
        stringValues = Array(amountComponent.maxLength.plus(decimalPacesWithSeparator()))
        {""}
    }

    private var lastInput = ""

    /**
     *  Return decimalPlaces + 1 (for the separator) when the component is an amount component with decimal places,
     *  otherwise 0
     */
    private fun decimalPacesWithSeparator() = (amountComponent as? AmountComponentContract)?.decimalPlaces?.let { if (it > 0) it + 1 else 0 } ?: 0

    val separatorPos : Int
        get() {
            return stringValues.count() - decimalPacesWithSeparator()
        }

    val isFilled: Boolean
        get() = stringValues.any { it.isNotEmpty() }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // ignore!
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // ignore!
    }

    override fun afterTextChanged(s: Editable?) {


        /**
         * Compare with a snapshot of the last input (lastInput) to detect whether a character was deleted
         */
        val del = s.toString().length < lastInput.length
        // Snapshot taken before handling, so the next call compares against this text.
        lastInput = s.toString()

        if (del) {
            handleDelete()
        } else {
            val digit = s?.getLastDigitAsString() ?: ""

            if (digit.isEmpty()) return

            if (digit.isASeparator() && canType() && allowsDecimals()) {
                handleSeparatorTyped()
            } else if (digit.isADigit() && canType()){
                handleDigitTyped(digit)
            }
        }

        // Blank text resets every slot and decimal mode, whatever the handlers did above.
        if (s.isNullOrBlank()) {
            isDecimal = false
            /** Clean all the previous values, by setting to "" */
            for (i in stringValues.indices) {
                stringValues[i] = ""
            }
        }

        // Clear the field when every position is empty
        if (arrayIsEmpty()){
            amountComponent.clearField()
        }
        amountComponent.updateView(stringValues)

        if(!ignoreValidation){
            amountComponent.validate()
        }
    }

    private fun canType(): Boolean {
        return (amountComponent as? AmountComponentContract)?.let {
            // Reduces to allowsTypingWhileInvalid || isValid; components without the amount
            // contract can always type.
            return@let it.allowsTypingWhileInvalid || !it.allowsTypingWhileInvalid && it.isValid
        } ?: true


    }

    private fun handleDelete() {
        if (isDecimal) {
            deleteDecimal()
        } else {
            deleteUnity()
        }
        amountComponent.updateView(stringValues)
    }

    /**
     * Shifts unit digits right, dropping the last: ["","1","2"] becomes ["","","1"]. Runs right to
     * left so each slot copies an unchanged neighbour.
     */
    private fun deleteUnity() {
        var i : Int = separatorPos -1
        while (i > 0) {
            stringValues[i] = stringValues[i - 1]
            i -= 1
        }
        stringValues[0] = ""
    }

    private fun deleteDecimal() {

        /**
         * Get the position where the last digit to be deleted is
         * put it in variable {i}.
         * This is equivalent to get the last element that is not ""
         */
        var i = -1
        for (j in stringValues.indices.reversed()){
            if (stringValues[j].isNotEmpty()){
                i = j
                break
            }
        }

        // A filled slot past the separator is a decimal digit.
        if (i > separatorPos){
            stringValues[i] = ""
        }
        else {
            /**
             * Case when the amount is 0.0
             * if the unity part is only a 0, eliminate the 0 decimals and the separator
             */
            if (stringValues[separatorPos - 2].isEmpty() && stringValues[separatorPos - 1] == "0") {

                // delete decimal values and set value to non-decimal
                stringValues[separatorPos + 1] = ""
                // delete separator
                stringValues[separatorPos] = ""

                if (getDoubleValue(stringValues) == 0.0) {
                    // Clean array, replace everything by "", because value is zero
                    stringValues = Array(stringValues.size) { "" }
                }
                isDecimal = false
            }
            else if (i == separatorPos){
                // delete the "." (separator)
                stringValues[separatorPos] = ""
                isDecimal = false
            }
        }
    }

    private fun allowsDecimals(): Boolean {
        return (amountComponent as? AmountComponentContract)?.isDecimal ?: false
    }
    /**
     * Check if the array is empty, all the elements are an empty String
     */
    private fun arrayIsEmpty(): Boolean {
        for (v in stringValues ){
            if(v != ""){
                return false
            }
        }
        return true
    }

    private fun handleDigitTyped(digit: String) {
        if (isDecimal) {
            addDecimalValue(digit)
        } else {
            addUnityValue(digit)
        }
    }



    private fun addDecimalValue(digit: String) {
        // Offset 0 of the range is the filled separator, so the first gap is a decimal slot; when
        // all are full, the digit is dropped.
        var i = stringValues.copyOfRange(separatorPos, stringValues.size).indexOfFirst { it == "" }
        if (i >= 0) {
            stringValues[separatorPos + i] = digit
        }
    }

    private fun handleSeparatorTyped() {
        // A second separator is ignored.
        if (stringValues[separatorPos].isEmpty()) {
            isDecimal = true
            // A separator on an empty value becomes "0,".
            if (getDoubleValue(stringValues) == 0.0){
                addUnityValue("0")
            }
            stringValues[separatorPos] = SEPARATOR
        }
    }

    fun getDoubleValue(stringValues: Array<String>): Double {
        return try {
            stringValues.fold("") { acc, s ->
                acc.plus(when (s) {
                    SEPARATOR -> "."
                    else -> s
                })
            }.toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    private fun addUnityValue(digit: String) {
        // Due to a limitation of the max length and the size of the definition of the array (the one based one this one)
        // it can never access anywhere else than the unit position. As such, the only needed check is the first position

        if (stringValues[0].isNotEmpty()) return

        // Check whether a 0 is allowed
        if ((!allowsDecimals()) && digit == "0" && this.getDoubleValue(stringValues) == 0.0) return

        // Shift left to free the last unit slot: "12" then "3" gives "123".
        for (i in 0 until separatorPos -1){
            stringValues[i] = stringValues[i+1]
        }
        /** stringValues[separatorPos -1] just after the entire loop shifted all values */
        stringValues[separatorPos -1] = digit

        if (isDecimal && stringValues[separatorPos].isEmpty()) {
            stringValues[separatorPos] = SEPARATOR
        }

        /** This case is to ensure that 0, continue with the decimals, while not others where there is already a non 0 */
        if (!isDecimal && getDoubleValue(stringValues) == 0.0 && digit == "0"){
            isDecimal = true
            stringValues[separatorPos] = SEPARATOR
        }
    }

}
