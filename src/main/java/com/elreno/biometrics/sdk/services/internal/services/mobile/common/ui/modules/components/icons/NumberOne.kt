/*
 * Builds a 24 by 24 dp vector icon: a white digit one on a circle filled with the given color. The
 * vector and the color it was drawn with are kept in file-private variables, separate from the
 * other digit files. A different color replaces both, and the same color returns the kept vector.
 * The circle path comes first, so the digit is drawn on top of it.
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
 * Only the latest build is kept; a new color discards the previous vector.
 */
private var image: ImageVector? = null
private var imageColor: Color? = null

// The vector is cached per color; later calls with the same color return it as is.
fun IconScope.numberOne(color: Color): ImageVector {
    // Later calls with the same color return the circle built with it.
    if (image != null && imageColor == color) {
        return image!!
    }

    imageColor = color
    image = ImageVector.Builder(
        name = "Custom.NumberOne",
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
            // Four quarter arcs of radius 12, drawn clockwise from the top point (12,0), close
            // into a full circle that fills the viewport.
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

        // Add number '1'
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
            // One closed outline: the stem spans x 11.724 to 13.569 between y 7.273 and 16. The
            // flag slopes from (11.672,9.024) down to (9.674,10.277) and rises back to meet the
            // top of the stem at (11.834,7.273).
            moveTo(13.569f, 7.273f)
            verticalLineTo(16f)
            horizontalLineTo(11.724f)
            verticalLineTo(9.024f)
            horizontalLineTo(11.672f)
            lineTo(9.674f, 10.277f)
            verticalLineTo(8.641f)
            lineTo(11.834f, 7.273f)
            horizontalLineTo(13.569f)
            close()
        }
    }.build()

    return image!!
}
