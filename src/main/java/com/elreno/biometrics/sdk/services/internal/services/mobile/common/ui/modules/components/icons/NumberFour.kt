/*
 * Builds a 24 by 24 dp vector icon: a white digit four on a circle filled with the caller's color.
 * The two file-private variables keep the last built vector and its color. A call with that same
 * color reuses the vector, and any other color rebuilds it and overwrites both. The circle path is
 * added before the digit, so the white digit is painted over it.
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
 * Holds a single entry, so alternating between two colors rebuilds the vector on every call.
 */
private var image: ImageVector? = null
/**
 * Compared with == against the requested color; both values are null before the first call, so
 * that call always builds.
 */
private var imageColor: Color? = null

// The vector is cached per color; later calls with the same color return it as is.
fun IconScope.numberFour(color: Color): ImageVector {
    // Later calls with the same color return the circle built with it.
    if (image != null && imageColor == color) {
        return image!!
    }

    imageColor = color
    image = ImageVector.Builder(
        name = "Custom.numberFour",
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
            // Four clockwise quarter arcs of radius 12 pass through (24,12), (12,24) and (0,12)
            // and end back at (12,0). Together they trace a circle centred at (12,12) that touches
            // every edge of the 24-unit viewport.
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

        // Add number '4'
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
            // First subpath, the diagonal with its crossbar: it starts at (8.509,14.466), climbs
            // to y 7.273 and extends right to x 15.544.
            moveTo(8.509f, 14.466f)
            verticalLineTo(13.013f)
            lineTo(12.152f, 7.273f)
            horizontalLineTo(13.405f)
            verticalLineTo(9.284f)
            horizontalLineTo(12.664f)
            lineTo(10.367f, 12.919f)
            verticalLineTo(12.987f)
            horizontalLineTo(15.544f)
            verticalLineTo(14.466f)
            horizontalLineTo(8.509f)
            close()
            // Second subpath, the stem: a rectangle from x 12.698 to 14.462 that reaches down to y
            // 16, below the crossbar.
            moveTo(12.698f, 16f)
            verticalLineTo(14.023f)
            lineTo(12.732f, 13.379f)
            verticalLineTo(7.273f)
            horizontalLineTo(14.462f)
            verticalLineTo(16f)
            horizontalLineTo(12.698f)
            close()
        }
    }.build()

    return image!!
}
