package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import android.util.TypedValue

/**
 * Converts scale-independent pixels (i.e, text size) to pixels
 *
 * @param sp the value in scale-independent pixels
 */
fun spToPx(sp: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

/**
 * Uses scaledDensity, so the result follows the user's font scale: 14sp at scaledDensity 2.0 gives
 * 28px.
 */
fun Context.spToPx(sp: Float): Float = spToPx(sp, this)

/**
 * Converts density-independent pixels (i.e, size dimensions) to pixels
 *
 * @param dp the value in density-independent pixels
 */
fun dpToPx(dp: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

/**
 * Ignores font scale: 8dp at density 2.0 gives 16px.
 */
fun Context.dpToPx(dp: Float): Float = dpToPx(dp, this)

/**
 * Converts density-independent pixels (i.e, size dimensions) to scale-independent pixels
 *
 * @param dp the value in density-independent pixels
 */
fun dpToSp(dp: Float, context: Context): Float =
    dpToPx(dp, context) / context.resources.displayMetrics.scaledDensity

/**
 * The result falls as font scale rises. 10dp at density 3.0 and font scale 1.1 gives 30 / 3.3 ≈
 * 9.09sp.
 */
fun Context.dpToSp(dp: Float): Float = dpToSp(dp, this)

/**
 * Converts pixels to density-independent pixels (i.e, size dimensions)
 *
 * @param px the value in pixels
 */
fun pxToDp(px: Float, context: Context): Float =
    px / context.resources.displayMetrics.density

/**
 * 48px at density 3.0 gives 16dp.
 */
fun Context.pxToDp(px: Float): Float = pxToDp(px, this)

/**
 * Converts pixels to scale-independent pixels (i.e, text size)
 *
 * @param px the value in pixels
 */
fun pxToSp(px: Float, context: Context): Float =
    px / context.resources.displayMetrics.scaledDensity

/**
 * 28px at scaledDensity 2.0 gives 14sp.
 */
fun Context.pxToSp(px: Float): Float = pxToSp(px, this)
