/*
 * String helpers for null defaults, flag parsing and substrings clipped to the string's length.
 */
package pt.sibs.android.mbway.core.shared.extensions

fun String?.orZero(): String {
    return this ?: "0"
}

fun String?.paramToBoolean(): Boolean {
    // Only "1" gives true; null and every other value give false.
    return this == "1"
}

fun String.safeSubstring(startInclusive: Int, endExclusive: Int): String {
    // For example, "abc".safeSubstring(1, 10) gives "bc", and any start of 3 or more gives an
    // empty string.
    return if (length <= startInclusive) "" else substring(startInclusive, minOf(endExclusive, length))
}
