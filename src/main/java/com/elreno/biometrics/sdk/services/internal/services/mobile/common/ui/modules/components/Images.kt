/*
 * Two composable overloads draw an image from either a drawable resource id or an ImageVector,
 * turning each into a painter and handing it to Compose Image with an optional tint. The color
 * defaults to ThemeColors.IconsColor(), and passing null leaves the image in its own colors.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

@Composable
fun ImageComponent(
    resId: Int,
    modifier: Modifier = Modifier,
    contentDescription: String = "",
    color: Color? = ThemeColors.IconsColor(),
) {
    val painter = painterResource(id = resId)

    // A non-null color becomes a tint filter that paints that color wherever the image is drawn,
    // following the image's alpha.
    val tintFilter = color?.let { ColorFilter.tint(it) }

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        colorFilter = tintFilter
    )
}

@Composable
fun ImageComponent(
    imageId: ImageVector,
    modifier: Modifier = Modifier,
    contentDescription: String = "",
    color: Color? = ThemeColors.IconsColor(),
) {
    // The vector painter is remembered, so recompositions reuse it rather than rebuilding it.
    val painter = rememberVectorPainter(imageId)
    val tintFilter = color?.let { ColorFilter.tint(it) }

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        colorFilter = tintFilter
    )
}
