/*
 * Static helpers for screen measurements: converting dp to pixels and pixels to sp, reading
 * dimension resources, and reading the display size by a path chosen by platform version.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import androidx.core.content.ContextCompat

object DisplayUtils {

    @Suppress("DEPRECATION")
    fun convertDpToPixel(dp: Int, context: Context): Int {
        // Scales by densityDpi over the 160 baseline and truncates toward zero; for example, 10 dp
        // at 480 dpi gives 30 px.
        return (dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
    }

    fun pixelsToSp(context: Context, px: Float): Float {
        return px / context.resources.displayMetrics.scaledDensity
    }

    @Suppress("DEPRECATION")
    fun getDisplaySize(context: Context): Size {
        val windowManager: WindowManager? = ContextCompat.getSystemService(context, WindowManager::class.java)

        // From API 30 the current window's bounds are read; older versions, or a missing window
        // manager, take the fallback below.
        return if (windowManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics

            val bounds = windowMetrics.bounds
            Size(bounds.width(), bounds.height())
        } else {
            val defaultDisplay = windowManager?.defaultDisplay
            // getRealMetrics fills in the full display size; without a display, the system
            // resources' metrics are used.
            val displayMetrics = when {
                defaultDisplay != null-> {
                    DisplayMetrics().also {
                        defaultDisplay.getRealMetrics(it)
                    }
                }
                else -> Resources.getSystem().displayMetrics
            }

            Size(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels
            )
        }
    }

    fun getDimension(context: Context, id: Int) : Float {
        return context.resources.getDimension(id)
    }

    fun getDimensionSp(context: Context, id: Int) : Float {
        // getDimension returns pixels, so dividing by scaledDensity yields sp.
        return pixelsToSp(context, context.resources.getDimension(id))
    }

}
