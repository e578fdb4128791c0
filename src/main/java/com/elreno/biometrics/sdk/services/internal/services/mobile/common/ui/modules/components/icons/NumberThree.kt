/*
 * Builds a 24 by 24 dp vector icon: a white digit three on a circle filled with the caller's
 * color. The vector and its color are kept in two file-private variables. A call with the same
 * color returns the kept vector; any other color rebuilds it and overwrites both, so only one
 * color is kept at a time. The circle is added before the digit, so the white three paints over
 * it.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Single-slot cache; with two colors in alternation, each call rebuilds the vector.
 */
private var image: ImageVector? = null
/**
 * Null until the first call, so that first call always falls through to the build.
 */
private var imageColor: Color? = null

// The vector is cached per color; later calls with the same color return it as is.
fun IconScope.numberThree(color: Color): ImageVector {
    // Later calls with the same color return the circle built with it.
    if (image != null && imageColor == color) {
        return image!!
    }

    imageColor = color
    image = ImageVector.Builder(
        name = "Custom.numberThree",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // Add circle
        path(
            fill = SolidColor(color),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // Quarter arcs of radius 12, each drawn clockwise, visit (24,12), (12,24) and (0,12)
            // and return to (12,0), giving a circle centred at (12,12).
            moveTo(12f, 0f)

            lineTo(12f, 0f)
            arcTo(12f, 12f, 0f, false, true, 24f, 12f)

            lineTo(24f, 12f)
            arcTo(12f, 12f, 0f, false, true, 12f, 24f)

            lineTo(12f, 24f)
            arcTo(12f, 12f, 0f, false, true, 0f, 12f)

            lineTo(0f, 12f)
            arcTo(12f, 12f, 0f, false, true, 12f, 0f)

            close()
        }

        // Add number '3'
        path(
            fill = SolidColor(Color.White),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // The three is one closed outline of cubic curves, starting at the bottom point
            // (11.978,16.119). It runs anticlockwise around the outer left of the lower bowl. The
            // glyph spans about x 8.667 to 15.336 and y 7.153 to 16.119, close to centred on
            // (12,12).
            moveTo(11.978f, 16.119f)
            curveTo(11.342f, 16.119f, 10.775f, 16.01f, 10.278f, 15.791f)
            curveTo(9.784f, 15.57f, 9.393f, 15.266f, 9.106f, 14.879f)
            curveTo(8.822f, 14.49f, 8.676f, 14.041f, 8.667f, 13.533f)
            // Crosses the bottom-left stroke end to the inner edge at x 10.525. It then follows
            // the inside of the lower bowl back up towards the middle.
            horizontalLineTo(10.525f)
            curveTo(10.536f, 13.746f, 10.606f, 13.933f, 10.734f, 14.095f)
            curveTo(10.865f, 14.254f, 11.038f, 14.378f, 11.254f, 14.466f)
            curveTo(11.47f, 14.554f, 11.712f, 14.598f, 11.982f, 14.598f)
            curveTo(12.264f, 14.598f, 12.512f, 14.548f, 12.728f, 14.449f)
            curveTo(12.944f, 14.349f, 13.113f, 14.212f, 13.235f, 14.035f)
            curveTo(13.357f, 13.859f, 13.418f, 13.656f, 13.418f, 13.426f)
            curveTo(13.418f, 13.193f, 13.353f, 12.987f, 13.222f, 12.808f)
            curveTo(13.095f, 12.626f, 12.91f, 12.484f, 12.668f, 12.382f)
            curveTo(12.43f, 12.28f, 12.146f, 12.229f, 11.816f, 12.229f)
            // The middle bar runs from x 11.002 at y 12.229 up to y 10.874. It is the gap between
            // the lower and upper bowls.
            horizontalLineTo(11.002f)
            verticalLineTo(10.874f)
            horizontalLineTo(11.816f)
            curveTo(12.095f, 10.874f, 12.34f, 10.825f, 12.553f, 10.729f)
            curveTo(12.769f, 10.632f, 12.937f, 10.499f, 13.056f, 10.328f)
            // Inner side of the upper bowl, curving from the bar up to the top and then left to x
            // 10.61.
            curveTo(13.176f, 10.155f, 13.235f, 9.953f, 13.235f, 9.723f)
            curveTo(13.235f, 9.504f, 13.183f, 9.313f, 13.078f, 9.148f)
            curveTo(12.975f, 8.98f, 12.83f, 8.849f, 12.643f, 8.756f)
            curveTo(12.458f, 8.662f, 12.242f, 8.615f, 11.995f, 8.615f)
            curveTo(11.745f, 8.615f, 11.517f, 8.661f, 11.309f, 8.751f)
            curveTo(11.102f, 8.839f, 10.936f, 8.966f, 10.811f, 9.131f)
            curveTo(10.686f, 9.295f, 10.619f, 9.489f, 10.61f, 9.71f)
            // Crosses the top-left stroke end to x 8.942. From there the outer edge of the upper
            // bowl begins, over the top at y 7.153.
            horizontalLineTo(8.942f)
            curveTo(8.85f, 9.207f, 8.994f, 8.764f, 9.272f, 8.381f)
            curveTo(9.551f, 7.997f, 9.926f, 7.697f, 10.397f, 7.482f)
            curveTo(10.872f, 7.263f, 11.407f, 7.153f, 12.004f, 7.153f)
            curveTo(12.606f, 7.153f, 13.133f, 7.263f, 13.585f, 7.482f)
            curveTo(14.036f, 7.7f, 14.387f, 7.996f, 14.637f, 8.368f)
            curveTo(14.89f, 8.737f, 15.015f, 9.152f, 15.012f, 9.612f)
            curveTo(15.015f, 10.101f, 14.863f, 10.509f, 14.556f, 10.835f)
            curveTo(14.252f, 11.162f, 13.856f, 11.369f, 13.367f, 11.457f)
            // A short vertical step at x 13.367, from y 11.457 to 11.526. It forms the right-side
            // waist where the outer edges of the two bowls meet.
            verticalLineTo(11.526f)
            curveTo(14.009f, 11.608f, 14.498f, 11.831f, 14.833f, 12.195f)
            curveTo(15.171f, 12.555f, 15.339f, 13.007f, 15.336f, 13.55f)
            curveTo(15.339f, 14.047f, 15.196f, 14.489f, 14.906f, 14.875f)
            curveTo(14.619f, 15.261f, 14.222f, 15.565f, 13.717f, 15.787f)
            // The outer lower bowl ends exactly at the start point, so close() adds no visible
            // segment.
            curveTo(13.211f, 16.008f, 12.632f, 16.119f, 11.978f, 16.119f)
            close()
        }
    }.build()

    // Returns the vector just stored; the color was recorded before the build, so the next call
    // with this color hits the cache.
    return image!!
}
