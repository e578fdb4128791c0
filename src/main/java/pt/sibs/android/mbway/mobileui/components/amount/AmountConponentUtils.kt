package pt.sibs.android.mbway.mobileui.components.amount

/**
 * Returns whether or not the [CharSequence] is a numeric digit.
 */
fun CharSequence.isADigit() =
    listOf<CharSequence>("1", "2", "3", "4", "5", "6", "7", "8", "9", "0").any { it == this.toString() }

/**
 * Returns whether or not the [CharSequence] is a separator.
 */
fun CharSequence.isASeparator() =
    this.toString() == "." || this.toString() == ","

/**
 * Returns the [String] representation of the last digit in this sequence.
 */
fun CharSequence.getLastDigitAsString(): String =
    if (isEmpty()) ""
    else this[this.length - 1].toString()
