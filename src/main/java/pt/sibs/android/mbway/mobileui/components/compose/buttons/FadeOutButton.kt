/*
 * Puts a padded DefaultButton inside a full-width box. The box's drawing is wrapped by
 * FadeOutButtonDrawAction, which is given a vertical gradient brush.
 */
package pt.sibs.android.mbway.mobileui.components.compose.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import pt.sibs.android.mbway.R

/**
 * A [DefaultButton] over a fade from transparent to the background, for the bottom of scrolling
 * screens.
 */
@Composable
fun FadeOutButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val background = MaterialTheme.colorScheme.background
    // The brush is transparent at the top edge and reaches the background colour at 40% of the
    // height. It stays solid below that, since the gradient clamps past its last stop.
    val topBottomFade = Brush.verticalGradient(0f to Color.Transparent, 0.4f to background)
    // The draw action comes before padding, so it works on the whole box, margins included.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .drawWithContent(FadeOutButtonDrawAction(topBottomFade))
            .padding(dimensionResource(R.dimen.generic_margin_20))
    ) {
        DefaultButton(buttonText = buttonText, enabled = enabled, onClick = onClick)
    }
}
