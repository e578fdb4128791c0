/*
 * Named float fractions from zero to one, shared across the package.
 */
package pt.sibs.android.mbway.core.shared

const val ZERO: Float = 0.0f
const val HALF: Float = 0.5f
const val EIGHTY_PERCENT: Float = 0.8f
const val FILL_AVAILABLE: Float = 1.0f
