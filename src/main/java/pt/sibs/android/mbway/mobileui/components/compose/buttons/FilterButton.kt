package pt.sibs.android.mbway.mobileui.components.compose.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import pt.sibs.android.mbway.R

/**
 * A composable function that represents a filter button with a specific appearance.
 * The button consists of an image showing the enabled filter icon.
 * It is displayed as a clickable image.
 *
 * @param modifier The modifier to apply to the composable, allowing customization of layout and styling.
 * @param onClick The function to be executed when the button is clicked.
 */
@Composable
fun FilterButton(modifier: Modifier, onClick: () -> Unit) {
    // The icon is always the enabled drawable, whatever the filter state. Clickable is chained
    // after the caller's modifier, so any padding the caller passes stays outside the click and
    // ripple area.
    Image(
        painter = painterResource(id = R.drawable.button_filter_enabled),
        contentDescription = null,
        modifier = modifier.clickable(onClick = onClick)
    )
}
