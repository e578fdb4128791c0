/*
 * Turns integer money amounts into text with a comma decimal separator, optional space grouping
 * and an optional currency symbol or ISO name, and converts decimal values to units. The
 * BigInteger and Int formatters look up the currency in EnumCurrencyCode, scale the raw value down
 * by its decimal count, and hand the result to getAmountString, which builds the DecimalFormat
 * pattern. addAmountsAndFormat sums into an Int before calling the Int formatter.
 */
package pt.sibs.android.mbway.core.shared

import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import kotlin.math.pow
import kotlin.math.roundToInt

import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.getDecimals

fun BigInteger.getFormattedAmount(currencyCode: Int = EnumCurrencyCode.EUR.code, addCurrencyCode: Boolean = true, spaceOn3rdDigit: Boolean = false, showISO: Boolean = false, strictMode: Boolean = false, showDecimalIfInteger: Boolean = false): String {
    // Throws RuntimeException when the code is not found, and strictMode is passed through to the
    // lookup.
    val currency = EnumCurrencyCode.getCurrencyCodeEnum(
        currencyCode,
        strictMode
    ) ?: throw RuntimeException("Invalid currency code")

    val decimalPower = currency.getDecimals()

    // Uses the integer as the unscaled value with scale decimalPower, so 1234 with 2 decimals is
    // exactly 12.34 with no floating point.
    val amountDecimal = BigDecimal(this, decimalPower, MathContext.UNLIMITED)

    return getAmountString(amountDecimal, decimalPower, spaceOn3rdDigit, showDecimalIfInteger, currency, addCurrencyCode, showISO)
}

fun Int.getFormattedAmount(currencyCode: Int = EnumCurrencyCode.EUR.code, addCurrencyCode: Boolean = true, spaceOn3rdDigit: Boolean = false, showISO: Boolean = false, strictMode: Boolean = false, showDecimalIfInteger: Boolean = false, forceNegative: Boolean = false): String {
    val currency = EnumCurrencyCode.getCurrencyCodeEnum(
        currencyCode,
        strictMode
    ) ?: throw RuntimeException("Invalid currency code")

    val decimalPower = currency.getDecimals()

    // Scales through a Double, so 1234 with 2 decimals becomes 12.34 via its string form.
    // forceNegative shows the amount as a debit whatever its sign.
    val amount = if (forceNegative) -kotlin.math.abs(this) else this
    val amountDecimal = BigDecimal((amount / 10.0.pow(decimalPower)).toString())

    return getAmountString(amountDecimal, decimalPower, spaceOn3rdDigit, showDecimalIfInteger, currency, addCurrencyCode, showISO)
}

fun addAmountsAndFormat(amounts: Array<Int?>, currencyCode: Int = EnumCurrencyCode.EUR.code, addCurrencyCode: Boolean = true, spaceOn3rdDigit: Boolean = false, showISO: Boolean = false, strictMode: Boolean = false, showDecimalIfInteger: Boolean = false): String {
    var sum = 0

    amounts.forEach {
        // Null entries add zero, and forceNegative is not passed on to the formatter.
        sum = sum.plus(it ?: 0)
    }

    return sum.getFormattedAmount(currencyCode, addCurrencyCode, spaceOn3rdDigit, showISO, strictMode, showDecimalIfInteger)
}

fun getAmountString(amountDecimal: BigDecimal, decimals: Int, spaceOn3rdDigit: Boolean, showDecimalIfInteger: Boolean, currency: EnumCurrencyCode, addCurrencyCode: Boolean, showISO: Boolean): String {
    // A value counts as integer when it is zero or has no nonzero fractional digits, e.g. 12.00
    // strips to scale 0 while 12.30 keeps scale 1.
    val isInteger = (amountDecimal.signum() == 0 || amountDecimal.stripTrailingZeros().scale() <= 0)
    val formatString = StringBuilder("#0")
    // Decimals are shown only for fractional values unless showDecimalIfInteger is set, e.g. 12.3
    // with 2 decimals gets pattern #0.00 and prints 12,30, while 12 prints 12.
    if (!isInteger || showDecimalIfInteger) {
        if (decimals > 0) {
            formatString.append(".")
            for (x in 0 until decimals) {
                formatString.append("0")
            }
        }
    }

    val symbols = DecimalFormatSymbols()
    symbols.decimalSeparator = ','
    symbols.groupingSeparator = ' '
    val formatter = DecimalFormat(formatString.toString(), symbols)
    formatter.isGroupingUsed = spaceOn3rdDigit
    var amountString = formatter.format(amountDecimal)

    if (addCurrencyCode) amountString += " \u200E" + currency.symbol
    if (showISO) amountString += " (${currency.name})"

    return amountString
}

fun Int.getFormattedAmountWithoutDecimal(currencyCode: Int = EnumCurrencyCode.EUR.code, addCurrencyCode: Boolean = true): String {
    // Unknown codes fall back to EUR here instead of throwing.
    val currencyEnum = EnumCurrencyCode.getCurrencyCodeEnum(currencyCode) ?: EnumCurrencyCode.EUR

    val symbol = currencyEnum.symbol
    // The divisor is converted to Int first, so this is integer division that truncates toward
    // zero: 1299 with 2 decimals gives "12 " plus the symbol, and the space stays even when
    // addCurrencyCode is false.
    val amountString =
        if (this / 10.0.pow(currencyEnum.getDecimals()).toInt() == 0) {
            "0 ".plus(if (addCurrencyCode) symbol else "")
        } else {
            val valuedecimalRemoved = (this / 10.0.pow(currencyEnum.getDecimals()).toInt()).toString()
            valuedecimalRemoved.plus(" ").plus(if (addCurrencyCode) symbol else "")
        }
    return amountString
}

fun moneyValueFromDecimalToUnit(value: Double, currency: EnumCurrencyCode): Int {
    val currencyDecimalPower = currency.getDecimals()
    // roundToInt rounds to the nearest unit, so a product that lands just below a whole number,
    // such as 1998.9999…, still gives 1999.
    return (value * 10.0.pow(currencyDecimalPower)).roundToInt()
}

fun isMoneyValueMultipleOfTen(unitValue: Int, currency: EnumCurrencyCode): Boolean {
    val currencyDecimalPower = currency.getDecimals()
    // Integer division drops the fractional units before the check, so 12500 with 2 decimals gives
    // 125 and returns false, while 12099 gives 120 and returns true.
    val changeValueDecimal = unitValue / 10.0.pow(currencyDecimalPower).roundToInt()

    return changeValueDecimal % 10 == 0
}
