package pt.sibs.android.mbway.core.shared.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit

/**
 * Retrieves fontSize in SP from Resources
 */
@Composable
fun fontSizeResource(id: Int): TextUnit {
    // The dimension resource is in dp, and converting it to sp needs the current density, so this
    // must run inside composition.
    val density = LocalDensity.current
    // You can extend this method for Width, Height etc.
    return with(density) { dimensionResource(id = id).toSp() }
}
