package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.roundToInt

/**
 * Object to handle conversions between pixel values to dp and sp in the screen.
 * This is based on the current layout configuration so, depending on whether or not the device
 * layout is in landscape or portrait mode, it returns an adjusted calculation to be used with the
 * Jetpack Compose UI.
 */
internal object PixelConverter {

  /**
   * Multiplies by density and rounds. 10 dp at density 2.75 is 27.5, which rounds up to 28.
   */
  @Composable
  private fun dp2px(dp: Int): Int =
    (dp * LocalDensity.current.density).roundToInt()

  /**
   * roundToInt rounds to the nearest whole number, with halves going up. 100 px at density 3.0
   * gives 33.
   */
  @Composable
  private fun px2dp(px: Int): Int =
    (px / LocalDensity.current.density).roundToInt()

  /**
   * This divides by density only, so the user's font scale is not applied. The result always
   * equals px2dp for the same input.
   */
  @Composable
  private fun px2sp(px: Int): Int =
    (px / LocalDensity.current.density).roundToInt()

  /**
   * Gets the specified [value] in pixels based on the current display dimensions.
   * Depending on the current layout configuration (either landscape or portrait), it will
   * apply an adjustment that will produce the pixel value.
   *
   * @param value the value to be adjusted.
   * @return the pixel value based on the current display dimensions.
   */
  @Composable
  fun scale(value: Int): Int {
    // Any orientation other than portrait, including undefined or square, uses the 1280x800
    // landscape design.
    return if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
      // Scales by the display aspect ratio over the design ratio (375/812, about 0.462). A
      // 1080x1920 display gives 0.5625/0.462, about 1.218, so 100 becomes 122. With a zero display
      // height the ratio is infinite or NaN. roundToInt clamps infinity to the Int range and
      // throws on NaN.
      PixelConverterPortrait.adjust(value)
    } else {
      // The design ratio here is 1280/800 = 1.6. A 2340x1080 display, about 2.167, turns 100 into
      // 135.
      PixelConverterLandscape.adjust(value)
    }
  }

  /**
   * Gets the specified [value] in dp based on the current display width.
   * Depending on the current layout configuration (either landscape or portrait), it will
   * apply an adjustment that will produce the dp value.
   *
   * @param value the value to be adjusted.
   * @return the dp value based on the current display width.
   */
  @Composable
  fun dpWidth(value: Int): Int {
    // The value is rounded twice, first to whole pixels and then to whole dp. In portrait, on a
    // display 1080 px wide at density 2.75, 100 becomes 100*1080/375 = 288 px, then 288/2.75 =
    // 104.7, rounded to 105.
    return px2dp(width(value))
  }

  /**
   * Gets the specified [value] in dp based on the current display height.
   * Depending on the current layout configuration (either landscape or portrait), it will
   * apply an adjustment that will produce the dp value.
   *
   * @param value the value to be adjusted.
   * @return the dp value based on the current display height.
   */
  @Composable
  fun dpHeight(value: Int): Int {
    // Height uses the same two-step rounding. On a portrait display 2340 px tall, 100 becomes 288
    // px (288.18 rounded), then 105 dp at density 2.75.
    return px2dp(height(value))
  }

  /**
   * Gets the specified [value] in pixels based on the current display width.
   * Depending on the current layout configuration (either landscape or portrait), it will
   * apply an adjustment that will produce the pixel value.
   *
   * @param value the value to be adjusted.
   * @return the pixel value based on the current display width.
   */
  @Composable
  fun width(value: Int): Int {
    // The value is a length on a 375-wide portrait or 1280-wide landscape design. It grows in
    // proportion to the real display width.
    return if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
      PixelConverterPortrait.width(value)
    } else {
      PixelConverterLandscape.width(value)
    }
  }

  /**
   * Gets the specified [value] in pixels based on the current display height.
   * Depending on the current layout configuration (either landscape or portrait), it will
   * apply an adjustment that will produce the pixel value.
   *
   * @param value the value to be adjusted.
   * @return the pixel value based on the current display height.
   */
  @Composable
  fun height(value: Int): Int {
    // The design heights are 812 in portrait and 800 in landscape. The result is value times
    // display height over that design height.
    return if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
      PixelConverterPortrait.height(value)
    } else {
      PixelConverterLandscape.height(value)
    }
  }

  /**
   * Gets the specified [value] in Sp based on the current display dimensions.
   *
   * @param value the value to be adjusted.
   * @return the Sp value based on the current display dimensions.
   */
  @Composable
  fun toSp(value: Int): Int =
    px2sp(height(value))

  /**
   * Common class to handle conversions in pixels based on the device display
   * width and height and the width/height set in the parent class calculation.
   */
  private object BasePixelConverter {

    /**
     * Returns the display width in pixels.
     */
    @Composable
    private fun displayWidth() = LocalContext.current.resources.displayMetrics.widthPixels

    /**
     * Returns the display height in pixels.
     */
    @Composable
    private fun displayHeight() = LocalContext.current.resources.displayMetrics.heightPixels

    /**
     * Gets the dimension of the [value] based on the current display width
     * and the specified [aspectRatio].
     *
     * @param value the value to be adjusted.
     * @param aspectRatio the base design aspect ratio.
     * @return the adjusted dimension of the value.
     */
    @Composable
    fun adjust(value: Int, aspectRatio: Float) =
      (value * (displayWidth() / displayHeight().toFloat()) / aspectRatio).roundToInt()

    /**
     * Gets the height dimension of the [value] based on the current display height
     * and the specified base [designHeight].
     *
     * @param value the value to be adjusted.
     * @param designHeight the base design height.
     * @return the adjusted height dimension of the value.
     */
    @Composable
    fun height(value: Int, designHeight: Int) =
      (value.toFloat() * displayHeight() / designHeight).roundToInt()

    /**
     * Gets the width dimension of the [value] based on the current display width and
     * the specified base [designWidth].
     *
     * @param value the value to be adjusted.
     * @param designWidth the base design width.
     * @return the adjusted width dimension of the value.
     */
    @Composable
    fun width(value: Int, designWidth: Int) =
      (value.toFloat() * displayWidth() / designWidth).roundToInt()
  }

  /**
   * Common class to handle conversions in pixels/dps for devices in landscape
   * mode only.
   */
  private object PixelConverterLandscape {

    /**
     * Default width value for a landscape device layout.
     */
    private const val width = 1280

    /**
     * Default height value for a landscape layout.
     */
    private const val height = 800

    /**
     * Aspect ratio of the default landscape layout.
     */
    private const val aspectRatio = (width / height.toFloat())

    /**
     * Gets the dimension of the [value] width based on the current display width and
     * the global default [width] value for a landscape device layout.
     *
     * @param value the value to be adjusted.
     * @return the adjusted width dimension of the value.
     */
    @Composable
    fun width(value: Int) =
      BasePixelConverter.width(value = value, designWidth = width)

    /**
     * Gets the height dimension of the [value] based on the current display height
     * and the global default [height] value for a landscape device layout.
     *
     * @param value the value to be adjusted.
     * @return the adjusted height dimension of the value.
     */
    @Composable
    fun height(value: Int) =
      BasePixelConverter.height(value = value, designHeight = height)

    /**
     * Gets the dimension of the [value] based on the current display width
     * and the global default [aspectRatio] for a landscape device layout.
     *
     * @param value the value to be adjusted.
     * @return the adjusted dimension of the value.
     */
    @Composable
    fun adjust(value: Int) =
      BasePixelConverter.adjust(value = value, aspectRatio = aspectRatio)
  }

  /**
   * Common class to handle conversions in pixels/dps for devices in portrait
   * mode only.
   */
  private object PixelConverterPortrait {

    /**
     * Default width value for a portrait device layout.
     */
    private const val width = 375

    /**
     * Default height value for a portrait device layout.
     */
    private const val height = 812

    /**
     * Aspect ratio of the default portrait layout.
     */
    private const val aspectRatio = (width / height.toFloat())

    /**
     * Gets the dimension of the [value] width based on the current display width and
     * the global default [width] value for a portrait device layout.
     *
     * @param value the value to be adjusted.
     * @return the adjusted width dimension of the value.
     */
    @Composable
    fun width(value: Int) =
      BasePixelConverter.width(value = value, designWidth = width)

    /**
     * Gets the height dimension of the [value] based on the current display height
     * and the global default [height] value for a portrait device layout.
     *
     * @param value the value to be adjusted.
     * @return the adjusted height dimension of the value.
     */
    @Composable
    fun height(value: Int) =
      BasePixelConverter.height(value = value, designHeight = height)

    /**
     * Gets the dimension of the [value] based on the current display width
     * and the global default [aspectRatio] for a portrait device layout.
     *
     * @param value the value to be adjusted.
     * @return the adjusted dimension of the value.
     */
    @Composable
    fun adjust(value: Int) =
      BasePixelConverter.adjust(value = value, aspectRatio = aspectRatio)
  }
}
