/*
 * Display helpers for the SDK's screens: orientation and tablet checks, immersive mode that hides
 * the system bars, and a window brightness override with its reset. Two blur paths are provided: a
 * RenderScript blur that returns a new bitmap, and a RenderEffect blur applied to views on API 31
 * and above. The helpers are independent and share no state.
 */
package id.telvatra.sdk

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.RequiresApi

fun Context.isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun Context.isTabletLayout(): Boolean {
    // xlarge holds the masked screen-size class, not a boolean.
    val xlarge =
        resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    val px600 =
        resources.configuration.screenHeightDp >= 320

    // true for the xlarge size class with a display at least 320dp tall
    val isTablet =
            xlarge == Configuration.SCREENLAYOUT_SIZE_XLARGE && px600

    // Landscape is required too, so a tablet in portrait returns false.
    return isLandscape() && isTablet
}

fun View.hideSystemBars() {
    // API 30 and later use the insets controller, and swiping from an edge brings the bars back
    // briefly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowInsetsController?.let {
            it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        @Suppress("DEPRECATION")
        systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) or (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) or (View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}

fun Window.setFullBrightness() {
    val layoutParams = attributes
    layoutParams.screenBrightness = 1f
    // Assigning attributes back makes the window apply the change; 1f is full brightness.
    attributes = layoutParams
}

fun Window.resetBrightness() {
    val layoutParams = attributes
    // BRIGHTNESS_OVERRIDE_NONE returns control to the system brightness setting.
    layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    attributes = layoutParams
}

@Suppress("DEPRECATION")
fun Bitmap.blurBitmap(context: Context?): Bitmap {
    val bitmapOut = Bitmap.createBitmap(this)
    val renderScript = RenderScript.create(context)
    val allocationIn = Allocation.createFromBitmap(renderScript, this)
    val allocationOut = Allocation.createFromBitmap(renderScript, bitmapOut)

    // The intrinsic blur works on RGBA8888 pixels (U8_4), and 25f is its largest allowed radius.
    val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
        setRadius(25f)
        setInput(allocationIn)
        forEach(allocationOut)
    }

    // Pixels stay in the output allocation until they are copied back. Every RenderScript object
    // is then destroyed before the method returns.
    allocationOut.copyTo(bitmapOut)
    blurScript.destroy()
    allocationIn.destroy()
    allocationOut.destroy()
    renderScript.destroy()
    return bitmapOut
}

@RequiresApi(Build.VERSION_CODES.S)
fun ImageView.applyBlur() {
    // Radius 100 on both axes; DECAL makes samples outside the edges transparent instead of
    // repeating the edge pixels.
    val blurEffect = RenderEffect.createBlurEffect(100f, 100f, Shader.TileMode.DECAL)
    setRenderEffect(blurEffect)
}

@RequiresApi(Build.VERSION_CODES.S)
fun View.clearBlur() {
    // Passing null removes any render effect, which undoes applyBlur.
    setRenderEffect(null)
}
