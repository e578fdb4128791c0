package pt.sibs.android.mbway.core.shared.extensions

/**
 * Null maps to 0, so callers cannot tell a missing value from a real zero.
 */
fun Int?.orZero(): Int {
    return this ?: 0 // Return `zero` if the value is `null`
}
