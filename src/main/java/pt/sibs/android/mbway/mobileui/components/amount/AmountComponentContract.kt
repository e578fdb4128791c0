/*
 * Adds typing-while-invalid and decimal settings to numeric components.
 */
package pt.sibs.android.mbway.mobileui.components.amount

interface AmountComponentContract : NumericComponentBaseContract {
    var allowsTypingWhileInvalid: Boolean
    var decimalPlaces: Int
    var isDecimal: Boolean
}
