package pt.sibs.android.mbway.core.shared.extensions

/**
 * A null receiver counts as true, so only an explicit false returns false.
 */
fun Boolean?.orTrue(): Boolean {
    return this ?: true // Return `true` if the value is `null`
}

/**
 * A null receiver counts as false, so only an explicit true returns true.
 */
fun Boolean?.orFalse(): Boolean {
    return this ?: false // Return `false` if the value is `null`
}
