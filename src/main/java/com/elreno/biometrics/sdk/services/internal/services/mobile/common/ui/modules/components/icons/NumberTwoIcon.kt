/*
 * Builds a 24 dp vector icon as an extension on IconScope: a filled disc in the caller's color
 * with a white path drawn over it. The built ImageVector and the color it was built with sit in
 * two file-level variables. A call with the same color returns the stored vector, while a call
 * with a different color rebuilds the vector and replaces both.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cached at file level, so the vector is built once per fillColor and later calls with the
 * same fillColor return the same instance.
 */
private var numberTwoImage: ImageVector? = null
/**
 * Paired with numberTwoImage and compared with each call's fillColor, so it must be updated
 * whenever the image is rebuilt.
 */
private var numberTwoColor: Color? = null

// Custom Icons
fun IconScope.numberTwo(fillColor: Color): ImageVector {
    // Later calls with the same fillColor return here.
    if (numberTwoImage != null && numberTwoColor == fillColor) {
        return numberTwoImage!!
    }

    // Only the last color is kept, so alternating Red, Blue, Red builds the vector three times.
    numberTwoColor = fillColor
    numberTwoImage =
        ImageVector.Builder(
            name = "Custom.numberTwo",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).apply {
            // Background disc, emitted first so the white path below paints over it.
            path(
                fill = SolidColor(fillColor)
            ) {
                moveTo(12f, 0f)
                lineTo(12f, 0f)
                // Four quarter arcs of radius 12 run clockwise from the top point (12,0) through
                // (24,12), (12,24) and (0,12), tracing a circle that fills the whole 24x24
                // viewport; the lineTo calls to the current point add nothing.
                arcTo(12f, 12f, 0f, false, true, 24f, 12f)
                lineTo(24f, 12f)
                arcTo(12f, 12f, 0f, false, true, 12f, 24f)
                lineTo(12f, 24f)
                arcTo(12f, 12f, 0f, false, true, 0f, 12f)
                lineTo(0f, 12f)
                arcTo(12f, 12f, 0f, false, true, 12f, 0f)
                close()
            }
            // Stays white whatever fillColor is passed.
            path(
                fill = SolidColor(Color.White)
            ) {
                // This outline spans about x 8.8 to 15.2 and y 7.2 to 16, so it sits near the disc
                // centre at (12,12).
                moveTo(8.928f, 16f)
                verticalLineTo(14.67f)
                lineTo(12.035f, 11.794f)
                curveTo(12.299f, 11.538f, 12.52f, 11.308f, 12.699f, 11.104f)
                curveTo(12.881f, 10.899f, 13.019f, 10.699f, 13.113f, 10.503f)
                curveTo(13.207f, 10.304f, 13.253f, 10.09f, 13.253f, 9.859f)
                curveTo(13.253f, 9.604f, 13.195f, 9.384f, 13.079f, 9.199f)
                curveTo(12.962f, 9.011f, 12.803f, 8.868f, 12.601f, 8.768f)
                curveTo(12.4f, 8.666f, 12.171f, 8.615f, 11.915f, 8.615f)
                curveTo(11.648f, 8.615f, 11.415f, 8.669f, 11.216f, 8.777f)
                curveTo(11.018f, 8.885f, 10.864f, 9.04f, 10.756f, 9.241f)
                curveTo(10.648f, 9.443f, 10.594f, 9.683f, 10.594f, 9.962f)
                horizontalLineTo(8.843f)
                curveTo(8.843f, 9.391f, 8.972f, 8.895f, 9.231f, 8.474f)
                curveTo(9.489f, 8.054f, 9.851f, 7.729f, 10.317f, 7.499f)
                curveTo(10.783f, 7.268f, 11.32f, 7.153f, 11.928f, 7.153f)
                curveTo(12.553f, 7.153f, 13.097f, 7.264f, 13.56f, 7.486f)
                curveTo(14.026f, 7.705f, 14.388f, 8.009f, 14.647f, 8.398f)
                curveTo(14.905f, 8.787f, 15.035f, 9.233f, 15.035f, 9.736f)
                curveTo(15.035f, 10.065f, 14.969f, 10.391f, 14.839f, 10.712f)
                curveTo(14.711f, 11.033f, 14.482f, 11.389f, 14.153f, 11.781f)
                curveTo(13.823f, 12.17f, 13.358f, 12.638f, 12.759f, 13.183f)
                lineTo(11.485f, 14.432f)
                verticalLineTo(14.491f)
                horizontalLineTo(15.15f)
                verticalLineTo(16f)
                horizontalLineTo(8.928f)
                close()
            }
        }.build()
    // Non-null here because it was assigned just above.
    return numberTwoImage!!
}
