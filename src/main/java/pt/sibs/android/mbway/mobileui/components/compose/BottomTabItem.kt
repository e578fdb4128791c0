/*
 * Draws a clickable column with a tinted icon over a small label. The selected flag picks one
 * colour for both.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import pt.sibs.android.mbway.core.compose.kellyGreen

/**
 * One tab of a bottom bar: icon over text, green when selected.
 */
@Composable
fun BottomTabItem(
    @StringRes text: Int,
    @DrawableRes icon: Int,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onTabClick: () -> Unit,
) {
    // Selected tabs use kellyGreen. Unselected ones follow the theme's secondary colour, so they
    // change with the colour scheme.
    val color = if (selected) kellyGreen else MaterialTheme.colorScheme.secondary
    // The whole column, icon and label together, is the tap target.
    Column(
        modifier = modifier.clickable(onClick = BottomTabItemClickAction(onTabClick)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description, so accessibility services read only the label below
        // it.
        Icon(painter = painterResource(icon), contentDescription = null, tint = color)
        Text(text = stringResource(text), color = color, style = MaterialTheme.typography.labelSmall)
    }
}
